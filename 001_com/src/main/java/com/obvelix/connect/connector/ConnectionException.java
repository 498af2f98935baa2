package com.obvelix.connect.connector;

/**
 * Thrown by a {@link com.obvelix.connect.connector.Connection} instance.
 *
 */
public class ConnectionException extends ConnectorException
{
	
/**
 * ConnectionException constructor.
 */
public ConnectionException() {
	super();
}
/**
 * ConnectionException constructor.
 * @param message Exception message.
 */
public ConnectionException(String message) {
	super(message);
}

/**
 * ConnectionException constructor.
 * @param message Exception message.
 * @param t Exception to wrap.
 */
public ConnectionException(String message, Throwable t) {
	// Message and wrapped exception both go to ConnectorException, the same pairing
	// ConnectionPool.checkException uses when it wraps failures.
	super(message, t);
}

}
