package com.ibm.workplace.elearn.user;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidMemberIdException;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.SchemaViolationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.services.puma.AccessBean;
import com.ibm.wps.services.puma.WMMAccessBean;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.jdom.Element;

/**
 * The WmmMgr looks up users and groups in the member repository through WMM.
 */
public class WmmMgrImpl implements SettingsComponent, WmmMgr {	
  public static final String TAGNAME = "ldap";                  // XML tag name of this component
  public static final String SUBTAG_ATTRIBUTES = "attributes";  // subtag for the list of attributes
  public static final String SUBTAG_DNQUALIFIERS = "dnQualifiers"; // subtag for DN qualifiers
  public static final String SUBTAG_GROUPS = "groups";          // subtag for group specific settings
  public static final String SUBTAG_MAPPING = "mapping";        // subtag for user attribute mappings
  public static final String SUBTAG_COMMON_SCHEMA = "commonschema"; // subtag for group or user attribute mappings
  public static final String SUBTAG_SEARCH = "searching";       // subtag for search settings
  public static final String SUBTAG_USERS = "users";            // subtag for users specific settings
  public static final String ATTR_CONNECT = "connect";          // attribute which indicates whether or not to connect
                                                                // during initialization
  public static final String ATTR_TRUE = "true";                // string for true
  public static final String ATTR_RECONCILE_PERIOD = "reconcilePeriod"; // reconcile period in minutes
  public static final String ATTR_FIRST = "first";             // First DNQ
  public static final String ATTR_MIDDLE = "middle";           // Middle DNQ
  public static final String ATTR_LAST = "last";               // Last DNQ
  public static final String ATTR_LOGIN_KEY = "loginKey";       // attribute in which the corporate portal login is 
                                                                // stored in users
  public static final String ATTR_NAME = "name";                // attribute which identifies the name
  public static final String ATTR_TYPE = "type";                // attribute which idenfies the type of value
  public static final String ATTR_SEARCH_MAX_RECS = "maxResultCount"; // Default search max records
  public static final String ATTR_SEARCH_TIMEOUT = "timeout";   // Default search timeout
  public static final String ATTR_WMM_ATTRIBUTE = "wmmAttribute"; // name of the mapped WMM attribute
  public static final String ATTR_GLOBAL_PARTITION_ATT = "globalPartition";
  public static final String WMM_MEMBERIDENTIFIER = "com.ibm.websphere.wmm.datatype.MemberIdentifier";
  public static final String WMM_INTEGER = "java.lang.Integer";
  private static final String WMM_EQUAL = "=";
  private static final String WMM_WILD = "*";
  private static final String WMM_SEP = ",";
  private static final String HIER_SEP = "/";

  // singleton instance of this class
  private static WmmMgrImpl mInstance = null;

  // defaults which are used to determine behavior
  private static SearchOptions mDefaultSearchOptions = new SearchOptions();

  // settings which are read during init
  private String mPrincipal = null;
  private boolean mConnectAtStartup = false;
  private WMMAccessBean mWMMAccessBean = null;
  private String mFirstDNQ = "";
  private String mMiddleDNQ = "";
  private String mLastDNQ = "";
  private Vector mSupportedUserAttributes = null;
  private HashMap mSupportedUserAttributeTypes = null;
  private HashMap mUserAttributeMappings = null;
  private Vector mSupportedGroupAttributes = null;
  private HashMap mGroupAttributeMappings = null;
  private String mLoginAttribute = "LdapId";
  private long mReconcilePeriod;
  private static final long DEFAULT_RECONCILE_PERIOD = 1000 * 60 * 60 * 24;

  private static final int MAX_WMM_CRITERIA = 3;

  private boolean mSetupIsManager = true;

  private static LogMgr _logger = Log.get(com.ibm.workplace.elearn.user.WmmMgrImpl.class);
  private static final String THIS_CLASS = "com.ibm.workplace.elearn.user.WmmMgrImpl";

  private Locale mLocale = Locale.getDefault();
  private ResourceBundle mBundle = ResourceBundle.getBundle("com.ibm.workplace.elearn.user.user", mLocale);
  
  /**
   * Set of valid XML attributes for search settings
   */
  public static final String VALIDATION_SCOPE = "scope";
  public static final String VALIDATION_TIMEOUT = "timeout";
  public static final String VALIDATION_DEREF = "deref";
  public static final String VALIDATION_RECSPERSEARCH = "recsPerSearch";

