package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.ws.extensionhelper.DatabaseHelper;
import com.ibm.ws.extensionhelper.ExtensionHelper;
import com.ibm.ws.extensionhelper.exception.UnableToInitializeException;

import java.util.HashMap;

/**
 * Utility class for database helpers
 * 
 * The database helpers provide services for easy access for
 * database specific APIs.  The goal here is to expose the
 * hooks across the batching framework so that WAS specifics
 * can be stored in the client application and retrieved on
 * the framework side, thus decoupling the jdbc(x).jar 
 * dependencies.
 *     
 */
class DBHelperCache {

    // cache to hold DatabaseHelper objects
    private static HashMap _dbHelpers = new HashMap();

    /**
	 * Empty constructor
	 *
	 */
	public DBHelperCache() {
        super();
	}
    
	/**
	 * Return a DatabaseHelper corresponding to the given resource name.
	 */
    public DatabaseHelper getDatabaseHelper(String resourceName, ExtensionHelper exh)
        throws PersistenceException
    {
        DatabaseHelper rtnVal = null;

        // The first read takes no lock; only a miss enters the synchronized lookupAndCache.
        rtnVal = (DatabaseHelper) _dbHelpers.get(resourceName);

        if (rtnVal == null) 
        {
            rtnVal = lookupAndCache(resourceName, exh);
        }

        return rtnVal;
    }

    /**
     * Retrieve/cache a database helper based upon resourceName.
     */
    private synchronized DatabaseHelper lookupAndCache(
        String resourceName,
        ExtensionHelper exh) 
        throws PersistenceException 
    {
        DatabaseHelper rtnVal = null;
        String datasourceJndiName = null;

        // The core and queue datasource names are used directly as JNDI names
        if ((resourceName.compareTo("jdbc/lwmApp") == 0)
            || (resourceName.compareTo("jdbc/naganoMsgQ") == 0)) 
        {
            // These two names are already JNDI names. Every other name is a property key whose
            // value is the JNDI name.
            datasourceJndiName = resourceName;
        }
        else 
        {
            datasourceJndiName = GlobalResources.getProperty(resourceName);
        }

        // A missing property is reported before any helper is requested.
        if (datasourceJndiName == null)
        {
            String msg = PersistResources.getString(
                "err.DbCFDataSourceImpl.get.datasource.property",
                resourceName);
            throw new PersistenceException(msg);
        }

        // Checked again inside the lock, so a helper cached meanwhile under this name is reused.
        rtnVal = (DatabaseHelper) _dbHelpers.get(resourceName);
        if (rtnVal == null) 
        {
            // Get the DatabaseHelper
            HashMap dbMap     = new HashMap();
            // The helper is requested by JNDI name under the dbhelper.jndi.name key.
            dbMap.put("dbhelper.jndi.name", datasourceJndiName);
            try {
                rtnVal = exh.getDatabaseHelper(dbMap); 
            }
            catch (UnableToInitializeException initEx) 
            {
                // The failure is reported against the resource name, and nothing is cached, so the
                // next call retries.
                String msg = PersistResources.getString(
                    "err.DbCFDataSourceImpl.get.datasource",
                    resourceName);
                throw new PersistenceException(msg, initEx);
            }
        }

        //need to continue mapping from the resourceName, as this is the hashtable
        //key in the factory peer classes.
        _dbHelpers.put(resourceName, rtnVal);

        return rtnVal;
    }   
}
