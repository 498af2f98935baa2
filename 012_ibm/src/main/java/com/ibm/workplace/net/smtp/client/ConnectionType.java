/*
 * Lists the connection caching policies as named constants in one shared enum class. A lookup by
 * number falls back to DEFAULT_CACHE, and names are reported in lower case.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.util.EnumClass;

/**
 * Connection caching policy.
 */
public class ConnectionType extends com.ibm.workplace.util.Enum
{
	private static final EnumClass _class = new EnumClass("ConnectionPolicy");
	
	public static ConnectionType LONG_CACHE = new ConnectionType("LongCache");
	public static ConnectionType SHORT_CACHE = new ConnectionType("ShortCache");
	public static ConnectionType DEFAULT_CACHE = new ConnectionType("DefaultCache");
	public static ConnectionType NO_CACHE = new ConnectionType("NoCache");
	public static ConnectionType BLOCKED = new ConnectionType("Blocked");
	
	private ConnectionType(String name)
	{
		super(_class, name);
	}
	
	public static ConnectionType get(int num)
	{
		com.ibm.workplace.util.Enum rc = _class.get(num);
		if (rc == null)
			rc = DEFAULT_CACHE; //use default as fall-back
		return (ConnectionType) rc;
	}
	
	public String getName()
	{
		// For example, LONG_CACHE reports "longcache".
		return super.getName().toLowerCase();
	}
}
