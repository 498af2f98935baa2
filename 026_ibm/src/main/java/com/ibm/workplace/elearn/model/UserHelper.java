/*
 * Holds a serializable, flat snapshot of a user's directory identity, profile details and display
 * preferences. It is filled either by one of three constructors, from a UserBean, a User or an
 * InstructorBean, or field by field through the setters. Flags and counts from the sources are
 * wrapped in new Boolean and Integer objects, so a field no path sets reads back as null rather
 * than a default. Only the first, last, second and second last name setters keep a lower-case copy
 * in step. The constructors assign fields directly and skip that step, so the lower-case copies
 * hold only what the source supplies, or null.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.user.User;

import java.io.Serializable;
import java.util.Date;

public class UserHelper implements Serializable {
	private static final long serialVersionUID = -7935839786130966967L;

	/**
	 * Leaves every field null, the four lower-case name copies included, until setters are called.
	 */
	public UserHelper() {
		super();
	}
	/**
	 * Copies every field from the bean by direct assignment, so no setter logic runs.
	 */
	public UserHelper(UserBean b) {
		super();
		mOid = b.getOid();
		mDistinguishedName = b.getDistinguishedName();
		mLdapId = b.getLdapId();
		mUserId = b.getUserId();
		mActive = new Boolean(b.getActive());
		mCreatedate = b.getCreatedate();
		mLastLogon = b.getLastLogon();
		mNumberOfLogons = new Integer(b.getNumberOfLogons());
		mUpdatetime = b.getUpdatetime();
		mBusinessCategory = b.getBusinessCategory();
		mCommonName = b.getCommonName();
		mDepartmentNumber = b.getDepartmentNumber();
		mDescription = b.getDescription();
		mDisplayName = b.getDisplayName();
		mEmailAddress = b.getEmailAddress();
		mEmployeeNumber = b.getEmployeeNumber();
		mEmployeeType = b.getEmployeeType();
		mFirstName = b.getFirstName();
		mInitials = b.getInitials();
		mIsManager = new Boolean(b.getIsManager());
		mLastName = b.getLastName();
		mManager = b.getManager();
		mOrganization = b.getOrganization();
		mOrganizationalUnit = b.getOrganizationalUnit();
		mSearchBase = b.getSearchBase();
		mSecondLastName = b.getSecondLastName();
		mSecondName = b.getSecondName();
		// The four lower-case name fields below are taken as the bean holds them, not recomputed
		// from the names. If the bean's copies are stale, this helper keeps that staleness.
		mTitle = b.getTitle();	
		mCalendarStatePreference = b.getCalendarStatePreference();
		mDatepickerCalendarPreference = b.getDatepickerCalendarPreference();
		mEmailTypePreference = b.getEmailTypePreference();
		mLanguagePreference = b.getLanguagePreference();
		mLocalePreference = b.getLocalePreference();
		mPrimaryCalendarPreference = b.getPrimaryCalendarPreference();
		mRecordsPerPagePreference = new Integer(b.getRecordsPerPagePreference());
		mSecondaryCalendarPreference = b.getSecondaryCalendarPreference();
		mStartDayPreference = b.getStartDayPreference();
		mTimezonePreference = b.getTimezonePreference();
		mTooltipsPreference = new Boolean(b.getTooltipsPreference());
		mFirstNameLower = b.getFirstNameLower();
		mLastNameLower = b.getLastNameLower();
		mSecondNameLower = b.getSecondNameLower();
		mSecondLastNameLower = b.getSecondLastNameLower();

	}
	/**
	 * Fills the same fields as the UserBean constructor except the four lower-case name copies.
	 * Those keep their null initial values even when the names are present, because no setter is
	 * called.
	 */
	public UserHelper(User b) {
		super();
		mOid = b.getOid();
		mDistinguishedName = b.getDistinguishedName();
		mLdapId = b.getLdapId();
		mUserId = b.getUserId();
		mActive = new Boolean(b.getActive());
		mCreatedate = b.getCreatedate();
		mLastLogon = b.getLastLogon();
		mNumberOfLogons = new Integer(b.getNumberOfLogons());
		mUpdatetime = b.getUpdatetime();
		mBusinessCategory = b.getBusinessCategory();
		mCommonName = b.getCommonName();
		mDepartmentNumber = b.getDepartmentNumber();
		mDescription = b.getDescription();
		mDisplayName = b.getDisplayName();
		mEmailAddress = b.getEmailAddress();
		mEmployeeNumber = b.getEmployeeNumber();
		mEmployeeType = b.getEmployeeType();
		mFirstName = b.getFirstName();
		mInitials = b.getInitials();
		mIsManager = new Boolean(b.getIsManager());
		mLastName = b.getLastName();
		mManager = b.getManager();
		mOrganization = b.getOrganization();
		mOrganizationalUnit = b.getOrganizationalUnit();
		mSearchBase = b.getSearchBase();
		mSecondLastName = b.getSecondLastName();
		mSecondName = b.getSecondName();
		mTitle = b.getTitle();	
		mCalendarStatePreference = b.getCalendarStatePreference();
		mDatepickerCalendarPreference = b.getDatepickerCalendarPreference();
		// The email type preference is read from the user's preferred message type; this source
		// has no getter by the email type name.
		mEmailTypePreference = b.getPreferredMessageType();
		mLanguagePreference = b.getLanguagePreference();
		mLocalePreference = b.getLocalePreference();
		mPrimaryCalendarPreference = b.getPrimaryCalendarPreference();
		mRecordsPerPagePreference = new Integer(b.getRecordsPerPagePreference());
		mSecondaryCalendarPreference = b.getSecondaryCalendarPreference();
		mStartDayPreference = b.getStartDayPreference();
		mTimezonePreference = b.getTimezonePreference();
		mTooltipsPreference = new Boolean(b.getTooltipsPreference());

	}
	/**
	 * Builds a thin user from an instructor: the bean's oid fills the oid, the LDAP id and the
	 * user id alike. Besides those, only the display name, email and name fields are set.
	 * Everything else stays null, e.g. getNumberOfLogons() and getIsManager() return null, and so
	 * do all four lower-case name copies.
	 */
	public UserHelper(InstructorBean b) {
		super();
		mOid = b.getOid();
		mLdapId = b.getOid();
		mUserId = b.getOid();
		// Active is fixed at true here whatever the instructor's state; no flag is read from the
		// bean.
		mActive = new Boolean(true);
		mDisplayName = b.getDisplayName();
		// The email comes from the instructor-specific getter, not a generic email getter.
		mEmailAddress = b.getInstructorEmail();
		mFirstName = b.getFirstName();
		mLastName = b.getLastName();
		mSecondLastName = b.getSecondLastName();
		mSecondName = b.getSecondName();

	}
	private String mOid;
	private String mDistinguishedName;
	private String mLdapId;
	private String mUserId;
	/**
	 * Wrapper types let a field stay null when the building path does not set it, as with the
	 * InstructorBean constructor. Callers that unbox these values must check for null first.
	 */
	private Boolean mActive;
	private Date mCreatedate;
	private Date mLastLogon;
	private Integer mNumberOfLogons;
	private Date mUpdatetime;
	private String mBusinessCategory;
	private String mCommonName;
	private String mDepartmentNumber;
	private String mDescription;
	private String mDisplayName;
	private String mEmailAddress;
	private String mEmployeeNumber;
	private String mEmployeeType;
	private String mFirstName;
	private String mInitials;
	private Boolean mIsManager;
	private String mLastName;
	private String mManager;
	private String mOrganization;
	private String mOrganizationalUnit;
	private String mSearchBase;
	private String mSecondLastName;
	private String mSecondName;
	private String mTitle;
	private String mCalendarStatePreference;
	private String mDatepickerCalendarPreference;
	private String mEmailTypePreference;
	private String mLanguagePreference;
	private String mLocalePreference;
	private String mPrimaryCalendarPreference;
	private Integer mRecordsPerPagePreference;
	private String mSecondaryCalendarPreference;
	private String mStartDayPreference;
	private String mTimezonePreference;
	private Boolean mTooltipsPreference;
	/**
	 * These lower-case copies start null explicitly and are refreshed only by the matching name
	 * setters. Their own setters can also overwrite them independently.
	 */
	private String mFirstNameLower = null;
	private String mLastNameLower = null;
	private String mSecondNameLower = null;
	private String mSecondLastNameLower = null;



	public String getOid() {
		return mOid;
	}
	public void setOid(String oid) {
		mOid = oid;
	}
	public String getDistinguishedName() {
		return mDistinguishedName;
	}
	public void setDistinguishedName(String distinguishedName) {
		mDistinguishedName = distinguishedName;
	}
	public String getLdapId() {
		return mLdapId;
	}
	public void setLdapId(String ldapId) {
		mLdapId = ldapId;
	}
	public String getUserId() {
		return mUserId;
	}
	public void setUserId(String userId) {
		mUserId = userId;
	}
	public Boolean getActive() {
		return mActive;
	}
	public void setActive(Boolean active) {
		mActive = active;
	}
	public Date getCreatedate() {
		return mCreatedate;
	}
	public void setCreatedate(Date createdate) {
		mCreatedate = createdate;
	}
	public Date getLastLogon() {
		return mLastLogon;
	}
	public void setLastLogon(Date lastLogon) {
		mLastLogon = lastLogon;
	}
	public Integer getNumberOfLogons() {
		return mNumberOfLogons;
	}
	public void setNumberOfLogons(Integer numberOfLogons) {
		mNumberOfLogons = numberOfLogons;
	}
	public Date getUpdatetime() {
		return mUpdatetime;
	}
	public void setUpdatetime(Date updatetime) {
		mUpdatetime = updatetime;
	}
	public String getBusinessCategory() {
		return mBusinessCategory;
	}
	public void setBusinessCategory(String businessCategory) {
		mBusinessCategory = businessCategory;
	}
	public String getCommonName() {
		return mCommonName;
	}
	public void setCommonName(String commonName) {
		mCommonName = commonName;
	}
	public String getDepartmentNumber() {
		return mDepartmentNumber;
	}
	public void setDepartmentNumber(String departmentNumber) {
		mDepartmentNumber = departmentNumber;
	}
	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		mDescription = description;
	}
	public String getDisplayName() {
		return mDisplayName;
	}
	public void setDisplayName(String displayName) {
		mDisplayName = displayName;
	}
	public String getEmployeeNumber() {
		return mEmployeeNumber;
	}
	public void setEmployeeNumber(String employeeNumber) {
		mEmployeeNumber = employeeNumber;
	}
	public String getEmployeeType() {
		return mEmployeeType;
	}
	public void setEmployeeType(String employeeType) {
		mEmployeeType = employeeType;
	}
	public String getEmailAddress() {
		return mEmailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		mEmailAddress = emailAddress;
	}
	public String getFirstName() {
		return mFirstName;
	}
	/**
	 * Also refreshes the lower-case copy: "Anne" stores "anne", and null clears both fields.
	 * String.toLowerCase() without arguments follows the default locale, so the copy can differ
	 * between machines for some letters.
	 */
	public void setFirstName(String firstName) {
		mFirstName = firstName;
		setFirstNameLower(firstName != null ? firstName.toLowerCase() : null);
	}
	public String getInitials() {
		return mInitials;
	}
	public void setInitials(String initials) {
		mInitials = initials;
	}
	public Boolean getIsManager() {
		return mIsManager;
	}
	public void setIsManager(Boolean isManager) {
		mIsManager = isManager;
	}
	public String getLastName() {
		return mLastName;
	}
	/**
	 * Keeps mLastNameLower in step the same way, with null clearing both fields.
	 */
	public void setLastName(String lastName) {
		mLastName = lastName;
		setLastNameLower(lastName != null ? lastName.toLowerCase() : null);
	}
	public String getManager() {
		return mManager;
	}
	public void setManager(String manager) {
		mManager = manager;
	}
	public String getOrganization() {
		return mOrganization;
	}
	public void setOrganization(String organization) {
		mOrganization = organization;
	}
	public String getOrganizationalUnit() {
		return mOrganizationalUnit;
	}
	public void setOrganizationalUnit(String organizationalUnit) {
		mOrganizationalUnit = organizationalUnit;
	}
	public String getSearchBase() {
		return mSearchBase;
	}
	public void setSearchBase(String searchBase) {
		mSearchBase = searchBase;
	}
	public String getSecondLastName() {
		return mSecondLastName;
	}
	/**
	 * Keeps mSecondLastNameLower in step; a null name sets the copy to null rather than leaving
	 * the old value.
	 */
	public void setSecondLastName(String secondLastName) {
		mSecondLastName = secondLastName;
		setSecondLastNameLower(secondLastName != null ? secondLastName.toLowerCase() : null);
	}
	public String getSecondName() {
		return mSecondName;
	}
	/**
	 * Keeps mSecondNameLower in step, by the same null rule as the other name setters.
	 */
	public void setSecondName(String secondName) {
		mSecondName = secondName;
		setSecondNameLower(secondName != null ? secondName.toLowerCase() : null);
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		mTitle = title;
	}
	public String getCalendarStatePreference() {
		return mCalendarStatePreference;
	}
	public void setCalendarStatePreference(String calendarStatePreference) {
		mCalendarStatePreference = calendarStatePreference;
	}
	public String getDatepickerCalendarPreference() {
		return mDatepickerCalendarPreference;
	}
	public void setDatepickerCalendarPreference(String datepickerCalendarPreference) {
		mDatepickerCalendarPreference = datepickerCalendarPreference;
	}
	public String getEmailTypePreference() {
		return mEmailTypePreference;
	}
	public void setEmailTypePreference(String emailTypePreference) {
		mEmailTypePreference = emailTypePreference;
	}
	public String getLanguagePreference() {
		return mLanguagePreference;
	}
	public void setLanguagePreference(String languagePreference) {
		mLanguagePreference = languagePreference;
	}
	public String getLocalePreference() {
		return mLocalePreference;
	}
	public void setLocalePreference(String localePreference) {
		mLocalePreference = localePreference;
	}
	public String getPrimaryCalendarPreference() {
		return mPrimaryCalendarPreference;
	}
	public void setPrimaryCalendarPreference(String primaryCalendarPreference) {
		mPrimaryCalendarPreference = primaryCalendarPreference;
	}
	public Integer getRecordsPerPagePreference() {
		return mRecordsPerPagePreference;
	}
	/**
	 * May receive null, which is also the value after the InstructorBean or no-argument
	 * constructor.
	 */
	public void setRecordsPerPagePreference(Integer recordsPerPagePreference) {
		mRecordsPerPagePreference = recordsPerPagePreference;
	}
	public String getSecondaryCalendarPreference() {
		return mSecondaryCalendarPreference;
	}
	public void setSecondaryCalendarPreference(String secondaryCalendarPreference) {
		mSecondaryCalendarPreference = secondaryCalendarPreference;
	}
	public String getStartDayPreference() {
		return mStartDayPreference;
	}
	public void setStartDayPreference(String startDayPreference) {
		mStartDayPreference = startDayPreference;
	}
	public String getTimezonePreference() {
		return mTimezonePreference;
	}
	public void setTimezonePreference(String timezonePreference) {
		mTimezonePreference = timezonePreference;
	}
	public Boolean getTooltipsPreference() {
		return mTooltipsPreference;
	}
	public void setTooltipsPreference(Boolean tooltipsPreference) {
		mTooltipsPreference = tooltipsPreference;
	}
	
	public String getFirstNameLower() {
		return mFirstNameLower;
	}
	/**
	 * Sets only the copy, so it can disagree with mFirstName until setFirstName is called again
	 * and overwrites it.
	 */
	public void setFirstNameLower(String firstNameLower) {
		mFirstNameLower = firstNameLower;
	}
	public String getLastNameLower() {
		return mLastNameLower;
	}
	public void setLastNameLower(String lastNameLower) {
		mLastNameLower = lastNameLower;
	}
	public String getSecondNameLower() {
		return mSecondNameLower;
	}
	public void setSecondNameLower(String secondNameLower) {
		mSecondNameLower = secondNameLower;
	}
	public String getSecondLastNameLower() {
		return mSecondLastNameLower;
	}
	public void setSecondLastNameLower(String secondLastNameLower) {
		mSecondLastNameLower = secondLastNameLower;
	}


}
