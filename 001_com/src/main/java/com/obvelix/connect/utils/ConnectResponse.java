package com.obvelix.connect.utils;

import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.Message;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a response from the server. 
 * 
 * <br><br>
 */
public class ConnectResponse implements Cacheable, java.io.Serializable
{
    public final static int SUCCESS_RESPONSE  = 1;
    public final static int FATAL_RESPONSE    = 2;
    public final static int REDIRECT_RESPONSE = 3;

    private CacheData m_cacheData = new CacheData();

    ///// Instance variables /////
    
    /**
	 * The response code
	 */
    private int m_responseCode;
    
    /**
     * The status of this response (response success, or fatal response (fatal exception.. etc) )
	 */
    private int m_status;

    /**
	 * The connection object that is associated with this response
	 */
    private ConnectionParam m_conParam;
	
	/**
	 * The message object associated with this response
	 */
    private Message m_message;
    
    /**
     * Any exception (if not null) that indicated a connection failure.
     */
    private Exception m_exception;
    
	/* 
	 * Cache parameters that apply to this response.
	 */
	private ConnectResponseCacheParam m_cacheParam;
    
	///// Interface methods /////
    
	/**
	 * Empty constructor. Constructs a new successful Response object with no
	 * message object.
	 */
	public ConnectResponse()
	{
		m_cacheParam = new ConnectResponseCacheParam();
		// -1 means no response code has been set.
		m_responseCode = -1;
		m_status = SUCCESS_RESPONSE;
		m_conParam = null;
		m_message = null;
		m_exception = null;
	}

	/**
	 * Constructor to set a response status.
	 */
	public ConnectResponse(boolean success)
	{
		m_cacheParam = new ConnectResponseCacheParam();
		
		// Any false makes the status FATAL_RESPONSE.
		setSuccess(success);
		
		//Defaults - same as no-arg constructor
		m_responseCode = -1;
		m_conParam = null;
		m_message = null;
		m_exception = null;
	}
	
	/**
	 * @param success
	 * @param cacheable
	 */
	public ConnectResponse(boolean success, boolean cacheable)
	{
		this(success);
		// dontCache sets every cache parameter to null. Through the setters, it also turns on the
		// override flag.
		if (!cacheable) dontCache();
	}
	
	/**
	 * @param success
	 * @param cacheParam
	 */
	public ConnectResponse(boolean success, ConnectResponseCacheParam cacheParam)
	{
		this(success);
		// The caller's parameters are copied, so later changes to that object do not affect this
		// response.
		m_cacheParam = new ConnectResponseCacheParam(cacheParam);
	}
	
	/**
     * Convenience constructor
	 */
	public ConnectResponse(boolean success, Cache cache, Date expiryDate, Long maxAge)
	{
		this(success);
		setCacheParameters(cache, expiryDate, maxAge);
	}

	/**
	 * Set the response code
	 */
	public void setResponseCode(int responseCode)
	{
	    m_responseCode = responseCode;
	}

	/**
	 * Return the response code
	 */
	public int getResponseCode()
	{
	    return m_responseCode;
	}
		
	/**
	 * Set the status of this response. Possible status : FATAL_RESPONSE and   
	 * SUCCESS_RESPONSE, see the reponse constants defined in this class. 
	 */
	public void setStatus(int status)
	{
	    // No range check is made, so any int is accepted.
	    m_status = status;
	}
		
	/**
	 * Returns the status of this response. If the status equals FATAL_RESPONSE then
	 * the response should be ignored and all the interested listeners should be made 
	 * aware of the failure otherwise the response should be accepted.
	 */
	public int getStatus()
	{
	    return m_status;
	}
	
	public void setConnectionParam(ConnectionParam conParam)
	{
		m_conParam = conParam;
	}
	
	public ConnectionParam getConnectionParam()
	{
		return m_conParam;
	}
	
	/**
	 * Returns the Message object holding this response. The message could be empty.
	 */
	public Message getMessage()
	{
	    return m_message;
	}

	/**
	 * Set the Message object holding this response. The message could be empty.
	 */
	public void setMessage(Message msg)
	{
	    m_message = msg;
	}
	
	/**
	 * Returns any exception that occurred while executing this command. If an 
	 * exception was returned, it should then imply that the command FAILED.
	 */
	public Exception getException()
	{
	    return m_exception;
	}

	/**
	 * Set any exception that occurred while executing this command. If an 
	 * exception was passed, the command is deemed to have FAILED.
	 */
	public void setException(Exception ex)
	{
	    m_exception = ex;
	    // A null exception leaves the status as it was. A non-null one always makes it
	    // FATAL_RESPONSE.
	    if (ex != null)
	    {
	    	m_status = FATAL_RESPONSE;
	    }
	}
	
	/**
     * @return true if status is equal to <code>SUCCESS_RESPONSE</code>
	 */
	public boolean success() 
	{ 
		// Only SUCCESS_RESPONSE counts, so REDIRECT_RESPONSE returns false.
		return (getStatus() == SUCCESS_RESPONSE); 
	}
	
	/* 
	 * Interface methods for Cacheable support
	 */
	public CacheData getCacheData()
	{
		return m_cacheData;
	}
	
	public ConnectResponseCacheParam getCacheParam()
	{
		return m_cacheParam;
	}
	
	/**
	 * setCache and setExpiryDate both turn on the override flag, so calling this always sets it,
	 * even with all nulls.
	 */
	public void setCacheParameters(Cache cache, Date expiryDate, Long maxAge) {
		m_cacheParam.setCache(cache);
		m_cacheParam.setExpiryDate(expiryDate);
		m_cacheParam.setMaxAge(maxAge);

	}

	
	/**
	 * Clears the cache parameters so that the response is not stored in any cache
	 */
	public void dontCache() {
		// A null cache with the override flag on is how "do not cache" is expressed.
		setCacheParameters(null, null, null);
	}
	
	///// Private methods /////
	
	private void setSuccess(boolean success) 
	{
		if (!success)
		{
			setStatus(FATAL_RESPONSE);
		}
		else 
		{
			setStatus(SUCCESS_RESPONSE);
		}
	}
	
	/**
	 * Use for logging and debugging purposes only.
	 */
	public String toString()
	{
		StringBuilder str = new StringBuilder();
		str.append("{ Response Code: ");
		str.append(getResponseCode());
		str.append(", Status: ");
		str.append(getStatus());
		str.append(", Exception: ");
		str.append(getException());
		str.append(", Message: ");
		str.append(getMessage());
		str.append(" }");
		return str.toString();
	}
}
