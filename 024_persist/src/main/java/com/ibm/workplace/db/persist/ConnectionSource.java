package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Where the ConnectionManager takes its connections from: a DataSource, a pool, or a source
 * handed in through the property "db.persist.connectionsourse".
 */
public abstract class ConnectionSource
{
    public abstract Connection getConnection() throws SQLException;
}
