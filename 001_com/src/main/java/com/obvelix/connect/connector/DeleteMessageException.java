package com.obvelix.connect.connector;

/**
 *
 * <p>This exception represents an error that occurred when trying to 
 * send a delete connector message.  It is generally (but not always)
 * a result of a problem in the transport protocol used by the connector,
 * such as problems at the serialization layer.
 *
 */
public class DeleteMessageException
    extends MessageException
{
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public DeleteMessageException()
    {
        // As a MessageException it carries an error code, which stays 0 unless set through
        // setErrorCode.
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public DeleteMessageException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public DeleteMessageException(String msg, Throwable cause)
    {
        // Pass the transport or serialization failure as the cause so it is not lost when the
        // delete is reported.
        super(msg, cause);
    }
}
