package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.ConnectionException;

/** This exception is thrown when mail cannot be received.
 */
public class MailReceiveException extends ConnectionException
{

	/**
     * Create an <code>MailReceiveException</code> with the specified detail
     * message.
     * 
     * @param    str   the detail message.
     */
    public MailReceiveException(String str)
    {
        super(str);
    }
    
      /**
     * Create an MailReceiveException with a message and an embedded exception.
     * 
     * @param msg the message
     * @param t the nested Throwable
     */
    public MailReceiveException(String msg, Throwable t)
    {
        // Adds no state of its own; the separate type lets callers catch receive failures apart
        // from other connection errors.
        super(msg, t);
    }
}
