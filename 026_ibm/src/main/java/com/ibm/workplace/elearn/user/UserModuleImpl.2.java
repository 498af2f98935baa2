package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.TransactionInfoMgr;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.model.TempUserGroupBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.ValuePair;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class UserModuleImpl extends BaseModule implements UserModule
{    
	private String transactionOid = null;
	private HashMap mMethodTable = new HashMap();
	private WmmMgr mWmmManager = null;
	protected UserMgr mUserManager = null;
	protected PersistenceModule mPersistenceModule = null;
	private TransactionInfoMgr mTransactionInfoManager = null;
	private MatchService mMatchService = null;
	private PartitionModule mPartitionModule = null;
	
	private boolean mInPartitionCheck = false;

	private User createUserFromAttributes(Map attributes)
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserFromAttributes",
				new Object[] { attributes });

		// copy the output attribute values into a new User object
		User user = new User();
		user.setAttributes(attributes);

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserFromAttributes");

		return user;
	}

	private UserBean createUserBeanFromAttributes(Map attributes) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserBeanFromAttributes",
				new Object[] { attributes });

		boolean useDefaultTimezone = true;
		boolean useDefaultLanguage = true;
		UserBean userBean = new UserBean();

		if(attributes != null && !attributes.isEmpty())
		{
			Object[] args = new Object[1];
			Set entries = attributes.entrySet();
			Iterator itr = entries.iterator();

			while(itr.hasNext())
			{
				Map.Entry entry = (Map.Entry)itr.next();
				String attrName = (String)entry.getKey();
				Object attrValue = entry.getValue();

				// an explicit preference replaces the default one
				if(attrName.equals("TimezonePreference"))
					useDefaultTimezone = false;
				if(attrName.equals("LanguagePreference"))
					useDefaultLanguage = false;

				//Look up the bean setter for this attribute
				String methodName = "set" + attrName;
				// Attributes with no matching "set" + name method in the table are silently
				// ignored.
				Method setter = (Method)mMethodTable.get(methodName);

				if(setter != null)
				{
					try
					{
						// A String value is converted with Boolean(String): "true" in any case
						// gives true, and any other text gives false.
						if(methodName.equals("setIsManager") && !(attrValue instanceof Boolean))
							attrValue = new Boolean((String)attrValue);
						// The one-element args array is reused for every setter call.
						args[0] = attrValue;
						setter.invoke(userBean, args);
					}
					catch(Exception ex)
					{
						if (_logger.isErrorEnabled())
							_logger.error("err_usermod_problem_invoking_userbean_method", "Configure", new Object[] { methodName }, ex);
						throw new UserSystemBusinessException("err_usermod_problem_invoking_userbean_method", methodName, ex);
					}
				}
			}
		}

		//Fill in the default preferences
		UserPreferences defaults = mUserManager.getDefaultUserPreferences();
		userBean.setCalendarStatePreference(defaults.getCalendarState());
		userBean.setDatepickerCalendarPreference(defaults.getDatepickerCalendar());
		userBean.setPrimaryCalendarPreference(defaults.getPrimaryCalendar());
		userBean.setRecordsPerPagePreference(defaults.getRecordsPerPage());
		userBean.setSecondaryCalendarPreference(defaults.getSecondaryCalendar());
		userBean.setStartDayPreference(defaults.getStartDay());

		if(useDefaultTimezone)
			userBean.setTimezonePreference(defaults.getTimezone());

		// A LanguagePreference attribute also stops the locale default from being applied, so the
		// locale stays as the attributes set it, or unset.
		if(useDefaultLanguage)
		{
			userBean.setLanguagePreference(defaults.getLanguage());
			userBean.setLocalePreference(defaults.getLocale());
		}

		userBean.setTooltipsPreference(defaults.getTooltips());

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createUserBeanFromAttributes");

		return userBean;
	}
	
    public boolean createOrUpdateUser(UserHelper userHelper, String roleName)
        throws SystemBusinessException, MethodCheckException
    {
    	if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createOrUpdateUser",
				new Object[] { userHelper, "********" });
		
    	boolean isNewUser;
		// get authorization to execute this operation
		if (mMethodChecker != null)
			mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.createOrUpdateUser");
		
		// Create the user    
		try
		{
			// Mapping and SQL failures below are both wrapped in UserSystemBusinessException.
			isNewUser = mUserManager.createOrUpdateUser(userHelper, roleName);
		}
		catch (MappingException mex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_create_user_failed_mappingexc", "Configure", null, mex);
			throw new UserSystemBusinessException("err_usermod_create_user_failed_mappingexc", mex);
		}
        catch(SQLException dex)
        {
            if(_logger.isErrorEnabled())
                _logger.error("err_usermod_create_user_failed_sqlexc", "Configure", null, dex);
            // Throw a SystemBusinessException to wrap the SQLException.
            throw new UserSystemBusinessException("err_usermod_create_user_failed_sqlexc", dex);
        }
		
    	if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createOrUpdateUser");    	
    	return isNewUser;
    }

	public boolean isUserInSamePartition(User user) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { user });
		
		boolean result = true;
		
		// The check runs only under the "strict" setting; any other setting accepts every user.
		if(getPartitioningSetting().equalsIgnoreCase("strict") && !mInPartitionCheck)
		{
			try
			{
				if(this.getThreadContext() != null)
				{
					// While this flag is set, calls made during the check that come back into this
					// method return true at once instead of recursing. The finally block clears
					// the flag on every exit.
					mInPartitionCheck = true;

					//Retrieve the current user
					User currUser = this.getThreadContext();
					
					if(!currUser.isSystem() && !currUser.isAnonymous() && user != null)
					{
						String currUserOid = currUser.getOid();
						
						String userOid = user.getOid();
						
						// The same user, with OIDs compared ignoring case, is always accepted. So
						// are system or anonymous callers and a null user.
						if(currUserOid != null && userOid != null && currUserOid.compareToIgnoreCase(userOid) != 0)
						{
							List partitions = mPartitionModule.findUserPartitions(currUserOid);
							
							if(partitions != null && !partitions.isEmpty())
								result = isUserInSamePartition(partitions, user, null);
						}
					}
				}
			}
			catch(SystemBusinessException e)
			{
				throw e;
			}
			finally
			{
				mInPartitionCheck = false;
			}
		}

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition");

		return result;
	}
	
	public boolean isUserInSamePartition(String userOid) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { userOid });
		
		// The lookup happens before the partitioning setting is read, so this costs a fetch even
		// when the check is off.
		UserBean userBean = getUserBeanByOid(userOid);
		
		User user = getUserFromUserBean(userBean);
		return isUserInSamePartition(user);
	}

	public List getCurrentUserPartitions() throws SystemBusinessException
	{
		List partitionList = null;

		// Returns null when partitioning is disabled or the caller is missing, system or
		// anonymous.
		if(!getPartitioningSetting().equalsIgnoreCase("disabled"))
		{
			User currUser = getThreadContext();
			
			if(currUser != null && !currUser.isSystem() && !currUser.isAnonymous())
			{
				partitionList = mPartitionModule.findUserPartitions(currUser.getOid());
			}
		}

		return partitionList;
	}
	
	public boolean isUserInSamePartition(List partitions, User resource, String resourceOid) throws SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition",
				new Object[] { resourceOid });

		boolean result = true;

		// No partitions, or partitioning disabled, means no restriction, so the result stays true.
		// The same holds when the user cannot be found.
		if(partitions != null && !partitions.isEmpty() && !getPartitioningSetting().equalsIgnoreCase("disabled"))
		{
			User userBeingChecked = resource;
			
			//Retrieve userBean if user param was null
			if(userBeingChecked == null)
			{
				UserBean userBean = getUserBeanByOid(resourceOid);
				userBeingChecked = getUserFromUserBean(userBean);
			}
	
			//Make sure resource user was retrieved
			if(userBeingChecked != null)
			{
				Iterator partitionIterator = partitions.iterator();
				PartitionHelper partitionHelper = null;
				PartitionBean partition = null;
				boolean isMatch = true;
				HashMap partitionMap = new HashMap();
				String attributeType = null;
				
				while(partitionIterator.hasNext())
				{
					partitionHelper = (PartitionHelper) partitionIterator.next();
					partition = partitionHelper.getPartitionBean();

					//Check the policy
					isMatch = mMatchService.checkMatch(partition, userBeingChecked);

					attributeType = partitionHelper.getAttributeName();
					
					// Partitions sharing an attribute name are OR-ed: a single match sets that
					// name to true for good. Different attribute names are then AND-ed below. For
					// example, with dept=A, dept=B and country=C, the user must match A or B, and
					// also C.
					if(partitionMap.containsKey(attributeType))
					{
						//Only record a match if none has been found yet for this attribute
						if(!((Boolean)partitionMap.get(attributeType)).booleanValue())
						{
							//If this is a match
							if(isMatch)
								partitionMap.put(attributeType, new Boolean(isMatch));
						}
					}
					else
						partitionMap.put(attributeType, new Boolean(isMatch));
				}

				//Every partition attribute must have matched
				if(!partitionMap.isEmpty())
				{
					Iterator attribIterator = partitionMap.keySet().iterator();
					
					Boolean resultBoolean = null;
					
					while(result && attribIterator.hasNext())
					{
						resultBoolean = (Boolean)partitionMap.get(attribIterator.next());
						
						result = resultBoolean.booleanValue();
					}
				}
			} //null user object
		}
			
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "isUserInSamePartition");

		return result;
	}

	private SearchOptions setupSearchBase(SearchOptions options) throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchBase",
				new Object[] { options });

		SearchOptions newOptions = options;
		String searchBase = null;

		User currUser = getThreadContext();

		if(currUser != null)
		{
			String userOid = currUser.getOid();

			List partitions = mPartitionModule.findUserPartitions(userOid);

			Iterator itr = partitions.iterator();

			//Use the first partition that defines a search context
			while(itr.hasNext() && searchBase == null)
			{
				PartitionHelper helper = (PartitionHelper)itr.next();
				PartitionBean partition = helper.getPartitionBean();
				searchBase = partition.getSearchContext();
			}

			if(searchBase != null)
			{
				if(newOptions == null)
					newOptions = new SearchOptions();

				// A search base the caller already defined is kept; the partition's context only
				// fills an empty one. Options are created only when a search base was found, so a
				// null input can still be returned as null.
				if(!newOptions.isSearchBaseDefined())
					newOptions.setSearchBase(searchBase);
			}
		}
		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchBase");	

		return newOptions;
	}

	private void setupSearchPartition(Collection attributes) throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchPartition",
				new Object[] { attributes });

		if(attributes != null)
		{
			User currUser = this.getThreadContext();
	
			if(currUser != null && !currUser.isSystem())
			{
				String userOid = currUser.getOid();
	
				List partitions = mPartitionModule.findUserPartitions(userOid, 0);
	
				if(partitions != null && !partitions.isEmpty())
				{
					// The collection must be a Vector, because criteria are removed from it and
					// inserted into it in place.
					Vector attrVector = (Vector)attributes;
					
					Iterator partitionItr = partitions.iterator();
					PartitionBean partition = null;
					PartitionHelper partitionHelper = null;
					String partitionAttrName = null;
					String partitionAttrValue = null;
					String partitionAttrOp = null;
	
					while(partitionItr.hasNext())
					{
						partitionHelper = (PartitionHelper)partitionItr.next();
	
						partition = partitionHelper.getPartitionBean();
	
						partitionAttrName = partition.getAttributeName();
						partitionAttrValue = partition.getAttributeValue();
						partitionAttrOp = partition.getAttributeOperator();
	
						// Partitions without an attribute value add no criterion.
						if(partitionAttrValue != null)
						{
							Collection attributeSet = attributes;
							Iterator itr = attributeSet.iterator();
							SearchCriteria sc = null;
							String attrName = null;
							String attrValue = null;
							String attrOp = null;
	
							//Iterate over the search criteria
							while(itr.hasNext())
							{
								sc = (SearchCriteria)itr.next();
	
								attrName = sc.getAttributeName();
								attrValue = sc.getAttributeValue();
								attrOp = sc.getOperator();
	
								//Make sure the search criteria attribute name and op matches partition and that the attribute value is a wildcard
								if(attrName.equals(partitionAttrName) && attrOp.equals(partitionAttrOp) && attrValue.equals("*"))
								{
									//eliminate search criteria and override with partition criteria
									attrVector.remove(sc);
									break; //jump out of criteria loop
								}
							}
	
							//Add the partition search criteria to the start of the list
							attrVector.add(0, new SearchCriteria(partitionAttrName, partitionAttrOp, partitionAttrValue, true));
						}
					} //end partition loop
				}
			}
		} //null attributes parameter

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupSearchPartition");	
	}
	
	/**
	 * A null pattern never matches. The compare string must not be null. Both sides are
	 * lowercased, so matching ignores case.
	 */
	private boolean matchPattern(String pattern, String compareString)
	{
		boolean match = true;
		boolean justPassedWildcardToken = false;
		int matchPosition = 0;

		if(pattern == null)
			return false;

		//Convert each String to lowercase so that the compare is case-insensitive
		compareString = compareString.toLowerCase();
		
		PatternTokenizer tokenizer = new PatternTokenizer(pattern.toLowerCase());

		String token = null;

		while(match && tokenizer.hasMoreTokens())
		{
			token = tokenizer.nextToken();

			// An empty token from the tokenizer stands for a wildcard; it only sets a flag and
			// consumes no characters.
			if(token.length() == 0)
			{
				//This is a wildcard token
				justPassedWildcardToken = true;
			}
			else if(justPassedWildcardToken)
			{
				//User just passed a wildcard token -- the match must occur at the end
				justPassedWildcardToken = false;

				String targetSubstring = compareString.substring(matchPosition);

				// After a wildcard the token is matched at its last occurrence in the rest of the
				// string. For example, with "abcbc" and the token "bc" from position 1,
				// lastIndexOf gives 2, so matchPosition becomes 1 + 2 + 2 = 5, the end of the
				// string.
				int pos = targetSubstring.lastIndexOf(token);

				if(pos == -1)
					match = false; //compare failed
				else
					matchPosition += pos + token.length(); //compare succeeded, advance compare position by length of last match - move to end
			}
			else
			{
				//User just passed a token that wasn't a wildcard -- the token must match right away
				justPassedWildcardToken = false;
				
				boolean result = compareString.startsWith(token, matchPosition);

				if(result)
					matchPosition += token.length(); //compare succeeded - advance compare position by length of the token
				else
					match = false; //compare failed
			}
		}

		// Unless the pattern ended with a wildcard, the whole compare string must have been
		// consumed; any leftover characters fail the match.
		if(justPassedWildcardToken == false && matchPosition < compareString.length())
			match = false;

		return match;
	}

	/**
	 * Transforms a filter string of the following format:
	 * attributeName1=attributeValue1,...,
	 * attributeNameN=attributeValueN into a Stack of value pairs:
	 * (name1, value1)
	 * .
	 * .
	 * .
	 * (nameN, valueN)
	 * Entries without a '=' are skipped.
	 */
	private Stack tokenizeDNFilter(String filter)
	{
		// Pairs are pushed left to right, so popping returns them in reverse order.
		// StringTokenizer skips empty entries, and a value may be an empty string, as in "a=".
		Stack result = new Stack();
		final String tokenSeparator = ",";
		
		if(filter != null)
		{
			StringTokenizer tokenizer = new StringTokenizer(filter, tokenSeparator);
			String token = null;
			
			while(tokenizer.hasMoreTokens())
			{
				token = tokenizer.nextToken();
				
				if(token != null)
				{
					token = token.trim();
					
					int sepPos = token.indexOf('=');
					
					if(sepPos != -1)
					{
						String name = token.substring(0, sepPos);
						String value = token.substring(sepPos+1);
						
						name = ((name != null) ? name.trim() : name);
						value = ((value != null) ? value.trim() : value);
						
						result.push(new ValuePair(name, value));
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true when either argument is null or the first string holds no name=value pair.
	 * Returns false when the second string runs out of pairs first.
	 */
	private boolean matchPartition(String tokenizedUserPartition, String tokenizedInPartitions)
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "matchPartition",
				new Object[] { tokenizedUserPartition, tokenizedInPartitions });

		boolean isMatch = true;
		
		if(tokenizedUserPartition != null && tokenizedInPartitions != null)
		{
			tokenizedUserPartition = tokenizedUserPartition.toLowerCase().trim();
			tokenizedInPartitions = tokenizedInPartitions.toLowerCase().trim();
			Stack fullFilter = tokenizeDNFilter(tokenizedUserPartition);
			Stack partialFilter = tokenizeDNFilter(tokenizedInPartitions);
			
			ValuePair fullPair = null;
			ValuePair partialPair = null;
			
			String fullName = null;
			String fullValue = null;
			String partialName = null;
			String partialValue = null;
			
			// Both stacks pop their rightmost pair first, so the comparison runs from the end of
			// each string. Every pair of the first string must equal the pair at the same distance
			// from the end of the second. For example, "o=x,c=us" matches "ou=a,o=x,c=us", but not
			// "c=us" followed by "o=x".
			while(isMatch && !fullFilter.isEmpty())
			{
				fullPair = (ValuePair)fullFilter.pop();
				
				fullName = (String)fullPair.getPrimary();
				fullValue = (String)fullPair.getSecondary();
				
				if(!partialFilter.isEmpty())
				{
					partialPair = (ValuePair)partialFilter.pop();
					
					partialName = (String)partialPair.getPrimary();
					partialValue = (String)partialPair.getSecondary();
					
					if(fullName != null && partialName != null && fullName.equalsIgnoreCase(partialName))
					{
						if(fullValue == null || partialValue == null || !fullValue.equalsIgnoreCase(partialValue))
							isMatch = false;
					}
					else
						isMatch = false; //a name pair does not exist in the second filter
				}
				else
					isMatch = false; //the partial filter ran out before the full filter
			} //end while
		} //end null check
			
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "matchPartition");	
			
		return isMatch;
	}
    
    /**
     * Finds groups matching the given attributes, returned as a paged list.
     */
	public PageIterator findGroupsByAttributes(Collection attributeSet, SearchOptions options)
	throws SystemBusinessException, MethodCheckException
	{
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findGroupsByAttributes",
				new Object[] { attributeSet, options });

		// get authorization to execute this operation
		mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findGroupsByAttributes");
		
		PagedList pageIterator = null;

		try
		{
			SearchOptions newOptions = options;
			
			// A partition search base is applied unless partitioning is disabled.
			if(!getPartitioningSetting().equalsIgnoreCase("disabled"))
				newOptions = setupSearchBase(newOptions);

			WmmSearchResults searchResults = mWmmManager.findGroupsByAttributes(attributeSet, newOptions);
			List resultList = searchResults.getMatches();
			
			// With no matches, nothing is saved and null is returned.
			if (resultList != null && !resultList.isEmpty())
			{
				//Create a new transaction identifier
				Class beanClass = TempUserGroupBean.class;
				String entityType = beanClass.getName();
				String transactionInformation = "Wmm search result set";

				// The identifier is stored on every temp row and used in the query's WHERE clause,
				// so the paged list returns only this search's rows.
				transactionOid = mTransactionInfoManager.createIdentifier(null, null, entityType, transactionInformation);
	
				Iterator iterator = resultList.iterator();
							
				//Construct and save temporary group beans containing the group's display name and distinguished name
				while (iterator.hasNext())
				{
					GroupSearchResult result = (GroupSearchResult) iterator.next();
					
					String displayName = result.getDisplayName();
					String distinguishedName = result.getDistinguishedName();
	
					//Construct a temp user group bean object that represents the current group result
					TempUserGroupBean tempUserGroupBean = new TempUserGroupBean();
					tempUserGroupBean.setTransactionOid(transactionOid);
					tempUserGroupBean.setDisplayName(displayName);
					tempUserGroupBean.setDistinguishedName(distinguishedName);
					
					//Insert the temp user group bean into the temp group table
					mPersistenceModule.saveObject(tempUserGroupBean);
				}
				
				// Construct the query
				TableInfo groupTable = mPersistenceModule.getTableInfo(TempUserGroupBean.class);
				ColumnInfo displayNameColumn = groupTable.getColumn("DISPLAY_NAME");
				ColumnInfo distinguishedNameColumn = groupTable.getColumn("DISTINGUISHED_NAME");
				ColumnInfo transIDColumn = groupTable.getColumn("TRANSACTION_OID");
				
				SQLQuery sqlQuery = new SQLQuery();
				
				// Set select, from, criteria and order by
				sqlQuery.addSelect(displayNameColumn);
				sqlQuery.addSelect(distinguishedNameColumn);
				sqlQuery.addFrom(groupTable);
				Criteria criteria = new Criteria();
				criteria.addElement(transIDColumn, "=", transactionOid);
				sqlQuery.setCriteria(criteria);
				sqlQuery.addOrderByAscending(displayNameColumn);
				

				// The page size is fixed at 10. The long limit is cast to int, so values above
				// Integer.MAX_VALUE wrap.
				int pageSize = 10;// set to a default
				long maxReturnedEntries = newOptions.getMaximumReturnedEntries();

				pageIterator = mPersistenceModule.getPagedList(sqlQuery, pageSize, (int)maxReturnedEntries);

				// Set the maximum list size
				pageIterator.setMaxSize(resultList.size());
				pageIterator.setResultBeyondMaxSize(searchResults.isOverLimit());
			}
		}
		catch (WmmException wex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_wmmexc", "Configure", null, wex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_wmmexc", wex);
		}
		catch (MappingException mex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_mapexc", "Configure", null, mex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_mapexc", mex);
		}
		catch (SQLException dex)
		{
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_find_groups_sqlexc", "Configure", null, dex);
			throw new UserSystemBusinessException("err_usermod_unable_find_groups_sqlexc", dex);
		}
		
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findGroupsByAttributes");

		return pageIterator;
	}
	}
