/*
 * Groups rules that MatchServiceImpl treats as one match: every rule must match the user.
 */
package com.ibm.workplace.elearn.user;

import java.util.Iterator;

public interface MatchableList
{
	/**
	 * Each item must be a Matchable, or checkMatch throws IllegalArgumentException.
	 */
	public Iterator getMatchList();
}
