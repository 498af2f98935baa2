package com.ibm.workplace.elearn.user;

import java.util.List;

/**
 * Keeps the caller's list without copying it. After the no-argument constructor, getMatches
 * returns null and isOverLimit returns false.
 */
public class GroupSearchResults implements WmmSearchResults
{
	private List mMatches = null;
	private boolean mOverLimit = false;

	/**
	 * Constructor
	 */
	public GroupSearchResults() {}

	/**
	 * Constructor
	 *
	 * @param matches A list of search result objects.
	 * @param overLimit true when WMM has indicated the limit has been exceeded.
	 */
	public GroupSearchResults(List matches, boolean overLimit)
	{
		mMatches = matches;
		mOverLimit = overLimit;
	}

	/**
	 * @see com.ibm.workplace.elearn.user.WmmSearchResults#isOverLimit()
	 */
	public boolean isOverLimit()
	{
		return mOverLimit;
	}

	/**
	 * @see com.ibm.workplace.elearn.user.WmmSearchResults#getMatches()
	 */
	public List getMatches()
	{
		return mMatches;
	}
}
