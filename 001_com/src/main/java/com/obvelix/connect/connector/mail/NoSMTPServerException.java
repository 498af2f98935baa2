package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.ConnectionException;

/** This exception is thrown when there is no SMTP server
 *  available to receive messages from Java mail API
 *  or the Connect MailConnector.
 *
 *  Extended exception from ConnectionException.
 */
public class NoSMTPServerException extends ConnectionException
{

	/**
     * Create an <code>NoSMTPServerException</code> with the specified detail
     * message.
     * 
     * @param    str   the detail message.
     */
    public NoSMTPServerException(String str)
    {
        super(str);
    }
    
      /**
     * Create an NoSMTPServerException with a message and an embedded exception.
     * 
     * @param msg the message
     * @param t the nested Throwable
     */
    public NoSMTPServerException(String msg, Throwable t)
    {
        // Adds no state; the separate type lets callers tell a missing SMTP server apart from a
        // failed send or a bad format.
        super(msg, t);
    }
}
