/*
 * Wraps one portal principal, a user or a group, identified by its distinguished name, and
 * resolves its member ID, names, kind, locale, keywords, categories, user data and email on demand
 * through UserManagementService, caching each result in a field. Most lookups go through
 * getPrincipal, which fetches the Principal by DN once and clears m_isValidUser on failure; after
 * that, lookups stop and the name getters fall back to the DN. The store methods write keywords,
 * categories or user data back to the repository and then call PrincipalInformationManager.flushPI
 * with the DN. Equality uses member ID and DN ignoring case, while ordering uses display name,
 * then DN. A static block registers a factory so the XML persistency layer can build empty
 * instances.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.user.PrincipalInfo;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.session.SessionMapper;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

/**
 * Principal (or User/Member) Information Container.
 * 
 */
public class PrincipalInformation implements PrincipalInfo
{
	/**
	 * Shared by all instances; each debug message is guarded by isLoggable, so its string is built
	 * only when that level is enabled.
	 */
	private static Logger s_log = WCMLogger.getLogger(PrincipalInformation.class);
	
	static
	{
		// Runs once when the class loads, so the persistency layer can create an empty instance
		// through the PersistencyConstructorArgument constructor before it fills fields.
		ObjectBuilderFactory.getInstance().registerClass(PrincipalInformation.class, new ObjectCreator()
		{

			public Object createObject()
			{
				return new PrincipalInformation(new PersistencyConstructorArgument());
			}
		});
	}
	
	/**
	 * Key for every repository lookup in getPrincipal, getUserData and the store methods; may be
	 * null, which equals, hashCode and compareTo handle.
	 */
	private String		m_distinguishedName;
	
	/**
	 * An empty string or null means "not resolved yet": getMemberID treats both alike and looks
	 * the ID up.
	 */
	private String		m_memberID			= "";
	
	/**
	 * Cache for getDisplayName; empty or null triggers a lookup.
	 */
	private transient String		m_displayName		= "";
	
	/**
	 * Cache for getName; empty or null triggers a lookup.
	 */
	private transient String		m_name				= "";
	
	/**
	 * Set only by getUserConfiguredLocale, to the first preferred language it parses, and read
	 * only by toString.
	 */
	private transient Locale		m_locale			= null;
	
	/**
	 * Null means not loaded; getCategoryIDs and setCategoryIds fill it.
	 */
	private transient List<String>	m_categories		= null;			
	
	/**
	 * Null means not loaded; getKeywords and setKeywords fill it.
	 */
	private transient List<String>	m_keywords			= null;			
	
	/**
	 * Null means not loaded; getUserData caches even an empty map here.
	 */
	private transient Map<String, String>		m_userData			= null;			
	
	/**
	 * Null until a Principal constructor sets it or getPrincipal resolves it by DN.
	 */
	private transient Principal		m_principal			= null;			
	
	/**
	 * The default true holds only until the kind is known; read it through isUser.
	 */
	private boolean		m_isUser			= true;
	
	/**
	 * True while the user or group kind is still unknown; isUser then derives it from the
	 * Principal's type.
	 */
	private boolean		m_isUserLazyLoaded	= true;
	
	/**
	 * Cleared when a lookup fails; while false, getPrincipal does no lookup and returns whatever
	 * is cached. setDistinguishedName, setMemberID and setValidUser(true) set it again.
	 */
	private boolean		m_isValidUser		= true;			
	
	/**
	 * Null until getMail finds an email.
	 */
	private transient String		m_email				= null;
	
	private static final String	PREFERRED_LANGUAGE_KEY	= "preferredLanguage";
	
	private static final String	PRIMARY_EMAIL_KEY		= "ibm-primaryEmail";
	
	protected PrincipalInformation()
	{
		
	}
	
	/**
	 * Used by the factory registered in the static block; every field keeps its initializer.
	 */
	protected PrincipalInformation(PersistencyConstructorArgument arg)
	{
		
	}
	
	
	/**
	 * Only the DN is known here; the member ID, names and Principal are resolved on the first
	 * getter call.
	 */
	protected PrincipalInformation(String distinguishedName)
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("Creating PrincipalInformation from dn: " + distinguishedName);
		
