package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;

/**
 * This class is used to hold a datasource to schema mapping used to translate
 * and unqualify schema qualified table statements when an alternate schema is 
 * used within the current data source
 **/ 
public class SchemaCache
{
    /**
     * Logs under the SchemaConstants class name, so its log level is set through that name.
     */
    private static LogMgr _log = Log.get(SchemaCache.schemaConstantsClass == null ? (SchemaCache.schemaConstantsClass = loadClass("com.ibm.workplace.util.lightpersist.SchemaConstants")) : SchemaCache.schemaConstantsClass);
    private static HashMap _schemas;

    /**
     * Get schema name related to the datasource alias. If no schemas are
     * cached then just return the system property.
     * If it can't find the schema name based on the datasource alias then just
     * pass back null.
     * 
     * @param resourceName
     *            the datasource alias
     * @return schemaName the secondary schema name that the datasource is
     *         cached against
     **/
    public static String getSchemaName(String resourceName)
    {
    	// Until the first put, every alias gets the system property, which is null if unset; after
    	// any put the property is never consulted.
    	if (_schemas == null)
    	{
    		return System.getProperty("lwp.common.database.schema.name");
    	}
    	
        String datasourceJndiName = GlobalResources.getProperty(resourceName);
        if (datasourceJndiName == null)
        {
            if (_log.isTraceEventEnabled())
                _log.traceEvent((schemaCacheClass == null ? (schemaCacheClass = loadClass("com.ibm.workplace.util.lightpersist.SchemaCache")) : schemaCacheClass).getName(), "getSchemaName", "can not locate JNDI name for datasource alias " + resourceName);

            // An alias with no global property is used as the JNDI name itself, so callers may
            // pass either form.
            datasourceJndiName = resourceName;
        }

        String rtnVal = (String) _schemas.get(datasourceJndiName);
        if (rtnVal == null && _log.isTraceEventEnabled())
        {
            _log.traceEvent((schemaCacheClass == null ? (schemaCacheClass = loadClass("com.ibm.workplace.util.lightpersist.SchemaCache")) : schemaCacheClass).getName(), "getSchemaName", "can not locate schema name for datasource " + datasourceJndiName);
        }
        // Null when the data source has no cached schema.
        return rtnVal;
    }

    /**
     * Add an entry to the existing Schema Cache Hash
     **/
    public synchronized static String put(String jndiDataSourceName, String schemaName)
    {
        // Created lazily under the class lock, on the first put.
        if (_schemas == null)
        {
            _schemas = new HashMap();
        }
        // A repeated name replaces the earlier schema and returns it; a new name returns null.
        String previousVal = (String) _schemas.put(jndiDataSourceName, schemaName);
        return previousVal;
    }
    
    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	static Class schemaCacheClass;
	static Class schemaConstantsClass;
}
