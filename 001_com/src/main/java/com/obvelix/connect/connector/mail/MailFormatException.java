package com.obvelix.connect.connector.mail;

import com.obvelix.connect.connector.ConnectionException;

/** This exception is thrown when the MailConnector
 *  is unable to send a MimeObject due to incorrect parameters or format.
 */
public class MailFormatException extends ConnectionException
{
	 /**
     * Create an <code>MailFormatException</code> with the specified detail
     * message.
     * 
     * @param    str   the detail message.
     */
    public MailFormatException(String str)
    {
        super(str);
    }
    
      /**
     * Create an MailFormatException with a message and an embedded exception.
     * 
     * @param msg the message
     * @param t the nested Throwable
     */
    public MailFormatException(String msg, Throwable t)
    {
        // Message and cause go straight to ConnectionException; this class adds no state, only a
        // distinct type callers can catch.
        super(msg, t);
    }
}