		m_distinguishedName = distinguishedName;
		
		
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("PrincipalInformation created: " + "isUser: " + m_isUser
					+ ", distinguishedName: " + m_distinguishedName + ", memberId: " + m_memberID
					+ ", displayName: " + m_displayName);
	}
	
	
	/**
	 * With a member ID given, getMemberID returns it without a lookup, as long as it is not empty.
	 */
	protected PrincipalInformation(String distinguishedName, String memberID)
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("Creating PrincipalInformation from dn: " + distinguishedName + ", memberId: " + memberID);
		
		m_distinguishedName = distinguishedName;
		m_memberID = memberID;
		
		
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("PrincipalInformation created: " + "isUser: " + m_isUser
					+ ", distinguishedName: " + m_distinguishedName + ", memberId: " + m_memberID
					+ ", displayName: " + m_displayName);
	}
	
	
	protected PrincipalInformation(Principal principal)
	{
		// With a null DN, the two-argument constructor asks the service for the DN.
		this(principal, null);
	}


	
	/**
	 * Resolves the DN (unless given), the member ID and the kind eagerly from the Principal, so
	 * later getters need no DN lookup to find it.
	 */
	protected PrincipalInformation(Principal principal, String distinguishedName)
	{
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("Creating PrincipalInformation from Principal: " + principal);
		
		
		m_principal = principal;
		if (distinguishedName!= null)
		{
			m_distinguishedName = distinguishedName;
		}
		else
		{
			UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
			m_distinguishedName = ums.getPrincipalDN(principal);
		}
		
		UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
		m_memberID = ums.getPrincipalMemberId(principal);
		
		m_isUser = (principal instanceof User);
		// The kind comes from the Principal's type, so isUser never has to look it up later.
		m_isUserLazyLoaded = false;
		
		if (s_log.isLoggable(Level.FINER))
			s_log.finer("PrincipalInformation created: " + "isUser: " + m_isUser
					+ ", distinguishedName: " + m_distinguishedName + ", memberId: " + m_memberID
					+ ", displayName: " + m_displayName);
	}
	
	/**
	 * Reloads the member ID, name and display name into the cached fields.
	 */
	public void loadAttributes()
	{
		// Each getter returns its field when it is non-empty, so values already cached are kept
		// and only missing ones are fetched.
		m_memberID = getMemberID();
		m_name = getName();
		m_displayName = getDisplayName();
	}
	
	
	@Override
	public String getDistinguishedName()
	{
		return m_distinguishedName;
	}
	
	public void setDistinguishedName(String distinguishedName)
	{
		m_distinguishedName = distinguishedName;
		// A new DN may name a member that can be found, so lookups are allowed again; an already
		// cached Principal stays in place.
		m_isValidUser = true;
	}
	
	
	public String getMemberID()
	{
		// Resolution order: the cached field, then the service's member ID for the Principal, then
		// the DN itself. For example, if DN "cn=a" yields no Principal, m_memberID becomes "cn=a"
		// and later calls skip the lookup.
		String memberID = m_memberID;
				
		if (s_log.isLoggable(Level.FINEST))
			s_log.fine("getMemberID(): memberID retrieved from m_memberID: " + memberID);
		
		if (memberID == null || memberID.equals(""))
		{
			Principal p = getPrincipal();
			if (p != null)
			{
				UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
				memberID = ums.getPrincipalMemberId(p);
				
				if (s_log.isLoggable(Level.FINEST))
					s_log.fine("getMemberID() memberID retrieved from backend: " + memberID);
			}
			else
			{
				memberID = getDistinguishedName();
				
				if (s_log.isLoggable(Level.FINEST))
					s_log
							.finest("getMemberID() principal could not be found. Using DN: "
									+ getDistinguishedName());
			}
			
			// Set finished memberID
			m_memberID = memberID;
		}
		
		return memberID;
	}
	
	public void setMemberID(String memberID)
	{
		m_memberID = memberID;
		// Lookups are allowed again, as in setDistinguishedName.
		m_isValidUser = true;
	}
	
    public Locale getLocale()
	{
		// Never returns null: the thread value comes first, then the user's configured locale,
		// then the JVM default. For example, with nothing on the thread and no preferred language,
		// a JVM default of en_US is returned.
		boolean isFinestLoggable = s_log.isLoggable(Level.FINEST);
		
		if (s_log.isLoggable(Level.FINER))
			s_log.entering("PrincipleInformation", "getLocale");
		// Retrieve the locale used on this thread
		Locale locale = (Locale) LocalDataManager.get("ThreadLocale");
		
		if (locale == null) {
			// not set on the thread. Use WPS user configured locale.
			locale = getUserConfiguredLocale();
			
			if (locale == null) {
				// not set in WPS. Use Default Locale.
				locale = Locale.getDefault();
				if (isFinestLoggable)
					s_log.finest("No Locale configured, using WPS default: " + locale);
			} else {
				if (isFinestLoggable)
					s_log.finest("Using user configured Locale: " + locale);
			}
		} else {
			if (isFinestLoggable)
				s_log.finest("Using thread local Locale: " + locale);
		}
		
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting("PrincipleInformation", "getLocale", locale);
		
		return locale;
	}
	
	
	
	public void setLocale(Locale locale)
	{
		// Stored under the same key that getLocale reads first, so later getLocale calls return it
		// before the user's configured locale.
		LocalDataManager.put("ThreadLocale", locale);
	}
	
	
	@Override
	public String getDisplayName()
	{
		// Same order as getMemberID: cache, then the service display name, then the DN. Any lookup
		// failure also falls back to the DN.
		String displayName = m_displayName;
				
		if (s_log.isLoggable(Level.FINEST))
			s_log.fine("getDisplayName() displayName by m_displayName: " + displayName);
		
		if (displayName == null || displayName.equals(""))
		{
			try
			{
				Principal p = getPrincipal();
				if (p != null)
				{
					UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
					displayName = ums.getDisplayName(p);
					
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("getDisplayName() principal=" + p);
						s_log
								.finest("getDisplayName() displayName by "
										+ "WCMServiceManager.getService(UserManagementService.class).getDisplayName(principal)="
										+ displayName);
					}
				}
				else
				{
					displayName = getDistinguishedName();
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("getDisplayName() principal could not be found. DN = "
								+ getDistinguishedName());
				}
			}
			catch (MemberNotFoundException rnfe)
			{
				displayName = getDistinguishedName();
				if (s_log.isLoggable(Level.FINE))
				{
					String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { getDistinguishedName(), rnfe.getMessage() });									
					s_log.log(Level.FINE, message, rnfe);
				}
				// Marking the member invalid stops getPrincipal from querying again for this
				// object.
				m_isValidUser = false;
			} 
			catch (UserManagementRepositoryException e)
			{
				displayName = getDistinguishedName();
				
				String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
																		"ERROR_CONNECTING_TO_REPOSITORY_2", 
																		new Object[] {e.getMessage(), getDistinguishedName()});
				
				s_log.log(Level.WARNING, message);
				// A repository error is treated the same way as a missing member: DN fallback,
				// invalid flag and a warning.
				m_isValidUser = false;
				
			}
			
			// Now set the finished display name
			m_displayName = displayName;
		}
		
		return displayName;
	}
	
	
	public String getDisplayName(Locale locale)
	{
		// The locale argument is ignored; the result is the same as getDisplayName().
		return getDisplayName();
	}
	
	public void setDisplayName(String displayName)
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.fine("setDisplayName() setting m_displayName to " + displayName);

		m_displayName = displayName;
	}
	
	

	public String getName()
	{
		// Works like getDisplayName, but users get the service name and groups get the common
		// name.
		String name = m_name;
				
		if (s_log.isLoggable(Level.FINEST))
			s_log.fine("getName() name by m_name: " + name);
		
		// Need to lookup name if not set
		if (name == null || name.equals(""))
		{
			try
			{
				Principal p = getPrincipal();
				if (p != null)
				{
					// isUser can resolve the kind here from the Principal that was just fetched.
					if (isUser())
					{
						UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
						name = ums.getName(p);
					}
					else
					{
						UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
						name = ums.getCommonName(p);
					}
					
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("getName() principal=" + p);
						s_log
								.finest("getName() name by WCMServiceManager."
										+ "getService(UserManagementService.class).getName(principal)="
										+ name);
					}
				}
				else
				{
					name = getDistinguishedName();
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("getName() principal could not be found. DN = "
								+ getDistinguishedName());
				}
			}
			catch (MemberNotFoundException rnfe)
			{
				name = getDistinguishedName();
				if (s_log.isLoggable(Level.FINE))
				{
					String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { getDistinguishedName(), rnfe.getMessage() });									
					s_log.log(Level.FINE, message, rnfe);
				}
				// The DN fallback is cached below, so the failing lookup is not repeated on a
				// later call.
				m_isValidUser = false;
			} 
			catch (UserManagementRepositoryException e)
			{
				name = getDistinguishedName();
				
				String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
						"ERROR_CONNECTING_TO_REPOSITORY_2", 
						new Object[] {e.getMessage(), getDistinguishedName()});
				
				s_log.log(Level.WARNING, message);
				m_isValidUser = false;
			}
			
			// Set finished name here
			m_name = name;
		}
		
		return name;
	}
	
	
	private boolean equals(PrincipalInformation info)
	{
		// Both getMemberID calls may run a repository lookup and fill the member ID field as a
		// side effect.
		String infoDn = info.getDistinguishedName();		
		String infoMemberId = info.getMemberID();
		
		boolean equal = info == this;
		
		if(!equal)
		{
			// Equal when the member IDs match ignoring case and the DNs match ignoring case or are
			// both null. For example, "U1"/"CN=A" equals "u1"/"cn=a".
			if (infoMemberId != null && infoMemberId.equalsIgnoreCase(getMemberID()))
			{			
				if ((m_distinguishedName != null && m_distinguishedName.equalsIgnoreCase(infoDn)) || 
						(m_distinguishedName == null && infoDn == null))
				{
					equal = true;
				}
			}
		}
				
		return equal;
	}
	
	
	@Override
	public boolean equals(Object value)
	{
		// Null and objects of other types are never equal.
		if (!(value instanceof PrincipalInformation))
		{
			return false;
		}
		
		return equals((PrincipalInformation) value);
	}
	
	
	/**
	 * Both parts are case-folded because equals compares them ignoring case; calling getMemberID
	 * may trigger a lookup first.
	 */
	@Override
	public int hashCode()
	{
		// Combines the member ID with the DN, both lower-cased in English, a null counting as "".
		// For example, member ID "u1" and DN "CN=A" hash the string "u1cn=a".
		String memberID = getMemberID();
		return ((memberID == null ? "" : memberID.toLowerCase(Locale.ENGLISH))
				+ (m_distinguishedName == null ? "" : m_distinguishedName.toLowerCase(Locale.ENGLISH))).hashCode();
	}
	
	
	@Override
	public String toString()
	{
		// Prints the raw fields and triggers no lookups, so unresolved values show as "" or null;
		// the kind is printed as a label taken from the resource bundle.
		StringBuilder sb = new StringBuilder();
		
		sb.append("PrincipalInformation: {");
		sb.append("dn: ");
		sb.append(m_distinguishedName);
		sb.append(", memberId: ");
		sb.append(m_memberID);
		sb.append(", displayName: ");
		sb.append(m_displayName);
		sb.append(", name: ");
		sb.append(m_name);
		sb.append(", locale: ");
		sb.append(m_locale);
		sb.append(", isValidUser: ");
		sb.append(m_isValidUser);
		sb.append(", isUser: ");
		if (m_isUser)
			sb.append(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "TYPE_USER"));
		else
			sb.append(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "TYPE_GROUP"));
		
		sb.append(", isUserLazyLoaded: ");
		sb.append(m_isUserLazyLoaded);
		sb.append("}");
		
		return sb.toString();
	}
	
	
	public boolean isUser()
	{
		// If no Principal can be found, the kind stays unresolved and the default true is
		// returned.
		if (m_isUserLazyLoaded)
		{
			Principal p = getPrincipal();
			if (p != null)
			{
				if (p instanceof User)
					setUser();
				else
					setGroup();
			}
		}
		
		return m_isUser;
	}
	
	public boolean isGroup()
	{
		return !isUser();
	}
	
	public void setUser()
	{
		// Setting the kind explicitly means isUser never needs a lookup.
		m_isUser = true;
		m_isUserLazyLoaded = false;
	}
	
	public void setGroup()
	{
		// Marks the principal as a group and stops the lazy kind lookup.
		m_isUser = false;
		m_isUserLazyLoaded = false;
	}
	
	/**
	 * Get the user configured locale from WPS.
	 * 
	 * @return the locale configured for a user in WPS
	 */
	public Locale getUserConfiguredLocale()
	{
		Locale locale = null;
		
		// A VirtualPrincipal has no user configured locale; the result stays null.
		if (!(this instanceof VirtualPrincipal))
		{
			// Set by any exception in the attribute lookup; it triggers the session fallback
			// below.
			boolean error = false;
			
			Principal p = getPrincipal();
			// Groups and unresolved principals skip everything and return null.
			if (p instanceof User)
			{
				User user = null;
				try
				{
					user = (User)p;
					
					// A blank preferred language, such as "  ", is treated the same as a missing
					// one.
					String lang = UserUtils.getUserSingleValueAttribute(user, PREFERRED_LANGUAGE_KEY);
					
					if (lang != null)
					{
						lang = lang.trim();
						if (lang.length() == 0)
							lang = null;
						
						if (s_log.isLoggable(Level.FINEST))
							s_log.log(Level.FINEST, "User preferred language [" + user + "] is ["
											+ lang + "]");
						
						if (lang != null)
						{
							// Each call parses the attribute again, but only the first parsed
							// locale is stored in m_locale.
							locale = LocaleUtils.parseLocale(lang);
							if (s_log.isLoggable(Level.FINER))
								s_log.finer("created locale with language: ["
										+ locale.getLanguage() + "] country: ["
										+ locale.getCountry() + "] variant ["
										+ locale.getVariant() + "]");
							
							if (m_locale == null)
								m_locale = locale;
						}
					}
					else
					{
						if (s_log.isLoggable(Level.FINEST))
							s_log.log(Level.FINEST, "User has no preferred language [" + user + "]");
					}
				}
				catch (Exception e)
				{
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, e.getMessage(), e);
					// A locale is returned only when a session mapper and a session exist; the
					// session attribute itself may be null.
					error = true;
				}
				
				// Fall back to the locale stored in the HTTP session
				if (error)
				{
					SessionMapper sm = Connect.getSessionMapper();
					if (sm != null)
					{
						HttpSession sess = sm.getSession();
						if (sess != null)
						{
							locale = (Locale)sess.getAttribute("DefaultLocale");
							
							if (s_log.isLoggable(Level.FINEST))
								s_log.finest("Using locale from HttpSession." + "getAttribute(DefaultLocale): ["
												+ locale + "]");
						}
					}
				}
			}
		}
		
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting("PrincipalInformation", "getUserConfiguredLocale", locale);
		return locale;
	}
	
	/**
	 * Get the keywords for this principal.  Only for users.
	 * @return a List of keyword strings.
	 */
	public List<String> getKeywords()
	{
		// A fresh empty list is returned for groups and when the Principal is missing.
		List<String> keywords = new ArrayList<String>();
		
		// Groups leave m_keywords null, so each call for a group re-checks isUser and returns a
		// new empty list.
		if ((m_keywords == null) && isUser())
		{
			Principal p = getPrincipal();
			
			if (p != null)
			{
				User user = (User)p;
				Object keywordsObj = UserUtils.getUserAttribute(user, "WCM_KEYWORDS");
				
				if (keywordsObj instanceof String)
				{
					// The attribute may arrive as a comma-separated string: "news,sports" gives
					// ["news","sports"], and StringTokenizer skips empty tokens, so "a,,b" gives
					// two entries.
					StringTokenizer tokenizer = new StringTokenizer((String)keywordsObj, ",");
					while (tokenizer.hasMoreTokens())
						keywords.add(tokenizer.nextToken());
					
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "Keywords retrieved from PUMA as string: "
								+ ArrayUtils.toString(keywords));
				}
				else if (keywordsObj instanceof List)
				{
					// A list value is used as returned, without copying, and with an unchecked
					// cast to List<String>.
					keywords = (List<String>)keywordsObj;
					
					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "Keywords retrieved from PUMA as list: "
								+ ArrayUtils.toString(keywords));
				}
				else
				{
					if (s_log.isLoggable(Level.FINE))
						s_log.log(Level.FINE, "User keywords not found: " + keywordsObj + ", for user: "
								+ user);
				}
				
				// Cached even when empty, so a user without keywords is not looked up again.
				m_keywords = keywords;
			}
			else
			{
				// Nothing is cached in this case, so the next call checks again.
				String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { getDistinguishedName(), ""});									
				s_log.log(Level.WARNING, message);
			}
		}
		else if (m_keywords != null)
		{
			keywords = m_keywords;
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Keywords retrieved from m_keywords: " + m_keywords);
		}
		
		return keywords;
	}
	

	/**
	 * Get the categories for this principal.  Only for users.
	 * @return a List of category ID strings.
	 */
	public List<String> getCategories()
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "PrincipalInformation.getCategories() called. returning: "
					+ ArrayUtils.toString(m_categories));

		// Returns the raw field without a lookup, so the result is null until getCategoryIDs or
		// setCategoryIds has run.
		return m_categories;
	}

	/**
	 * Get the categories IDs for this principal.  Only for users.
	 * @return a List object containing String category IDs.
	 */
	public List<String> getCategoryIDs()
	{
		List<String> categories = new ArrayList<String>();

		// Same parsing as getKeywords, for the WCM_CATEGORIES attribute.
		if ((m_categories == null) && isUser())
		{
			Principal p = getPrincipal();

			if (p != null)
			{
				User user = (User)p;
				Object categoriesObj = UserUtils.getUserAttribute(user, "WCM_CATEGORIES");

				if (categoriesObj instanceof String)
				{
					StringTokenizer tokenizer = new StringTokenizer((String)categoriesObj, ",");
					while (tokenizer.hasMoreTokens())
						categories.add(tokenizer.nextToken());

					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "Categories retrieved from PUMA as string: "
								+ ArrayUtils.toString(categories));
				}
				else if (categoriesObj instanceof List)
				{
					categories = (List<String>)categoriesObj;

					if (s_log.isLoggable(Level.FINER))
						s_log.log(Level.FINER, "Categories retrieved from PUMA as list: "
								+ ArrayUtils.toString(categories));
				}
				else if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINE, "User categories not found: " + categoriesObj + ", for user: "
									+ user);
				}
			}
			else
			{
				String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { getDistinguishedName(), ""});									
				s_log.log(Level.WARNING, message);
			}
			// Unlike getKeywords, the result is cached even when the Principal is missing, so the
			// empty list stays until setCategoryIds replaces it.
			m_categories = categories;
		}
		else if (m_categories != null)
		{
			categories = m_categories;
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Keywords retrieved from m_categories: " + m_categories);
		}
		
		return categories;
	}

	/**
	 * Set the categories for this principal.
	 * @param categoryIds - list of category IDs.
	 */
	public void setCategoryIds(List<String> categoryIds)
	{
		// Stores the list reference; storeCategories writes this field back.
		m_categories = categoryIds;
	}

	/**
	 * Set the keywords for this principal.
	 * @param userKeywords - an array of keyword strings
	 */
	public void setKeywords(String userKeywords[])
	{
		// Arrays.asList gives a fixed-size list backed by the array, so later changes to the array
		// show in the list; a null array throws NullPointerException.
		m_keywords = Arrays.asList(userKeywords);
	}
	
	/**
	 * Get the user data for this Principal from the respective UMS. 
	 * @return a Map of user data keys and values
	 */
	public Map<String, String> getUserData()
	{
		Map<String, String> userData = new HashMap<String, String>();
		
		// The first call loads the data and later calls return the cached map, even an empty one.
		if (m_userData == null)
		{
			Map<String, String> attrs = null;
			
			try
			{
				Principal p;
				
				// For a user without a loaded Principal, look the user up by DN
				if (isUser() && m_principal == null && m_isValidUser)
				{
					UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
					p = ums.getUser(getDistinguishedName());
				}
				else
				{
					p = m_principal;
				}
				
				attrs = UserUtils.getUserAttributes(p, UserManagementConstants.PRINCIPAL_USERDATA_KEYS);
				
				// Keep the empty Map if no attributes were returned
				if (attrs != null)
				{
					userData = attrs;
				}
				
				if (s_log.isLoggable(Level.FINER))
					s_log.log(Level.FINER, "User data retrieved from PUMA, size is: "
							+ userData.size());
			}
			catch (MemberNotFoundException rnfe)
			{
				String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2
						.formatMessage(Locale.getDefault(),
								new Object[]
								{
										getDistinguishedName(), rnfe.getMessage()
								});
				s_log.log(Level.WARNING, message, rnfe);
				
				// The empty map is still cached below, so a failed load is not retried until
				// setUserData replaces it.
				m_isValidUser = false;
			} 
			catch (UserManagementRepositoryException e)
			{
				String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
						"ERROR_CONNECTING_TO_REPOSITORY_2", 
						new Object[] {e.getMessage(), getDistinguishedName()});

				s_log.log(Level.WARNING, message);
				
				m_isValidUser = false;
			}
			
			// Cache the result, even if it is empty
			setUserData(userData);
			
		}
		else
		{
			userData = m_userData;
			
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "User data retrieved from m_userData, size is: "
						+ userData.size());
		}
		
		return userData;
	}
	
	/**
	 * Set the userData for this principal.
	 * @param userData a Map of user keys and corresponding values
	 */
	public void setUserData(Map<String, String> userData)
	{
		// Replaces the cache; storeUserData writes this map.
		m_userData = userData;
	}
	
	/**
	 * Stores the user keywords to PUMA
	 */
	public void storeKeywords() throws MemberNotFoundException, UserManagementRepositoryException,
			MissingAccessRightsException
	{
		// Each store looks the user up again by DN, and the service's exceptions propagate to the
		// caller; groups are skipped with only a log message.
		if (isUser())
		{
			UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
			User user = ums.getUser(m_distinguishedName);
			
			// Writes the current m_keywords, which is null if it was never loaded or set.
			UserUtils.setUserAttribute(user, "WCM_KEYWORDS", m_keywords);
			
			// keywords have changed. Flush PI.
			PrincipalInformationManager.flushPI(m_distinguishedName);
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Categories stored in PUMA: " + ArrayUtils.toString(m_keywords));
		}
		else
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "storeKeywords: Cannot store keywords on a group. "
						+ "Ignoring request.");
		}
	}
	
	/**
	 * Stores the user categories to PUMA
	 */
	public void storeCategories() throws MemberNotFoundException,
			UserManagementRepositoryException, MissingAccessRightsException
	{
		if (isUser())
		{
			UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
			User user = ums.getUser(m_distinguishedName);
			
			// Writes the current m_categories, which is null if it was never loaded or set.
			UserUtils.setUserAttribute(user, "WCM_CATEGORIES", m_categories);
			
			// categories have changed. Flush PI.
			PrincipalInformationManager.flushPI(m_distinguishedName);
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "Categories stored in PUMA: "
						+ ArrayUtils.toString(m_categories));
		}
		else
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "storeCategories: Cannot store categories on a group. "
						+ "Ignoring request.");
		}
	}

	/**
	 * Stores the user data to PUMA
	 */
	public void storeUserData() throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
	{
		if (isUser())
		{
			UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
			User user = ums.getUser(m_distinguishedName);
			
			// Skip any attributes that have a null value
			// so we don't try to persist a null
			Map<String, String> nonNullUserData = new HashMap<String, String>(1);
			// m_userData must be set by getUserData or setUserData first; a null map makes this
			// line throw NullPointerException.
			Iterator<Map.Entry<String, String>> i = m_userData.entrySet().iterator();
			while (i.hasNext())
			{
				Map.Entry<String, String> entry = i.next();
				String value = entry.getValue();
				
				// Only non-null values are written: {"a":"x","b":null} stores only "a".
				if (value != null)
					nonNullUserData.put(entry.getKey(), value);
			}
			
			UserUtils.setUserAttributes(user, nonNullUserData);
			
			// UD has changed. Flush PI.
			PrincipalInformationManager.flushPI(m_distinguishedName);
			
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "User data stored in PUMA, size is: " + m_userData.size());
		}
		else
		{
			if (s_log.isLoggable(Level.FINER))
				s_log.log(Level.FINER, "storeUserData: Cannot store user data on a group. "
						+ "Ignoring request.");
		}
	}
	
	/**
	 * Get the com.ibm.portal.um.Principal object for this PrincipalInformation,
	 * looking it up by distinguished name if not yet loaded.
	 *  
	 * @return Principal object
	 */
	public Principal getPrincipal()
	{
		// Looks up only when nothing is cached and the member is still valid. After a failure this
		// returns null without a query, until the flag is set again.
		if (m_principal == null && m_isValidUser) 
		{
			try
			{
				UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);
				m_principal = ums.getPrincipalByDistinguishedName(getDistinguishedName());
			}
			catch (MemberNotFoundException rnfe)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					String message = WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(Locale.getDefault(), new Object[] { getDistinguishedName(), rnfe.getMessage() });									
					s_log.log(Level.FINE, message, rnfe);
				}
				m_isValidUser = false;
			} 
			catch (UserManagementRepositoryException e)
			{
				if (s_log.isLoggable(Level.WARNING))
				{
					String message = ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", 
												"ERROR_CONNECTING_TO_REPOSITORY_2", 
												new Object[] {e.getMessage(), getDistinguishedName()});
					
					s_log.log(Level.WARNING, message, e);
				}
				m_isValidUser = false;
			}
		}
		
		return m_principal;
	}
	
	/**
	 * Returns the email for this principal.
	 * @return - the primary email address for the principal
	 */
	public String getMail()
	{
		if (s_log.isLoggable(Level.FINEST))
			s_log.entering(PrincipalInformation.class.getName(), "getEmail");
			
		// The Principal is resolved even when the email is already cached.
		Principal p = getPrincipal();
		
		// Only users with a Principal are queried; a null result is not cached, so later calls
		// query again.
		if (m_email == null && isUser() && p !=null)
			m_email = UserUtils.getUserSingleValueAttribute(p, PRIMARY_EMAIL_KEY);
		
		if (s_log.isLoggable(Level.FINEST))
			s_log.exiting(PrincipalInformation.class.getName(), "getEmail", m_email);
		
		return m_email;
	}
	
	public void setValidUser(boolean isValidUser)
	{
		// Passing true lets getPrincipal try the DN lookup again after an earlier failure.
		m_isValidUser = isValidUser;
	}
	
	/**
	 * Get the localized context information for this thread.
	 * 
	 * @return the LocalizedContext object for this thread.
	 */
	public LocalizedContext getLocalizedContext() 
	{
		// Read from LocalDataManager, not from this object, so every instance returns the same
		// context.
		return (LocalizedContext)LocalDataManager.get("ThreadLocalizedContext");
	}
	
	
	/**
	 * Set the LocalizedContext object for this thread.
	 * 
	 * @param context the LocalizedContext object for this thread
	 */
	public void setLocalizedContext(LocalizedContext context) 
	{
		LocalDataManager.put("ThreadLocalizedContext", context);
	}
	

	/** Compares by display name, falling back to distinguished name.
	 * Names starting with "[" sort first.
	 * <b>Please note:</b> This comparison is not strictly consistent with equals().
     *
     * @param principal the object to be compared.
     * @return a negative integer, zero, or a positive integer if this principal
     *		is less than, equal to, or greater than the specified principal.
     */
	@Override
	public int compareTo(PrincipalInfo principal)
	{
		// A null argument compares as 0.
		int i = 0;

		if (principal != null)
		{
			String pdn = getDisplayName();
			String odn = principal.getDisplayName();

		    // Display names are compared when both are present; a name starting with "[" sorts
		    // before one that does not. For example, "[Admins]" comes before "alice", and "Bob"
		    // comes after "alice" because case is ignored.
		    if (null != odn && odn != "" && null != pdn) {
		        
		    	if (odn.startsWith("[") && !pdn.startsWith("["))
		    		return 1;
		    	
		    	if (pdn.startsWith("[") && !odn.startsWith("["))
		    		return -1;
		    	
		        return pdn.compareToIgnoreCase(odn);
		    }
			
			// Otherwise the DNs are compared with the same bracket rule.
			pdn = getDistinguishedName();
			odn = principal.getDistinguishedName();
		
			if (pdn != null && odn != null)
			{
		    	if (odn.startsWith("[") && !pdn.startsWith("["))
		    		return 1;
		    	
		    	if (pdn.startsWith("[") && !odn.startsWith("["))
		    		return -1;
		    	
				i = pdn.compareToIgnoreCase(odn);
			}
			else if (pdn != null)
			{
				// A null DN sorts before a non-null one; when this DN is null, -1 is returned even
				// if the other DN is also null.
				i = 1;
			}
			else
			{
				i = -1;
			}
		}
		
		return i;
	}
	
}
