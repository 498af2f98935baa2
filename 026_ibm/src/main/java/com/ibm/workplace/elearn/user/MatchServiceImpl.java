package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A MatchService matches users by using the criteria contained in an
 * object that implements the Matchable interface.
 *  
 * 
 */
public class MatchServiceImpl implements MatchService, Initializable
{

    /** 
     * Starting size of find matches results.
     */
    static int MATCHES_CAP = 10;
    private final static String WILD = "*";
    private final static String WILDSEP = "*,";
    private static LogMgr _logger = Log.get(com.ibm.workplace.elearn.user.MatchServiceImpl.class);
    private static final Logger LOGGER = Logger.getLogger(com.ibm.workplace.elearn.user.MatchServiceImpl.class.getName());
    private UserModule mUserModule = null;
    private WmmMgr mWmmMgr = null;
    
    /**
     * Empty constructor.
     */
    public MatchServiceImpl()
    {
        
    }
    
    /**
     * Looks up the user module and WMM manager services.
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws ServiceException
    {
        mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        mWmmMgr = (WmmMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.WmmMgr");

        
        if (_logger.isTraceEnabled())
        {
            _logger.traceDebug("initialised");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.user.MatchService#findMatches(java.util.Collection, com.ibm.workplace.elearn.user.User)
     */
    public Collection findMatches(Collection matchables, User user)
    {

        // Only the starting capacity. The list grows past MATCHES_CAP as needed.
        Collection matches = new ArrayList(MATCHES_CAP);

    	
        // Use the user's cached LDAP attributes unless cache matching is disabled
        Map attributes = null;
        // The comparison is case-sensitive, so only the exact value "true" turns cache matching
        // off.
        String disableFastForwardMatching = SettingsManager.getInstance().getSetting("ldap@disableCacheMatching");
        if ((disableFastForwardMatching == null) || (!disableFastForwardMatching.equals("true")))
        	attributes = user.getLdapAttributes();

    	Iterator it = matchables.iterator();
    	while (it.hasNext())
    	{
    		Object item = it.next();
    		if (item instanceof com.ibm.workplace.elearn.user.Matchable)
    		{
	    		// A null or empty map means no cached values, so each rule falls back to direct
	    		// lookups.
	    		if ((attributes != null) && (!attributes.isEmpty()))
	    		{
	    			if (checkMatch((Matchable)item, attributes, user))
	    				matches.add(item);
	    		}
	    		else
	    		{
	    			if(checkMatch((Matchable)item, user))
    					matches.add(item);
	    		}
    		}
    		else if (item instanceof com.ibm.workplace.elearn.user.MatchableList)
    		{
    			// List entries are always checked without the cached attribute map.
    			if (checkMatch((MatchableList)item, user))
					matches.add(item);
    		}
    		else
    		{
    			// Any other element type aborts the whole call, and matches collected so far are
    			// discarded. A null element also fails here, with NullPointerException.
    			throw new IllegalArgumentException(item.getClass().getName());
    		}
    	}
        return matches;
    }

