package com.obvelix.connect.cache;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * -1 in either time field means no value, and the Date getters then return null.
 */
public class CacheData implements Serializable
{
	@SuppressWarnings("rawtypes")
	private Set m_aliases;

	private Object[] m_dependentIds;

	/**
	 * Stores the time in milliseconds since 1/1/1970 UTC
	 */
	private long m_lastModified = System.currentTimeMillis(); //current time

	/**
	 * Stores the time in milliseconds since 1/1/1970 UTC, -1 for indefinite
	 */
	private long m_expiryTime = -1L;
	
	private Object m_key = null;
	
	/**
	 * Set of response hash keys that uses this cacheable.
	 */
	private Set m_responseHashKeys;

	public CacheData()
	{
	}

	/**
	 * A null date leaves the expiry at -1, meaning the entry is cached indefinitely.
	 */
	public CacheData(final Date expiryDate) {
		if (expiryDate != null)
		{
			m_expiryTime = expiryDate.getTime();
		}
	}

	public void setKey(Object key)
	{
		m_key = key;
	}

	public Object getKey()
	{
		return m_key;
	}	

	@SuppressWarnings("rawtypes")
	public void setAliases(final Set aliases)
	{
		m_aliases = aliases;
	}

	@SuppressWarnings("rawtypes")
	public Set getAliases()
	{
		// The set is created once and kept, so additions to the returned set persist.
		if (m_aliases == null)
		{
			m_aliases = new HashSet();
		}
		return m_aliases;
	}

	public void setDependentIds(final Object[] dependentIds)
	{
		m_dependentIds = dependentIds;
	}

	public Object[] getDependentIds()
	{
		return m_dependentIds;
	}

	public void setExpiryDate(final Date expiryDate)
	{
		if (expiryDate != null)
		{
			m_expiryTime = expiryDate.getTime();
		}
		else
		{
			m_expiryTime = -1L;
		}
	}

	public Date getExpiryDate()
	{
		Date expiryDate = null;
		if (m_expiryTime != -1L)
		{
			expiryDate = new Date(m_expiryTime);
		}
		return expiryDate;
	}

	/**
	 * Gets the expiry time in milliseconds since 1/1/1970 UTC
	 * @return the expiryTime
	 */
	public long getExpiryTime()
	{
		return m_expiryTime;
	}

	/**
	 * Gets the last modified date
	 * @return the lastModified
	 */
	public Date getLastModified()
	{
		Date lastModified = null;
		if (m_lastModified != -1L)
		{
			lastModified = new Date(m_lastModified);
		}
		return lastModified;
	}

	/**
	 * Gets the last modified date in milliseconds since 1/1/1970 UTC
	 * @return the lastModified
	 */
	public long getLastModifiedTime()
	{
		return m_lastModified;
	}

	/**
	 * Sets the last modified time, pass null to set to indefinite
	 * @param lastModified the lastModified to set
	 */
	public void setLastModified(final Date lastModified)
	{
		if (lastModified != null)
		{
			m_lastModified = lastModified.getTime();
		}
		else
		{
			m_lastModified = -1L;
		}
	}

	/**
	 * @return the responseHashKeys
	 */
	public Set getResponseHashKeys()
	{
		// When unset, a new empty set is returned each time and not stored, so additions to it are
		// lost.
		return m_responseHashKeys != null ? m_responseHashKeys : new HashSet();
	}

	/**
	 * @param responseHashKeys the responseHashKeys to set
	 */
	public void setResponseHashKeys(final Set responseHashKeys)
	{
		m_responseHashKeys = responseHashKeys;
	}
}
