/* Stand-in for the application server's database helper of one data source. */
package com.ibm.ws.extensionhelper;

import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseHelper {
    Connection getConnection() throws SQLException;

    void returnConnection(Connection connection) throws SQLException;
}
