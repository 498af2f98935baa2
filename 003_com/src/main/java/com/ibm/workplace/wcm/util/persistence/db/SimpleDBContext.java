/*
 * Runs each DBOperation on a new connection taken from the DataSource, inside
 * DefaultTransactionManager.call. The connection is closed afterwards whether the operation
 * succeeds or fails. SQLExceptions reach the caller unchanged, while any other exception comes
 * back wrapped in a new RuntimeException.
 */
package com.ibm.workplace.wcm.util.persistence.db;

import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * A DBContext running each operation on a new connection from a DataSource
 * inside a transaction.
 */
public class SimpleDBContext implements DBContext {

    private final DataSource dataSource;
    
    public SimpleDBContext(DataSource p_dataSource) {
        super();
        if (p_dataSource == null) {
            throw new IllegalArgumentException();
        }
        dataSource = p_dataSource;
    }
    
    public Object execute(final DBOperation p_operation) throws SQLException {
        
        // The connection is obtained before the try block, so a failure to get one propagates
        // before there is anything to close.
        Connection conn = dataSource.getConnection();
        try {
            return DefaultTransactionManager.call(new Callable() {
                public Object call() throws Exception {
                    return p_operation.execute(conn);
                }
            });
        }
        catch(SQLException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new RuntimeException(ex);
        }
        finally {
            // The connection is closed on every path. An exception thrown by close itself replaces
            // any exception already in flight.
            conn.close();
        }
        
    }
    
}
