package com.obvelix.connect.connector;

/**
 *
 * <p>This exception class represents the superclass for exceptions that
 * occur while sending or processing connector messages.  It can carry
 * an error code describing the message failure.
 *
 */
public class MessageException
    extends ConnectionException
{
    /**
     * HTTP timeout error code constant
     */
    public static final int HTTP_TIMEOUT_ERRORCODE = 408;

    // error code for query message
    private int MSG_ERR_CODE = 0;
    
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public MessageException()
    {
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public MessageException(String msg)
    {
        super(msg);
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     * @param errorCode The error code associated with this message failure.
     */
    public MessageException(String msg, int errorCode)
    {
        // Only this constructor sets an error code; every other one leaves it at 0, so 0 means
        // none was given.
        super(msg);
        // Any int is accepted; HTTP_TIMEOUT_ERRORCODE (408) is the only named value.
        MSG_ERR_CODE = errorCode;
    }


    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public MessageException(String msg, Throwable cause)
    {
        // Takes no error code; call setErrorCode afterwards when both a cause and a code are
        // needed.
        super(msg, cause);
    }

    /**
     * <p>Returns the connector message error code.
     * @return The connector message error code; if not set returns 0 by default.
     */
    public int getErrorCode()
    {
        return MSG_ERR_CODE;
    }
    
    /**
     * <p>Sets the connector message error code.
     * @param errCode The message error code.
     */
    public void setErrorCode( int errCode )
    {
        // Mutable after construction, so a handler can fill in the code once it is known.
        MSG_ERR_CODE = errCode;
    }
}
