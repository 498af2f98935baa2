package com.ibm.workplace.elearn.user;

/**
 * This class represents a search result entry from
 * a query for user objects in WMM.
 */
public class UserSearchResult implements WmmSearchResult
{
	private String mDisplayName = null;
	private String mDistinguishedName = null;
	private String mLdapId = null;

	/**
	 * Constructor
	 *
	 * @param	displayName	 	Name of the user.
	 * @param	dn 				Distinguished name of the user.
	 * @param	ldapId 			Directory id (login) of the user.
	 */
	public UserSearchResult(String displayName, String dn, String ldapId)
	{
		mDisplayName = displayName;
		mDistinguishedName = dn;
		mLdapId = ldapId;
	}

	public String getDisplayName()
	{
		return mDisplayName;
	}

	public String getDistinguishedName()
	{
		return mDistinguishedName;
	}

	public String getLdapId()
	{
		return mLdapId;
	}
}
