package com.obvelix.connect.connector.fed;

import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionFactory;
import com.obvelix.connect.connector.ConnectionParam;

/**
 * FEDConnectionFactory is a factory for creating new FEDConnection objects.
 */
public class FEDConnectionFactory implements ConnectionFactory
{
    /**
     * Constructs a new FEDConnectionFactory.
     */
    public FEDConnectionFactory()
    {
        super();
    }

    /**
     * Creates a new FEDConnection using the specified connection params.
     *
     * @return A new FEDConnection using the specified connection params.
     */
    public Connection createConnection( ConnectionParam a_connectionParam )
    {
        return new FEDConnection( a_connectionParam );
    }
}
