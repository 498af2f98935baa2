package com.obvelix.connect.connector;

/**
 * Bean factory used to create connections.
 *
 */
public interface ConnectionFactory
{
    /**
     * Create connection with given parameters.
     * @param params
     * @return
     */
    public Connection createConnection(ConnectionParam params);
}
