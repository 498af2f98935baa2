/*
 * Manages the users of the e-learning model. It reads the user section of the settings into flags
 * and a custom-attribute list, and converts among the User, UserBean and UserHelper
 * representations. It also finds, creates and updates UserBean rows through the persistence
 * module. init must run first, because it fetches the persistence module and publishes the
 * instance that getInstance returns; update re-applies settings through the same validate path.
 * Lookups build Criteria over UserBean table columns, and the anonymous and system users are built
 * on first request, then cached and shared by all callers.
 */
package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Element;

/**
 * <p>Responsible for dealing with the model objects associated with the UserBean.</p>
 */
public class UserMgrImpl implements SettingsComponent, UserMgr {
	
	/**
	 * Name of the settings element this component handles; the ATTR_ and SUBTAG_ constants below
	 * name the attributes and child elements that validate reads from it.
	 */
	public static final String TAGNAME = "user";
	
	public static final String SUBTAG_AUTOMATIC_ROSTERING = "automaticRostering";
	
	public static final String SUBTAG_CUSTOM_ATTRIBUTES = "customAttributes";

	public static final String ATTR_ANONYMOUS_ACCESS = "anonymousAccess";
	
	public static final String ATTR_ANONYMOUS_ACCESS_DISABLED = "disabled";
	
	public static final String ATTR_ANONYMOUS_ACCESS_ENABLED = "enabled";
	
	/**
	 * Besides the anonymous access check, validate reuses this "false" and the "true" below as
	 * general boolean words for other attributes.
	 */
	public static final String ATTR_ANONYMOUS_ACCESS_FALSE = "false";
	
	public static final String ATTR_ANONYMOUS_ACCESS_TRUE = "true";
		
	public static final String ATTR_AUTOMATIC_ROSTERING = "automaticRostering";
	
	public static final String ATTR_PARTITIONING = "partitioning";

	public static final String ATTR_PARTITIONING_LOOSE = "loose";
	
	public static final String ATTR_PARTITIONING_STRICT = "strict";
	
	public static final String ATTR_PARTITIONING_DISABLED = "disabled";
	
	public static final String ATTR_AUTOMATIC_ROSTERING_DISABLED = "disabled";
	
	public static final String ATTR_AUTOMATIC_ROSTERING_ENABLED = "enabled";
	
	public static final String ATTR_CALENDAR_STATE = "calendarState";
	
	public static final String ATTR_CASE_SENSITIVE_ATTRIBUTES = "caseSensitiveAttributes";

	public static final String ATTR_CUSTOM_ATTRIBUTES = "customAttributes";

	public static final String ATTR_DATEPICKER_CALENDAR = "datepickerCalendar";
	
	public static final String ATTR_DEFER_ISMANAGER_LOOKUP = "deferIsManagerLookup";
	
	public static final String ATTR_DEFER_ISMANAGER_LOOKUP_DISABLED = "disabled";
	
	public static final String ATTR_DEFER_ISMANAGER_LOOKUP_ENABLED = "enabled";
	
	public static final String ATTR_KEY = "key";

	public static final String ATTR_LANGUAGE = "language";

	public static final String ATTR_LOCALE = "locale";
	
	public static final String ATTR_MATCH = "match";

	public static final String ATTR_NAME = "name";
	
	public static final String ATTR_PRIMARY_CALENDAR = "primaryCalendar";
	
	public static final String ATTR_RECORDS_PER_PAGE = "recordsPerPage";
	
	public static final String ATTR_SECONDARY_CALENDAR = "secondaryCalendar";
	
	public static final String ATTR_START_DAY = "startDay";

	public static final String ATTR_TIMEZONE = "timezone";

	public static final String ATTR_TOOLTIPS = "tooltips";
	
	/**
	 * validate also accepts this "no" as a way to switch off caseSensitiveAttributes.
	 */
	public static final String ATTR_TOOLTIPS_YES = "yes";
	
	public static final String ATTR_TOOLTIPS_NO = "no";

	public static final String ATTR_TYPE = "type";
	
	public static final String ATTR_TYPE_ATTRIBUTE = "attribute";
	
	public static final String ATTR_TYPE_DIRECTORY = "directory";
	
	public static final String ATTR_TYPE_GROUP = "group";

	public static final String ATTR_ATTRIBUTE_RECONCILIATION_INTERVAL = "attributeReconciliationInterval";

	public static final String ATTR_ATTRIBUTE_RECONCILIATION_BY_LOGIN_KEY_ONLY = "attributeReconciliationByLoginKeyOnly";

	public static final String ATTR_ALLOW_ENROLL_IN_MULTIPLE_SCHEDULED_OFFERINGS = "allowEnrollInMultipleScheduledOfferings";
	
	/**
	 * Column names used to build Criteria against the UserBean table; they must match the column
	 * names the persistence module maps for UserBean.
	 */
	private static final String COLUMN_DISTINGUISHED_NAME = "distinguished_name";
	
	private static final String COLUMN_FIRST_NAME = "first_name";
	
	private static final String COLUMN_LAST_NAME = "last_name";
	
	private static final String COLUMN_ACTIVE = "active";
	
	private static final String COLUMN_LAST_RECONCILED = "last_reconciled";
	
	/**
	 * Fixed identity of the built-in system user; getUserFromUserBean compares bean OIDs with
	 * SYSTEM_USER_OID to return the shared system user instead of a new one.
	 */
	private static final String SYSTEM_USER = "system";

	private static final String SYSTEM_USER_DN = "cn="+SYSTEM_USER;

	private static final String SYSTEM_USER_ID = SYSTEM_USER;
	
	private static final String SYSTEM_USER_OID = "0000000000000001SYSU";
	
	/**
	 * Assigned only at the end of a successful init, so getInstance throws until then.
	 */
	private static UserMgrImpl mInstance = null;
	
	/**
	 * Assigned in init and used by every finder and save method; calling them before init
	 * dereferences null.
	 */
	private PersistenceModule mPersistenceModule = null;

	/**
	 * validate treats an absent attribute as enabled, but this field stays false until validate
	 * has run.
	 */
	private boolean mAnonymousAccessSupported = false;

	/**
	 * Filled by the first getAnonymousUser call and then returned to every caller; validate does
	 * not clear it.
	 */
	private User mAnonymousUser = null;
	
	private boolean mAutomaticRosteringSupported = false;
	
	private boolean mIsManagerLookupDeferred = false;
	
	/**
	 * Starts true and validate only ever sets it to false, so a later update that drops the
	 * attribute leaves it false.
	 */
	private boolean mCaseSensitiveAttributes = true;
	
