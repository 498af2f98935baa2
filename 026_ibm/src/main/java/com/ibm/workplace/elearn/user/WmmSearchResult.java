package com.ibm.workplace.elearn.user;

/**
 * One entry found by a member directory (WMM) search.
 */
public interface WmmSearchResult
{
	public String getDisplayName();

	public String getDistinguishedName();
}
