package com.obvelix.connect.utils;

import com.obvelix.connect.cache.Cache;

import java.io.Serializable;
import java.util.Date;

/**
 * A parameter class that holds cache provider specific attributes.
 * ConnectResponse objects use this class to determine or display the cache's 
 * attributes that a cacheable object has been associated with.
 */
public class ConnectResponseCacheParam implements java.io.Serializable
{

	/*
	 * Reference to the cache that the cacheable object is associated with.
	 */
	private transient Cache m_cache;

	/*
	 * Expiry date value that the cacheable object has been associated with
	 */
	private Date m_expiry;
	
	/*
	 * Maximum time to live of the cacheable object relative to its creation date. 
	 */
	private Long m_maxAge;
	
	/*
	 * Whether the default caching behaviour is overridden
	 */
	private boolean m_overrideDefaultCacheing;
		
	/////Public methods ////
	
	/**
	 * Default
	 */
	public ConnectResponseCacheParam()
	{
		m_cache = null;
		m_expiry = null;
		m_maxAge = null;
		m_overrideDefaultCacheing = false;
	}
	
	/**
	 * Convenience constructor
	 */
	public ConnectResponseCacheParam(Cache cache, Date expiry)
	{
		m_cache = cache;
		m_expiry = expiry;
		// The max age stays null.
		m_overrideDefaultCacheing = true;
	}
	
	/**
	 * Copy constructor
	 */
	public ConnectResponseCacheParam(ConnectResponseCacheParam orig)
	{
		setCache(orig.getCache());
		setExpiryDate(orig.getExpiryDate());
		setMaxAge(orig.getMaxAge());
		// This must come after the setters, which each force the flag to true. Running it last
		// restores the original's value.
		m_overrideDefaultCacheing = orig.overrideDefaultCaching();
	}
	
	/**
	 * Return the cache associated with the response
	 */
	public Cache getCache()
	{
	    return m_cache;
	}

	
	/**
	 * The reference to the cache associated with the response
	 */
	public void setCache(Cache cache)
	{
	    m_cache = cache;
	    m_overrideDefaultCacheing = true;
	}
	
	/**
	 * returns the expiry date associated with the response
	 */
	public Date getExpiryDate()
	{
	    return m_expiry;
	}
	
	/**
	 * The expiry date that the response applies to
	 */
	public void setExpiryDate(Date expiry)
	{
	    m_expiry = expiry;
	    m_overrideDefaultCacheing = true;
	}
	
	/**
	 * The maximum Time-To-Live relative to creation
	 * @param maxAge
	 */
	public void setMaxAge(Long maxAge)
	{
		// Unlike the other setters, this one leaves the override flag unchanged.
		m_maxAge = maxAge;
	}

	/**
	 * Returns the maximum allowable TTL for the response
	 */
	public Long getMaxAge()
	{
		return m_maxAge;
	}
	
	/**
	 * Flag used to designate that the response should override the default
	 * cacheing behaviour.
	 */
	public boolean overrideDefaultCaching()
	{
		return m_overrideDefaultCacheing;
	}
	
	/**
	 * Sets the override cacheing flag
	 */
	public void setOverrideDefaultCaching(boolean override)
	{
		m_overrideDefaultCacheing = override;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Prints only the cache and the expiry date. The max age and the override flag are not
		// shown.
		sb.append(m_cache);
		sb.append("; ");
		sb.append(m_expiry);
		sb.append("; ");
		return sb.toString();
	}
}
