package com.ibm.workplace.db.persist;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

/**
 * Creates the PersistenceManager for a set of properties and keeps it, so that the same
 * configuration file and data source give the same manager. The properties are those the
 * PersistenceManager and ConnectionManager read: "db.persist.cfg-file" (required),
 * "db.persist.cfg-file-classloader", "db.persist.defaultschema", and the data source settings.
 */
public class PersistMgrFactory
{
    /**
     * Key -> PersistenceModule. The settings manager replaces it with an empty map before it
     * loads the settings again.
     */
    private static HashMap pmCache = new HashMap();

    public static synchronized PersistenceModule getPersistenceModule(Properties props)
        throws IllegalArgumentException, MappingException, SQLException
    {
        String key = getKey(props);
        PersistenceModule pm = (PersistenceModule) pmCache.get(key);
        if (pm == null)
        {
            pm = new PersistenceManager(props);
            pmCache.put(key, pm);
        }
        return pm;
    }

    /**
     * The configuration file with the data source: its name, or the object handed in.
     */
    private static String getKey(Properties props)
    {
        StringBuffer key = new StringBuffer(getRequiredProp(props, "db.persist.cfg-file"));
        key.append('|').append(props.getProperty("db.persist.datasrc"));
        String[] handedIn = { "db.persist.connectionsourse", "db.persist.datacourse", "db.persist.pooleddatasource" };
        for (int i = 0; i < handedIn.length; i++)
        {
            Object o = props.get(handedIn[i]);
            if (o != null)
                key.append('|').append(System.identityHashCode(o));
        }
        return key.toString();
    }

    /**
     * The value of a string property that must be set.
     * @exception IllegalArgumentException when it is missing or empty
     */
    static String getRequiredProp(Properties props, String name) throws IllegalArgumentException
    {
        String value = props.getProperty(name);
        if (value == null || value.length() == 0)
            throw new IllegalArgumentException("Required property [" + name + "] is missing.");
        return value;
    }
}
