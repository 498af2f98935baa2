package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Hands out JDBC connections to one database and tells which product it is.
 */
public interface ConnectionFactory
{
    /**
     * The product code of the database, one of the Database.TYPE_ constants.
     */
    int getDBVendor() throws SQLException;

    /**
     * The product version the database reports.
     */
    String getDBVersion() throws SQLException;

    Connection getConnection() throws SQLException;

    void closeConnection(Connection c) throws SQLException;
}
