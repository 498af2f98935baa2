package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A user keeps directory attributes in one map keyed by the UserConstants attribute names, and
 * keeps status, timestamps and UI preferences in plain fields. A new instance stands for the
 * anonymous user until its distinguished name is replaced.
 */
public class User implements Serializable, Cloneable {

	private static final long serialVersionUID = -4920285445583917439L;

		// The Anonymous user DN.
        public static final String ANONYMOUS_USER_DN = "cn=anonymous";
        /**
         * The display name and both ids of the anonymous user use the same string.
         */
        public static final String ANONYMOUS_USER = "anonymous";
        public static final String ANONYMOUS_USER_ID = "anonymous";


	/**
	 * Only isSystem compares against this value; nothing in this class sets it.
	 */
	private static final String SYSTEM_USER_DN = "cn=system";

	/**
	 * The boolean active flag indicates whether the user entry is active or
	 * inactive.
	 */
	private boolean mActive = false;

	/**
	 * The creation timestamp.
	 */
	private Timestamp mCreatedate = null;

	/**
	 * Last logon timestamp.
	 */
	private Timestamp mLastLogon = null;

	/**
	 * The accumulated number of logons by this user.
	 */
	private int mNumberOfLogons = 0;

	/**
	 * The last update timestamp.
	 */
	private Timestamp mUpdatetime = null;

	/**
	 * Represents the attributes of the user mapped by attribute name.
	 */
	private Map mAttributes = new HashMap();

	/**
	 * Represents the system permissions for the current user.
	 */
	private PermissionSet mPermissions = null;

	/**
	 * Represents LDAP attributes.
	 */
	private Map mLdapAttribs = null;

	/**
	 * User interface preferences.
	 */
	private String mCalendarStatePreference = null;

	private String mDatepickerCalendarPreference = null;

	private String mLanguagePreference = null;

	private String mLocalePreference = null;

	private String mPrimaryCalendarPreference = null;

	/**
	 * Zero until set; no range is enforced.
	 */
	private int mRecordsPerPagePreference = 0;

	private String mSecondaryCalendarPreference = null;

	private String mStartDayPreference = null;

	private String mTimezonePreference = null;

	private boolean mTooltipsPreference = false;

	private String mEmailTypePreference = null;

	private Locale mEmailLocalePreference = null;

	/**
	 * Created on the first putItemInCache, so it stays null for users that never cache anything.
	 */
	private HashMap mPersonalCache = null;
        
        /**
         * Flag indicating if the user's locale was taken from the browser
         */
        private boolean browserLanguage = false;

	/**
	 * Create a new anonymous User.
	 */
	public User() {

		// Seeding the distinguished name makes isAnonymous return true for a new User.
		mAttributes.put(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME, ANONYMOUS_USER_DN);
		mAttributes.put(UserConstants.ATTRIBUTE_DISPLAY_NAME, ANONYMOUS_USER);
		// ATTRIBUTE_WMM_ID and ATTRIBUTE_LDAP_ID are both the key "LdapId", so this also sets what
		// getLdapId returns.
		mAttributes.put(UserConstants.ATTRIBUTE_WMM_ID, ANONYMOUS_USER_ID);
		mAttributes.put(UserConstants.ATTRIBUTE_USER_ID, ANONYMOUS_USER_ID);

	}

	/**
	 * The attribute and LDAP attribute maps are copied one level, so a put on the copy does not
	 * reach the original, but the values themselves are shared. Timestamps, permissions and the
	 * personal cache are shared with the copy.
	 */
	public Object clone() {
		try {
			User copy = (User) super.clone();
			if (mAttributes != null && mAttributes.size() > 0) {
				Map newAttributeMap = new HashMap();
				newAttributeMap.putAll(mAttributes);
				copy.setAttributes(newAttributeMap);
			}
			if (mLdapAttribs != null && mLdapAttribs.size() > 0) {
				Map newLdapAttributeMap = new HashMap();
				newLdapAttributeMap.putAll(mLdapAttribs);
				copy.setLdapAttributes(newLdapAttributeMap);
			}
			return copy;
		} catch (CloneNotSupportedException cnse) {
			// User implements Cloneable, so super.clone does not throw here.
			return null;
		}
	}

