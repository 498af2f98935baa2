package com.ibm.workplace.elearn.user;

import java.util.Collection;
import java.util.Map;

/**
 * Matches users against the criteria held by {@link Matchable} and
 * {@link MatchableList} objects.
 * 
 */
public interface MatchService
{
    /** Name of this service as registered with ServiceLocator  */
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.user.MatchService";


	/**
	 * Returns the subset of matchables that match the user. Each element must be a Matchable or a
	 * MatchableList.
	 */
	public Collection findMatches(Collection matchables, User user);


	public boolean checkMatch(Matchable matchable, User user);


	/**
	 * All entries must match. An empty list matches.
	 */
	public boolean checkMatch(MatchableList matchables, User user);

	/**
	 * The attribute map supplies cached values for attribute rules.
	 */
	public boolean checkMatch(Matchable matchable, Map attributes, User user);
}
