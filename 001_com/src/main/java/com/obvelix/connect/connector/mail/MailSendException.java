package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.ConnectionException;

/** This exception is thrown when the MailConnector
 *  is unable to send a MimeObject.
 */
public class MailSendException extends ConnectionException
{
	/**
     * Create an <code>MailSendException</code> with the specified detail
     * message.
     * 
     * @param    str   the detail message.
     */
    public MailSendException(String str)
    {
        super(str);
    }
    
      /**
     * Create an MailSendException with a message and an embedded exception.
     * 
     * @param msg the message
     * @param t the nested Throwable
     */
    public MailSendException(String msg, Throwable t)
    {
        // Adds no state of its own; the separate type lets callers tell a failed send apart from
        // other connection errors.
        super(msg, t);
    }
}