	/**
	 * Holds the validated partitioning value as configured: disabled, loose or strict, in whatever
	 * case the settings used, so compare it ignoring case.
	 */
	private String mPartitioningSetting = null;

	/**
	 * Milliseconds between two reconciliations of a user's directory attributes; 0 reconciles at
	 * every check.
	 */
	private long mAttributeReconciliationInterval = 0;

	/**
	 * Recomputed on every validate: true only when the attribute reads "true" in any case, false
	 * when it is absent.
	 */
	private boolean mAttributeReconciliationByLoginKeyOnly = false;

	private boolean mAllowEnrollInMultipleScheduledOfferings = false;
	
	/**
	 * Built by the first getSystemUser call and shared after that.
	 */
	private User mSystemUser = null;
	
	/**
	 * Replaced by a new list on each validate; null before init.
	 */
	private List mCustomAttributes = null;
	
	private static LogMgr _logger = Log.get(UserMgrImpl.class);

    private static final String THIS_CLASS = "com.ibm.workplace.elearn.user.UserMgrImpl";
    
    /**
     * The bundle supplies the localized texts of the SettingsException messages thrown by
     * validate; it is loaded once per instance, in the JVM default locale.
     */
    private Locale mLocale = Locale.getDefault();
    
    private ResourceBundle mBundle = ResourceBundle.getBundle("com.ibm.workplace.elearn.user.user", mLocale);

	/**
	 * @return the configured custom attributes
	 */
	public List getCustomAttributes() {
		// Returns the list held by the manager, a Vector of CustomAttribute built by validate,
		// rather than a copy.
		return mCustomAttributes;
	}

	/**
	 *  Get the instance of this class.
	 *  @return the singular instance.
	 */
	public static UserMgr getInstance() throws IllegalStateException {
		// Throws rather than returning null while init has not completed, including after a
		// validate failure inside init.
		if (mInstance == null) {
			throw new IllegalStateException();
		}
		return mInstance;
	}

