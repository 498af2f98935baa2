package com.obvelix.connect.connector;

/**
 * This exception should be thrown when the connection provider cannot open
 * a connection to the provider.
 */
public class ConnectException extends ConnectionException  {
    /**
     * Creates a new instance of ConnectException
     */
    public ConnectException() {
    }
    
    /**
     * Extends ConnectionException, so handlers that catch ConnectionException also catch this.
     */
    public ConnectException(String msg) {
        super(msg);
    }
    
    public ConnectException(String msg,Throwable t) {
        super(msg,t);
    }
}
