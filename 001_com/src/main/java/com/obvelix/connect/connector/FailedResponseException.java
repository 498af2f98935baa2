package com.obvelix.connect.connector;

import com.obvelix.connect.utils.ConnectResponse;

/**
 *
 * <p>This class is the superclass for any exception that indicates a 
 * failure in a response in response to a query message
 *
 */
public class FailedResponseException
    extends MessageException
{
    /**
     * Null unless supplied through a constructor or setResponse; callers of getResponse must allow
     * for null.
     */
    private ConnectResponse m_response = null;
    
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public FailedResponseException()
    {
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public FailedResponseException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public FailedResponseException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
    
	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 * @param response The ConnectResponse object that is related to this exception.
	 */
	public FailedResponseException(String msg, ConnectResponse response)
	{
		// Chains to the message constructor first, so the response is assigned only after the
		// superclass is built.
		this(msg);
		m_response = response;
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.  
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 * @param response The ConnectResponse object that is related to this exception.
	 */
	public FailedResponseException(String msg, Throwable cause, ConnectResponse response)
	{
		// Also keeps the cause; the error code inherited from MessageException stays 0 in every
		// constructor of this class.
		this(msg, cause);
		m_response = response;
	}
	
	/**
	 * <p>This method is used to set the ConnectResponse object related to this exception.
	 * @param response The ConnectResponse to set on this object.
	 */
	public void setResponse(ConnectResponse response)
	{
		// Lets a thrower attach the response after construction; it replaces any response set
		// earlier.
		m_response = response;
	}

	/**
	 * <p>This method is used to get the ConnectResponse object related to this exception.
	 * @return The ConnectResponse currently set on this exception.
	 */
	public ConnectResponse getResponse()
	{
		// Returns null when no response was attached.
		return m_response;
	}
}