    public boolean checkMatch(MatchableList matchableList, User user)
    {
    	// Starts true so an empty list matches. Entries are ANDed, and the loop stops at the first
    	// failure.
    	boolean matches = true;

    	Iterator it = matchableList.getMatchList();
    	while (it.hasNext())
    	{
    		Object item = it.next();
			if (item instanceof com.ibm.workplace.elearn.user.Matchable)
			{
				matches &= checkMatch((Matchable)item, user);
				
				if (!matches)
					break;
			}
			else
				throw new IllegalArgumentException(item.getClass().getName());

    	}
    	return matches;
    }


	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.MatchService#checkMatch(com.ibm.workplace.elearn.user.Matchable, com.ibm.workplace.elearn.user.User)
	 */
	public boolean checkMatch(Matchable matchable, User user) {
		boolean matches = false;
		// MATCH_NEG_ATTRIB has no case here and lands in default. Negation is written as "!="
		// inside a MATCH_ATTRIBUTE string.
		switch (matchable.getMatchType())
		{
			case com.ibm.workplace.elearn.user.Matchable.MATCH_NAME:
 				matches = matchUserName(matchable, user);
 				break;
	        case com.ibm.workplace.elearn.user.Matchable.MATCH_GROUP:
 				matches = matchUserGroup(matchable, user);
 				break;
			case com.ibm.workplace.elearn.user.Matchable.MATCH_ATTRIBUTE:
				matches = matchAttribute(matchable, user);
	            break;
			default:
				throw new IllegalArgumentException(matchable.getClass() + ".getMatchType()." + matchable.getMatchType());
		}
		
		if (matches) {
			if (_logger.isTraceEnabled())
			{
				_logger.traceDebug("User " + user.getDistinguishedName() + " matched " + matchable.getMatchString());
			}		
		} else {
			if (_logger.isTraceEnabled())
			{
				_logger.traceDebug("User " + user.getDistinguishedName() + " did not match " + matchable.getMatchString());
			}		   
		}
		return matches;
	}


	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.MatchService#checkMatch(com.ibm.workplace.elearn.user.Matchable, java.util.Map, com.ibm.workplace.elearn.user.User)
	 */
	public boolean checkMatch(Matchable matchable, Map attributes, User user) {
		boolean matches = false;
		// Same dispatch as the two-argument form, except that attribute rules consult the cached
		// map first.
		switch (matchable.getMatchType())
		{
			case com.ibm.workplace.elearn.user.Matchable.MATCH_NAME:
 				matches = matchUserName(matchable, user);
 				break;
	        case com.ibm.workplace.elearn.user.Matchable.MATCH_GROUP:
 				matches = matchUserGroup(matchable, user);
 				break;
			case com.ibm.workplace.elearn.user.Matchable.MATCH_ATTRIBUTE:
				matches = matchAttributeToAttributeList(matchable, attributes, user);
	            break;
			default:
				throw new IllegalArgumentException(matchable.getClass() + ".getMatchType()." + matchable.getMatchType());
		}
		
		if (matches) {
			if (_logger.isTraceEnabled())
			{
				_logger.traceDebug("User " + user.getDistinguishedName() + " matched " + matchable.getMatchString());
			}		
		} else {
			if (_logger.isTraceEnabled())
			{
				_logger.traceDebug("User " + user.getDistinguishedName() + " did not match " + matchable.getMatchString());
			}		   
		}
		return matches;
	}


	/**
	 * Matches the user's distinguished name against the rule's member DN.
	 * @param rule the rule holding the member name
	 * @param user the user to check
	 * @return true if the user matches the rule
	 */
	private boolean matchUserName(Matchable rule, User user)
	{
		String member = mWmmMgr.hierarchicalToMemberDN(rule.getMatchString());
		
		// This is just a way of saying the rule applies to all users.
		if (member.equals(WILD))
			return true;
		
		// "*,"-prefixed members drop only the "*", keeping the comma. The DN must therefore end
		// with ",rest", compared case-sensitively and untrimmed. Example: "*,o=org" matches
		// "cn=a,o=org" but not "o=org".
		if (member.startsWith(WILDSEP))
		{
			if (user.getDistinguishedName().endsWith(member.substring(1))) // Substring off the *
				return true;
			else
				return false;
		}
        
        // remove white spaces from the passed user and rule names, then
        // compare rule and user names ignoring case
        if (user.getDistinguishedName().trim().toLowerCase().endsWith(member.toLowerCase().trim()))
        {
            return true;
        }
        else
        {
                return false;
        }

		
	}

	/**
	 * Checks whether the user is a member of the group named by the matchable.
	 * @param matchable the rule holding the group name
	 * @param user the user to check
	 * @return true if the group exists and the user is a member
	 */
	private boolean matchUserGroup(Matchable matchable, User user)
	{
		try 
		{
			String member = mWmmMgr.hierarchicalToMemberDN(matchable.getMatchString());
			
			Group group = mUserModule.getGroupByDistinguishedName_unchecked(member);
			
			// An unknown group is a non-match rather than an error.
			if (group == null)
				return false;
			
			return group.isMember(user);
		}
		catch (BusinessException bex)
		{
            String fineMessage = "Problem getting attribute: " + bex.getMessage();
            LOGGER.log(Level.SEVERE, fineMessage, bex);
		    return false;
		}
	}
	