  public WmmMgrImpl() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntryExit(THIS_CLASS, "WmmMgrImpl", "constructor");
    }
  }

  public Map authenticateUser(String loginName, String password) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { loginName, "********" };
      _logger.traceEntry(THIS_CLASS, "authenticateUser", params);
    }
    Map info = null;

    // we can only verify that loginname was given
    if ((loginName == null) || (loginName.length() == 0)) {
      throw new IllegalArgumentException();
    }
    info = getUserInfoByLoginAttribute(loginName, null);

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "authenticateUser");
    }
    return info;
  }

  public String getBaseDN() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getBaseDN");
    }
    return null;
  }

  public void updateBaseDN(String baseDN) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { baseDN };
      _logger.traceEntry(THIS_CLASS, "updateBaseDN", params);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "updateBaseDN");
    }
  }

  /**
   * Sets the DisplayName in the supplied user info. If the display name
   * is missing from the user info, the CommonName is used. If the CommonName
   * is missing, the value returned from getDisplayNameFromDistinguishedName() is
   * used.
   *
   * @param userInfo The Map containing user attributes.
   * @param dn The user's distinguished name.
   */
  public void setupDisplayName( Map userInfo, String dn ) {
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { userInfo, dn };
  		_logger.traceEntry( THIS_CLASS, "setupDisplayName", params );
  	}
  	String displayName = (String)userInfo.get( "DisplayName" );

    if( displayName == null || displayName.length() == 0 ){
    	displayName = (String) userInfo.get( "CommonName" );
    }

  	if( (displayName == null || displayName.length() == 0 ) &&
  			dn != null && dn.length() > 0 ){
  		// Distinguished names are of the format:  CN=Jane Smith,O=Example Company
  		displayName = getDisplayNameFromDistinguishedName( dn );
  	}
  	userInfo.put( "DisplayName", displayName );
  	
  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "setupDisplayName" );
  	}
  }

  /**
   * Sets whether the 'IsManager' property is looked up when user info
   * is retrieved. When set to false, no lookup is performed.
   *
   * @param isManager True to look up the 'IsManager' property, false otherwise.
   */
  public void setSetupIsManager( boolean isManager ){
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { Boolean.valueOf( isManager ) };
  		_logger.traceEntry( THIS_CLASS, "setSetupIsManager", params );
  	}

  	mSetupIsManager = isManager;

  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "setSetupIsManager" );
  	}
  }

  /**
   * Determines whether any user names the given user as manager.
   */
  public boolean getIsManager( String loginName, SearchOptions options ) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { loginName, options };
      _logger.traceEntry(THIS_CLASS, "getIsManager", params);
    }
    boolean isManager = false;

    if ((loginName!=null) && (loginName.length() > 0)) {
      SearchOptions usedOptions = updateSearchOptions(options != null ? options : mDefaultSearchOptions);

      // check if user is a manager
      com.ibm.websphere.wmm.datatype.SearchCriteria filter2 = getWMMUserSearchFilter("Manager", (short)0, (Object)MemberIdentifierFactory.getInstance(loginName, null));
      short deref = 0;
      try {
        long maxRecs = usedOptions.getMaximumReturnedEntries();
        int timeout = usedOptions.getMaximumSearchTime();
        StringSet base = getSearchBases(usedOptions);
        filter2.setSearchBases(base);
        MemberSet memberSet = this.getWMMAccessBean().search(deref, filter2, null, timeout, (int)maxRecs);   
        if (memberSet.size() > 0){
          isManager=true;
        }
      } catch (InvalidSearchCriteriaException e) {
        // do nothing, filter requested incorrectly
      } catch (MaxResultsExceededException maxre) {
        isManager = true;
      } catch (RemoteException e) {
        if (_logger.isErrorEnabled()) {
          Object[] msgParams = { loginName };
          _logger.error("err_wmmmgr_search_failed", "Configure", msgParams, e);
        }
        throw new WmmException("err_wmmmgr_search_failed", new Object[] {loginName}, e);
      } catch (WMMException e) {
        if (_logger.isErrorEnabled()) {
          Object[] msgParams = { loginName };
          _logger.error("err_wmmmgr_search_failed", "Configure", msgParams, e);
        }
        throw new WmmException("err_wmmmgr_search_failed", new Object[] {loginName}, e);
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getIsManager");
    }
    return isManager;
  }

  /**
   * Converts the 'LdapId' property of the given 'userInfo' to lowercase.
   *
   * @param userInfo The user info containing the 'LdapId' property.
   */
  private void setupWmmId( Map userInfo ){
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { userInfo };
  		_logger.traceEntry( THIS_CLASS, "setupWmmId", params );
  	}
  	if( userInfo != null ){
  		String ldapId = (String)userInfo.get( "LdapId" );

  		if( ldapId != null && ldapId.length() > 0 ){
  			userInfo.put( "LdapId", ldapId.toLowerCase() );
  		}
  	}
  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "setupWmmId" );
  	}
  }

  /**
   * Extracts the display name from the given distinguished name. The method
   * assumes that the first element in the distinguished name is the display
   * name itself. Each element is then separated with a "/" character. Element
   * names are hierarchical with the left-most element as the most specific name.
   * The following are examples:<br><br>
   * <i>
   * "CN=Jane Smith,O=Example Company" returns "Jane Smith/Example Company"<br>
   * "O=Example Company" returns "Example Company"<br>
   * </i><br><br>
   * @param distinguishedName The valid distinguished name from which to extract the display name.
   * @return Returns the display name form of the given distinguished name.
   */
  private String getDisplayNameFromDistinguishedName( String distinguishedName ){
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { distinguishedName };
  		_logger.traceEntry( THIS_CLASS, "getDisplayNameFromDistinguishedName", params );
  	}
  	StringBuffer displayName = new StringBuffer();
  		
		if( distinguishedName != null && distinguishedName.length() > 0 ){
			StringTokenizer st = new StringTokenizer( distinguishedName, "," );
	  	
	  	while( st.hasMoreTokens() ){
	  		String element = st.nextToken();
	  		
	  		if( element != null && element.length() > 0 ){
	  			int pos = element.indexOf( '=' );
		  		
		  		if( pos != -1 ){
		  			displayName.append( element.substring( pos + 1 ) );
		  		}
		  		else {
		  			
		  			displayName.append( element );
		  		}
		  		
		  		if( st.hasMoreTokens() ){
		  			displayName.append( HIER_SEP );
		  		}
	  		}
	  	}
		}
  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "getDisplayNameFromDistinguishedName" );
  	}
  	return displayName.toString();
  }

  /**
   * Gets the Display Name of the group. Attempts to lookup the attribute
   * mapped to DisplayName, then the one mapped to CommonName.
   *
   * @param wmmAttributes The WMM Attributes from which to extract the display name.
   * @return Returns the display name of the group.
   */
  private String getGroupDisplayName( Attributes wmmAttributes ) throws WmmException {
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { wmmAttributes };
  		_logger.traceEntry( THIS_CLASS, "getGroupDisplayName", params );
  	}
  	String result = null;
  	
  	if( wmmAttributes != null ){
  		// First, try to get the DisplayName.
  		String wmmAttr = (String)mGroupAttributeMappings.get( "DisplayName" );
  		
  		if( wmmAttr != null && wmmAttr.length() > 0 ){
  			Attribute attribute = wmmAttributes.getAttribute( wmmAttr );
  			
  			if( attribute != null ){
  				result = attribute.getValue().toString();
  			}
  		}
  		
  		// If DisplayName is missing from WMM Attributes, try CommonName instead.
  		if( result == null || result.length() == 0 ){
  			wmmAttr = (String)mGroupAttributeMappings.get( "CommonName" );
  			
  			if( wmmAttr != null && wmmAttr.length() > 0 ){
  				Attribute attribute = wmmAttributes.getAttribute( wmmAttr );
  				
  				if( attribute != null ){
  					result = attribute.getValue().toString();
  				}
  			}
  		}
  	}
  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "getGroupDisplayName" );
  	}
  	return result;
  }

  /**
   * Obtains the Display Name of the user. Attempts to lookup the
   * attribute which is mapped to the internal DisplayName. If the
   * lookup fails, then attempts to lookup the attribute which is
   * mapped to the internal CommonName.
   *
   * @param wmmAttributes The attributes from which to extract the display name.
   * @return Returns the display name for the user.
   */
  private String getUserDisplayName( Attributes wmmAttributes ) throws WmmException {
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { wmmAttributes };
  		_logger.traceEntry( THIS_CLASS, "getUserDisplayName", params );
  	}
  	String result = null;
  	
  	if( wmmAttributes != null ){
  		// First, try to get the DisplayName.
  		String wmmAttr = (String)mUserAttributeMappings.get( "DisplayName" );
  		
  		if( wmmAttr != null && wmmAttr.length() > 0 ){
  			Attribute attribute = wmmAttributes.getAttribute( wmmAttr );
  			
  			if( attribute != null ){
  				result = attribute.getValue().toString();
  			}
  		}
  		
  		// If DisplayName is missing from WMM Attributes, try CommonName instead.
  		if( result == null || result.length() == 0 ){
  			wmmAttr = (String)mUserAttributeMappings.get( "CommonName" );
  			
  			if( wmmAttr != null && wmmAttr.length() > 0 ){
  				Attribute attribute = wmmAttributes.getAttribute( wmmAttr );
  				
  				if( attribute != null ){
  					result = attribute.getValue().toString();
  				}
  			}
  		}
  	}
  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "getUserDisplayName" );
  	}
  	return result;
  }

  /**
   * Obtains the user's WMM ID from the LDAP datastore. Attempts to lookup
   * the attribute which is mapped to the internal WMM ID. If the lookup
   * succeeds, then returns the value of that attribute. If the lookup
   * fails, then returns null.
   *
   * @param wmmAttributes The attributes from which to extract the WMM ID.
   * @return Returns the user's WMM ID.
   */
  private String getUserWmmId( Attributes wmmAttributes ) throws WmmException {
  	if( _logger.isTraceEntryExitEnabled() ){
  		Object[] params = { wmmAttributes };
  		_logger.traceEntry( THIS_CLASS, "getUserWmmId", params );
  	}
  	String result = null;
  	
  	if( wmmAttributes != null ){
  		String wmmAttr = (String)mUserAttributeMappings.get( "LdapId" );
  		
  		if( wmmAttr != null && wmmAttr.length() > 0 ){
  			Attribute attribute = wmmAttributes.getAttribute( wmmAttr );
  			
  			if( attribute != null ){
  				result = attribute.getValue().toString();
  			}
  		}
  	}

  	if( _logger.isTraceEntryExitEnabled() ){
  		_logger.traceExit( THIS_CLASS, "getUserWmmId" );
  	}
  	return result;
  }
 
  
  /**
   * Find the groups that match certain attributes
   */
  public WmmSearchResults findGroupsByAttributes(Collection attributes, SearchOptions options) throws WmmException {

    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes, options };
      _logger.traceEntry(THIS_CLASS, "findGroupsByAttributes", params);
    }
    Vector outVector = new Vector();
    boolean moreFlag = false;
    
    if ((attributes == null) || (attributes.isEmpty())) {
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(THIS_CLASS, "findGroupsByAttributes");
      }
      return new GroupSearchResults(outVector, moreFlag);
    }
    
    SearchOptions usedOptions = updateSearchOptions(options != null ? options : mDefaultSearchOptions);
    short deref = 0;
    int maxRecs = (int) usedOptions.getMaximumReturnedEntries();
    com.ibm.websphere.wmm.datatype.SearchCriteria filter = getWMMGroupSearchFilter(attributes);

    // get results from repos using WMM API
    MemberSet memberSet = null;    
    try {
      int startIndex = 0;
      int timeout = usedOptions.getMaximumSearchTime();
      filter.setSearchBases(getSearchBases(usedOptions));
      memberSet = this.getWMMAccessBean().search(deref, filter, null, timeout, startIndex);
      if (memberSet.size() > maxRecs) {
        moreFlag = true;       
      }
    } catch (InvalidSearchCriteriaException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (AttributeNotDefinedException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (MaxResultsExceededException maxre) {
      moreFlag = true;
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_group_search", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_group_search", e);
    }
    
    // did we get any records?
    int certainCount = 0;
    MemberIdentifier id = null;
    String grpDN = null;
    if (memberSet != null) {
      MemberIterator iterator = memberSet.iterator();
      Member member = null;
      while (iterator.hasNext()) {
        certainCount++;
        if(moreFlag && certainCount > maxRecs) {
          break;
        }
        member = iterator.next();
        id = member.getMemberIdentifier();
        grpDN = id.getMemberDN();
        String displayName = getGroupDisplayName( member.getAttributes() );
        if( displayName == null || displayName.length() == 0 ){
          displayName = getDisplayNameFromDistinguishedName( grpDN );
        }
        outVector.add( new GroupSearchResult( displayName, grpDN ) );
      }
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "findGroupsByAttributes");
    }
    return new GroupSearchResults(outVector, moreFlag);
  }  
  /**
   * Find user(s) that match certain attributes
   */
  public WmmSearchResults findUsersByAttributes(Collection attributes, SearchOptions options) throws WmmException {    
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes, options };
      _logger.traceEntry(THIS_CLASS, "findUsersByAttributes", params);
    }
    Vector returnedUsers = new Vector();
    boolean moreFlag = false;
    if ((attributes == null) || (attributes.isEmpty())) {
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(THIS_CLASS, "findUsersByAttributes");
      }
      return new UserSearchResults(returnedUsers, moreFlag);
    }
    SearchOptions usedOptions = mDefaultSearchOptions;
    if(options != null) usedOptions = options;
    
    usedOptions = updateSearchOptions(usedOptions);
    short deref = 0;
    int maxRecs = (int) usedOptions.getMaximumReturnedEntries();
    com.ibm.websphere.wmm.datatype.SearchCriteria filter = getWMMUserSearchFilter(attributes);
    // get results from repos using WMM API
    MemberSet memberSet = null;

    try {
      int timeout = usedOptions.getMaximumSearchTime();
      filter.setSearchBases(getSearchBases(usedOptions));
      StringSet supportedAttrs = getSupportedWmmUserAttributes();
      memberSet = this.getWMMAccessBean().search(deref, filter, supportedAttrs, timeout, 0);
      
      if (memberSet.size() > maxRecs) {
        moreFlag = true;        
      }
    } catch (InvalidSearchCriteriaException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_user_search", e);
    } catch (MaxResultsExceededException maxre) {      
        moreFlag = true;      
    } catch (AttributeNotDefinedException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_user_search", e);
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_user_search", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_user_search", e);
    }
    
    int certainCount = 0;
    MemberIdentifier id = null;
    String userDN = null;
    
    if (memberSet != null) {
      MemberIterator iterator = memberSet.iterator();
      Member member = null;
      while (iterator.hasNext()) {
        certainCount++;
        if(moreFlag && certainCount > maxRecs) {
          break;
        }
        member = iterator.next();
        id = member.getMemberIdentifier();
        userDN = id.getMemberDN();
        Attributes userWmmAttributes = member.getAttributes();
				if (userWmmAttributes.size() == 0) {
					if (_logger.isTraceEnabled()) {
						_logger.traceDebug("userWmmAttributes.size() == 0, creating uid attrib with value of uid attrib from dn, dn="+userDN);
					}
					addNewWmmAttributes(userWmmAttributes, userDN);
				}

        String displayName = getUserDisplayName( userWmmAttributes );
        String wmmId = getUserWmmId( userWmmAttributes );
        
        returnedUsers.add(new UserSearchResult(displayName, userDN, wmmId) );
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "findUsersByAttributes");
    }
    return new UserSearchResults(returnedUsers, moreFlag);
  }

  private void addAttributeCriteria(com.ibm.websphere.wmm.datatype.SearchCriteria root, Collection criteria, Map attributeMappings)
			throws WmmException {
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] params = { root, criteria, attributeMappings };
			_logger.traceEntry(THIS_CLASS, "addAttributeCriteria", params);
		}

		boolean previousPartitionFlag = false;
		boolean firstBoolVal = false;
		int criteriaCount = 0;

		if ((root != null) && (criteria != null) && (!criteria.isEmpty())) {
			Iterator criteriaIter = criteria.iterator();

			while (criteriaIter.hasNext()) {
				SearchCriteria criterion = (SearchCriteria) criteriaIter.next();

				String attrName = criterion.getAttributeName();
				String attrOperator = criterion.getOperator();
				String attrValue = criterion.getAttributeValue();
				boolean partitionCriteria = criterion.isPartitionCriteria();
				if (criteriaCount == 0 && partitionCriteria)
					firstBoolVal = true;
				if (criteriaCount > MAX_WMM_CRITERIA && exceedsAttributeCriteriaLimit(criteria, attrName)) {
					// more than MAX_WMM_CRITERIA criteria for the same attribute
					if (_logger.isErrorEnabled()) {
						_logger.error("err_wmmmgr_user_search", "Configure", null);
					}
					throw new WmmException("err_wmmmgr_user_search");
				}
				// check to see if we have a valid search criterion
				if ((attrName == null) || (attrName.length() <= 0) || (attrOperator == null)
						|| (attrOperator.length() <= 0)) {
					previousPartitionFlag = partitionCriteria;
					criteriaCount++;
					continue;
				}

				// translate the attribute's name to the name known by the repos
				if (attributeMappings != null) {
					String repositoryAttrName = (String) attributeMappings.get(attrName);
					if (repositoryAttrName != null) {
						attrName = repositoryAttrName;
					}
				}

				// translate the operator into the correct WMM int value
				int convertedOperator = 0;
				if (attrOperator.equals("<")) {
					convertedOperator = 4;
				} else if (attrOperator.equals(">")) {
					convertedOperator = 5;
				} else if (attrOperator.equals("*")) {
					convertedOperator = 6;
				} else if (attrOperator.equals("!=")) {
					// a '*' in the value turns the operator into 'contains'
					if (attrValue.indexOf('*') != -1) {
						convertedOperator = 6;
					} else {
						convertedOperator = 1;
					}
				} else if (attrOperator.equals("=")) {
					if (attrValue.indexOf('*') != -1) {
						convertedOperator = 6;
					}
				}

				String attrType = (String) mSupportedUserAttributeTypes.get(criterion.getAttributeName());
				if (attrType != null && attrType.equalsIgnoreCase(WMM_MEMBERIDENTIFIER)) {
					MemberIdentifier id = MemberIdentifierFactory.getInstance(attrValue, null);
					appendConditionToSearchCriteria(root, attrName, (short) convertedOperator, id, partitionCriteria,
							previousPartitionFlag, firstBoolVal);
				} else {
					appendConditionToSearchCriteria(root, attrName, (short) convertedOperator, attrValue,
							partitionCriteria, previousPartitionFlag, firstBoolVal);
				}
				previousPartitionFlag = partitionCriteria;
				criteriaCount++;
			} // end of outer while
		} // end of validation if

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(THIS_CLASS, "addAttributeCriteria");
		}
	}

  private boolean exceedsAttributeCriteriaLimit(Collection criteria, String attributeName) {

    Iterator criteriaIter = criteria.iterator();
    int count = 0;
    while (criteriaIter.hasNext()) {
      SearchCriteria criteriaInList = (SearchCriteria) criteriaIter.next();
      if (criteriaInList.getAttributeName().equals(attributeName)) {
        count++;
      }
    }
    return (count > MAX_WMM_CRITERIA);
  }

  /**
   * This method appends the operator that is passed in with the given attributeName
   * and the passed in criteria.
   * @param attributeName the attribute's name that needs to be matched
   * @param operator the operator to use
   * @param value the value that must be matched
   */
  private void appendConditionToSearchCriteria(com.ibm.websphere.wmm.datatype.SearchCriteria criteria, String attributeName, short operator, Object value) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { criteria, attributeName, new Short(operator), value };
      _logger.traceEntry(THIS_CLASS, "appendConditionToSearchCriteria", params);
    }

    // check to see if we already have an attribute search condition for this attribute
    if (criteria.getSearchAttributes().contains(attributeName)) {
      // we have a construct like (attribute_name operator value)
      AttributeSearchConditions conditions = criteria.getAttributeSearchConditions(attributeName);
      SearchCondition sc = SearchConditionFactory.getInstance();
      sc.setComparisonOperator(operator);
      sc.setValue(value);
      conditions.addSearchCondition(sc);

      // add operator
      conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);
      criteria.addAttributeSearchConditions(conditions);
    } else {
      // we have a construct like ((attribute_name operator value))
      SearchCondition criterion = SearchConditionFactory.getInstance();
      criterion.setComparisonOperator(operator);
      criterion.setValue( value );
      AttributeSearchConditions conditions = AttributeSearchConditionsFactory.getInstance(attributeName);
      conditions.addSearchCondition(criterion);
      criteria.addAttributeSearchConditions(conditions);
    }

	if (_logger.isTraceEntryExitEnabled()) {
		_logger.traceExit( THIS_CLASS, "appendConditionToSearchCriteria" );
	}
  }
  
  /**
   * This method appends the operator that is passed in with the given attributeName
   * and the passed in criteria.
   * @param attributeName the attribute's name that needs to be matched
   * @param operator the operator to use
   * @param value the value that must be matched
   */
  private void appendConditionToSearchCriteria(com.ibm.websphere.wmm.datatype.SearchCriteria criteria, String attributeName, short operator, Object value, boolean partitionCriteria, boolean previousPartitionFlag, boolean firstBoolVal) {
	if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { criteria, attributeName, new Short(operator), value };
      _logger.traceEntry(THIS_CLASS, "appendConditionToSearchCriteria", params);
    }

    // check to see if we already have an attribute search condition for this attribute
    if (criteria.getSearchAttributes().contains(attributeName)) {
      // we have a construct like (attribute_name operator value)
      AttributeSearchConditions conditions = criteria.getAttributeSearchConditions(attributeName);
      SearchCondition sc = SearchConditionFactory.getInstance();
      sc.setComparisonOperator(operator);
      sc.setValue(value);
      conditions.addSearchCondition(sc);
      int currentSize = conditions.size();
      // add operator
      if ((partitionCriteria == false && previousPartitionFlag == true) ||
          (partitionCriteria == true && previousPartitionFlag == false)) {
        // partition boundary, so add AND
        conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_AND);
      } else if (partitionCriteria && previousPartitionFlag && !firstBoolVal && currentSize == (MAX_WMM_CRITERIA + 1)) {
        // contiguous partitioned search criteria: remove the last conditions and operator,
        // then re-add them as (#2, #3) OR, followed by #1 AND
        SearchCondition lastValue = (SearchCondition)conditions.removeLastElement();
        conditions.removeLastElement();
        SearchCondition middleValue = (SearchCondition)conditions.removeLastElement();
        SearchCondition firstValue = (SearchCondition)conditions.removeLastElement();
        conditions.addSearchCondition(middleValue);
        conditions.addSearchCondition(lastValue);
        conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);
        conditions.addSearchCondition(firstValue);
        conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_AND);      
      } else {
        conditions.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);
      }
      
      criteria.addAttributeSearchConditions(conditions);
    } else {
      // we have a construct like ((attribute_name operator value))
      SearchCondition criterion = SearchConditionFactory.getInstance();
      criterion.setComparisonOperator(operator);
      criterion.setValue( value );
      AttributeSearchConditions conditions = AttributeSearchConditionsFactory.getInstance(attributeName);
      conditions.addSearchCondition(criterion);
      criteria.addAttributeSearchConditions(conditions);
    }

	if (_logger.isTraceEntryExitEnabled()) {
		_logger.traceExit( THIS_CLASS, "appendConditionToSearchCriteria" );
	}
  }
     
  /**
   * This method will construct a search filter object that can be used by
   * various WPS repository calls. 
   * @param attributeName the attribute's name that needs to be matched
   * @param operator the operator to use
   * @param value the value that must be matched
   */
  private com.ibm.websphere.wmm.datatype.SearchCriteria getWMMUserSearchFilter(String attributeName, short operator, Object value) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributeName, new Short(operator), value };
      _logger.traceEntry(THIS_CLASS, "getWMMUserSearchFilter", params);
    }

    com.ibm.websphere.wmm.datatype.SearchCriteria criteria = SearchCriteriaFactory.getInstance();
    String repositoryAttrName = (String)mUserAttributeMappings.get(attributeName);
    appendConditionToSearchCriteria(criteria, repositoryAttrName, operator, value);
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getWMMUserSearchFilter");
    }
    return criteria;
  }
  
  /**
   * This method will construct a group search filter object that can be used by
   * various WPS repository calls. 
   * @param attributes a list of SearchCriteria objects which exposes the attributes that
   *                   needs to be searched for
   */
  private com.ibm.websphere.wmm.datatype.SearchCriteria getWMMGroupSearchFilter(Collection attributes) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes };
      _logger.traceEntry(THIS_CLASS, "getWMMGroupSearchFilter", params);
    }
    com.ibm.websphere.wmm.datatype.SearchCriteria criteria = SearchCriteriaFactory.getInstance();
    addAttributeCriteria(criteria, attributes, mGroupAttributeMappings);
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getWMMGroupSearchFilter");
    }
    return criteria;
  }
    
  /**
   * This method will construct a user search filter object that can be used by
   * various WPS repository calls. 
   * @param attributes a list of SearchCriteria objects which exposes the attributes that
   *                   needs to be searched for
   */
  private com.ibm.websphere.wmm.datatype.SearchCriteria getWMMUserSearchFilter(Collection attributes) throws WmmException {    
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes };
      _logger.traceEntry(THIS_CLASS, "getWMMUserSearchFilter", params);
    }
    com.ibm.websphere.wmm.datatype.SearchCriteria criteria = SearchCriteriaFactory.getInstance();
    addAttributeCriteria(criteria, attributes, mUserAttributeMappings);
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getWMMUserSearchFilter");
    }
    return criteria;
  }
  
  private Map findUsersInGroup(String groupDN, boolean sortedByDN, boolean recursively) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { groupDN, new Boolean(sortedByDN), new Boolean(recursively) };
      _logger.traceEntry(THIS_CLASS, "findUsersInGroup", params);
    }
    Map result = null;
    
    // need to preserve order?
    if (sortedByDN) {
      result = new TreeMap();
    } else {
      result = new HashMap();
    }
    
    // determine the scope for the search
    MemberIdentifier groupDNId = MemberIdentifierFactory.getInstance();
    groupDNId.setMemberDN(groupDN);
    groupDNId.setMemberUniqueId(null);
    GroupScope scope = GroupScopeFactory.getInstance();
    if (recursively) {
      scope.setGroupMembershipScope((short) 1);          
    } else {
      scope.setGroupMembershipScope((short) 0);          
    }
    
    short startIndex = 0;
    short[] returnedStatus = new short[1];
    returnedStatus[0] = 0;
    try { 
      MemberIdentifierIterator iterator = this.getWMMAccessBean().getGroupMemberIdentifiers(groupDNId, scope, startIndex, returnedStatus).iterator();
      MemberIdentifier id = null;
      while (iterator.hasNext()) {
        id = iterator.next();
        String dn = id.getMemberDN();
        result.put(dn.toLowerCase(), dn);
      }
      
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_get_group_members", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (MemberNotFoundException e) {
      if (_logger.isWarnEnabled()) {
        _logger.warn("warn_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }      
    } catch (InvalidMemberIdException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_get_group_members", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    }    
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "findUsersInGroup");
    }
    return result;
  }
  
  /**
   * Lists all the users that are members of the supplied group.
   *
   * @param groupDN distinguished name of the ldapgroup whose membership list is requested
   * @param sortedByDN true=list is returned in sorted order, false=list is not necessarily ordered
   */
  public Map findUsersInGroup(String groupDN, boolean sortedByDN) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { groupDN, new Boolean(sortedByDN) };
      _logger.traceEntry(THIS_CLASS, "findUsersInGroup", params);
    }
    Map result = findUsersInGroup(groupDN, sortedByDN, false);
    
    return result;
  }
  
  /**
   * Lists all the users that are members of the supplied group and any subgroups.
   *
   * @param groupDN distinguished name of the ldapgroup whose membership list is requested
   * @param sortedByDN true=list is returned in sorted order, false=list is not necessarily ordered
   */
  public Map findUsersInGroupRecursively(String groupDN, boolean sortedByDN) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { groupDN, new Boolean(sortedByDN) };
      _logger.traceEntry(THIS_CLASS, "findUsersInGroupRecursively", params);
    }
    Map result = findUsersInGroup(groupDN, sortedByDN, true);
    
    return result;
  }
  
  /**
   * Find group dn by unique group naming attribute, if needed.
   */
  private String findGroupDnByAttributes(Collection attributes, SearchOptions options) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes, options };
      _logger.traceEntry(THIS_CLASS, "findGroupDnByAttributes", params);
    }
    String groupDN = null;
    
    if ((attributes != null) && (!attributes.isEmpty())) {
      SearchOptions usedOptions = mDefaultSearchOptions;
      if(options != null) usedOptions = options;
      
      usedOptions = updateSearchOptions(usedOptions);
      com.ibm.websphere.wmm.datatype.SearchCriteria filter = getWMMGroupSearchFilter(attributes);
      
      // get results from repos using WMM API
      MemberSet memberSet = null;
      try {
        short deref = 0;
        int startIndex = 0;
        int timeout = usedOptions.getMaximumSearchTime();
        filter.setSearchBases(getSearchBases(usedOptions));
        memberSet = this.getWMMAccessBean().search(deref, filter, null, timeout, startIndex);
      } catch (InvalidSearchCriteriaException e) {
        if (_logger.isErrorEnabled()) {
          _logger.error("err_wmmmgr_group_search", "Configure", null, e);
        }
        throw new WmmException("err_wmmmgr_exception", e);
      } catch (AttributeNotDefinedException e) {
        if (_logger.isErrorEnabled()) {
          _logger.error("err_wmmmgr_group_search", "Configure", null, e);
        }
        throw new WmmException("err_wmmmgr_exception", e);
      } catch (RemoteException e) {
        if (_logger.isErrorEnabled()) {
          _logger.error("err_wmmmgr_group_search", "Configure", null, e);
        }
        throw new WmmException("err_wmmmgr_exception", e);
      } catch (WMMException e) {
        if (_logger.isErrorEnabled()) {
          _logger.error("err_wmmmgr_group_search", "Configure", null, e);
        }
        throw new WmmException("err_wmmmgr_exception", e);
      }
      
      // did we get any records?
      if (memberSet != null && !memberSet.isEmpty()) {
        Member[] records = memberSet.toMemberArray();
        MemberIdentifier id = records[0].getMemberIdentifier();
        groupDN = id.getMemberDN();
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "findGroupDnByAttributes");
    }
    return groupDN;
  }
 
    
  /**
   * Lists all the users that are members of the group that is a search
   * result with the supplied attributes, and any subgroups.
   *
   * @param attributes list of attributes that describe the group.
   * @param sorted true=return a sorted list of users, false = no bothering sorting the list
   * @returns map of ldap users that are (sub)members of the matching group
   */
  public Map findUsersInGroupRecursively(Collection attributes, boolean sorted) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { attributes, new Boolean(sorted) };
      _logger.traceEntry(THIS_CLASS, "findUsersInGroupRecursively", params);
    }
    String groupDN = findGroupDnByAttributes(attributes, mDefaultSearchOptions);
    Map result = findUsersInGroup(groupDN, sorted, true);
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "findUsersInGroupRecursively");
    }
    return result;
  }
  
  /**
   * Get all the attributes of the specified group.
   * 
   * @param groupDN distinguished name of the ldapgroup whose attributes are requested
   * @returns all the attributes of the specified ldapgroup as defined by mSupportedGroupAttributes
   */
  public Map getGroupInfoByDistinguishedName(String groupDN) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { groupDN };
      _logger.traceEntry(THIS_CLASS, "getGroupInfoByDistinguishedName", params);
    }
    Map result = null;
    
    // validate input params
    if ((groupDN == null) || (groupDN.length() == 0)) {
      throw new IllegalArgumentException();
    }
    result = new HashMap();

    // get all the attributes that we need for the group
    try {     
      MemberIdentifier groupDNId = MemberIdentifierFactory.getInstance();
      groupDNId.setMemberDN(groupDN);
      groupDNId.setMemberUniqueId(null);
      Member member = this.getWMMAccessBean().getMember(groupDNId, getSupportedWmmUserAttributes());
      Attributes userWmmAttributes = member.getAttributes();
      
      String attributeMapping = null;
      String key = null;
      for (int i=0, size=mSupportedGroupAttributes.size(); i<size; i++) {
        key = (String) mSupportedGroupAttributes.get(i);
        
        // do not lookup Member here
        if (key.equals("Member")) continue;
        
        attributeMapping = (String)mGroupAttributeMappings.get(key);
        if (attributeMapping == null) {
          attributeMapping = key;
        }

        // if WMM attribute exists for corresponding WMM Member attribute, add to result
        Attribute wmmAttr = userWmmAttributes.getAttribute(attributeMapping);
        if (wmmAttr != null) {
          result.put(key, wmmAttr.getValues());
        }
      }      
      // find users that are in this group
      Map members = findUsersInGroupRecursively(groupDN, false);
      result.put("Member", members);
    } catch (MemberNotFoundException e) {
      if (_logger.isWarnEnabled()) {
        _logger.warn("warn_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }      
    } catch (InvalidMemberIdException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (SchemaViolationException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_group_not_found", "Configure", new Object[] {groupDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getGroupInfoByDistinguishedName");
    }
    return result;
  }
  
  /**
   * Returns the key that is used in the getUserInfo Map to indicate the key for the user.
   * This is LdapId, but may be overridden to be another attribute.
   */
  public String getLoginAttribute() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getLoginAttribute");
    }
    return mLoginAttribute;
  }
  
  /**
   * Returns the period in milliseconds at which point an LDAP user which was already created in
   * Web Sphere tables will be reconciled against WMM data.
   */
  public long getReconcilePeriod() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getReconcilePeriod");
    }
    return mReconcilePeriod;
  }
  
  /**
   * Get a list of all the user attributes that are supported by WmmMgrImpl.
   *
   * @return list of user attributes
   */
  public List getSupportedUserAttributes() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getSupportedUserAttributes");
    }
    return mSupportedUserAttributes;
  }

  /**
   * Get a map containing Attribute-Type pairs of all the supported
   * attributes for this implementation. The key value is always the
   * name of the attribute. The value is the type of object represented
   * by the attribute.
   */
  public Map getSupportedUserAttributeTypes(){
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getSupportedUserAttributeTypes");
    }
    return mSupportedUserAttributeTypes;
  }
  
  /**
   * Returns a vector of all attributes specified by the given name for the
   * given user. This method will generally return either a single attribute
   * value which is represented as a vector with one item, or an array of
   * values.
   *
   * @param userDN distinguished name of user whose attributes we are interested in
   * @param attributeName attribute to look up
   * @return array of attribute values or null if the attribute is missing
   */
  public List getUserAttribute(String userDN, String attributeName) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { userDN, attributeName };
      _logger.traceEntry(THIS_CLASS, "getUserAttribute", params);
    }
    Vector resultVector = null;
    
    // validate input params
    if ((userDN == null) || (userDN.length() == 0) ||
        (attributeName == null) || (attributeName.length() == 0)) {
      throw new IllegalArgumentException();
    }
    
    // get all the attributes that we need for the user
    try {     
    	MemberIdentifier userDNId = MemberIdentifierFactory.getInstance();
      userDNId.setMemberDN(userDN);
      userDNId.setMemberUniqueId(null);
      Member member = this.getWMMAccessBean().getMember(userDNId, getSupportedWmmUserAttributes());
      Attributes userWmmAttributes = member.getAttributes();
      
			if (userWmmAttributes.size() == 0) {
				String dn = member.getMemberIdentifier().getMemberDN();
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("userWmmAttributes.size() == 0, creating uid attrib with value of uid attrib from dn, dn="+dn);
				}
				addNewWmmAttributes(userWmmAttributes, dn);
			}

			// if WMM attribute exists for corresponding WMM Member attribute,
			int accessFlag = 0;
      if (attributeName.equalsIgnoreCase("Address_1")) {
        accessFlag = 1;
      } else if (attributeName.equalsIgnoreCase("Address_2")) {
        accessFlag = 2;
      }
      // add to resultVector
      String attributeMapping = (String)mUserAttributeMappings.get(attributeName);
      if (attributeMapping == null) {
        attributeMapping = attributeName;
      }
      if (attributeMapping != null) {
        Attribute wmmAttr = userWmmAttributes.getAttribute(attributeMapping);
        if (wmmAttr != null) {
          Object value = null;
          String valueStr = null;
          List wmmAttrValues = wmmAttr.getValues();
          int attrSize = wmmAttrValues.size();
          resultVector = new Vector();
          for (int i=0; i<attrSize; i++) {
            value = wmmAttrValues.get(i);
            if (value != null) {
              valueStr = "";
              String attrType = (String) mSupportedUserAttributeTypes.get(attributeName);
              if (attrType != null && attrType.equalsIgnoreCase(
                                WMM_MEMBERIDENTIFIER)) {
                valueStr = ((MemberIdentifier) value).getMemberDN();
              } else {
                valueStr = value.toString();
                if (accessFlag > 0)
                  valueStr = parseAddress(valueStr, accessFlag);
              }
              resultVector.add(valueStr);
            }
          }
        }
      }
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_get_user_attribute", "Configure", new Object[] { userDN, attributeName }, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_get_user_attribute", "Configure", new Object[] { userDN, attributeName }, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getUserAttribute");
    }
    return resultVector;
  }
  
  /**
   * Get search bases from a given SearchOptions.
   */
  private StringSet getSearchBases(SearchOptions usedOptions) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { usedOptions };
      _logger.traceEntry(THIS_CLASS, "getSearchBases", params);
    }
    StringSet bases = StringSetFactory.getInstance();
    if (usedOptions != null) {
      String base = usedOptions.getSearchBase();
      if ((base != null) && (base.length() > 0)) {
        bases.add(base);
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getSearchBases");
    }
    return bases;
  }
  
  /**
   * Get an array of user attributes from a map/hashtable of attributes. 
   * The user attributes need to be mapped from the common schema to LDAP attributes.
   * @param wmmAttributes Attributes objects to get the attributes from
   * @return Map object containing a mapped list of read attributes
   */
  private HashMap getMappedUserAttributeValues(Attributes wmmAttributes) throws WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { wmmAttributes };
      _logger.traceEntry(THIS_CLASS, "getMappedUserAttributeValues", params);
    }
    HashMap resultMap = new HashMap();    
		String values[] = wmmAttributes.getAttributeNames().toStringArray();

    if (values != null & mSupportedUserAttributes != null) {
      String key;
      for (int i = 0, size=mSupportedUserAttributes.size(); i<size; i++) {
        key = (String) mSupportedUserAttributes.get(i);
        int accessFlag = 0;
        boolean isCSV = false;
        if (key.equalsIgnoreCase("Address_1")) {
          accessFlag = 1;
        } else if (key.equalsIgnoreCase("Address_2")) {
          accessFlag = 2;
        } else if (key.equalsIgnoreCase("LanguagePreference")) {
          isCSV = true;
        } 
        // now use wmm attribute mapping
        String attributeMapping = (String)mUserAttributeMappings.get(key);
        if (attributeMapping != null) {
          Attribute wmmAttr = wmmAttributes.getAttribute(attributeMapping);
          if (wmmAttr != null) {
            Object value = wmmAttr.getValue();
            if (value != null) {
              String valueStr = "";
              String attrType = (String) mSupportedUserAttributeTypes.get(key);
              if (attrType != null && attrType.equalsIgnoreCase(WMM_MEMBERIDENTIFIER)) {
                valueStr = ((MemberIdentifier) value).getMemberDN();
              } else {
                valueStr = value.toString();
              }
              if (accessFlag > 0)
                valueStr = parseAddress(valueStr, accessFlag);
              if (isCSV == true && !valueStr.equals("")) {
              	AcceptLanguageParser parser = new AcceptLanguageParser(valueStr);
              	String langTag = parser.getLanguageString();
              	String localeTag = parser.getLocaleString();
                resultMap.put("LanguagePreference", langTag);
                resultMap.put("LocalePreference", localeTag);
              } else {
                resultMap.put(key, valueStr);
              }
            }
            if (isCSV) {
              int i1 = 0;
            }
          } else if (key.equalsIgnoreCase("Manager")) {
            resultMap.put(key, null);
          }
        }
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getMappedUserAttributeValues");
    }
    return resultMap;
  }

  private String parseAddress(String input, int addrNum) {
    String output = input;
    if (output != null) {
      // Address can be in value such as "Address_1$Address_2"
      String splitString = "$";
      int splitStringLength = splitString.length();
      int index = output.indexOf(splitString);
      if (addrNum == 1) {   // This is the first address
        if (index!=-1)  output = output.substring(0, index);
      } else if (addrNum == 2) {    // This is the second address
        if (index!=-1) output = output.substring(index+splitStringLength);
        else output =null;
      }
      if (output!=null)output = output.trim();
    }
    
    return output;
  }

  /**
   * If setupIsManager flag is set to false, then no lookup for the
   * 'isManager' attribute is performed and isManager is not set.
   */
  private void setupIsManager( Map userInfo, MemberIdentifier memberId, StringSet searchBases, int timeout ) throws WmmException {
     if( _logger.isTraceEntryExitEnabled() ){
    	 Object[] params = { userInfo, memberId, searchBases, new Integer( timeout ) };
    	 _logger.traceEntry( THIS_CLASS, "setupIsManager", params );
     }
     
     if( ! userInfo.containsKey( "IsManager" ) ){
    	 boolean isManager = false;

       if( mSetupIsManager ){
      	 // now that we have the user, check to see if the user is a manager
      	 com.ibm.websphere.wmm.datatype.SearchCriteria filter2 = getWMMUserSearchFilter("Manager", (short)0, (Object)memberId);
      	 short deref2 = 0;

      	 try {
      		 filter2.setSearchBases( searchBases );
      		 MemberSet memberSet2 = this.getWMMAccessBean().search(deref2, filter2, null, timeout, 1);
      		 if (!memberSet2.isEmpty()){
      			 isManager=true;
      		 }
      	 } catch (MaxResultsExceededException maxre) {
      		 isManager = true;
      	 } catch (RemoteException e) {
      		 if (_logger.isErrorEnabled()) {
      			 _logger.error("err_wmmmgr_search_failed", "Configure", new Object[]{memberId.getMemberDN()}, e);
      		 }
      		 throw new WmmException("err_wmmmgr_search_failed", new Object[]{memberId.getMemberDN()}, e);
      	 } catch (WMMException e) {
      		 if (_logger.isErrorEnabled()) {
      			 _logger.error("err_wmmmgr_search_failed", "Configure", new Object[]{memberId.getMemberDN()}, e);
      		 }
      		 throw new WmmException("err_wmmmgr_search_failed", new Object[]{memberId.getMemberDN()}, e);
      	 }
         userInfo.put( "IsManager", Boolean.valueOf( isManager ) );
       }
     }
     
    if( _logger.isTraceEntryExitEnabled() ){
    	_logger.traceExit( THIS_CLASS, "setupIsManager" );
    }
  }
  
  /**
   * Used to find attributes for a user based on key attribute name/value pair. If multiple users
   * are matched, then the first result is returned.
   * @param searchAttrName the attribute to use for lookup
   * @param searchAttrValue the value to look for
   * @param options the options which drive the behavior of this method
   * @return map of user info keyed to the values mapped in mUserAttributeMappings
   */
  public Map getUserInfoByAttribute(String searchAttrName, String searchAttrValue, SearchOptions options) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { searchAttrName, searchAttrValue, options };
      _logger.traceEntry(THIS_CLASS, "getUserInfoByAttribute", params);
    }
    HashMap userInfo = null;
    
    // validate input params
    if ((searchAttrName == null) || (searchAttrName.length() == 0) ||
         (searchAttrValue == null) || (searchAttrValue.length() == 0)) {
      throw new IllegalArgumentException();
    }
    
    SearchOptions usedOptions = mDefaultSearchOptions;
    if(options != null) usedOptions = options;
    
    usedOptions = updateSearchOptions(usedOptions);
    com.ibm.websphere.wmm.datatype.SearchCriteria filter = getWMMUserSearchFilter(searchAttrName, (short)0, searchAttrValue);
    // get results from WPS using WMM API
    MemberSet memberSet = null;
    try {
      short deref = 0;
      int timeout = usedOptions.getMaximumSearchTime();
      StringSet base = getSearchBases(usedOptions);
      filter.setSearchBases(base);
      StringSet supportedAttrs = getSupportedWmmUserAttributes();

      memberSet = this.getWMMAccessBean().search(deref, filter, supportedAttrs, timeout, 0);
      
      // did we get any records?
      if (!memberSet.isEmpty()) {
        Member member = memberSet.toMemberArray()[0];
        Attributes wmmAttributes = member.getAttributes();
        MemberIdentifier memberId = member.getMemberIdentifier();
        String dn = memberId.getMemberDN();
				if (wmmAttributes != null && wmmAttributes.size() > 0) {
					if (_logger.isTraceEnabled()) {
						_logger.traceDebug("Attributes size returned by member.getAttributes() > 0");
					}
				} else {
					if (_logger.isTraceEnabled()) {
						_logger.traceDebug("Attributes size returned by member.getAttributes() NOT >0");
            _logger.traceDebug("memberId.getMemberDN() returns dn = "+dn);
          }
					if (wmmAttributes == null) {
						if (_logger.isTraceEnabled()) {
							_logger.traceDebug("wmmAttributes == null");
						}
						wmmAttributes = AttributesFactory.getInstance();
					}
					addNewWmmAttributes(wmmAttributes, dn);
				}

        // retrieve the attributes for the member
        userInfo = getMappedUserAttributeValues(wmmAttributes);
        userInfo.put("DistinguishedName", dn);
        
        setupIsManager( userInfo, memberId, getSearchBases(usedOptions), usedOptions.getMaximumSearchTime() );
        
        setupDisplayName( userInfo, dn );
        
        setupWmmId( userInfo );
      } else {
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("members returned by getMemberService().search() IS empty");
        }
      }
    } catch (RemoteException e) {
      String mappedAttrName = (String)mUserAttributeMappings.get(searchAttrName);
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_search_failed", "Configure", new Object[]{mappedAttrName}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (InvalidSearchCriteriaException isce) {
      String mappedAttrName = (String)mUserAttributeMappings.get(searchAttrName);
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_search_failed", "Configure", new Object[]{mappedAttrName}, isce);
      }
      throw new WmmException("err_wmmmgr_exception", isce);
    } catch (WMMException ise) {
      String mappedAttrName = (String)mUserAttributeMappings.get(searchAttrName);
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_search_failed", "Configure", new Object[]{mappedAttrName}, ise);
      }
      throw new WmmException("err_wmmmgr_exception", ise);
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getUserInfoByAttribute");
    }
    return userInfo;
  }
  
  /**
   * Get all the attributes of the specified user.
   * 
   * @param userDN distinguished name of the user whose attributes are requested
   * @returns all the attributes of the specified user as defined by mSupportedUserAttributes
   */
  public Map getUserInfoByDistinguishedName(String userDN) throws IllegalArgumentException, WmmException {
    return getUserInfoByDistinguishedName(userDN, true);
  }

  /**
   * Get all the attributes of the specified user; the display name is set up only when
   * setupDisplayName is true.
   */
  public Map getUserInfoByDistinguishedName(String userDN, boolean setupDisplayName) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { userDN };
      _logger.traceEntry(THIS_CLASS, "getUserInfoByDistinguishedName", params);
    }
    HashMap userInfo = null;
    
    // validate input params
    if ((userDN == null) || (userDN.length() == 0)) {
      throw new IllegalArgumentException();
    }

    userInfo = new HashMap();

    // get all the attributes that we need for the user
    try {     
      MemberIdentifier userDNId = MemberIdentifierFactory.getInstance();
      userDNId.setMemberDN(userDN);
      userDNId.setMemberUniqueId(null);
      Member member = this.getWMMAccessBean().getMember(userDNId, getSupportedWmmUserAttributes());
      Attributes wmmAttributes = member.getAttributes();

			if (wmmAttributes != null && wmmAttributes.size() > 0 ) {
					userInfo = getMappedUserAttributeValues(wmmAttributes);
			} else {
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("Attributes size returned by member.getAttributes() NOT >0");
				}
				if (wmmAttributes == null) {
					if (_logger.isTraceEnabled()) {
						_logger.traceDebug("wmmAttributes == null");
					}
					wmmAttributes = AttributesFactory.getInstance();
				}
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("userWmmAttributes.size() == 0, creating uid attrib with value of uid attrib from dn, dn="+userDN);
				}
				addNewWmmAttributes(wmmAttributes, userDN);
				userInfo = getMappedUserAttributeValues(wmmAttributes);
			}
      
      userInfo.put("DistinguishedName", userDN);
      
      setupIsManager( userInfo, userDNId, getSearchBases(mDefaultSearchOptions), mDefaultSearchOptions.getMaximumSearchTime() );
      if (setupDisplayName)
        setupDisplayName( userInfo, userDN );
      setupWmmId( userInfo );
    } catch (MemberNotFoundException e) {
      if (_logger.isWarnEnabled()) {
        _logger.warn("info_wmmmgr_unable_get_user_attrs", "Configure", new Object[] {userDN}, e);
      }      
    } catch (InvalidMemberIdException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("info_wmmmgr_unable_get_user_attrs", "Configure", new Object[] {userDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (SchemaViolationException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getUserInfoByDistinguishedName");
    }
    return userInfo;
  }
    
  /**
   * Get all the attributes of the specified user.  Does not do a lookup to determine 'isManager' flag.
   * 
   * @param userDN distinguished name of the user whose attributes are requested
   * @returns all the attributes of the specified user as defined by mSupportedUserAttributes
   */
  public Map getUserInfoByDistinguishedNameNoManagerLookup(String userDN, boolean isManager) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { userDN };
      _logger.traceEntry(THIS_CLASS, "getUserInfoByDistinguishedName", params);
    }
    HashMap userInfo = null;
    
    // validate input params
    if ((userDN == null) || (userDN.length() == 0)) {
      throw new IllegalArgumentException();
    }

    userInfo = new HashMap();

    // get all the attributes that we need for the user
    try {     
      MemberIdentifier userDNId = MemberIdentifierFactory.getInstance();
      userDNId.setMemberDN(userDN);
      userDNId.setMemberUniqueId(null);
      Member member = this.getWMMAccessBean().getMember(userDNId, getSupportedWmmUserAttributes());
      Attributes wmmAttributes = member.getAttributes();

			if (wmmAttributes != null && wmmAttributes.size() > 0 ) {
					userInfo = getMappedUserAttributeValues(wmmAttributes);
			} else {
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("Attributes size returned by member.getAttributes() NOT >0");
				}
				if (wmmAttributes == null) {
					if (_logger.isTraceEnabled()) {
						_logger.traceDebug("wmmAttributes == null");
					}
					wmmAttributes = AttributesFactory.getInstance();
				}
				if (_logger.isTraceEnabled()) {
					_logger.traceDebug("userWmmAttributes.size() == 0, creating uid attrib with value of uid attrib from dn, dn="+userDN);
				}
				addNewWmmAttributes(wmmAttributes, userDN);
				userInfo = getMappedUserAttributeValues(wmmAttributes);
			}
      
      userInfo.put("DistinguishedName", userDN);
      userInfo.put("IsManager", new Boolean(isManager));
      
      setupDisplayName( userInfo, userDN );
      setupWmmId( userInfo );
    } catch (MemberNotFoundException e) {
      if (_logger.isWarnEnabled()) {
        _logger.warn("info_wmmmgr_unable_get_user_attrs", "Configure", new Object[] {userDN}, e);
      }      
    } catch (InvalidMemberIdException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("info_wmmmgr_unable_get_user_attrs", "Configure", new Object[] {userDN}, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (SchemaViolationException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (RemoteException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    } catch (WMMException e) {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_user_search", "Configure", null, e);
      }
      throw new WmmException("err_wmmmgr_exception", e);
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getUserInfoByDistinguishedName");
    }
    return userInfo;
  }
    
  /**
   * Obtains all the attributes for the specified user using the configured login attribute.
   * @param loginName the login name to use
   * @param options the options which drive the behavior of this method
   * @return all the attributes of the specified user as defined by mSupportedUserAttributes
   */
  public Map getUserInfoByLoginAttribute(String loginName, SearchOptions options) throws IllegalArgumentException, WmmException {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { loginName, options };
      _logger.traceEntry(THIS_CLASS, "getUserInfoByLoginAttribute", params);
    }
    Map userInfo = getUserInfoByAttribute(mLoginAttribute, loginName, options);
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getUserInfoByLoginAttribute");
    }
    return userInfo;
  }
  
  /**
   * Go through the given SearchOptions and update it with any properties that are not defined.
   */
  private SearchOptions updateSearchOptions(SearchOptions options) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { options };
      _logger.traceEntry(THIS_CLASS, "updateSearchOptions", params);
    }
    SearchOptions defaultOptions = new SearchOptions();
    if (options != null) {
      options.setMaximumReturnedEntries((options.isMaximumReturnedEntriesDefined())?options.getMaximumReturnedEntries():mDefaultSearchOptions.getMaximumReturnedEntries());
      options.setMaximumSearchTime((options.isMaximumSearchTimeDefined())?options.getMaximumSearchTime():mDefaultSearchOptions.getMaximumSearchTime());
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "updateSearchOptions");
    }
    return (options != null ? options : defaultOptions);
  }
  
  public static WmmMgr getInstance() throws IllegalStateException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getInstance");
    }
    if (mInstance == null) {
      throw new IllegalStateException();
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getInstance");
    }
    return mInstance;
  }
  
  public String hierarchicalToMemberDN(String hierarchicalDn) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { hierarchicalDn };
      _logger.traceEntry(THIS_CLASS, "hierarchicalToMemberDN", params);
    }
    String result = "";

    // See if we were given a member DN, if so, just return it
    if( hierarchicalDn.indexOf( WMM_EQUAL ) != -1 ){
    	return hierarchicalDn;
    }

    // check to see if there is a wildcard
    if( hierarchicalDn.equals( WMM_WILD ) ){
    	return hierarchicalDn;
    }

    StringTokenizer st = new StringTokenizer(hierarchicalDn, HIER_SEP );

    // first DNQ
    if( st.hasMoreTokens() ){
    	String token = st.nextToken();
    	if( token.equals( "*" ) ){
    		result = "*";
    	}
    	else {
      	StringBuffer token2 = new StringBuffer();
      	token2.append( mFirstDNQ ).append( token );
      	result = token2.toString();
      }
    }

    // middle DNQ(s)
    while( st.hasMoreTokens() ){
    	String token = st.nextToken();
    	if( st.hasMoreTokens() ){
      	StringBuffer token2 = new StringBuffer();
      	token2.append( result ).append( WMM_SEP ).append( mMiddleDNQ ).append( token );
      	result = token2.toString();
    	}
    	else {
      	StringBuffer token2 = new StringBuffer();
      	token2.append( result ).append( WMM_SEP ).append( mLastDNQ ).append( token );
      	result = token2.toString();
    	}
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "hierarchicalToMemberDN");
    }
    return result;
  }
  
	public void init(Element settings) throws SettingsException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "init", new Object[] { settings });
    }
		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_wmmmgr_validating_settings");
		}
    String temp = null;

		temp = settings.getAttributeValue(ATTR_CONNECT);
		if (temp != null && temp.equalsIgnoreCase(ATTR_TRUE)) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_connect_during_init");
			}
			mConnectAtStartup = true;
		}

		try {
			mReconcilePeriod = Long.parseLong(settings.getAttributeValue(ATTR_RECONCILE_PERIOD)) * (long)60 * (long)1000;
		}
		catch (RuntimeException re) {
			if (_logger.isErrorEnabled()) {
				Object[] errParams = null;
				_logger.error("err_wmmmgr_reconcileperiod_runtimeexc", "Start", errParams, re);
			}
			mReconcilePeriod = DEFAULT_RECONCILE_PERIOD;
		}

    // First, get the DN Qualifiers
    Element dnQualifiers = settings.getChild( SUBTAG_DNQUALIFIERS );
    if( dnQualifiers != null ){
  		mFirstDNQ = dnQualifiers.getAttributeValue( ATTR_FIRST );
  		if( mFirstDNQ == null ){
  			mFirstDNQ = "";
  		}
  		else {
  			mFirstDNQ = mFirstDNQ.concat( WMM_EQUAL );
  		}
  		
  		mMiddleDNQ = dnQualifiers.getAttributeValue( ATTR_MIDDLE );
  		if( mMiddleDNQ == null ){
  			mMiddleDNQ = "";
  		}
  		else {
  			mMiddleDNQ = mMiddleDNQ.concat( WMM_EQUAL );
  		}
  		
  		mLastDNQ = dnQualifiers.getAttributeValue( ATTR_LAST );
  		if( mLastDNQ == null ){
  			mLastDNQ = "";
  		}
  		else {
  			mLastDNQ = mLastDNQ.concat( WMM_EQUAL );
  		}
  		
  		if( _logger.isTraceDebugEnabled() ){
  			_logger.debug( "info_wmmmgr_dnq_values", new Object[] { mFirstDNQ, mMiddleDNQ, mLastDNQ } );
  		}
    }
	
		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_wmmmgr_processing_user_section");
		}

	  Element temp2 = null;
	  String loginKey = null;
	  Vector supportedUserAttributes = new Vector();
	  HashMap supportedUserTypes = new HashMap();
    HashMap attrMap = new HashMap();
		
    // First get user settings section
    temp2 = settings.getChild(SUBTAG_USERS);
    if (temp2 != null) {
      loginKey = temp2.getAttributeValue(ATTR_LOGIN_KEY);
      if ((loginKey == null) || (loginKey.length() == 0)) {
        if (_logger.isErrorEnabled()) {
          _logger.error("err_wmmmgr_must_specify_login", "Start");
        }
        throw new SettingsException(mBundle.getString("err_wmmmgr_must_specify_login"));
      }
      
      if (_logger.isTraceDebugEnabled()) {
        Object[] traceParams = new Object[] { loginKey };
        _logger.debug("info_wmmmgr_login_attr", traceParams);
      }

		  if (_logger.isTraceDebugEnabled()) {
			  _logger.debug("info_wmmmgr_processing_user_attrs");
		  }

      // get all the supported user attributes and their corresponding types
      Element userAttributes = temp2.getChild(SUBTAG_ATTRIBUTES);

      if (userAttributes != null) {
        ListIterator iter = userAttributes.getChildren().listIterator();
        Element subelement;
        String attributeName, attributeType;
        
        while (iter.hasNext()) {
          subelement = (Element) iter.next();
          attributeName = subelement.getAttributeValue(ATTR_NAME);
          attributeType = subelement.getAttributeValue(ATTR_TYPE);
          if ((attributeName != null) && (attributeName.length() > 0)) {
            if (_logger.isTraceDebugEnabled()) {
              Object[] debugParams = new Object[] { attributeName, attributeType };
              _logger.debug("info_wmmmgr_attr_has_type", debugParams);
            }
            supportedUserAttributes.add(attributeName);
            supportedUserTypes.put(attributeName, attributeType);
          }  
        }
      } else {
        if (_logger.isTraceDebugEnabled()) {
          _logger.debug("info_wmmmgr_no_attributes_found");
        }
      }

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_user_attr_mappings");
			}
      
      Element userMappings = temp2.getChild(SUBTAG_COMMON_SCHEMA);
      if (userMappings != null) {
        ListIterator iter = userMappings.getChildren().listIterator();
        Element subelement;
        String attributeName, wmmAttribute;
        
        while (iter.hasNext()) {
          subelement = (Element) iter.next();
          attributeName = subelement.getAttributeValue(ATTR_NAME);
          if ((attributeName != null) && (attributeName.length() > 0)) {
            wmmAttribute = subelement.getAttributeValue(ATTR_WMM_ATTRIBUTE);
            if (_logger.isTraceDebugEnabled()) {
              Object[] debugParams = new Object[] { attributeName, wmmAttribute };
              _logger.debug("info_wmmmgr_attr_mapping", debugParams);
            }
            if ((wmmAttribute != null) && (wmmAttribute.length() > 0)) {
              attrMap.put(attributeName, wmmAttribute);
            }
          }
        }
      } else {
        if (_logger.isTraceDebugEnabled()) {
          _logger.debug("info_wmmmgr_invalid_attr_mappings");
        }
      }

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_end_user_attr_mappings");
			}
    } else {
      if (_logger.isErrorEnabled()) {
        _logger.error("err_wmmmgr_missing_user_settings", "Start", null);
      }
      throw new SettingsException(mBundle.getString("err_wmmmgr_missing_user_settings"));
    }

		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_wmmmgr_processing_group_section");
		}

    // We are finished with users.  Now, let's do the same thing for groups, if present.
    // If groups does not exist, then an exception is thrown from this method.

    Element temp3 = null;
    HashMap groupAttrMap = new HashMap();
    Vector supportedGroupAttributes = new Vector();
    HashMap supportedGroupTypes = new HashMap();

    // Get the group settings element, if it exists
    temp3 = settings.getChild(SUBTAG_GROUPS);
    if (temp3 != null) {

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_processing_group_attrs");
			}

      // Get the group attributes
      temp3 = temp3.getChild(SUBTAG_ATTRIBUTES);
      if( temp3 != null ){
      	ListIterator iter = temp3.getChildren().listIterator();
      	Element subelement;
        String attributeName, attributeType;
        
        while( iter.hasNext() ){
          subelement = (Element) iter.next();
          attributeName = subelement.getAttributeValue( ATTR_NAME );
          attributeType = subelement.getAttributeValue( ATTR_TYPE );
          
          if( ( attributeName != null ) && ( attributeName.length() > 0 ) ){
            if( _logger.isTraceDebugEnabled() ){
            	Object[] debugParams = new Object[] { attributeName, attributeType };
              _logger.debug( "info_wmmmgr_attr_has_type", debugParams );
            }
            supportedGroupAttributes.add( attributeName );
            supportedGroupTypes.put( attributeName, attributeType );
          }
        }
      }
      else {
      	if( _logger.isTraceDebugEnabled() ){
      		_logger.debug( "info_wmmmgr_no_attributes_found" );
      	}
      }

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_group_attr_mappings");
			}
      
      // Get the group attribute mappings from the users section
      temp3 = temp2.getChild(SUBTAG_COMMON_SCHEMA);
      if (temp3 != null) {
        ListIterator iter = temp3.getChildren().listIterator();
        Element subelement;
        String attributeName, attributeType;
        
        while (iter.hasNext()) {
          subelement = (Element) iter.next();
          attributeName = subelement.getAttributeValue(ATTR_NAME);
          if ((attributeName != null) && (attributeName.length() > 0)) {
            attributeType = subelement.getAttributeValue(ATTR_WMM_ATTRIBUTE);
            if (_logger.isTraceDebugEnabled()) {
              Object[] debugParams = new Object[] { attributeName, attributeType };
              _logger.debug("info_wmmmgr_attr_mapping", debugParams);
            }
            if ((attributeType != null) && (attributeType.length() > 0)) {
              groupAttrMap.put(attributeName, attributeType);
            }
          }
        }
      } else {
        if (_logger.isTraceDebugEnabled()) {
          _logger.debug("info_wmmmgr_invalid_attr_mappings");
        }
      }

			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_end_group_attr_mappings");
			}
    } else {
    	throw new SettingsException(mBundle.getString("err_wmmmgr_missing_group_settings"));
    }

    // Default settings
    mDefaultSearchOptions.setMaximumSearchTime( 0 );
    mDefaultSearchOptions.setMaximumReturnedEntries( 100 );
   		
    if (_logger.isTraceDebugEnabled()) {
      _logger.debug("info_wmmmgr_processing_search_settings");
    }
    
    // now, look for optional search settings (these will override defaults)
    Element searchelement = settings.getChild( SUBTAG_SEARCH );
    
  	Hashtable invalidSearchSettings = null;
    if( searchelement != null ){
    	// only override defaults when there are valid values
    	invalidSearchSettings = updateDefaultSearchSettings( searchelement.getAttributeValue( ATTR_SEARCH_TIMEOUT ), searchelement.getAttributeValue( ATTR_SEARCH_MAX_RECS ) );
    	if( invalidSearchSettings != null ){
        throw new SettingsException( mBundle.getString("err_wmmmgr_invalid_search_settings") );
    	}
    }

    if (_logger.isTraceDebugEnabled()) {
      Object[] debugParams = new Object[] { new Integer(mDefaultSearchOptions.getMaximumSearchTime()) };
      _logger.debug("info_wmmmgr_default_timeout", debugParams);
      debugParams = new Object[] { new Long(mDefaultSearchOptions.getMaximumReturnedEntries()) };
      _logger.debug("info_wmmmgr_default_max_results", debugParams);
    }

    mUserAttributeMappings = attrMap;
    mGroupAttributeMappings = groupAttrMap;

		if (mConnectAtStartup) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_setup_connection");
			}
			this.mWMMAccessBean = getWMMAccessBean();
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("info_wmmmgr_connection_success");
			}
		}

		mLoginAttribute = loginKey;
		mSupportedUserAttributes = supportedUserAttributes;
	  mSupportedUserAttributeTypes = supportedUserTypes;
	  mSupportedGroupAttributes = supportedGroupAttributes;

		// set the singleton instance to this instance
		mInstance = this;

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(THIS_CLASS, "init");
		}
	}

  private WMMAccessBean getWMMAccessBean() {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "getWMMAccessBean");
    }
    if (mWMMAccessBean == null) {
      mWMMAccessBean = (WMMAccessBean) AccessBean.getAccessBean();
      if (_logger.isTraceDebugEnabled()) {
        _logger.debug("info_wmmmgr_run_on_wps");
      }
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "getWMMAccessBean");
    }
    return mWMMAccessBean;
  }

  public Hashtable update(Element settings) throws SettingsException {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(THIS_CLASS, "update", new Object[] { settings });
    }
    
    Element searchelement = settings.getChild( SUBTAG_SEARCH );
    
  	Hashtable invalidSearchSettings = null;
    if( searchelement != null ){
    	// only override defaults when there are valid values
    	invalidSearchSettings = updateDefaultSearchSettings( searchelement.getAttributeValue( ATTR_SEARCH_TIMEOUT ), searchelement.getAttributeValue( ATTR_SEARCH_MAX_RECS ) );
    }

    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "update");
    }
    return invalidSearchSettings;
  }

  /**
   * Update the default SearchOptions settings with the given timeout and max search records. If the
   * given timeout is not valid, the timeout default will remain unchanged. If the max search records
   * parameter is not valid then that default will remain unchanged.
   *
   * @param timeout sets the number of seconds to search before timing out
   * @param maxRecs the maximum number of records to retrieve for a search
   * @return the validation errors, or null if both values are valid
   */
  public Hashtable updateDefaultSearchSettings(String timeout, String maxRecs) {
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = { timeout, maxRecs };
      _logger.traceEntry(THIS_CLASS, "updateDefaultSearchSettings", params);
    }
    Hashtable resultTable = null;
    
    if (timeout != null && timeout.length() > 0) {
      int timeoutVal = -1;
      try {
        timeoutVal = Integer.parseInt(timeout);
      } catch (NumberFormatException nfe) {
      	// bury the exception
      	// this is ok because it will be caught below as an invalid value
      }

      if (timeoutVal >= 0) {
        // convert seconds to milliseconds
        mDefaultSearchOptions.setMaximumSearchTime(timeoutVal * 1000);
      }
      else {
      	resultTable = ValidationUtil.updateValidation( resultTable, WmmMgrImpl.VALIDATION_TIMEOUT, "LS_USR0066" );
      }
    }
    else {
    	resultTable = ValidationUtil.updateValidation( resultTable, WmmMgrImpl.VALIDATION_TIMEOUT, "LS_USR0066" );
    }
    
    if (maxRecs != null && maxRecs.length() > 0) {
      long maxRecordsVal = -1;
      try {
        maxRecordsVal = Long.parseLong(maxRecs);
      } catch (NumberFormatException nfe) {
      	// bury the exception
      	// this is ok because it will be caught below as an invalid value
      }

      if (maxRecordsVal >= 0) {
        mDefaultSearchOptions.setMaximumReturnedEntries(maxRecordsVal);
      }
      else {
      	resultTable = ValidationUtil.updateValidation( resultTable, WmmMgrImpl.VALIDATION_RECSPERSEARCH, "LS_USR0068" );
      }
    }
    else {
    	resultTable = ValidationUtil.updateValidation( resultTable, WmmMgrImpl.VALIDATION_RECSPERSEARCH, "LS_USR0068" );
    }
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(THIS_CLASS, "updateDefaultSearchSettings");
    }

    //Update the SearchOptions class with the new value
    SearchOptions.setDefaultOptions(mDefaultSearchOptions);

    return resultTable;
  }

	private String getAttributeValueFromDN(String dn, String attributeName) {
	        String temp = null;
	        String dnAttributeValue = "";
	        StringTokenizer tokens = new StringTokenizer(dn, ",");
	        while(tokens.hasMoreTokens()) {
            	            temp = tokens.nextToken();
            	            if (temp.startsWith(attributeName)) {
                	            dnAttributeValue = temp.substring(attributeName.length());
                        	    break;
                    	    }
        	}

		return dnAttributeValue;
	}

	private void addNewWmmAttributes(Attributes wmmAttrs, String dn) {
		String attrValue;
		attrValue = getAttributeValueFromDN(dn, "uid=");
		wmmAttrs.addAttribute(AttributeFactory.getInstance((String)mUserAttributeMappings.get("LdapId"),attrValue));
		wmmAttrs.addAttribute(AttributeFactory.getInstance((String)mUserAttributeMappings.get("DisplayName"),attrValue));
		wmmAttrs.addAttribute(AttributeFactory.getInstance((String)mUserAttributeMappings.get("CommonName"),attrValue));
	}

	/**
	 * Return StringSet of the WMM attributes mapped to the supported user attributes.
	 */
	private StringSet getSupportedWmmUserAttributes() {
    StringSet set = StringSetFactory.getInstance();
    if (mSupportedUserAttributes != null) {
      Iterator iter = mSupportedUserAttributes.iterator();
      String key;
      String mappedValue;
      while (iter.hasNext()) {
	key = (String) iter.next();
	mappedValue = (String)mUserAttributeMappings.get(key);
	if (mappedValue != null && !set.contains(mappedValue)) {
	  set.add(mappedValue);
	}
      }
    } else {
      set.add("uid");
    }
    return set;
	}
}
