package com.ibm.workplace.elearn.user;

/**
 * This class represents a search result entry from
 * a query for group objects in WMM.
 * 
 * 
 */

public class GroupSearchResult implements WmmSearchResult
{
	/**
	 * Both fields stay null when the no-argument constructor is used, and the getters then return
	 * null.
	 */
	private String mDisplayName = null;
	private String mDistinguishedName = null;

	/**
	 * Constructor
	 */
	public GroupSearchResult() {}

	/**
	 * Constructor
	 *
	 * @param	displayName	 	Name of the group object.
	 * @param	dn 				Distinguished name of the group object.
	 */
	public GroupSearchResult(String displayName, String dn)
	{
		// Stored as given, without checks.
		mDisplayName = displayName;
		mDistinguishedName = dn;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.user.WmmSearchResult#getDisplayName()
	 */
	public String getDisplayName()
	{
		return mDisplayName;
	}

	/**
	 * @see com.ibm.workplace.elearn.user.WmmSearchResult#getDistinguishedName()
	 */
	public String getDistinguishedName()
	{
		return mDistinguishedName;
	}
}
