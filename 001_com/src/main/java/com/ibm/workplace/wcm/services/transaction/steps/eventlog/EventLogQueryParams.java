package com.ibm.workplace.wcm.services.transaction.steps.eventlog;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Holds one SQL statement with its parameters and type, and sorts by primary key.
 */
public class EventLogQueryParams implements Comparable
{
    private static Logger s_log = WCMLogger.getLogger(EventLogQueryParams.class);
    
    private String m_primaryKey = "";
    public enum SQL_TYPE {UPDATE, DELETED, INSERT, READ};
    private String m_sql = null;
    private Object[] m_params = null;
    SQL_TYPE m_type = null;
    /**
     * @param sql the statement type
     * @param string the SQL statement
     * @param objects the statement parameters
     * @param primaryKey the primary key used for ordering
     */
    public EventLogQueryParams(SQL_TYPE sql, String string, Object[] objects, String primaryKey)
    {
        m_sql = string;
        m_params = objects;
        m_type = sql;
        // This replaces the empty default, so a null key makes compareTo throw
        // NullPointerException.
        m_primaryKey = primaryKey;
    }
    /**
     * @return the type
     */
    public SQL_TYPE getType()
    {
        return m_type;
    }
    /**
     * @return the string
     */
    public String getSql()
    {
        return m_sql;
    }
    /**
     * @return the objects
     */
    public Object[] getParams()
    {
        return m_params;
    }
   
    /**
     * @return the primaryKey
     */
    public String getPrimaryKey()
    {
        return m_primaryKey;
    }
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        EventLogQueryParams objectCompare = (EventLogQueryParams)o;
        
        String comparePrimaryKey = objectCompare.getPrimaryKey();
        
        return this.m_primaryKey.compareTo(comparePrimaryKey);
    }
}
