package com.obvelix.connect.connector.cm8;

import com.obvelix.connect.connector.ConnectorException;

/**
 * Root class of all exceptions dealing with IBM Content Manager.
 *
 */
public class CM8Exception extends ConnectorException
{
	/**
	 * Default constructor.
	 */
    public CM8Exception()
	{
        // This exception extends ConnectorException, so the connector's throws clauses and catch
        // blocks cover it.
        super();
    }
    
    /**
     * Constructor with single specified message.
     * @param message Detailed error information
     */
    public CM8Exception(final String message)
	{
        super(message);
    }
}
