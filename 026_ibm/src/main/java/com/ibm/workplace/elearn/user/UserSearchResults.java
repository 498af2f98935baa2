package com.ibm.workplace.elearn.user;

import java.util.List;

/**
 * The UserSearchResult entries of a member directory search. Keeps the caller's list without
 * copying it.
 */
public class UserSearchResults implements WmmSearchResults
{
	private List mMatches = null;
	private boolean mOverLimit = false;

	/**
	 * @param matches A list of UserSearchResult objects.
	 * @param overLimit true when WMM has indicated the limit has been exceeded.
	 */
	public UserSearchResults(List matches, boolean overLimit)
	{
		mMatches = matches;
		mOverLimit = overLimit;
	}

	public boolean isOverLimit()
	{
		return mOverLimit;
	}

	public List getMatches()
	{
		return mMatches;
	}
}
