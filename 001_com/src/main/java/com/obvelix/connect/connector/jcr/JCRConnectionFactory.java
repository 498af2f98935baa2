package com.obvelix.connect.connector.jcr;

import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionFactory;
import com.obvelix.connect.connector.ConnectionParam;

/**
 * Connection factory that creates JCR connection objects
 * for the calling apis.
 */
public class JCRConnectionFactory implements ConnectionFactory {

    /**
     * Default constructor.
     */
    public JCRConnectionFactory() {
        super();
    }


    /**
     * Method to create an appropriate connection object based on the
     * request that has been received.
     *
     * @param   cp      connection param to be applied to connection creation
     * @return          new connection object for the given connection parameters
     */
    public Connection createConnection(ConnectionParam cp) {
        // A new JCRConnection is returned on every call. The parameter is passed on as given, so
        // it must be a JCRConnectionParam for createNativeConnection's cast to succeed.
        return new JCRConnection(cp);
    }

}
