package com.ibm.workplace.wcm.util.persistence.db;

import java.sql.SQLException;

/**
 * DBContext is the abstraction of a database context.  Database applications
 * are wrapped as DBOperation(s) and are executed via a context to their final
 * destination, record result(s) in a database.
 * <p>
 * <b>Implementors should:</b>
 * <ul>
 * <li>obtain a database connection to a client database.</li>
 * <li>wrap a DB operation into an appropriate transaction.  I.e., if no transaction exists, create one.  If a transaction exists, propagate it.</li>
 * </ul>
 */
public interface DBContext {
    
    /**
     * Execute an operation and return its result.
     * @param p_operation the operation to execute.
     */
    public Object execute(DBOperation p_operation) throws SQLException;
    
}
