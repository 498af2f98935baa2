/*
 * Creates a ContentAPIConnection from the given parameters, which must be a
 * ContentAPIConnectionParam for that connection's login-context lookups to work.
 */
package com.obvelix.connect.connector.content;

import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionFactory;
import com.obvelix.connect.connector.ConnectionParam;

/**
 * Content implementation of a <code>ConnectionFactory</code>.
 */
public class ContentAPIConnectionFactory implements ConnectionFactory {

    @Override
    public Connection createConnection(ConnectionParam params) {

        return new ContentAPIConnection(params);
    }

}
