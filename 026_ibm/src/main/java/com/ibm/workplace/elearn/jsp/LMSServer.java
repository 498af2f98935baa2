/*
 * Holds a server's name, description, URL and integer type, all set once in the constructor and
 * read through getters.
 */
package com.ibm.workplace.elearn.jsp;

/**
 * LMSServer; utility class which contains
 * server name, description, URL and type.
 */
public class LMSServer 
{
	private String mName = null;
	private String mDescription = null;
	private String mURL = null;
	private int mType = 0;
	
	/**
	 * Stores the arguments unchecked, so nulls pass through to the getters.
	 */
	public LMSServer(String pName, String pDescription, String pURL, int pType)	
	{
		mName = pName;
		mDescription = pDescription;
		mURL = pURL;
		mType = pType;
	}

	public String getName()
	{
		return mName;
	}

	public String getDescription()
	{
		return mDescription;
	}
	
	public String getUrl()
	{
		return mURL;
	}
	
	public int getType()
	{
		return mType;
	}
}
