package com.ibm.workplace.elearn.user;

/**
 * Used to mark a class as providing information used by 
 * {@link MatchService}.
*/
public interface Matchable
{
    /**
     * These values are what getMatchType returns. MatchServiceImpl handles only MATCH_NAME,
     * MATCH_GROUP and MATCH_ATTRIBUTE, and throws IllegalArgumentException for any other type.
     */
    public static final int MATCH_NAME=0;
    public static final int MATCH_GROUP=1;
    public static final int MATCH_ATTRIBUTE=2;
    /**
     * MatchServiceImpl never dispatches on this type. Negated attribute clauses are written as
     * "name!=pattern" under MATCH_ATTRIBUTE instead, and an absent attribute then counts as a
     * match.
     */
    public static final int MATCH_NEG_ATTRIB = 3;

    
/**
     * Returns one of the match types supported by the MatchService.
     *  The table below describes the purpose of each type and the formatting
     *  of the data in the Matchable  <code>matchString</code>.  
     * MatchService will parse the data in <code>matchString</code> to determine the
     * grammer used to specify the content. The <code>matchValueString</code> is used for
     * data to be used for access rule matching
     * <br/>
     * <table>
     *   <tr>
     *     <th><code>MatchService</code> type</th><th>description</th><th align="center">context of <code>matchString</code></th>
     *   </tr>
     *   <tr>
     *    <td><code>MATCH_NAME</code></td>
     *    <td>Matches specific user to this rule</td>
     *    <td>User's Distinguished Name</td>
     *   </tr>
     *   <tr>
     *    <td><code>MATCH_GROUP</code></td>
     *    <td>Matches only those users who are members of the specified group</td>
     *    <td>Group's Distinguished Name</td>
     *   </tr>
     *   <tr>
     *    <td><code>MATCH_ATTRIBUTE</code></td>
     *    <td>Matches a specific attribute where wildcards can apply including to the attribute value. Also supports use of negation of the clause</td>
     *    <td>Valid LDAP attribute name</td>
     *   </tr>
     * </table>
     *
     * @return	one of the <code>MATCH_</code> defined constants.
     * @see		com.ibm.workplace.elearn.user.MatchService
* */
    public int getMatchType();

    
		/**
	* Returns a string that MatchService parses and interprets 
	* the context of the string based on the match type as defined by a MatchService constant
	* and returned by the call to <code>getMatchType</code>.
	* @return	a string use by MatchService to build match data 
	* @see com.ibm.workplace.elearn.user.MatchService
	*/
	
	public String getMatchString();
	
	/**
	* Returns a value to be used in a MatchServices
	* access rule type. 
	* @return	a string, possibly empty, used by instance of a MatchService as part of access rules 
	* @see com.ibm.workplace.elearn.user.MatchService
	*/
	
	public String getMatchValue();
}