	/**
	 * Check whether this is the anonymous user to avoid some searches.
	 * 
	 * @return true if anonymous, false if not
	 */
	public boolean isAnonymous() {
		// Exact, case-sensitive match on the whole DN, so "CN=anonymous" is not anonymous. A
		// missing DN gives false.
		return (ANONYMOUS_USER_DN
				.equals((String) mAttributes.get(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME))) ? true : false;
	}

	/**
	 * Check whether this is the System user to avoid some integrity
	 * constraints.
	 * 
	 * @return true if System, false if not
	 */
	public boolean isSystem() {

		// Same exact match as isAnonymous; a missing DN gives false.
		return SYSTEM_USER_DN
				.equals((String) mAttributes.get(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME)) ? true
				: false;
	}

	/**
	 * Sets all attributes of user that was read from the User directory.
	 * 
	 * @param attribs
	 *            Map - all attributes of user that was read from the User
	 *            directory
	 */
	public void setAttributes(Map attribs) {
		// A null map is ignored and the current map kept. A non-null map is stored by reference,
		// so later changes by the caller show through this user.
		if (attribs != null)
			mAttributes = attribs;
	}

	/**
	 * Returns the attribute value for the specified attribute name.
	 * 
	 * @param attributeName
	 *            Object
	 * @return Object - value of attribute
	 */
	public Object getAttributeValue(String attributeName) {
		// A null name gives null without touching the map.
		return (attributeName != null) ? mAttributes.get(attributeName) : null;
	}

	/**
	 * Sets the attribute value for the specified attribute name.
	 * 
	 * @param attributeName
	 *            name of attribute
	 * @param value
	 *            value of attribute
	 */
	public void setAttributeValue(String attributeName, Object value) {
		// A null or empty name is dropped silently. A null value is stored, so the key stays
		// present with a null value.
		if (attributeName != null && attributeName.length() > 0) {
			mAttributes.put(attributeName, value);
		}
	}

	/**
	 * Returns whether this User entry is active or not.
	 * 
	 * @return boolean
	 */
	public boolean getActive() {
		return mActive;
	}

	/**
	 * Sets whether this User entry is active or not.
	 * 
	 * @param active
	 *            boolean
	 */
	public void setActive(boolean active) {
		this.mActive = active;
	}

	/**
	 * Gets the creation timestamp.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getCreatedate() {
		return mCreatedate;
	}

	/**
	 * Sets the creation timestamp.
	 * 
	 * @param createdate
	 *            Timestamp
	 */
	public void setCreatedate(Timestamp createdate) {
		this.mCreatedate = createdate;
	}

	/**
	 * Checks if this learner is also an instructor.
	 * 
	 * @return Boolean indicator
	 */
	public boolean getIsInstructor() {

		// Only a Boolean is accepted here; a String under this key throws ClassCastException,
		// unlike getIsManager.
		Boolean value = (Boolean) mAttributes.get(UserConstants.ATTRIBUTE_IS_INSTRUCTOR);

		return (null == value) ? false : value.booleanValue();
	}

	/**
	 * Sets the indicator that this learner is also an instructor.
	 * 
	 * @param value
	 *            Boolean indicator
	 */
	public void setIsInstructor(boolean value) {

		this.setAttributeValue(UserConstants.ATTRIBUTE_IS_INSTRUCTOR, new Boolean(
				value));
	}

	/**
	 * Checks if this learner is also a manager.
	 * 
	 * @return Boolean indicator
	 */
	public boolean getIsManager() {

		Boolean value = null;
		// The flag may arrive as a Boolean or as a String from the directory.
		Object attribute = mAttributes.get(UserConstants.ATTRIBUTE_IS_MANAGER);

		if (attribute instanceof Boolean) {
			value = (Boolean) attribute;
		} else if (attribute instanceof String) {
			// Only "true" in any letter case gives true; every other string gives false.
			value = new Boolean((String) attribute);
		}

		// A missing key or a value of any other type counts as false.
		return (null == value) ? false : value.booleanValue();
	}

