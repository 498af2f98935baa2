/*
 * Marks an invalid connector configuration by type; both constructors just pass through to
 * InvalidConnectorConfigException.
 */
package com.obvelix.connect.connector;

public class ConnectionManagerUndefinedException extends InvalidConnectorConfigException {

    public ConnectionManagerUndefinedException()
    {
        super();
    }

    public ConnectionManagerUndefinedException(String s)
    {
        super(s);
    }
}