	/**
	 * This is a faster way of processing the rules
	 * @param matchable the rule holding the attribute clause
	 * @param attributes the user's cached attributes
	 * @param user the user to check
	 * @return true if the attribute clause matches
	 */
	private boolean matchAttributeToAttributeList(Matchable matchable, Map attributes, User user)
	{
		SearchCriteria search = parseAttribute(matchable.getMatchString());
		// A null name comes from a null or empty match string, and an empty name from a string
		// starting with the operator, as in "=x". Both are non-matches.
		if (null == search.getAttributeName())
		{
			return false;
		}
		
		if (search.getAttributeName().length() == 0)
		{
			return false;
		}
		
		List attributeList = null;
		// A cached value is wrapped as a one-element list. A multi-valued cached entry is
		// therefore compared through its single toString().
		Object attributeFoo = attributes.get(search.getAttributeName());
		if (attributeFoo == null)
		{
			// Not cached: LDAP is skipped only when the fail-safe setting is present and not "true"
			String useFailSafe = SettingsManager.getInstance().getSetting("ldap@useFailSafeIfNoAttributeFound");
			// Any lookup failure returns false, even for "!=" clauses. A null result, by contrast,
			// makes "!=" succeed.
			try {
				if ((useFailSafe != null) && (!useFailSafe.equalsIgnoreCase("true")))
					attributeList = mUserModule.getUserAttributeNoLdap(user, search.getAttributeName());
				else
					attributeList = mUserModule.getUserAttribute_unchecked(user, search.getAttributeName());
			} catch (BusinessException bex)
			{
	            String fineMessage = "Problem getting attribute: " + bex.getMessage();
	            LOGGER.log(Level.SEVERE, fineMessage, bex);
			    return false;
			} catch (Exception generalEx)
			{
				String fineMessage = "Problem getting attribute: " + generalEx.getMessage();
				LOGGER.log(Level.SEVERE, fineMessage, generalEx);
			    return false;
			}				
		}
		else
		{
			attributeList = new Vector<Object>();
			attributeList.add(attributeFoo);
		}
			
			
		if (search.getOperator().equals("="))
		{
			if (null == attributeList)
			{
				return false;
			}
			else
			{
				// "=*" is a presence test. Any non-null list matches, including an empty one.
				if (search.getAttributeValue().equals("*"))
				{
					return true;
				}
				else
				{
					Iterator it = attributeList.iterator();
					while (it.hasNext())
					{
						String value = it.next().toString();
						if (matchPattern(search.getAttributeValue(), value))
						{
							return true;
						}
					}
					return false;
				}
			}
		}
		else
		{
			// For "!=", an absent attribute matches. Otherwise no value may match the pattern.
			if(attributeList == null)
			{
				return true;
			}
			
			Iterator it = attributeList.iterator();
			while (it.hasNext())
			{
				String value = it.next().toString();
				if (matchPattern(search.getAttributeValue(), value))
				{
					return false;
				}
			}
			return true;			
		}
	}	

	/**
	 * Matches an attribute clause against the user's attributes.
	 * @param matchable the rule holding the attribute clause
	 * @param user the user to check
	 * @return true if the attribute clause matches
	 */
	private boolean matchAttribute(Matchable matchable, User user)
	{
		List n = null;
		try {
			SearchCriteria search = parseAttribute(matchable.getMatchString());
			if (null == search.getAttributeName())
			{
				return false;
			}
			
			if (search.getAttributeName().length() == 0)
			{
				return false;
			}
			
				
			// Unlike matchAttributeToAttributeList, this path always calls the user module and
			// never reads a cached map.
			n = mUserModule.getUserAttribute_unchecked(user, search.getAttributeName());
			if (search.getOperator().equals("="))
			{
				if (null == n)
				{
					// Attribute either doesn't exist or matchable attribute
					// value is null, either way this is not a match
					return false;
				}
				else
				{
					if (search.getAttributeValue().equals("*"))
					{
						return true;
					}
					else
					{
						// Check if any of the values match
						Iterator mIt = n.iterator();
						while (mIt.hasNext())
						{
							// To help get wild cards matched, I am expecting that *a should match
							// a ndoe card that has multiple values (any one of them), and not
							// all of them. So my loop here is so that I have to search all values
							String userAttr = mIt.next().toString();
							if (matchPattern(search.getAttributeValue(), userAttr))
								return true;
						}
						return false;
					}
				}
			}
			else
			{
				if (null != n)
				{
					// Check to make sure none of the values match
					Iterator mIt = n.iterator();
					while (mIt.hasNext())
					{
						String userAttr = mIt.next().toString();
						if (matchPattern(search.getAttributeValue(), userAttr))
							// One value matched, so the negated clause fails
							return false;
					}
					return true;
					
				}
				else
				{
					// Attribute either doesn't exist or matchable attribute
					// value is null, either way this is a match
					return true;
				}
			}
		}
		catch (BusinessException bex)
		{
            String fineMessage = "Problem getting attribute: " + bex.getMessage();
            LOGGER.log(Level.SEVERE, fineMessage, bex);
		    return false;
		}
		
		
	}	