	/**
	 * Sets the indicator that this learner is also a manager.
	 * 
	 * @param value
	 *            Boolean indicator
	 */
	public void setIsManager(boolean value) {

		this.setAttributeValue(UserConstants.ATTRIBUTE_IS_MANAGER, new Boolean(
				value));
	}

	/**
	 * Gets the last logon timestamp.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getLastLogon() {
		return mLastLogon;
	}

	/**
	 * Sets the last logon timestamp.
	 * 
	 * @param lastLogon
	 *            Timestamp
	 */
	public void setLastLogon(Timestamp lastLogon) {
		this.mLastLogon = lastLogon;
	}

	/**
	 * Gets the number of accumulated logons by this user.
	 * 
	 * @return int
	 */
	public int getNumberOfLogons() {
		return mNumberOfLogons;
	}

	/**
	 * Sets the number of accumulated logons by this user.
	 * 
	 * @param numberOfLogons
	 *            int
	 */
	public void setNumberOfLogons(int numberOfLogons) {
		this.mNumberOfLogons = numberOfLogons;
	}

	/**
	 * Returns the last update timestamp.
	 * 
	 * @return Timestamp
	 */
	public Timestamp getUpdatetime() {
		return mUpdatetime;
	}

	/**
	 * Sets the last update timestamp.
	 * 
	 * @param updatetime
	 *            Timestamp
	 */
	public void setUpdatetime(Timestamp updatetime) {
		this.mUpdatetime = updatetime;
	}

	/**
	 * Returns the value of the business category.
	 * 
	 * @return business category
	 */
	public String getBusinessCategory() {
		// Like every attribute getter here, this casts to String and throws ClassCastException if
		// a non-String value was stored under the key.
		return (String) mAttributes
				.get(UserConstants.ATTRIBUTE_BUSINESS_CATEGORY);
	}

