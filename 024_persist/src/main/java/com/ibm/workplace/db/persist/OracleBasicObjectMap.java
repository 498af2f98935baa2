package com.ibm.workplace.db.persist;

/**
 * The mapping the PersistenceManager builds for Oracle databases (product type 2). The
 * statements it writes are the standard ones of the basic mapping.
 */
public class OracleBasicObjectMap extends BasicObjectMap
{
    public OracleBasicObjectMap(String caption, Class c, TableInfo tableInfo, String oidColName, String oidClassName)
    {
        super(caption, c, tableInfo, oidColName, oidClassName);
    }
}