	/** 
	 * Parses a filter attribute clause into its name/operator/value parts.
	 * 
	 * Very unforgiving in what it accepts.
	 * 
	 * @param attribute filter of format attributename [= | !=] [valuepattern]
	 * @return search criteria containing the parsed info
	 */ 
	private SearchCriteria parseAttribute(String attribute)
	{
		String attributeName = null;
		String attributeOperand = null;
		String attributeValue = null;

		if (null != attribute)
		{		
			if (attribute.length() > 0)
			{
				// "!=" must be tested before "=", because every "!=" also contains "=".
				if (attribute.indexOf("!=") > -1)
				{
					attributeOperand = "!=";
				}
				else if (attribute.indexOf("=") > -1)
				{
					attributeOperand = "=";
				}
				
				// A bare name with no operator becomes "name=*", a presence test.
				if (attributeOperand == null)
				{
					attributeName = attribute;
					attributeOperand = "=";
					attributeValue = "*";
				}
				else
				{
					// The name is everything before the first operator and is not trimmed.
					// Example: "dept!=sales" gives ("dept", "!=", "sales"), while "dept = x" gives
					// name "dept " and value " x".
					attributeName = attribute.substring(0, attribute.indexOf(attributeOperand));
					
					// Because the name length equals the operator index, this checks for text
					// after the operator. "dept=" yields value "".
					if (attribute.length() > attributeName.length() + attributeOperand.length())
					{
						attributeValue = attribute.substring(
						        attribute.indexOf(attributeOperand)
						                + attributeOperand.length());
					}
					else
					{
						attributeValue = "";
					}
				}
				
			}
		}
			
				
		// A null or empty input yields all-null parts.
		return new SearchCriteria(attributeName, attributeOperand, attributeValue);

	}

	/**
	 * Matches a pattern against a search string. The pattern may contain wildcard characters (*).
	 * Each section between wildcards is a search token.
	 * This method uses a linear scan thru the search token list.
	 * The matches are case insensitive.
	 * 
	 * @param pat The pattern to use. If null, no value matches.
	 * @param search The string to compare against the pattern
	 * @return True if the pattern matched within the search string.
	 */
    boolean matchPattern(String pat, String search) {
        if (pat == null)
            return false; // no pattern specified matches nothing

        boolean result = true; // ok until it proves otherwise
        boolean wild = false; // true if single wild character encountered
        int searchOffset = 0; // may be the only field used
        // Both strings are lowercased, so matching is case-insensitive. A null search string
        // throws NullPointerException.
        String searchUC = search.toLowerCase();
        PatternTokenizer st = new PatternTokenizer(pat.toLowerCase());
        while (result && st.hasMoreTokens()) {
            String token = st.nextToken();
            // An empty token marks a wildcard position.
            if (token.length() == 0) {
                wild = true;
            }
            else if (wild) {
                wild = false;
                // After a wildcard, the token is placed at its first occurrence in the remainder,
                // or at its last occurrence if it is the final token, and later tokens must
                // follow it. Example: final token "b" in "abab" is found at index 3, so the
                // offset becomes 4.
                int nextOffset = st.hasMoreTokens()
                        ? searchUC.substring(searchOffset).indexOf(token)
                        : searchUC.substring(searchOffset).lastIndexOf(token);
                if (nextOffset == -1) {
                    result = false;
                }
                else {
                    searchOffset += nextOffset + token.length();
                }
            }
            else {
                // assume implicit front-anchoring at the current offset
                wild = false;
                // Without a preceding wildcard, the token must start exactly at the current
                // offset.
                if (!searchUC.startsWith(token, searchOffset)) {
                    result = false;
                }
                else {
                    searchOffset += token.length();
                }
            }
        }
        // Unless the pattern ended on a wildcard, the whole search string must be consumed, so
        // patterns are anchored at both ends.
        if (!wild && (searchOffset < searchUC.length())) {
            result = false; // unmatched trailer of searchUC
        }

        return result;
    }
}