	/**
	 * Initialize the Settings component.
	 * 
	 * @param conf
	 *            the Settings
	 * @throws SettingsException
	 *             if there is an error initializing this component
	 */
	public void init(Element conf) throws SettingsException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS, "init", new Object [] {conf});
		
		// The persistence module is fetched before validation; if validate then throws, the module
		// stays set but mInstance stays unset, so getInstance keeps throwing.
		mPersistenceModule = PMSettings.getPersistenceModule();
		
		validate(conf);
		mInstance = this;
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"init");
	}

	/**
	 * Update the Settings component.
	 *@param conf the Settings
	 *@exception SettingsException
	 *                if there is an error initializing this component
	 * @return always null.
	 */
	public Hashtable update(Element conf) throws SettingsException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS, "update", new Object [] {conf});
		
		// Re-applies the settings to the running instance's fields; the persistence module, the
		// published instance and the cached anonymous user are left as they are.
		validate(conf);
		
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"update");
		return null;
	}

	/**
	 * Validate the settings and apply them to this manager.
	 *@param conf the the Settings
	 *@exception SettingsException in there is a validation error
	 */
	public void validate(Element conf) throws SettingsException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS, "validate", new Object [] {conf});
		if (_logger.isTraceDebugEnabled())
			_logger.debug("info_userman_validate_settings");
		
		// Validate settings which influence this manager. 
		
		// Anonymous access (optional; default is enabled)
		boolean anonymousAccess = true;
		// An absent attribute means enabled; "enabled" and "disabled" match in any case, and any
		// other text throws before any field is assigned.
		String attribValue = conf.getAttributeValue(ATTR_ANONYMOUS_ACCESS);
		if (attribValue != null) {
			if (attribValue.equalsIgnoreCase(ATTR_ANONYMOUS_ACCESS_DISABLED)) {
				anonymousAccess = false;
			} else if (!attribValue.equalsIgnoreCase(ATTR_ANONYMOUS_ACCESS_ENABLED)) {
				if (_logger.isErrorEnabled()) 
					_logger.error("err_userman_anon_access_invalid", "Configure");
				// The exception text comes from the resource bundle in the default locale, while
				// the logger receives only the key.
				throw new SettingsException(mBundle.getString("err_userman_anon_access_invalid"));
			}
		} 
		if (anonymousAccess) {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_anon_access_supported");
		} else {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_anon_acces_not_supported");
		}

		// Automatic rostering (optional; default is enabled)
		boolean automaticRostering = true;
		// Same rule as anonymous access: absent or "enabled" in any case keeps rostering on,
		// "disabled" turns it off, and other text throws.
		attribValue = conf.getAttributeValue(ATTR_AUTOMATIC_ROSTERING);
		if (attribValue != null) {
			if (attribValue.equalsIgnoreCase(ATTR_AUTOMATIC_ROSTERING_DISABLED)) {
				automaticRostering = false;
			} else if (!attribValue.equalsIgnoreCase(ATTR_AUTOMATIC_ROSTERING_ENABLED)) {
				if (_logger.isErrorEnabled()) 
					_logger.error("err_userman_autoroster_setting_invalid", "Configure");
				throw new SettingsException(mBundle.getString("err_userman_autoroster_setting_invalid"));
			}
		} 
		if (automaticRostering) {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_autoroster_supported");
		} else {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_autoroster_not_supported");
		}

		// Descriminated partitioning
		String partitioning = conf.getAttributeValue(ATTR_PARTITIONING);
		// An absent attribute becomes "", which matches none of disabled, loose or strict, so the
		// check below throws; in effect the attribute must be present.
		if (partitioning == null) {
			partitioning = "";
		}
		if (partitioning != null && !partitioning.equalsIgnoreCase(ATTR_PARTITIONING_DISABLED)
				&& !partitioning.equalsIgnoreCase(ATTR_PARTITIONING_LOOSE)
				&& !partitioning.equalsIgnoreCase(ATTR_PARTITIONING_STRICT)) {
			if (_logger.isErrorEnabled()) 
				_logger.error("err_userman_partitioning_setting_invalid", "Configure");
			throw new SettingsException(mBundle.getString("err_userman_partitioning_setting_invalid"));
		}
		if (partitioning.equalsIgnoreCase(ATTR_PARTITIONING_DISABLED)) {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_partitioning_enabled");
		} else {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_partitioning_enabled");
		}
		
		// Defer IsManager lookup (optional; default is disabled)
		boolean deferIsManagerLookup = false;
		// Opposite default to the two flags above: absent or "disabled" leaves the lookup
		// undeferred, "enabled" defers it, and other text throws.
		attribValue = conf.getAttributeValue(ATTR_DEFER_ISMANAGER_LOOKUP);
		if (attribValue != null) {
			if (attribValue.equalsIgnoreCase(ATTR_DEFER_ISMANAGER_LOOKUP_ENABLED)) {
				deferIsManagerLookup = true;
			} else if (!attribValue.equalsIgnoreCase(ATTR_DEFER_ISMANAGER_LOOKUP_DISABLED)) {
				if (_logger.isErrorEnabled()) 
					_logger.error("err_userman_defer_ismanager_lookup_invalid", "Configure");
				throw new SettingsException(mBundle.getString("err_userman_defer_ismanager_lookup_invalid"));
			}
		} 
		if (deferIsManagerLookup) {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_defer_ismanager_lookup_enabled");
		} else {
			if (_logger.isTraceDebugEnabled())
				_logger.debug("info_userman_defer_ismanager_lookup_disabled");
		}

		// These four fields are assigned only after all four checks pass, so a rejected value
		// leaves the previous four settings in force.
		mAnonymousAccessSupported = anonymousAccess;
		mAutomaticRosteringSupported = automaticRostering;
		mIsManagerLookupDeferred = deferIsManagerLookup;
		mPartitioningSetting = partitioning;
		
		// Get if attribute searches are case-sensitive
		attribValue = conf.getAttributeValue(ATTR_CASE_SENSITIVE_ATTRIBUTES);
		// Either "false" or "no", in any case, switches case-sensitive matching off; any other
		// value, or none, keeps the current value. For example, caseSensitiveAttributes="No" makes
		// findUserByUniqueAttribute retry with UPPER.
		if (attribValue != null 
				&& (attribValue.equalsIgnoreCase(
						ATTR_ANONYMOUS_ACCESS_FALSE)
						|| attribValue.equalsIgnoreCase(
								ATTR_TOOLTIPS_NO))) {
			mCaseSensitiveAttributes = false;  // Default is true (Set in field declaration)
		}

		// Attribute reconciliation (optional): the interval in milliseconds, and whether users are
		// matched to directory entries by login key only. Both keep their defaults when absent.
		attribValue = conf.getAttributeValue(ATTR_ATTRIBUTE_RECONCILIATION_INTERVAL);
		if (attribValue != null) {
			// The value is trimmed before parsing, so " 3600000 " gives 3600000. Non-numeric text
			// raises NumberFormatException out of validate, after the flags above have already
			// been assigned.
			mAttributeReconciliationInterval = Long.parseLong(attribValue.trim());
		}
		// Calling equalsIgnoreCase on the constant tolerates a null attribute, which yields false.
		mAttributeReconciliationByLoginKeyOnly = ATTR_ANONYMOUS_ACCESS_TRUE.equalsIgnoreCase(
				conf.getAttributeValue(ATTR_ATTRIBUTE_RECONCILIATION_BY_LOGIN_KEY_ONLY));
		mAllowEnrollInMultipleScheduledOfferings = ATTR_ANONYMOUS_ACCESS_TRUE.equalsIgnoreCase(
				conf.getAttributeValue(ATTR_ALLOW_ENROLL_IN_MULTIPLE_SCHEDULED_OFFERINGS));
		
		// Get the custom attribute settings
		List attributes = new Vector();  // Default is empty list
		// Child elements are read in document order, so the list keeps the configured order of
		// attributes.
		Element attributesElement = conf.getChild(SUBTAG_CUSTOM_ATTRIBUTES);
		if (attributesElement != null) {
			List attributeElements = attributesElement.getChildren();
			ListIterator it = attributeElements.listIterator();
			while (it.hasNext()) {
				Element attributeElement = (Element)it.next();
				String name = attributeElement.getAttributeValue(ATTR_NAME);
				String key = attributeElement.getAttributeValue(ATTR_KEY);
				// Entries without a name or with an empty name are skipped rather than rejected,
				// while a missing key is kept as null. For example, children name="dept" key="d1"
				// and one unnamed element give a list of one.
				if (name != null && name.length() > 0) {
					attributes.add(new CustomAttribute(name, key));
				}
			}
		} 
		// The whole list is swapped in, so anyone holding the earlier list keeps that list.
		mCustomAttributes = attributes;
		
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"validate");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#convertAttributeNameToColumnName(java.lang.String)
	 */
	public String convertAttributeNameToColumnName(String attributeName) {
		// null and "" are returned unchanged.
		String columnName = attributeName;
		if (attributeName != null) {
			int len = attributeName.length();
			if (len > 0) {
				char[] attributeNameCharsUnencoded = attributeName.toCharArray();
				char attributeNameChar = 0;
				// Twice the length is always enough, because each input character emits at most
				// two: an underscore and the lowered letter.
				char[] attributeNameCharsEncoded = new char[len*2];
				int attributeNameCharsEncodedIdx = 0;
				for (int attributeNameCharsUnencodedIdx=0; attributeNameCharsUnencodedIdx<len; attributeNameCharsUnencodedIdx++) {
					attributeNameChar = attributeNameCharsUnencoded[attributeNameCharsUnencodedIdx];
					// Character.isUpperCase decides, so non-ASCII capitals are split too. For
					// example, "LdapId" gives l,d,a,p then _,i then d, which is "ldap_id", and
					// "lastName" gives "last_name".
					if (Character.isUpperCase(attributeNameChar)) {
						// Upper case is encoded as an underscore followed by a lower case character
						if (attributeNameCharsUnencodedIdx > 0) {
							// Don't prefix underscore if first character (to support LastName -> last_name)
							attributeNameCharsEncoded[attributeNameCharsEncodedIdx++] = '_';  // Prefix underscore
						}	
						attributeNameCharsEncoded[attributeNameCharsEncodedIdx++] = Character.toLowerCase(attributeNameChar);
					} else {
						// All other characters are output unchanged
						attributeNameCharsEncoded[attributeNameCharsEncodedIdx++] = attributeNameChar;
					}
				}
				// Only the filled part of the buffer becomes the result.
				columnName = new String (attributeNameCharsEncoded, 0, attributeNameCharsEncodedIdx);
			}
		}
		return columnName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#createOrUpdateUser(com.ibm.workplace.elearn.model.UserHelper, java.lang.String)
	 */
	public boolean createOrUpdateUser(UserHelper userHelper, String ldapPassword) throws MappingException, SQLException {
		boolean created = false;
		// The lookup is by the helper's OID only, so a stored user with a different OID is not
		// matched even when the distinguished name is the same.
		UserBean userBean = findUserByOid(userHelper.getOid());
		if (userBean == null) {
			// New user, not found in the database, so create it
			userBean = new UserBean(userHelper);
			// On both paths the given password replaces the bean's disconnected password, even
			// when it is null.
			userBean.setDisconnectedPassword(ldapPassword);
			userBean.setNew(true);
			createUser(userBean);
			created = true;
		} else {
			// Found existing user, so update it with the helper's information
			userBean.updateBean(userHelper);
			userBean.setDisconnectedPassword(ldapPassword);
			userBean.setNew(false);
			updateUser(userBean);
		}
		// True only when a row was created on this call.
		return (created);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#createUser(com.ibm.workplace.elearn.model.UserBean)
	 */
	public void createUser(UserBean userBean) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS,"createUser", new Object [] { userBean });
		// This is the same call as updateUser; the two differ only in their trace output.
		mPersistenceModule.saveObject(userBean);
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"createUser");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#createUser(com.ibm.workplace.elearn.model.User)
	 */
	public void createUser(User user) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS,"createUser", new Object [] { user });
		// getUserBeanFromUser returns null for a null user, and that null is passed on to
		// saveObject.
		createUser(getUserBeanFromUser(user));
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"createUser");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getAnonymousUser()
	 */
	public User getAnonymousUser() {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getAnonymousUser");
		User anonymousUser = null;
		// Returns null whenever anonymous access is disabled, even if a user was cached while it
		// was enabled.
		if (mAnonymousAccessSupported) {
			if (mAnonymousUser == null) {
				// The first call builds the cached user with getCopyOfAnonymousUser while the
				// cache is still null, so no permissions are copied into it.
				mAnonymousUser = getCopyOfAnonymousUser();
			}
			// Every caller gets this same instance, so changes made to it are seen by all later
			// callers.
			anonymousUser = mAnonymousUser;
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getAnonymousUser");
		return anonymousUser;
	}

	/**
	 * Unlike {@link #getAnonymousUser() getAnonymousUser()}, this returns
	 * a copy of the anonymous user.
	 * 
	 * @return a copy of the anonymous user.
	 */
	public User getCopyOfAnonymousUser() {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getCopyOfAnonymousUser");
		// Preferences are read from the settings module on every call, so a copy reflects current
		// settings, while the cached user keeps those from its first creation.
		User anonymousUser = new User();
		
		UserPreferences userPreferences = getDefaultUserPreferences();
		
		anonymousUser.setCalendarStatePreference(userPreferences.getCalendarState());
		anonymousUser.setDatepickerCalendarPreference(userPreferences.getDatepickerCalendar());
		anonymousUser.setLanguagePreference(userPreferences.getLanguage());
		anonymousUser.setLocalePreference(userPreferences.getLocale());
		anonymousUser.setPrimaryCalendarPreference(userPreferences.getPrimaryCalendar());
		anonymousUser.setRecordsPerPagePreference(userPreferences.getRecordsPerPage());
		anonymousUser.setSecondaryCalendarPreference(userPreferences.getSecondaryCalendar());
		anonymousUser.setStartDayPreference(userPreferences.getStartDay());
		anonymousUser.setTimezonePreference(userPreferences.getTimezone());
		anonymousUser.setTooltipsPreference(userPreferences.getTooltips());
		
		// Copy the permissions of the cached anonymous user, if there is one
		if (mAnonymousUser != null) {
			// Permissions are taken from the cached user; before that cache exists the copy has
			// whatever permissions a new User starts with.
			anonymousUser.setPermissions(mAnonymousUser.getPermissions());
		}

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getCopyOfAnonymousUser");
		return anonymousUser;
	}


	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getDefaultUserPreferences()
	 */
	public UserPreferences getDefaultUserPreferences() {
		// Any preference that is not reached keeps its UserPreferences default; a ServiceException
		// is logged, and the partly filled object is still returned.
		UserPreferences userPreferences = new UserPreferences();

		try {
			SettingsModule settingsModule = (SettingsModule)ServiceLocator.getService(SettingsModule.SERVICE_NAME);
			
			userPreferences.setCalendarState(
					settingsModule.getSettingManagerSetting("preferences@calendarState"));
			userPreferences.setDatepickerCalendar(
					settingsModule.getSettingManagerSetting("preferences@datepickerCalendar"));
			userPreferences.setLocale(
					settingsModule.getSettingManagerSetting("preferences@locale"));
			userPreferences.setLanguage(
					settingsModule.getSettingManagerSetting("preferences@language"));
			userPreferences.setPrimaryCalendar(
					settingsModule.getSettingManagerSetting("preferences@primaryCalendar"));
			String recordsPerPageSetting = settingsModule.getSettingManagerSetting("preferences@recordPerPage");
			// A null, empty or non-numeric value leaves the default; "25" sets 25.
			if (recordsPerPageSetting != null && recordsPerPageSetting.length() > 0) {
				try {
					userPreferences.setRecordsPerPage(
							Integer.parseInt(recordsPerPageSetting));
				} catch (NumberFormatException e) {
					// Keep the default records per page
				}
			}
			userPreferences.setSecondaryCalendar(
					settingsModule.getSettingManagerSetting("preferences@secondaryCalendar"));
			userPreferences.setStartDay(
					settingsModule.getSettingManagerSetting("preferences@firstDayOfWeek"));
			userPreferences.setTimezone(
					settingsModule.getSettingManagerSetting("preferences@timezone"));
			// Only "yes", in any case, turns tooltips on; null or any other text turns them off.
			userPreferences.setTooltips(
					"yes".equalsIgnoreCase(
							settingsModule.getSettingManagerSetting("preferences@tooltips")));
		} catch (ServiceException e) {
			if (_logger.isErrorEnabled()) 
				_logger.error("err_usermod_unable_locate_service", "Configure", new Object[] {"Settings module"}, e);
		}
		return userPreferences;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getSystemUser()
	 */
	public User getSystemUser() {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getSystemUser");
		// The system user exists only in memory here; this manager never saves it.
		if (mSystemUser == null) {
			mSystemUser = new User();
			mSystemUser.setDistinguishedName(SYSTEM_USER_DN);
			mSystemUser.setDisplayName(SYSTEM_USER);
			mSystemUser.setLdapId(SYSTEM_USER_ID);
			mSystemUser.setUserId(SYSTEM_USER_ID);
			mSystemUser.setOid(SYSTEM_USER_OID);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getSystemUser");
		return mSystemUser;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getSystemUserOid()
	 */
	public String getSystemUserOid() {
		// Constant, so it is available without building the system user.
		return SYSTEM_USER_OID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getUserBeanFromUser(com.ibm.workplace.elearn.model.User)
	 */
	public UserBean getUserBeanFromUser(User user) {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getUserBeanFromUser", new Object [] {user});
		UserBean userBean = null;
		// A null user gives null; otherwise the result is always a new bean, never a row loaded
		// from the database.
		if (user != null) {
			userBean = new UserBean();
			
			// Identity fields
			userBean.setDistinguishedName(user.getDistinguishedName());
			userBean.setLdapId(user.getLdapId());
			userBean.setOid(user.getOid());
			userBean.setUserId(user.getUserId());
			
			// Non-string fields
			userBean.setActive(user.getActive());
			userBean.setCreatedate(user.getCreatedate());
			userBean.setIsManager(user.getIsManager());
			userBean.setLastLogon(user.getLastLogon());
			userBean.setNumberOfLogons(user.getNumberOfLogons());
			userBean.setUpdatetime(user.getUpdatetime());
			
			// String fields
			userBean.setBusinessCategory(user.getBusinessCategory());
			userBean.setCommonName(user.getCommonName());
			userBean.setDepartmentNumber(user.getDepartmentNumber());
			userBean.setDescription(user.getDescription());
			// The disconnected password is carried over here and in updateUserFromUserBean, but
			// neither helper conversion copies it.
			userBean.setDisconnectedPassword(user.getDisconnectedPassword());
			userBean.setDisplayName(user.getDisplayName());
			userBean.setEmailAddress(user.getEmailAddress());
			userBean.setEmployeeNumber(user.getEmployeeNumber());
			userBean.setEmployeeType(user.getEmployeeType());
			userBean.setFirstName(user.getFirstName());
			userBean.setInitials(user.getInitials());
			userBean.setLastName(user.getLastName());
			userBean.setManager(user.getManager());
			userBean.setOrganization(user.getOrganization());
			userBean.setOrganizationalUnit(user.getOrganizationalUnit());
			userBean.setSearchBase(user.getSearchBase());
			userBean.setSecondLastName(user.getSecondLastName());
			userBean.setSecondName(user.getSecondName());
			userBean.setTitle(user.getTitle());

			// User preferences
			userBean.setCalendarStatePreference(user.getCalendarStatePreference());
			userBean.setDatepickerCalendarPreference(user.getDatepickerCalendarPreference());
			userBean.setLanguagePreference(user.getLanguagePreference());
			userBean.setLocalePreference(user.getLocalePreference());
			// The user's preferred message type maps to the bean's email type preference, and
			// updateUserFromUserBean maps it back.
			userBean.setEmailTypePreference(user.getPreferredMessageType());
			userBean.setPrimaryCalendarPreference(user.getPrimaryCalendarPreference());
			userBean.setRecordsPerPagePreference(user.getRecordsPerPagePreference());
			userBean.setSecondaryCalendarPreference(user.getSecondaryCalendarPreference());
			userBean.setStartDayPreference(user.getStartDayPreference());
			userBean.setTimezonePreference(user.getTimezonePreference());
			userBean.setTooltipsPreference(user.getTooltipsPreference());
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getUserBeanFromUser");
		return userBean;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getUserFromUserBean(com.ibm.workplace.elearn.model.UserBean)
	 */
	public User getUserFromUserBean(UserBean userBean) {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getUserFromUserBean", new Object [] {userBean});
		User user = null;
		// A null bean gives null.
		if (userBean == null) {
			user = null;
		} else {
			// The system user is shared; any other bean gets a new user
			if (userBean.getOid().equals(SYSTEM_USER_OID)) {
				return getSystemUser();
			}
			user = new User();
			// Fields are copied through updateUserFromUserBean, so creating a user and refreshing
			// one in place copy the same set.
			updateUserFromUserBean(user, userBean);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getUserFromUserBean");
		return user;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getUserFromUserHelper(com.ibm.workplace.elearn.model.UserHelper)
	 */
	public User getUserFromUserHelper(UserHelper userHelper) {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getUserFromUserHelper", new Object [] {userHelper});
		User user = null;
		
		// Wrapper fields that are null on the helper are skipped, leaving the new User's defaults
		// in place.
		if (userHelper != null) {
			user = new User();
			
			// Identity fields
			user.setDistinguishedName(userHelper.getDistinguishedName());
			user.setLdapId(userHelper.getLdapId());
			user.setOid(userHelper.getOid());
			user.setUserId(userHelper.getUserId());
			
			// Non-string fields
			Boolean boolWrapper = userHelper.getActive();
			if (boolWrapper != null) {
				user.setActive(boolWrapper.booleanValue());
			}
			Date date = userHelper.getCreatedate();
			if (date != null) {
				// The Timestamp is built from the Date's milliseconds, so its sub-millisecond
				// nanoseconds are zero.
				user.setCreatedate(new Timestamp(date.getTime()));
			}
			boolWrapper = userHelper.getIsManager();
			if (boolWrapper != null) {
				user.setIsManager(boolWrapper.booleanValue());
			}
			date = userHelper.getLastLogon();
			if (date != null) {
				user.setLastLogon(new Timestamp(date.getTime()));
			}
			Integer integer = userHelper.getNumberOfLogons();
			if (integer != null) {
				user.setNumberOfLogons(integer.intValue());
			}
			date = userHelper.getUpdatetime();
			if (date != null) {
				user.setUpdatetime(new Timestamp(date.getTime()));
			}
			
			// String fields
			user.setBusinessCategory(userHelper.getBusinessCategory());
			user.setCommonName(userHelper.getCommonName());
			user.setDepartmentNumber(userHelper.getDepartmentNumber());
			user.setDescription(userHelper.getDescription());
			user.setDisplayName(userHelper.getDisplayName());
			user.setEmailAddress(userHelper.getEmailAddress());
			user.setEmployeeNumber(userHelper.getEmployeeNumber());
			user.setEmployeeType(userHelper.getEmployeeType());
			user.setFirstName(userHelper.getFirstName());
			user.setInitials(userHelper.getInitials());
			user.setLastName(userHelper.getLastName());
			user.setManager(userHelper.getManager());
			user.setOrganization(userHelper.getOrganization());
			user.setOrganizationalUnit(userHelper.getOrganizationalUnit());
			user.setSearchBase(userHelper.getSearchBase());
			user.setSecondLastName(userHelper.getSecondLastName());
			user.setSecondName(userHelper.getSecondName());
			user.setTitle(userHelper.getTitle());

			// User preferences
			user.setCalendarStatePreference(userHelper.getCalendarStatePreference());
			user.setDatepickerCalendarPreference(userHelper.getDatepickerCalendarPreference());
			user.setLanguagePreference(userHelper.getLanguagePreference());
			user.setLocalePreference(userHelper.getLocalePreference());
			user.setPreferredMessageType(userHelper.getEmailTypePreference());
			user.setPrimaryCalendarPreference(userHelper.getPrimaryCalendarPreference());
			Integer integerWrapper = userHelper.getRecordsPerPagePreference();
			if (integerWrapper != null) {
				user.setRecordsPerPagePreference(integerWrapper.intValue());
			}
			user.setSecondaryCalendarPreference(userHelper.getSecondaryCalendarPreference());
			user.setStartDayPreference(userHelper.getStartDayPreference());
			user.setTimezonePreference(userHelper.getTimezonePreference());
			Boolean booleanWrapper = userHelper.getTooltipsPreference();
			if (booleanWrapper != null) {
				user.setTooltipsPreference(booleanWrapper.booleanValue());
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getUserFromUserHelper");
		return user;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getUserHelperFromUser(com.ibm.workplace.elearn.model.User)
	 */
	public UserHelper getUserHelperFromUser(User user) {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"getUserHelperFromUser", new Object [] {user});
		// Stays null for a null user; otherwise every primitive is boxed, so active, isManager,
		// numberOfLogons, recordsPerPage and tooltips are never null on the helper.
		Object userHelper = null;
		boolean boolWrapper = false;
		Timestamp timestamp = null;
		if (user != null) {
			userHelper = new UserHelper();
			
			// Identity fields
			((UserHelper)userHelper).setDistinguishedName(user.getDistinguishedName());
			((UserHelper)userHelper).setLdapId(user.getLdapId());
			((UserHelper)userHelper).setOid(user.getOid());
			((UserHelper)userHelper).setUserId(user.getUserId());
			
			// Non-string fields
			boolWrapper = user.getActive();
			((UserHelper)userHelper).setActive(new Boolean(boolWrapper));
			// Timestamps become Dates by millisecond value and are set only when present, so
			// absent ones stay unset on the helper.
			timestamp = user.getCreatedate();
			if (timestamp != null) {
				((UserHelper)userHelper).setCreatedate(new Date(timestamp.getTime()));
			}
			boolWrapper = user.getIsManager();
			((UserHelper)userHelper).setIsManager(new Boolean(boolWrapper));
			timestamp = user.getLastLogon();
			if (timestamp != null) {
				((UserHelper)userHelper).setLastLogon(new Date(timestamp.getTime()));
			}
			((UserHelper)userHelper).setNumberOfLogons(new Integer(user.getNumberOfLogons()));
			timestamp = user.getUpdatetime();
			if (timestamp != null) {
				((UserHelper)userHelper).setUpdatetime(new Date(timestamp.getTime()));
			}
			
			// String fields
			((UserHelper)userHelper).setBusinessCategory(user.getBusinessCategory());
			((UserHelper)userHelper).setCommonName(user.getCommonName());
			((UserHelper)userHelper).setDepartmentNumber(user.getDepartmentNumber());
			((UserHelper)userHelper).setDescription(user.getDescription());
			((UserHelper)userHelper).setDisplayName(user.getDisplayName());
			((UserHelper)userHelper).setEmailAddress(user.getEmailAddress());
			((UserHelper)userHelper).setEmployeeNumber(user.getEmployeeNumber());
			((UserHelper)userHelper).setEmployeeType(user.getEmployeeType());
			((UserHelper)userHelper).setFirstName(user.getFirstName());
			((UserHelper)userHelper).setInitials(user.getInitials());
			((UserHelper)userHelper).setLastName(user.getLastName());
			((UserHelper)userHelper).setManager(user.getManager());
			((UserHelper)userHelper).setOrganization(user.getOrganization());
			((UserHelper)userHelper).setOrganizationalUnit(user.getOrganizationalUnit());
			((UserHelper)userHelper).setSearchBase(user.getSearchBase());
			((UserHelper)userHelper).setSecondLastName(user.getSecondLastName());
			((UserHelper)userHelper).setSecondName(user.getSecondName());
			((UserHelper)userHelper).setTitle(user.getTitle());

			// User preferences
			((UserHelper)userHelper).setCalendarStatePreference(user.getCalendarStatePreference());
			((UserHelper)userHelper).setDatepickerCalendarPreference(user.getDatepickerCalendarPreference());
			((UserHelper)userHelper).setLanguagePreference(user.getLanguagePreference());
			((UserHelper)userHelper).setLocalePreference(user.getLocalePreference());
			((UserHelper)userHelper).setEmailTypePreference(user.getPreferredMessageType());
			((UserHelper)userHelper).setPrimaryCalendarPreference(user.getPrimaryCalendarPreference());
			((UserHelper)userHelper).setRecordsPerPagePreference(new Integer(user.getRecordsPerPagePreference()));
			((UserHelper)userHelper).setSecondaryCalendarPreference(user.getSecondaryCalendarPreference());
			((UserHelper)userHelper).setStartDayPreference(user.getStartDayPreference());
			((UserHelper)userHelper).setTimezonePreference(user.getTimezonePreference());
			((UserHelper)userHelper).setTooltipsPreference(new Boolean(user.getTooltipsPreference()));
		}

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"getUserHelperFromUser");
		return ((UserHelper)userHelper);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#findAllRosteredUsersToReconcile(java.sql.Timestamp)
	 */
	public PagedObjectList findAllRosteredUsersToReconcile(Timestamp timestamp) throws MappingException, SQLException {
    	if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS,"findAllRosteredUsersToReconcile");
    	// The query selects active = true together with last_reconciled <= timestamp OR
    	// last_reconciled IS NULL, so users never reconciled are always included. For example, a
    	// timestamp of one hour ago selects users last reconciled 90 minutes ago or never, but not
    	// one reconciled 30 minutes ago.
    	PagedObjectList pagedObjectList = null;    	
		TableInfo userBeanTableInfo = mPersistenceModule.getTableInfo(UserBean.class);
		
    	// Find only active users with time of last reconciliation older than the given time 
    	// OR NULL
		Criteria olderCriteria = new Criteria();
		// With "<=", a user reconciled exactly at the given time is selected again.
		olderCriteria.addElement(userBeanTableInfo.getColumn(COLUMN_LAST_RECONCILED), "<=", timestamp);
		olderCriteria.addOrOperator();
		// IS NULL takes no value, so the whole test, with its leading space, is passed as the
		// operator string.
		olderCriteria.addElement(userBeanTableInfo.getColumn(COLUMN_LAST_RECONCILED), " IS NULL");
		Criteria criteria = new Criteria();
		criteria.addElement(userBeanTableInfo.getColumn(COLUMN_ACTIVE), "=", true);
		criteria.addCritera(olderCriteria);
		SQLQuery query = new SQLQuery();
		query.setCriteria(criteria);

		// The result is paged: 10 and the iterator maximum from PMSettings are passed as the
		// paging arguments, and rows are read through the returned list.
		pagedObjectList = mPersistenceModule.getPagedObjectList(
				new Class[] { UserBean.class },
				query, 
				10,
				PMSettings.getMaxRecordsPerPageIterator());
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"findAllRosteredUsersToReconcile");
		return pagedObjectList;
	}

    /**
     * Returns a user with the given OID, or null if there is no match.
     *
     * @return a user, or null if none was found.
     * @exception MappingException object-relational mapping failure
     * @exception SQLException data 
     */
	public UserBean findUserByOid(String oid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"findUserByOid", new Object [] {oid});
		// Looks the row up by primary key; as the contract above states, the result is null when
		// no row has the OID.
		UserBean userBean = (UserBean)mPersistenceModule.findByKey(UserBean.class, oid);
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"findUserByOid");
		return userBean;
	}

	/**
     * Returns a user with the given LDAP Distinguished Name, or null if 
     * there is none with that distinguished name.
     * 
     *@param distinguishedName the distinguished name of the user to find
     *@return a user, or null if none was found with that distinguished name
     * @exception MappingException object-relational mapping failure
     * @exception SQLException data 
     */
	public UserBean findUserByDistinguishedName(String distinguishedName) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS, "findUserByDistinguishedName", new Object [] {distinguishedName});
		UserBean userBean = null;
		TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
		ColumnInfo columnInfo = tableInfo.getColumn(COLUMN_DISTINGUISHED_NAME);
		Criteria criteria = new Criteria();
		// This is an exact match on the stored value; if several rows share the name, the first
		// one returned is used.
		criteria.addElement(columnInfo, "=", distinguishedName);
		SQLQuery query = new SQLQuery();
		query.setCriteria(criteria);
		List users = mPersistenceModule.getListOfObjects(UserBean.class, query);
		// A null list and an empty list both mean no match.
		if (users != null && !users.isEmpty()) {
			userBean = (UserBean)users.get(0);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"findUserByDistinguishedName");
		return userBean;
	}
	
	/*
	 *@see com.ibm.workplace.elearn.user.UserMgr#findUserByUniqueAttribute(java.lang.String, java.lang.String)
	 */
	public UserBean findUserByUniqueAttribute(String uniqueAttribute, String value) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"findUserByUniqueAttribute", new Object [] {uniqueAttribute, value});
		UserBean userBean = null;
		// A null or empty value returns null without running any query.
		if (value != null && value.length() > 0) {
			// Convert true camel-case attribute names to underscored column names
			TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
			// The attribute name is converted to a column name, for example "LdapId" to "ldap_id"
			// or "EmailAddress" to "email_address".
			String columnName = convertAttributeNameToColumnName(uniqueAttribute);
			ColumnInfo columnInfo = tableInfo.getColumn(columnName);
			// Lower case for non-case-sensitive LDAP id
			if ("LdapId".equals(uniqueAttribute)) {
				value = value.toLowerCase();
			}
			SQLQuery query = new SQLQuery();
			Criteria criteria = new Criteria();
			criteria.addElement(columnInfo, "=", value);
			query.setCriteria(criteria);
			// Run a query for a case-sensitive match
			List users = mPersistenceModule.getListOfObjects(UserBean.class, query);
			if (users != null && !users.isEmpty()) {
				userBean = (UserBean)users.get(0);
			} else {
				// Look for a case-insensitive match
				if (!mCaseSensitiveAttributes) {
					// A ColumnInfo is built around the SQL expression UPPER(column), typed as
					// VARCHAR, so the criterion compares the uppercased column.
					columnInfo = new ColumnInfo(tableInfo, "UPPER(" + columnName + ")", Types.VARCHAR);
					query = new SQLQuery();
					criteria = new Criteria();
					criteria.addElement(columnInfo, "=", value.toUpperCase());
					query.setCriteria(criteria);
					users = mPersistenceModule.getListOfObjects(UserBean.class, query);
					if (users != null && !users.isEmpty()) {
						userBean = (UserBean)users.get(0);
					}
				}
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"findUserByUniqueAttribute");
		return userBean;
	}

	/*
	 *@see com.ibm.workplace.elearn.user.UserMgr#findUserByUniqueAttributeForUpdate(java.lang.String, java.lang.String)
	 */
	public UserBean findUserByUniqueAttributeForUpdate(String uniqueAttribute, String value) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"findUserByUniqueAttributeForUpdate", new Object [] {uniqueAttribute, value});
		UserBean userBean = null;
		if (value != null && value.length() > 0) {
			// Convert true camel-case attribute names to underscored column names
			TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
			String columnName = convertAttributeNameToColumnName(uniqueAttribute);
			ColumnInfo columnInfo = tableInfo.getColumn(columnName);
			// Lower case for non-case-sensitive LDAP id
			if ("LdapId".equals(uniqueAttribute)) {
				value = value.toLowerCase();
			}
			SQLQuery query = new SQLQuery();
			Criteria criteria = new Criteria();
			criteria.addElement(columnInfo, "=", value);
			query.setCriteria(criteria);
			// This is the same exact query as findUserByUniqueAttribute, but marked for update and
			// without the case-insensitive retry.
			query.setForUpdate(true);
			// Run a query for a case-sensitive match
			List users = mPersistenceModule.getListOfObjects(UserBean.class, query);
			if (users != null && !users.isEmpty()) {
				userBean = (UserBean)users.get(0);
			}
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"findUserByUniqueAttributeForUpdate");
		return userBean;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#isAnonymousAccessSupported()
	 */
	public boolean isAnonymousAccessSupported() {
		return (mAnonymousAccessSupported);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#isAutomaticRosteringSupported()
	 */
	public boolean isAutomaticRosteringSupported() {
		return (mAutomaticRosteringSupported);
	}

	/**
	 * These getters return values set by validate; they stay at 0 and false until a setting
	 * supplies them.
	 */
	public long getAttributeReconciliationInterval() {
		return mAttributeReconciliationInterval;
	}

	public boolean getAttributeReconciliationByLoginKeyOnly() {
		return mAttributeReconciliationByLoginKeyOnly;
	}

	public boolean getAllowEnrollInMultipleScheduledOfferings() {
		return mAllowEnrollInMultipleScheduledOfferings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#getPartitioningSetting()
	 */
	public String getPartitioningSetting() {
		return (mPartitioningSetting);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#isIsManagerLookupDeferred()
	 */
	public boolean isIsManagerLookupDeferred() {
		return (mIsManagerLookupDeferred);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#updateUser(com.ibm.workplace.elearn.model.UserBean)
	 */
	public void updateUser(UserBean userBean) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS,"updateUser", new Object [] { userBean });
		// Uses the same saveObject call as createUser.
		mPersistenceModule.saveObject(userBean);
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceExit(THIS_CLASS,"updateUser");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#updateUserFromUserBean(com.ibm.workplace.elearn.model.User, 
	 * com.ibm.workplace.elearn.model.UserBean)
	 */
	public void updateUserFromUserBean(User user, UserBean userBean) {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry(THIS_CLASS,"updateUserFromUserBean", new Object [] {user, userBean});
		// Does nothing when either argument is null; otherwise every listed field of the user is
		// overwritten, including with nulls.
		if (user != null && userBean != null) {
			// Identity fields
			user.setDistinguishedName(userBean.getDistinguishedName());
			user.setLdapId(userBean.getLdapId());
			user.setOid(userBean.getOid());
			user.setUserId(userBean.getUserId());
			
			// Non-string fields
			user.setActive(userBean.getActive());
			user.setCreatedate(userBean.getCreatedate());
			user.setIsManager(userBean.getIsManager());
			user.setLastLogon(userBean.getLastLogon());
			user.setNumberOfLogons(userBean.getNumberOfLogons());
			user.setUpdatetime(userBean.getUpdatetime());
			
			// String fields
			user.setBusinessCategory(userBean.getBusinessCategory());
			user.setCommonName(userBean.getCommonName());
			user.setDepartmentNumber(userBean.getDepartmentNumber());
			user.setDescription(userBean.getDescription());
			user.setDisconnectedPassword(userBean.getDisconnectedPassword());
			user.setDisplayName(userBean.getDisplayName());
			user.setEmailAddress(userBean.getEmailAddress());
			user.setEmployeeNumber(userBean.getEmployeeNumber());
			user.setEmployeeType(userBean.getEmployeeType());
			user.setFirstName(userBean.getFirstName());
			user.setInitials(userBean.getInitials());
			user.setLastName(userBean.getLastName());
			user.setManager(userBean.getManager());
			user.setOrganization(userBean.getOrganization());
			user.setOrganizationalUnit(userBean.getOrganizationalUnit());
			user.setSearchBase(userBean.getSearchBase());
			user.setSecondLastName(userBean.getSecondLastName());
			user.setSecondName(userBean.getSecondName());
			user.setTitle(userBean.getTitle());

			// User preferences
			user.setCalendarStatePreference(userBean.getCalendarStatePreference());
			user.setDatepickerCalendarPreference(userBean.getDatepickerCalendarPreference());
			user.setLanguagePreference(userBean.getLanguagePreference());
			user.setLocalePreference(userBean.getLocalePreference());
			user.setPreferredMessageType(userBean.getEmailTypePreference());
			user.setPrimaryCalendarPreference(userBean.getPrimaryCalendarPreference());
			user.setRecordsPerPagePreference(userBean.getRecordsPerPagePreference());
			user.setSecondaryCalendarPreference(userBean.getSecondaryCalendarPreference());
			user.setStartDayPreference(userBean.getStartDayPreference());
			user.setTimezonePreference(userBean.getTimezonePreference());
			user.setTooltipsPreference(userBean.getTooltipsPreference());
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"updateUserFromUserBean");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.user.UserMgr#searchUsersByName(java.lang.String)
	 */
	public List searchUsersByName(String pattern) throws MappingException, SQLException
	{
		if (_logger.isTraceEntryExitEnabled()) 
			_logger.traceEntry(THIS_CLASS,"searchUsersByName", new Object [] {pattern});
        List resultsList = null;
		// A null or blank pattern returns null, not an empty list.
		if (pattern != null && pattern.trim().length() > 0) {
			// Convert the * and ? wildcards to the SQL wildcards % and _
			pattern = pattern.trim().replace('*', '%');
			pattern = pattern.replace('?', '_');

			// Query for search
			TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
			SQLQuery query = new SQLQuery();
			ColumnInfo columnInfoFirstName = tableInfo.getColumn(COLUMN_FIRST_NAME);
			ColumnInfo columnInfoLastName = tableInfo.getColumn(COLUMN_LAST_NAME);
			Criteria criteria = new Criteria();
			// Only the first comma splits the pattern, so text after a second comma stays in the
			// last-name part.
			int indexOfComma = pattern.indexOf(',');
			if (indexOfComma >= 0) {
				// If there is a comma, then assume it's a terse "<firstname>,<lastname>" query. 
				// Treat everything after the comma as the last name and everything before as the first name.
				String lastname = pattern.substring(indexOfComma+1).trim();
				String firstname = pattern.substring(0, indexOfComma).trim();
				criteria.addElement(columnInfoLastName, " LIKE ", lastname);
				criteria.addElement(columnInfoFirstName, " LIKE ", firstname);
			} else {
				// If there is no comma, then assume the first and last names can be mixed,
				// so each word is matched against both first and last name.
				// Effectively results in: "{<first word in pattern>|<second word in pattern> ...} 
				//     AND {<first word in pattern| <second word in pattern> ...}"
				StringTokenizer tokenizer = new StringTokenizer(pattern);
				int nTokens = tokenizer.countTokens();
				// Parentheses are added only for two or more words. For example, "ann lee" gives
				// (first LIKE ann OR first LIKE lee) AND (last LIKE ann OR last LIKE lee).
				if (nTokens > 1) {
					criteria.addOperator(" ( ");
				}
				criteria.addElement(columnInfoFirstName, " LIKE ", tokenizer.nextToken());
				while (tokenizer.hasMoreTokens()) {
					criteria.addOrOperator();
					  criteria.addElement(columnInfoFirstName, " LIKE ", tokenizer.nextToken());
				}
				if (nTokens > 1) {
					criteria.addOperator(" ) AND ( ");
				}
				// Repeat the tokenizing to start over again at first token
				tokenizer = new StringTokenizer(pattern);
				criteria.addElement(columnInfoLastName, " LIKE ", tokenizer.nextToken());
				while (tokenizer.hasMoreTokens()) {
					criteria.addOrOperator();
					criteria.addElement(columnInfoLastName, " LIKE ", tokenizer.nextToken());
				}
				if (nTokens > 1) {
					criteria.addOperator(" )");
				}
			}
			query.setCriteria(criteria);
			// A word without * or ? gets no wildcard added, so it must match the whole name.
			resultsList = mPersistenceModule.getListOfObjects(UserBean.class, query);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit(THIS_CLASS,"searchUsersByName");
		return resultsList;
	}
}
