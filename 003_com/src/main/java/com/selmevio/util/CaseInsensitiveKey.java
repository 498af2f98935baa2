package com.selmevio.util;

import java.io.Serializable;
import java.util.Locale;

/**
 * Class for using strings as case insensitive keys. The string is case
 * insensitive, but does remember the case it was instantiated with.
 * Can also be compared with strings and other keys.
 * 
 */
public class CaseInsensitiveKey implements Comparable<String>, Serializable
{

	private String m_key;
	private int m_hashCode;

	/**
	 * Constructor. Creates a case insensitive key from the given string
	 * 
	 * @param key
	 *            the key to use
	 */
	public CaseInsensitiveKey (String key)
	{
		m_key = key;
		// The hash is taken from the key lowercased in English, so keys that differ only in case
		// hash alike, matching equals. It is computed once, since m_key is not reassigned. A null
		// key throws NullPointerException here.
		m_hashCode = key.toLowerCase (Locale.ENGLISH).hashCode();
	}
	
	/**
	 * Persistency constructor. Do not use!
	 * @param arg
	 */
	private CaseInsensitiveKey (PersistencyConstructorArgument arg)
	{	
	}
	
	public String getKey()
	{
		return m_key;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return m_hashCode;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean equal = (this == o);
		if (!equal)
		{
			if (o instanceof CaseInsensitiveKey)
			{
				CaseInsensitiveKey key = (CaseInsensitiveKey) o;
				equal = m_key.equalsIgnoreCase (key.m_key);
			}
			// A plain string also matches, ignoring case
			else if (o instanceof String)
			{
				// This match is one-way, because String.equals never returns true for a
				// CaseInsensitiveKey.
				equal = m_key.equalsIgnoreCase ((String)o);
			}
		}
		return equal;
	}

	/**
	 * Compares the keys ignoring case.
	 */
	public int compareTo(CaseInsensitiveKey o)
	{
		// This is an overload only. The class implements Comparable<String>, so code going through
		// Comparable calls compareTo(String), not this method.
		return m_key.compareToIgnoreCase (o.m_key);
	}
	
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(String o)
	{
		return m_key.compareToIgnoreCase (o);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return m_key;
	}

}
