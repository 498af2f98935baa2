package com.obvelix.connect.connector;

/**
 * Thrown by connector objects which manage connections. This exception 
 * indicates that the ConnectionParam wasn't set properly
 */
public class ConnectionParamUnspecifiedException extends ConnectException
{
	
/**
 * ConnectionParamUnspecifiedException constructor.
 */
public ConnectionParamUnspecifiedException() {
	super();
}
/**
 * ConnectionParamUnspecifiedException constructor.
 * @param message Exception message.
 */
public ConnectionParamUnspecifiedException(String message) {
	// The message is passed unchanged to ConnectException, which this type extends rather than
	// ConnectorException.
	super(message);
}


}
