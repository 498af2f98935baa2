package com.ibm.workplace.elearn.user;

import java.util.List;

/**
 * The entries found by a member directory (WMM) search, and whether the search stopped at its
 * limit.
 */
public interface WmmSearchResults
{
	public boolean isOverLimit();

	public List getMatches();
}
