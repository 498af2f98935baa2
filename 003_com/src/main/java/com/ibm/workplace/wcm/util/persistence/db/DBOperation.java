package com.ibm.workplace.wcm.util.persistence.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * DBOperation defines the interface between users of a database and DBContext
 * implementations.  All data access is carried out by this interface.
 */
public interface DBOperation {
    
    /**
     * Execute the database operation.  Any code that touches a database should
     * use this interface.  This interface should return the result (if any)
     * of the operation.
     * @param conn a database connection.
     * @return an optional return value (or null).
     */
    public Object execute(Connection conn) throws SQLException;

}
