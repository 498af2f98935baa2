package com.ibm.workplace.wcm.util.persistence.db;

import com.ibm.workplace.wcm.util.persistence.PersistenceManager;
import com.ibm.workplace.wcm.util.persistence.PersistenceManagerFactory;

import java.util.Map;

/**
 * DBPersistenceManagerFactory constructs new persistence managers.
 */
public final class DBPersistenceManagerFactory implements PersistenceManagerFactory {

    /**
     * columnNames must be set, possibly to an empty map, before getPersistenceManager, since the
     * manager constructor reads it.
     */
    private DBContext context;
    private String table;
    private Map columnNames;
    private boolean ignoreOldValues;
    
    /**
     * Each call builds a new manager from the current settings; later setter calls do not change
     * managers already returned.
     */
    public final PersistenceManager getPersistenceManager() {
        DBPersistenceManager result = new DBPersistenceManager(
            context, table, columnNames);
        result.setIgnoreOldValues(getIgnoreOldValues());
        return result;
    }
    
    public final DBContext getContext() {
        return context;
    }
    
    public final void setContext(DBContext p_context) {
        context = p_context;
    }
    
    public final String getTable() {
        return table;
    }
    
    public final void setTable(String p_table) {
        table = p_table;
    }
    
    public final Map getColumnNames() {
        return columnNames;
    }
    
    public final void setColumnNames(Map p_columnNames) {
        columnNames = p_columnNames;
    }
    
    /**
     * @return true if old values should not be returned when modifying objects.
     */
    public final boolean getIgnoreOldValues() {
        return ignoreOldValues;
    }
    
    /**
     * Set whether or not old values should be returned on object modification.
     * @param p_ignoreOldValues value.
     */
    public final void setIgnoreOldValues(boolean p_ignoreOldValues) {
        ignoreOldValues = p_ignoreOldValues;
    }
    
}