	/**
	 * Sets the value of the business category.
	 * 
	 * @param category
	 *            business category
	 */
	public void setBusinessCategory(String category) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_BUSINESS_CATEGORY,
				category);
	}

	/**
	 * Returns the value of the common name.
	 * 
	 * @return common name
	 */
	public String getCommonName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_COMMON_NAME);
	}

	/**
	 * Sets the value of the common name.
	 * 
	 * @param cn
	 *            common name
	 */
	public void setCommonName(String cn) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_COMMON_NAME, cn);
	}

	/**
	 * Returns the value of the department number.
	 * 
	 * @return department number
	 */
	public String getDepartmentNumber() {
		return (String) mAttributes
				.get(UserConstants.ATTRIBUTE_DEPARTMENT_NUMBER);
	}

	/**
	 * Sets the value of the department number.
	 * 
	 * @param num
	 *            department number
	 */
	public void setDepartmentNumber(String num) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_DEPARTMENT_NUMBER, num);
	}

	/**
	 * Returns the value of description.
	 * 
	 * @return description
	 */
	public String getDescription() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_DESCRIPTION);
	}

	/**
	 * Sets the value of the description.
	 * 
	 * @param description
	 *            description
	 */
	public void setDescription(String description) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_DESCRIPTION, description);
	}

	/**
	 * Returns the value of the disconnected password.
	 * 
	 * @return disconnected password
	 */
	public String getDisconnectedPassword() {
		return (String) mAttributes
				.get(UserConstants.ATTRIBUTE_DISCONNECTED_PASSWORD);
	}

	/**
	 * Sets the value of the disconnected password.
	 * 
	 * @param password
	 *            disconnected password
	 */
	public void setDisconnectedPassword(String password) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_DISCONNECTED_PASSWORD,
				password);
	}

	/**
	 * Returns the value of a display name.
	 * 
	 * @return display name
	 */
	public String getDisplayName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_DISPLAY_NAME);
	}

	/**
	 * Sets the value of the display name.
	 * 
	 * @param name
	 *            display name
	 */
	public void setDisplayName(String name) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_DISPLAY_NAME, name);
	}

	/**
	 * Returns the value of a distinguished name.
	 * 
	 * @return dn
	 */
	public String getDistinguishedName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME);
	}

	/**
	 * Sets the value of a distinguished name.
	 * 
	 * @param dn
	 *            distinguished name
	 */
	public void setDistinguishedName(String dn) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME, dn);
	}

	/**
	 * Returns the value of a hieararchal name.
	 * 
	 * @return hierarchal name
	 */
	public String getHierarchalName() {

		String userDN = (String) mAttributes.get(UserConstants.ATTRIBUTE_DISTINGUISHED_NAME);
		// A missing or empty DN gives an empty string, never null.
		if (null == userDN || userDN.length() == 0) {
			return "";
		}

		// convert the user DN from blah=blah,bar=foo,car=var to blah/foo/var
		StringBuffer sb = new StringBuffer(userDN.length());
		// Each comma-separated part contributes the text after its first '=', trimmed. For example
		// "cn=jdoe, ou=sales,o=org" becomes "jdoe/sales/org". A part without '=' is kept whole,
		// and empty parts between commas are skipped by StringTokenizer.
		StringTokenizer tok = new StringTokenizer(userDN, ",");
		while (tok.hasMoreTokens()) {
			if (sb.length() > 0) {
				sb.append("/");
			}
			String element = tok.nextToken();
			int pos = element.indexOf('=');
			if (pos >= 0) {
				element = element.substring(pos + 1, element.length());
			}
			sb.append(element.trim());
		}

		return sb.toString();
	}

	/**
	 * Gets the value of the email address.
	 * 
	 * @return email address
	 */
	public String getEmailAddress() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_EMAIL_ADDRESS);
	}

	/**
	 * Sets the value of the email address.
	 * 
	 * @param address
	 *            email address
	 */
	public void setEmailAddress(String address) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_EMAIL_ADDRESS, address);
	}

	/**
	 * Returns the value of the employee number.
	 * 
	 * @return employee number
	 */
	public String getEmployeeNumber() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_EMPLOYEE_NUMBER);
	}

	/**
	 * Sets the value of the employee number.
	 * 
	 * @param num
	 *            the employee number
	 */
	public void setEmployeeNumber(String num) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_EMPLOYEE_NUMBER, num);
	}

	/**
	 * Returns the value of the employee type.
	 * 
	 * @return the employee type
	 */
	public String getEmployeeType() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_EMPLOYEE_TYPE);
	}

	/**
	 * Sets the value of the employee type.
	 * 
	 * @param type
	 *            the employee type
	 */
	public void setEmployeeType(String type) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_EMPLOYEE_TYPE, type);
	}

	/**
	 * Returns the value of the first name.
	 * 
	 * @return the first name
	 */
	public String getFirstName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_FIRST_NAME);
	}

	/**
	 * Sets the value of the first name.
	 * 
	 * @param first
	 *            first name
	 */
	public void setFirstName(String first) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_FIRST_NAME, first);
	}

	/**
	 * Returns the value of the initials.
	 * 
	 * @return the initials
	 */
	public String getInitials() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_INITIALS);
	}

	/**
	 * Sets the value of the initials.
	 * 
	 * @param initials
	 *            the initials
	 */
	public void setInitials(String initials) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_INITIALS, initials);
	}

	/**
	 * Returns the value of the last name.
	 * 
	 * @return the last name
	 */
	public String getLastName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_LAST_NAME);
	}

	/**
	 * Sets the the last name.
	 * 
	 * @param last
	 *            the last name
	 */
	public void setLastName(String last) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_LAST_NAME, last);
	}

	/**
	 * Gets the value of the LDAP Id.
	 * 
	 * @return LDAP Id
	 */
	public String getLdapId() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_LDAP_ID);
	}

	/**
	 * Sets the value of the LDAP Id.
	 * 
	 * @param ldapId
	 *            LDAP Id
	 */
	public void setLdapId(String ldapId) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_LDAP_ID, ldapId);
	}

	/**
	 * Returns the value of the Locale.
	 * 
	 * @return locale
	 */
	public Locale getLocale() {
		// Reads the same field that setLocalePreference fills, so the last of setLocale or
		// setLocalePreference to run wins.
		return this.mEmailLocalePreference;
	}

	/**
	 * Sets the value of the Locale.
	 * 
	 * @param locale
	 *            the locale
	 */
	public void setLocale(Locale locale) {
		this.mEmailLocalePreference = locale;
	}

	/**
	 * Returns the value of the manager that this employee reports to.
	 * 
	 * @return the reports-to manager
	 */
	public String getManager() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_MANAGER);
	}

	/**
	 * Sets the value of the manager that this employee reports to.
	 * 
	 * @param mgr
	 *            the reports-to manager
	 */
	public void setManager(String mgr) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_MANAGER, mgr);
	}

	/**
	 * Gets the name of this user.
	 * 
	 * @return the name of this user
	 */
	public String getName() {
		// The name is the common name attribute; setting either one changes both.
		return this.getCommonName();
	}

	/**
	 * Sets the name of this user.
	 * 
	 * @param name
	 *            the name of this user
	 */
	public void setName(String name) {
		this.setCommonName(name);
	}

	/**
	 * Gets the OID of this user. This is the OID assigned during registration.
	 * 
	 * @return the OID
	 */
	public String getOid() {
		// Stored in the attribute map under the key "Oid", not under an ATTRIBUTE_ constant.
		return (String) mAttributes.get(UserConstants.OID);
	}

	/**
	 * Sets the OID of this user.
	 * 
	 * @param oid
	 *            the OID assigned during registration
	 */
	public void setOid(String oid) {
		this.setAttributeValue(UserConstants.OID, oid);
	}

	/**
	 * Returns the name of this user's organization.
	 * 
	 * @return the name of the organization
	 */
	public String getOrganization() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_ORGANIZATION);
	}

	/**
	 * Sets the name of this user's organization.
	 * 
	 * @param organization
	 *            the name of the organization
	 */
	public void setOrganization(String organization) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_ORGANIZATION, organization);
	}

	/**
	 * Returns the name of this user's organizational unit.
	 * 
	 * @return the name of the organizational unit
	 */
	public String getOrganizationalUnit() {
		return (String) mAttributes
				.get(UserConstants.ATTRIBUTE_ORGANIZATIONAL_UNIT);
	}

	/**
	 * Sets the name of this user's organizational unit.
	 * 
	 * @param organization
	 *            the name of the organizational unit
	 */
	public void setOrganizationalUnit(String organization) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_ORGANIZATIONAL_UNIT,
				organization);
	}

	/**
	 * Gets the value of the search base attribute.
	 * 
	 * @return search base
	 */
	public String getSearchBase() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_SEARCH_BASE);
	}

	/**
	 * Sets the value of the search base attribute.
	 * 
	 * @param base
	 *            search base
	 */
	public void setSearchBase(String base) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_SEARCH_BASE, base);
	}

	/**
	 * Returns the value of the second last name.
	 * 
	 * @return second last name
	 */
	public String getSecondLastName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_SECOND_LAST_NAME);
	}

	/**
	 * Sets the the second last name.
	 * 
	 * @param last
	 *            the second last name
	 */
	public void setSecondLastName(String last) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_SECOND_LAST_NAME, last);
	}

	/**
	 * Returns the value of the second first name.
	 * 
	 * @return the second first name
	 */
	public String getSecondName() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_SECOND_NAME);
	}

	/**
	 * Sets the value of the second name.
	 * 
	 * @param second
	 *            second name
	 */
	public void setSecondName(String second) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_SECOND_NAME, second);
	}

	/**
	 * Returns the title of this user.
	 * 
	 * @return the title of this user
	 */
	public String getTitle() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_TITLE);
	}

	/**
	 * Sets the title of this user.
	 * 
	 * @param title
	 *            the title of this user
	 */
	public void setTitle(String title) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_TITLE, title);
	}

	/**
	 * The login ID of this User.
	 * 
	 * @return the login ID of this user
	 */
	public String getUserId() {
		return (String) mAttributes.get(UserConstants.ATTRIBUTE_USER_ID);
	}

	/**
	 * Sets the login ID of this user.
	 * 
	 * @param id
	 *            the login ID of this user
	 */
	public void setUserId(String id) {
		this.setAttributeValue(UserConstants.ATTRIBUTE_USER_ID, id);
	}

	/**
	 * Return the system permissions of this user.
	 * 
	 * @return the system permissions of this user
	 */
	public PermissionSet getPermissions() {
		return mPermissions;
	}

	/**
	 * Sets the system permissions of this user.
	 * 
	 * @param permissions
	 *            the system permissions of this user
	 */
	public void setPermissions(PermissionSet permissions) {
		mPermissions = permissions;
	}

	public String getCalendarStatePreference() {
		return mCalendarStatePreference;
	}

	public void setCalendarStatePreference(String value) {
		mCalendarStatePreference = value;
	}

	public String getDatepickerCalendarPreference() {
		return mDatepickerCalendarPreference;
	}

	public void setDatepickerCalendarPreference(String value) {
		mDatepickerCalendarPreference = value;
	}

	public String getLanguagePreference() {
		return mLanguagePreference;
	}

	public void setLanguagePreference(String value) {
		mLanguagePreference = value;
	}

	public String getLocalePreference() {
		return mLocalePreference;
	}

	/**
	 * Also replaces the locale returned by getLocale. Call setLocale after this if a different
	 * locale must stay.
	 */
	public void setLocalePreference(String value) {
		mLocalePreference = value;
		// save the locale derived from the preference
		this.setLocale(LocaleUtil.createLocale(value));
	}

	/**
	 * Backed by the email type preference field.
	 */
	public String getPreferredMessageType() {
		return mEmailTypePreference;
	}

	public void setPreferredMessageType(String value) {
		mEmailTypePreference = value;
	}

	public String getPrimaryCalendarPreference() {
		return mPrimaryCalendarPreference;
	}

	public void setPrimaryCalendarPreference(String value) {
		mPrimaryCalendarPreference = value;
	}

	public int getRecordsPerPagePreference() {
		return mRecordsPerPagePreference;
	}

	public void setRecordsPerPagePreference(int value) {
		mRecordsPerPagePreference = value;
	}

	public String getSecondaryCalendarPreference() {
		return mSecondaryCalendarPreference;
	}

	public void setSecondaryCalendarPreference(String value) {
		mSecondaryCalendarPreference = value;
	}

	public String getStartDayPreference() {
		return mStartDayPreference;
	}

	public void setStartDayPreference(String value) {
		mStartDayPreference = value;
	}

	/**
	 * Get the User's timezone preference.
	 */
	public String getTimezonePreference() {
		return mTimezonePreference;
	}

	/**
	 * Set the User's timezone preference.
	 */
	public void setTimezonePreference(String value) {
		mTimezonePreference = value;
	}

	public boolean getTooltipsPreference() {
		return mTooltipsPreference;
	}

	public void setTooltipsPreference(boolean value) {
		mTooltipsPreference = value;
	}

	/**
	 * Empties the cache but keeps the map; does nothing if nothing was ever cached.
	 */
	public void clearCache() {
		if (mPersonalCache != null) {
			mPersonalCache.clear();
		}
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value.
	 */
	public Object getItemFromCache(String key) {
		if (mPersonalCache == null) {
			return null;
		}
		return mPersonalCache.get(key);
	}

	public void putItemInCache(String key, Object value) {
		if (mPersonalCache == null) {
			mPersonalCache = new HashMap();
		}
		mPersonalCache.put(key, value);
	}

	/**
	 * Returns the live map, which may be null; changes to it change this user.
	 */
	public Map getLdapAttributes() {
		return mLdapAttribs;
	}

	/**
	 * Stored by reference; a null map is accepted, unlike setAttributes.
	 */
	public void setLdapAttributes(Map attribs) {
		mLdapAttribs = attribs;
	}
        
        /**
         * Not changed by setLocale or setLocalePreference; callers keep it in step themselves.
         */
        public boolean isBrowserLanguage() {
            return browserLanguage;
        }
        
        public void setBrowserLanguage(boolean value) {
            browserLanguage = value;
        }        
}
