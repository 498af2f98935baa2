package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is a persistent user record. Each column has a fixed dirty-flag index passed to setBit and
 * read back by getBit. Setters raise a bit only when the value changes, and no setter here ever
 * clears one. The indices used run from 1 to 47, and 15, 17 and 19 are set by no setter in this
 * class. A new column needs an index of its own, because two fields sharing an index would report
 * each other's changes.
 */
public class UserBean extends BaseObject {
	private static final long serialVersionUID = 1L;

	private String mDistinguishedName = null;
	private String mLdapId = null;
	private String mUserId = null;
	private boolean mActive = true;
	private String mBusinessCategory = null;
	private String mCommonName = null;
	private String mDepartmentNumber = null;
	private String mDescription = null;
	private String mDisplayName = null;
	private String mEmailAddress = null;
	private String mEmployeeNumber = null;
	private String mEmployeeType = null;
	private String mFirstName = null;
	private String mInitials = null;
	private String mLastName = null;
	private String mManager = null;
	private String mOrganization = null;
	private String mOrganizationalUnit = null;
	private String mSecondLastName = null;
	private String mSecondName = null;
	private String mTitle = null;
	private String mCalendarStatePreference = null;
	private String mDatepickerCalendarPreference = null;
	private String mLanguagePreference = null;
	private String mLocalePreference = null;
	private String mPrimaryCalendarPreference = null;
	private int mRecordsPerPagePreference = 10;
	private String mSecondaryCalendarPreference = null;
	private String mStartDayPreference = null;
	private String mTimezonePreference = null;
	private boolean mTooltipsPreference = true;
	private String mEmailTypePreference = null;
	private String mDisconnectedPassword = null;
	private boolean mIsManager = false;
	private String mSearchBase = null;
	private Timestamp mCreatedate = null;
	private Timestamp mUpdatetime = null;
	private int mNumberOfLogons = 0;
	private Timestamp mLastLogon = null;
	private String mFirstNameLower = null;
	private String mLastNameLower = null;
	private String mSecondNameLower = null;
	private String mSecondLastNameLower = null;
	private Timestamp mLastReconciled = null;

	private List mCommandBatchList = new ArrayList(1);

	/*
	 * First dirty-flag bit not used by this bean.
	 */
	public static final int UNUSEDBIT = 48;

	public UserBean() {
		super();
	}

	/**
	 * Constructor for UserBean that takes an oid as an argument
	 * 
	 * @param oid
	 */
	public UserBean(String oid) {
		super(oid);
	}

	public UserBean(UserHelper udh) {
		super();
		// The oid comes from the helper. Every other field follows the updateBean rules, so a
		// helper null keeps the initializer default, for example active stays true and records per
		// page stays 10.
		this.setOid(udh.getOid());
		this.updateBean(udh);
	}

	/**
	 * Every non-null helper value is copied through the normal setters, so only values that
	 * actually change raise their dirty bits. A null in the helper means "leave the field as it
	 * is", so this method can never clear a field to null. The disconnected password, the
	 * last-reconciled time and the command batch list are not read from the helper.
	 */
	public void updateBean(UserHelper udh) {
		if (udh.getDistinguishedName() != null) {
			this.setDistinguishedName(udh.getDistinguishedName());
		}

		if (udh.getLdapId() != null) {
			this.setLdapId(udh.getLdapId());
		}

		if (udh.getUserId() != null) {
			this.setUserId(udh.getUserId());
		}

		if (udh.getActive() != null) {
			this.setActive(udh.getActive().booleanValue());
		}

		// Each Date is copied into a new Timestamp with the same millisecond value, so the bean
		// never holds the helper's own Date object.
		if (udh.getCreatedate() != null) {
			this.setCreatedate(new Timestamp(udh.getCreatedate().getTime()));
		}

		if (udh.getIsManager() != null) {
			this.setIsManager(udh.getIsManager().booleanValue());
		}

		if (udh.getLastLogon() != null) {
			this.setLastLogon(new Timestamp(udh.getLastLogon().getTime()));
		}

		if (udh.getNumberOfLogons() != null) {
			this.setNumberOfLogons(udh.getNumberOfLogons().intValue());
		}

		if (udh.getUpdatetime() != null) {
			this.setUpdatetime(new Timestamp(udh.getUpdatetime().getTime()));
		}

		if (udh.getBusinessCategory() != null) {
			this.setBusinessCategory(udh.getBusinessCategory());
		}

		if (udh.getCommonName() != null) {
			this.setCommonName(udh.getCommonName());
		}

		if (udh.getDepartmentNumber() != null) {
			this.setDepartmentNumber(udh.getDepartmentNumber());
		}

		if (udh.getDescription() != null) {
			this.setDescription(udh.getDescription());
		}

		if (udh.getDisplayName() != null) {
			this.setDisplayName(udh.getDisplayName());
		}

		if (udh.getEmailAddress() != null) {
			this.setEmailAddress(udh.getEmailAddress());
		}

		if (udh.getEmployeeNumber() != null) {
			this.setEmployeeNumber(udh.getEmployeeNumber());
		}

		if (udh.getEmployeeType() != null) {
			this.setEmployeeType(udh.getEmployeeType());
		}

		if (udh.getFirstName() != null) {
			this.setFirstName(udh.getFirstName());
		}

		if (udh.getInitials() != null) {
			this.setInitials(udh.getInitials());
		}

		if (udh.getLastName() != null) {
			this.setLastName(udh.getLastName());
		}

		if (udh.getManager() != null) {
			this.setManager(udh.getManager());
		}

		if (udh.getOrganization() != null) {
			this.setOrganization(udh.getOrganization());
		}

		if (udh.getOrganizationalUnit() != null) {
			this.setOrganizationalUnit(udh.getOrganizationalUnit());
		}

		if (udh.getSearchBase() != null) {
			this.setSearchBase(udh.getSearchBase());
		}

		if (udh.getSecondLastName() != null) {
			this.setSecondLastName(udh.getSecondLastName());
		}

		if (udh.getSecondName() != null) {
			this.setSecondName(udh.getSecondName());
		}

		if (udh.getTitle() != null) {
			this.setTitle(udh.getTitle());
		}

		if (udh.getCalendarStatePreference() != null) {
			this.setCalendarStatePreference(udh.getCalendarStatePreference());
		}

		if (udh.getDatepickerCalendarPreference() != null) {
			this.setDatepickerCalendarPreference(udh
					.getDatepickerCalendarPreference());
		}

		if (udh.getEmailTypePreference() != null) {
			this.setEmailTypePreference(udh.getEmailTypePreference());
		}

		if (udh.getLanguagePreference() != null) {
			this.setLanguagePreference(udh.getLanguagePreference());
		}

		// The locale preference is applied after the names. If it changes, setLocalePreference
		// lowercases every name again with the new locale, so the names copied above need not be
		// set after it.
		if (udh.getLocalePreference() != null) {
			this.setLocalePreference(udh.getLocalePreference());
		}

		if (udh.getPrimaryCalendarPreference() != null) {
			this.setPrimaryCalendarPreference(udh
					.getPrimaryCalendarPreference());
		}

		// A null page size in the helper keeps the current value, which is 10 on a fresh bean.
		if (udh.getRecordsPerPagePreference() != null) {
			this.setRecordsPerPagePreference(udh.getRecordsPerPagePreference()
					.intValue());
		}

		if (udh.getSecondaryCalendarPreference() != null) {
			this.setSecondaryCalendarPreference(udh
					.getSecondaryCalendarPreference());
		}

		if (udh.getStartDayPreference() != null) {
			this.setStartDayPreference(udh.getStartDayPreference());
		}

		if (udh.getTimezonePreference() != null) {
			this.setTimezonePreference(udh.getTimezonePreference());
		}

		if (udh.getTooltipsPreference() != null) {
			this.setTooltipsPreference(udh.getTooltipsPreference()
					.booleanValue());
		}

		// The lowercase fields are applied last on purpose. A non-null value from the helper
		// overrides the copy just derived by the name setters and by setLocalePreference. A null
		// leaves the derived value in place.
		if (udh.getFirstNameLower() != null) {
			this.setFirstNameLower(udh.getFirstNameLower());
		}

		if (udh.getLastNameLower() != null) {
			this.setLastNameLower(udh.getLastNameLower());
		}

		if (udh.getSecondNameLower() != null) {
			this.setSecondNameLower(udh.getSecondNameLower());
		}

		if (udh.getSecondLastNameLower() != null) {
			this.setSecondLastNameLower(udh.getSecondLastNameLower());
		}
	}

	/**
	 * This method returns the helper class for the bean.
	 * 
	 * @return rval UserHelper
	 */
	public UserHelper getHelper() {
		// The helper is built from the current field values and does not carry the disconnected
		// password, the last-reconciled time or the command batch list.
		UserHelper rval = new UserHelper();

		rval.setOid(this.getOid());
		rval.setDistinguishedName(mDistinguishedName);
		rval.setLdapId(mLdapId);
		rval.setUserId(mUserId);
		// The primitive fields are always boxed, so the helper never holds null for active,
		// isManager, numberOfLogons, recordsPerPage or tooltips. When such a helper is passed to
		// updateBean, those five are always applied.
		rval.setActive(new Boolean(mActive));

		// Timestamps go out as plain Dates built from getTime(), which keeps only milliseconds.
		// For example, a Timestamp with 123456789 nanos comes back through updateBean with
		// 123000000 nanos. Timestamp.equals compares nanos, so the setter counts that as a change
		// and raises the bit. A null timestamp is simply not set on the helper.
		if (mCreatedate != null) {
			rval.setCreatedate(new Date(mCreatedate.getTime()));
		}

		rval.setIsManager(new Boolean(mIsManager));

		if (mLastLogon != null) {
			rval.setLastLogon(new Date(mLastLogon.getTime()));
		}

		rval.setNumberOfLogons(new Integer(mNumberOfLogons));

		if (mUpdatetime != null) {
			rval.setUpdatetime(new Date(mUpdatetime.getTime()));
		}

		rval.setBusinessCategory(mBusinessCategory);
		rval.setCommonName(mCommonName);
		rval.setDepartmentNumber(mDepartmentNumber);
		rval.setDescription(mDescription);
		rval.setDisplayName(mDisplayName);
		rval.setEmailAddress(mEmailAddress);
		rval.setEmployeeNumber(mEmployeeNumber);
		rval.setEmployeeType(mEmployeeType);
		rval.setFirstName(mFirstName);
		rval.setInitials(mInitials);
		rval.setLastName(mLastName);
		rval.setManager(mManager);
		rval.setOrganization(mOrganization);
		rval.setOrganizationalUnit(mOrganizationalUnit);
		rval.setSearchBase(mSearchBase);
		rval.setSecondLastName(mSecondLastName);
		rval.setSecondName(mSecondName);
		rval.setTitle(mTitle);

		rval.setCalendarStatePreference(mCalendarStatePreference);
		rval.setDatepickerCalendarPreference(mDatepickerCalendarPreference);
		rval.setEmailTypePreference(mEmailTypePreference);
		rval.setLanguagePreference(mLanguagePreference);
		rval.setLocalePreference(mLocalePreference);
		rval.setPrimaryCalendarPreference(mPrimaryCalendarPreference);
		rval.setRecordsPerPagePreference(new Integer(mRecordsPerPagePreference));
		rval.setSecondaryCalendarPreference(mSecondaryCalendarPreference);
		rval.setStartDayPreference(mStartDayPreference);
		rval.setTimezonePreference(mTimezonePreference);
		rval.setTooltipsPreference(new Boolean(mTooltipsPreference));

		rval.setFirstNameLower(mFirstNameLower);
		rval.setLastNameLower(mLastNameLower);
		rval.setSecondNameLower(mSecondNameLower);
		rval.setSecondLastNameLower(mSecondLastNameLower);
		return rval;
	}

	/**
	 * This method returns the value of the code DISTINGUISHED_NAME
	 * 
	 * @return mDistinguishedName
	 */
	public String getDistinguishedName() {
		return mDistinguishedName;
	}

	/**
	 * This method returns true if the value of the code DISTINGUISHED_NAME has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDistinguishedNameDirty() {
		return getBit(1);
	}

	/**
	 * This method sets DISTINGUISHED_NAME
	 * 
	 * @param distinguishedName
	 */
	public void setDistinguishedName(String mDistinguishedName) {
		// See if the value is changing
		if (((mDistinguishedName == null) && (this.mDistinguishedName != null))
				|| ((mDistinguishedName != null) && !mDistinguishedName
						.equals(this.mDistinguishedName))) {
			// The test never calls equals on a null argument. Null to null and equal strings leave
			// the field and the bit untouched; any other pair assigns the value and raises the
			// bit. The same pattern is used by every String and Timestamp setter below.
			this.mDistinguishedName = mDistinguishedName;
			setBit(1, true);
		}
	}

	/**
	 * This method returns the value of the code LDAP_ID
	 * 
	 * @return mLdapId
	 */
	public String getLdapId() {
		return mLdapId;
	}

	/**
	 * This method returns true if the value of the code LDAP_ID has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLdapIdDirty() {
		return getBit(2);
	}

	/**
	 * This method sets LDAP_ID
	 * 
	 * @param ldapId
	 */
	public void setLdapId(String mLdapId) {
		// See if the value is changing
		if (((mLdapId == null) && (this.mLdapId != null))
				|| ((mLdapId != null) && !mLdapId.equals(this.mLdapId))) {
			this.mLdapId = mLdapId;
			setBit(2, true);
		}
	}

	/**
	 * This method returns the value of the code USER_ID
	 * 
	 * @return mUserId
	 */
	public String getUserId() {
		return mUserId;
	}

	/**
	 * This method returns true if the value of the code USER_ID has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isUserIdDirty() {
		return getBit(3);
	}

	/**
	 * This method sets USER_ID
	 * 
	 * @param userId
	 */
	public void setUserId(String mUserId) {
		// See if the value is changing
		if (((mUserId == null) && (this.mUserId != null))
				|| ((mUserId != null) && !mUserId.equals(this.mUserId))) {
			this.mUserId = mUserId;
			setBit(3, true);
		}
	}

	/**
	 * This method returns the value of the code ACTIVE
	 * 
	 * @return mActive
	 */
	public boolean getActive() {
		return mActive;
	}

	/**
	 * This method returns true if the value of the code ACTIVE has been changed
	 * since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isActiveDirty() {
		return getBit(4);
	}

	/**
	 * This method sets ACTIVE
	 * 
	 * @param active
	 */
	public void setActive(boolean mActive) {
		// always set if new for non-null default value
		if (mActive != this.mActive || this.isNew()) {

			// The isNew() check makes a new record raise bit 4 even when the value equals the
			// initializer default of true. On a new bean setActive(true) flags the bit; on a
			// loaded bean holding true it does nothing.
			this.mActive = mActive;
			setBit(4, true);
		}
	}

	/**
	 * This method returns the value of the code BUSINESS_CATEGORY
	 * 
	 * @return mBusinessCategory
	 */
	public String getBusinessCategory() {
		return mBusinessCategory;
	}

	/**
	 * This method returns true if the value of the code BUSINESS_CATEGORY has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isBusinessCategoryDirty() {
		return getBit(5);
	}

	/**
	 * This method sets BUSINESS_CATEGORY
	 * 
	 * @param businessCategory
	 */
	public void setBusinessCategory(String mBusinessCategory) {
		// See if the value is changing
		if (((mBusinessCategory == null) && (this.mBusinessCategory != null))
				|| ((mBusinessCategory != null) && !mBusinessCategory
						.equals(this.mBusinessCategory))) {
			this.mBusinessCategory = mBusinessCategory;
			setBit(5, true);
		}
	}

	/**
	 * This method returns the value of the code COMMON_NAME
	 * 
	 * @return mCommonName
	 */
	public String getCommonName() {
		return mCommonName;
	}

	/**
	 * This method returns true if the value of the code COMMON_NAME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isCommonNameDirty() {
		return getBit(6);
	}

	/**
	 * This method sets COMMON_NAME
	 * 
	 * @param commonName
	 */
	public void setCommonName(String mCommonName) {
		// See if the value is changing
		if (((mCommonName == null) && (this.mCommonName != null))
				|| ((mCommonName != null) && !mCommonName
						.equals(this.mCommonName))) {
			this.mCommonName = mCommonName;
			setBit(6, true);
		}
	}

	/**
	 * This method returns the value of the code DEPARTMENT_NUMBER
	 * 
	 * @return mDepartmentNumber
	 */
	public String getDepartmentNumber() {
		return mDepartmentNumber;
	}

	/**
	 * This method returns true if the value of the code DEPARTMENT_NUMBER has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDepartmentNumberDirty() {
		return getBit(7);
	}

	/**
	 * This method sets DEPARTMENT_NUMBER
	 * 
	 * @param departmentNumber
	 */
	public void setDepartmentNumber(String mDepartmentNumber) {
		// See if the value is changing
		if (((mDepartmentNumber == null) && (this.mDepartmentNumber != null))
				|| ((mDepartmentNumber != null) && !mDepartmentNumber
						.equals(this.mDepartmentNumber))) {
			this.mDepartmentNumber = mDepartmentNumber;
			setBit(7, true);
		}
	}

	/**
	 * This method returns the value of the code DESCRIPTION
	 * 
	 * @return mDescription
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * This method returns true if the value of the code DESCRIPTION has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDescriptionDirty() {
		return getBit(8);
	}

	/**
	 * This method sets DESCRIPTION
	 * 
	 * @param description
	 */
	public void setDescription(String mDescription) {
		// See if the value is changing
		if (((mDescription == null) && (this.mDescription != null))
				|| ((mDescription != null) && !mDescription
						.equals(this.mDescription))) {
			this.mDescription = mDescription;
			setBit(8, true);
		}
	}

	/**
	 * This method returns the value of the code DISPLAY_NAME
	 * 
	 * @return mDisplayName
	 */
	public String getDisplayName() {
		return mDisplayName;
	}

	/**
	 * This method returns true if the value of the code DISPLAY_NAME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDisplayNameDirty() {
		return getBit(9);
	}

	/**
	 * This method sets DISPLAY_NAME
	 * 
	 * @param displayName
	 */
	public void setDisplayName(String mDisplayName) {
		// See if the value is changing
		if (((mDisplayName == null) && (this.mDisplayName != null))
				|| ((mDisplayName != null) && !mDisplayName
						.equals(this.mDisplayName))) {
			this.mDisplayName = mDisplayName;
			setBit(9, true);
		}
	}

	/**
	 * This method returns the value of the code EMAIL_ADDRESS
	 * 
	 * @return mEmailAddress
	 */
	public String getEmailAddress() {
		return mEmailAddress;
	}

	/**
	 * This method returns true if the value of the code EMAIL_ADDRESS has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isEmailAddressDirty() {
		return getBit(10);
	}

	/**
	 * This method sets EMAIL_ADDRESS
	 * 
	 * @param emailAddress
	 */
	public void setEmailAddress(String mEmailAddress) {
		// See if the value is changing
		if (((mEmailAddress == null) && (this.mEmailAddress != null))
				|| ((mEmailAddress != null) && !mEmailAddress
						.equals(this.mEmailAddress))) {
			this.mEmailAddress = mEmailAddress;
			setBit(10, true);
		}
	}

	/**
	 * This method returns the value of the code EMPLOYEE_NUMBER
	 * 
	 * @return mEmployeeNumber
	 */
	public String getEmployeeNumber() {
		return mEmployeeNumber;
	}

	/**
	 * This method returns true if the value of the code EMPLOYEE_NUMBER has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isEmployeeNumberDirty() {
		return getBit(11);
	}

	/**
	 * This method sets EMPLOYEE_NUMBER
	 * 
	 * @param employeeNumber
	 */
	public void setEmployeeNumber(String mEmployeeNumber) {
		// See if the value is changing
		if (((mEmployeeNumber == null) && (this.mEmployeeNumber != null))
				|| ((mEmployeeNumber != null) && !mEmployeeNumber
						.equals(this.mEmployeeNumber))) {
			this.mEmployeeNumber = mEmployeeNumber;
			setBit(11, true);
		}
	}

	/**
	 * This method returns the value of the code EMPLOYEE_TYPE
	 * 
	 * @return mEmployeeType
	 */
	public String getEmployeeType() {
		return mEmployeeType;
	}

	/**
	 * This method returns true if the value of the code EMPLOYEE_TYPE has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isEmployeeTypeDirty() {
		return getBit(12);
	}

	/**
	 * This method sets EMPLOYEE_TYPE
	 * 
	 * @param employeeType
	 */
	public void setEmployeeType(String mEmployeeType) {
		// See if the value is changing
		if (((mEmployeeType == null) && (this.mEmployeeType != null))
				|| ((mEmployeeType != null) && !mEmployeeType
						.equals(this.mEmployeeType))) {
			this.mEmployeeType = mEmployeeType;
			setBit(12, true);
		}
	}

	/**
	 * This method returns the value of the code FIRST_NAME
	 * 
	 * @return mFirstName
	 */
	public String getFirstName() {
		return mFirstName;
	}

	/**
	 * This method returns true if the value of the code FIRST_NAME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isFirstNameDirty() {
		return getBit(13);
	}

	/**
	 * This method sets FIRST_NAME
	 * 
	 * @param firstName
	 */
	public void setFirstName(String mFirstName) {
		// See if the value is changing
		if (((mFirstName == null) && (this.mFirstName != null))
				|| ((mFirstName != null) && !mFirstName
						.equals(this.mFirstName))) {
			this.mFirstName = mFirstName;
			setBit(13, true);

			// The lowercase copy uses the locale preference, or the JVM default locale when it is
			// null, and the locale changes the result. For example, if the preference yields a
			// Turkish locale, "IVAN" becomes "ıvan" with a dotless i; under English it becomes
			// "ivan". Setting the name to null also sets the lowercase copy to null.
			String locale = getLocalePreference();
			Locale loc = (locale != null) ? LocaleUtil.createLocale(locale)
					: Locale.getDefault();
			setFirstNameLower((mFirstName != null) ? mFirstName
					.toLowerCase(loc) : null);
		}
	}

	/**
	 * This method returns the value of the code INITIALS
	 * 
	 * @return mInitials
	 */
	public String getInitials() {
		return mInitials;
	}

	/**
	 * This method returns true if the value of the code INITIALS has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isInitialsDirty() {
		return getBit(14);
	}

	/**
	 * This method sets INITIALS
	 * 
	 * @param initials
	 */
	public void setInitials(String mInitials) {
		// See if the value is changing
		if (((mInitials == null) && (this.mInitials != null))
				|| ((mInitials != null) && !mInitials.equals(this.mInitials))) {
			this.mInitials = mInitials;
			setBit(14, true);
		}
	}

	/**
	 * This method returns the value of the code LAST_NAME
	 * 
	 * @return mLastName
	 */
	public String getLastName() {
		return mLastName;
	}

	/**
	 * This method returns true if the value of the code LAST_NAME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLastNameDirty() {
		return getBit(16);
	}

	/**
	 * This method sets LAST_NAME
	 * 
	 * @param lastName
	 */
	public void setLastName(String mLastName) {
		// See if the value is changing
		if (((mLastName == null) && (this.mLastName != null))
				|| ((mLastName != null) && !mLastName.equals(this.mLastName))) {
			this.mLastName = mLastName;
			setBit(16, true);

			// The lowercase last name is derived with the same locale rule as in setFirstName. A
			// null name gives a null lowercase copy.
			String locale = getLocalePreference();
			Locale loc = (locale != null) ? LocaleUtil.createLocale(locale)
					: Locale.getDefault();
			setLastNameLower((mLastName != null) ? mLastName.toLowerCase(loc)
					: null);
		}
	}

	/**
	 * This method returns the value of the code MANAGER
	 * 
	 * @return mManager
	 */
	public String getManager() {
		return mManager;
	}

	/**
	 * This method returns true if the value of the code MANAGER has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isManagerDirty() {
		// Bit 18 belongs to the MANAGER string. The IS_MANAGER flag has its own bit 37, so the two
		// are tracked separately despite the similar names.
		return getBit(18);
	}

	/**
	 * This method sets MANAGER
	 * 
	 * @param manager
	 */
	public void setManager(String mManager) {
		// See if the value is changing
		if (((mManager == null) && (this.mManager != null))
				|| ((mManager != null) && !mManager.equals(this.mManager))) {
			this.mManager = mManager;
			setBit(18, true);
		}
	}

	/**
	 * This method returns the value of the code ORGANIZATION
	 * 
	 * @return mOrganization
	 */
	public String getOrganization() {
		return mOrganization;
	}

	/**
	 * This method returns true if the value of the code ORGANIZATION has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isOrganizationDirty() {
		return getBit(20);
	}

	/**
	 * This method sets ORGANIZATION
	 * 
	 * @param organization
	 */
	public void setOrganization(String mOrganization) {
		// See if the value is changing
		if (((mOrganization == null) && (this.mOrganization != null))
				|| ((mOrganization != null) && !mOrganization
						.equals(this.mOrganization))) {
			this.mOrganization = mOrganization;
			setBit(20, true);
		}
	}

	/**
	 * This method returns the value of the code ORGANIZATIONAL_UNIT
	 * 
	 * @return mOrganizationalUnit
	 */
	public String getOrganizationalUnit() {
		return mOrganizationalUnit;
	}

	/**
	 * This method returns true if the value of the code ORGANIZATIONAL_UNIT has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isOrganizationalUnitDirty() {
		return getBit(21);
	}

	/**
	 * This method sets ORGANIZATIONAL_UNIT
	 * 
	 * @param organizationalUnit
	 */
	public void setOrganizationalUnit(String mOrganizationalUnit) {
		// See if the value is changing
		if (((mOrganizationalUnit == null) && (this.mOrganizationalUnit != null))
				|| ((mOrganizationalUnit != null) && !mOrganizationalUnit
						.equals(this.mOrganizationalUnit))) {
			this.mOrganizationalUnit = mOrganizationalUnit;
			setBit(21, true);
		}
	}

	/**
	 * This method returns the value of the code SECOND_LAST_NAME
	 * 
	 * @return mSecondLastName
	 */
	public String getSecondLastName() {
		return mSecondLastName;
	}

	/**
	 * This method returns true if the value of the code SECOND_LAST_NAME has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSecondLastNameDirty() {
		return getBit(22);
	}

	/**
	 * This method sets SECOND_LAST_NAME
	 * 
	 * @param secondLastName
	 */
	public void setSecondLastName(String mSecondLastName) {
		// See if the value is changing
		if (((mSecondLastName == null) && (this.mSecondLastName != null))
				|| ((mSecondLastName != null) && !mSecondLastName
						.equals(this.mSecondLastName))) {
			this.mSecondLastName = mSecondLastName;
			setBit(22, true);

			// The lowercase second last name is derived with the same locale rule as in
			// setFirstName. A null name gives a null lowercase copy.
			String locale = getLocalePreference();
			Locale loc = (locale != null) ? LocaleUtil.createLocale(locale)
					: Locale.getDefault();
			setSecondLastNameLower((mSecondLastName != null) ? mSecondLastName
					.toLowerCase(loc) : null);
		}
	}

	/**
	 * This method returns the value of the code SECOND_NAME
	 * 
	 * @return mSecondName
	 */
	public String getSecondName() {
		return mSecondName;
	}

	/**
	 * This method returns true if the value of the code SECOND_NAME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSecondNameDirty() {
		return getBit(23);
	}

	/**
	 * This method sets SECOND_NAME
	 * 
	 * @param secondName
	 */
	public void setSecondName(String mSecondName) {
		// See if the value is changing
		if (((mSecondName == null) && (this.mSecondName != null))
				|| ((mSecondName != null) && !mSecondName
						.equals(this.mSecondName))) {
			this.mSecondName = mSecondName;
			setBit(23, true);

			// The lowercase second name is derived with the same locale rule as in setFirstName. A
			// null name gives a null lowercase copy.
			String locale = getLocalePreference();
			Locale loc = (locale != null) ? LocaleUtil.createLocale(locale)
					: Locale.getDefault();
			setSecondNameLower((mSecondName != null) ? mSecondName
					.toLowerCase(loc) : null);
		}
	}

	/**
	 * This method returns the value of the code TITLE
	 * 
	 * @return mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * This method returns true if the value of the code TITLE has been changed
	 * since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isTitleDirty() {
		return getBit(24);
	}

	/**
	 * This method sets TITLE
	 * 
	 * @param title
	 */
	public void setTitle(String mTitle) {
		// See if the value is changing
		if (((mTitle == null) && (this.mTitle != null))
				|| ((mTitle != null) && !mTitle.equals(this.mTitle))) {
			this.mTitle = mTitle;
			setBit(24, true);
		}
	}

	/**
	 * This method returns the value of the code CALENDAR_STATE_PREFERENCE
	 * 
	 * @return mCalendarStatePreference
	 */
	public String getCalendarStatePreference() {
		return mCalendarStatePreference;
	}

	/**
	 * This method returns true if the value of the code
	 * CALENDAR_STATE_PREFERENCE has been changed since the last time the record
	 * was saved.
	 * 
	 * @return boolean
	 */
	public boolean isCalendarStatePreferenceDirty() {
		return getBit(25);
	}

	/**
	 * This method sets CALENDAR_STATE_PREFERENCE
	 * 
	 * @param calendarStatePreference
	 */
	public void setCalendarStatePreference(String mCalendarStatePreference) {
		// See if the value is changing
		if (((mCalendarStatePreference == null) && (this.mCalendarStatePreference != null))
				|| ((mCalendarStatePreference != null) && !mCalendarStatePreference
						.equals(this.mCalendarStatePreference))) {
			this.mCalendarStatePreference = mCalendarStatePreference;
			setBit(25, true);
		}
	}

	/**
	 * This method returns the value of the code DATEPICKER_CALENDAR_PREFERENCE
	 * 
	 * @return mDatepickerCalendarPreference
	 */
	public String getDatepickerCalendarPreference() {
		return mDatepickerCalendarPreference;
	}

	/**
	 * This method returns true if the value of the code
	 * DATEPICKER_CALENDAR_PREFERENCE has been changed since the last time the
	 * record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDatepickerCalendarPreferenceDirty() {
		return getBit(26);
	}

	/**
	 * This method sets DATEPICKER_CALENDAR_PREFERENCE
	 * 
	 * @param datepickerCalendarPreference
	 */
	public void setDatepickerCalendarPreference(
			String mDatepickerCalendarPreference) {
		// See if the value is changing
		if (((mDatepickerCalendarPreference == null) && (this.mDatepickerCalendarPreference != null))
				|| ((mDatepickerCalendarPreference != null) && !mDatepickerCalendarPreference
						.equals(this.mDatepickerCalendarPreference))) {
			this.mDatepickerCalendarPreference = mDatepickerCalendarPreference;
			setBit(26, true);
		}
	}

	/**
	 * This method returns the value of the code LANGUAGE_PREFERENCE
	 * 
	 * @return mLanguagePreference
	 */
	public String getLanguagePreference() {
		return mLanguagePreference;
	}

	/**
	 * This method returns true if the value of the code LANGUAGE_PREFERENCE has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLanguagePreferenceDirty() {
		return getBit(27);
	}

	/**
	 * This method sets LANGUAGE_PREFERENCE
	 * 
	 * @param languagePreference
	 */
	public void setLanguagePreference(String mLanguagePreference) {
		// See if the value is changing
		if (((mLanguagePreference == null) && (this.mLanguagePreference != null))
				|| ((mLanguagePreference != null) && !mLanguagePreference
						.equals(this.mLanguagePreference))) {
			this.mLanguagePreference = mLanguagePreference;
			setBit(27, true);
		}
	}

	/**
	 * This method returns the value of the code LOCALE_PREFERENCE
	 * 
	 * @return mLocalePreference
	 */
	public String getLocalePreference() {
		return mLocalePreference;
	}

	/**
	 * This method returns true if the value of the code LOCALE_PREFERENCE has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLocalePreferenceDirty() {
		return getBit(28);
	}

	/**
	 * This method sets LOCALE_PREFERENCE
	 * 
	 * @param localePreference
	 */
	public void setLocalePreference(String mLocalePreference) {
		// See if the value is changing
		if (((mLocalePreference == null) && (this.mLocalePreference != null))
				|| ((mLocalePreference != null) && !mLocalePreference
						.equals(this.mLocalePreference))) {
			this.mLocalePreference = mLocalePreference;
			setBit(28, true);

			// Changing the locale preference lowercases all four stored names again with the new
			// locale, so the lowercase fields stay tied to the locale in force. A null preference
			// falls back to the JVM default locale, the same rule the name setters use. Each
			// lowercase setter raises its bit (43 to 46) only if the new text differs, so for
			// names whose lowercase form is the same in both locales a locale change leaves those
			// bits alone.
			Locale locale = (mLocalePreference != null) ? LocaleUtil
					.createLocale(mLocalePreference) : Locale.getDefault();
			String firstName = getFirstName();
			setFirstNameLower((firstName != null) ? firstName
					.toLowerCase(locale) : null);
			String lastName = getLastName();
			setLastNameLower((lastName != null) ? lastName.toLowerCase(locale)
					: null);
			String secondLastName = getSecondLastName();
			setSecondLastNameLower((secondLastName != null) ? secondLastName
					.toLowerCase(locale) : null);
			String secondName = getSecondName();
			setSecondNameLower((secondName != null) ? secondName
					.toLowerCase(locale) : null);
		}
	}

	/**
	 * This method returns the value of the code PRIMARY_CALENDAR_PREFERENCE
	 * 
	 * @return mPrimaryCalendarPreference
	 */
	public String getPrimaryCalendarPreference() {
		return mPrimaryCalendarPreference;
	}

	/**
	 * This method returns true if the value of the code
	 * PRIMARY_CALENDAR_PREFERENCE has been changed since the last time the
	 * record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isPrimaryCalendarPreferenceDirty() {
		return getBit(29);
	}

	/**
	 * This method sets PRIMARY_CALENDAR_PREFERENCE
	 * 
	 * @param primaryCalendarPreference
	 */
	public void setPrimaryCalendarPreference(String mPrimaryCalendarPreference) {
		// See if the value is changing
		if (((mPrimaryCalendarPreference == null) && (this.mPrimaryCalendarPreference != null))
				|| ((mPrimaryCalendarPreference != null) && !mPrimaryCalendarPreference
						.equals(this.mPrimaryCalendarPreference))) {
			this.mPrimaryCalendarPreference = mPrimaryCalendarPreference;
			setBit(29, true);
		}
	}

	/**
	 * This method returns the value of the code RECORDS_PER_PAGE_PREFERENCE
	 * 
	 * @return mRecordsPerPagePreference
	 */
	public int getRecordsPerPagePreference() {
		return mRecordsPerPagePreference;
	}

	/**
	 * This method returns true if the value of the code
	 * RECORDS_PER_PAGE_PREFERENCE has been changed since the last time the
	 * record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isRecordsPerPagePreferenceDirty() {
		return getBit(30);
	}

	/**
	 * This method sets RECORDS_PER_PAGE_PREFERENCE
	 * 
	 * @param recordsPerPagePreference
	 */
	public void setRecordsPerPagePreference(int mRecordsPerPagePreference) {
		// always set if new for non-null default value
		if (mRecordsPerPagePreference != this.mRecordsPerPagePreference
				|| this.isNew()) {

			// As with setActive, a new record raises bit 30 even for the default of 10. A loaded
			// bean raises it only when the number differs.
			this.mRecordsPerPagePreference = mRecordsPerPagePreference;
			setBit(30, true);
		}
	}

	/**
	 * This method returns the value of the code SECONDARY_CALENDAR_PREFERENCE
	 * 
	 * @return mSecondaryCalendarPreference
	 */
	public String getSecondaryCalendarPreference() {
		return mSecondaryCalendarPreference;
	}

	/**
	 * This method returns true if the value of the code
	 * SECONDARY_CALENDAR_PREFERENCE has been changed since the last time the
	 * record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSecondaryCalendarPreferenceDirty() {
		return getBit(31);
	}

	/**
	 * This method sets SECONDARY_CALENDAR_PREFERENCE
	 * 
	 * @param secondaryCalendarPreference
	 */
	public void setSecondaryCalendarPreference(
			String mSecondaryCalendarPreference) {
		// See if the value is changing
		if (((mSecondaryCalendarPreference == null) && (this.mSecondaryCalendarPreference != null))
				|| ((mSecondaryCalendarPreference != null) && !mSecondaryCalendarPreference
						.equals(this.mSecondaryCalendarPreference))) {
			this.mSecondaryCalendarPreference = mSecondaryCalendarPreference;
			setBit(31, true);
		}
	}

	/**
	 * This method returns the value of the code START_DAY_PREFERENCE
	 * 
	 * @return mStartDayPreference
	 */
	public String getStartDayPreference() {
		return mStartDayPreference;
	}

	/**
	 * This method returns true if the value of the code START_DAY_PREFERENCE
	 * has been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isStartDayPreferenceDirty() {
		return getBit(32);
	}

	/**
	 * This method sets START_DAY_PREFERENCE
	 * 
	 * @param startDayPreference
	 */
	public void setStartDayPreference(String mStartDayPreference) {
		// See if the value is changing
		if (((mStartDayPreference == null) && (this.mStartDayPreference != null))
				|| ((mStartDayPreference != null) && !mStartDayPreference
						.equals(this.mStartDayPreference))) {
			this.mStartDayPreference = mStartDayPreference;
			setBit(32, true);
		}
	}

	/**
	 * This method returns the value of the code TIMEZONE_PREFERENCE
	 * 
	 * @return mTimezonePreference
	 */
	public String getTimezonePreference() {
		return mTimezonePreference;
	}

	/**
	 * This method returns true if the value of the code TIMEZONE_PREFERENCE has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isTimezonePreferenceDirty() {
		return getBit(33);
	}

	/**
	 * This method sets TIMEZONE_PREFERENCE
	 * 
	 * @param timezonePreference
	 */
	public void setTimezonePreference(String mTimezonePreference) {
		// See if the value is changing
		if (((mTimezonePreference == null) && (this.mTimezonePreference != null))
				|| ((mTimezonePreference != null) && !mTimezonePreference
						.equals(this.mTimezonePreference))) {
			this.mTimezonePreference = mTimezonePreference;
			setBit(33, true);
		}
	}

	/**
	 * This method returns the value of the code TOOLTIPS_PREFERENCE
	 * 
	 * @return mTooltipsPreference
	 */
	public boolean getTooltipsPreference() {
		return mTooltipsPreference;
	}

	/**
	 * This method returns true if the value of the code TOOLTIPS_PREFERENCE has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isTooltipsPreferenceDirty() {
		return getBit(34);
	}

	/**
	 * This method sets TOOLTIPS_PREFERENCE
	 * 
	 * @param tooltipsPreference
	 */
	public void setTooltipsPreference(boolean mTooltipsPreference) {
		// always set if new for non-null default value
		if (mTooltipsPreference != this.mTooltipsPreference || this.isNew()) {

			// A new record raises bit 34 even when the value equals the default of true.
			this.mTooltipsPreference = mTooltipsPreference;
			setBit(34, true);
		}
	}

	/**
	 * This method returns the value of the code EMAIL_TYPE_PREFERENCE
	 * 
	 * @return mEmailTypePreference
	 */
	public String getEmailTypePreference() {
		return mEmailTypePreference;
	}

	/**
	 * This method returns true if the value of the code EMAIL_TYPE_PREFERENCE
	 * has been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isEmailTypePreferenceDirty() {
		return getBit(35);
	}

	/**
	 * This method sets EMAIL_TYPE_PREFERENCE
	 * 
	 * @param emailTypePreference
	 */
	public void setEmailTypePreference(String mEmailTypePreference) {
		// See if the value is changing
		if (((mEmailTypePreference == null) && (this.mEmailTypePreference != null))
				|| ((mEmailTypePreference != null) && !mEmailTypePreference
						.equals(this.mEmailTypePreference))) {
			this.mEmailTypePreference = mEmailTypePreference;
			setBit(35, true);
		}
	}

	/**
	 * This method returns the value of the code DISCONNECTED_PASSWORD
	 * 
	 * @return mDisconnectedPassword
	 */
	public String getDisconnectedPassword() {
		return mDisconnectedPassword;
	}

	/**
	 * This method returns true if the value of the code DISCONNECTED_PASSWORD
	 * has been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isDisconnectedPasswordDirty() {
		return getBit(36);
	}

	/**
	 * This method sets DISCONNECTED_PASSWORD
	 * 
	 * @param disconnectedPassword
	 */
	public void setDisconnectedPassword(String mDisconnectedPassword) {
		// See if the value is changing
		if (((mDisconnectedPassword == null) && (this.mDisconnectedPassword != null))
				|| ((mDisconnectedPassword != null) && !mDisconnectedPassword
						.equals(this.mDisconnectedPassword))) {
			this.mDisconnectedPassword = mDisconnectedPassword;
			setBit(36, true);
		}
	}

	/**
	 * This method returns the value of the code IS_MANAGER
	 * 
	 * @return mIsManager
	 */
	public boolean getIsManager() {
		return mIsManager;
	}

	/**
	 * This method returns true if the value of the code IS_MANAGER has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isIsManagerDirty() {
		return getBit(37);
	}

	/**
	 * This method sets IS_MANAGER
	 * 
	 * @param isManager
	 */
	public void setIsManager(boolean mIsManager) {
		// always set if new for non-null default value
		if (mIsManager != this.mIsManager || this.isNew()) {

			// A new record raises bit 37 even when the value equals the default of false.
			this.mIsManager = mIsManager;
			setBit(37, true);
		}
	}

	/**
	 * This method sets IS_MANAGER
	 * 
	 * @param isManager
	 */
	public void setIsManager(Boolean mIsManager) {
		// A null Boolean is treated as false. On a new bean this still raises bit 37 through the
		// isNew() rule of the primitive setter.
		this.setIsManager((mIsManager != null) ? mIsManager.booleanValue()
				: false);
	}

	/**
	 * This method returns the value of the code SEARCH_BASE
	 * 
	 * @return mSearchBase
	 */
	public String getSearchBase() {
		return mSearchBase;
	}

	/**
	 * This method returns true if the value of the code SEARCH_BASE has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSearchBaseDirty() {
		return getBit(38);
	}

	/**
	 * This method sets SEARCH_BASE
	 * 
	 * @param searchBase
	 */
	public void setSearchBase(String mSearchBase) {
		// See if the value is changing
		if (((mSearchBase == null) && (this.mSearchBase != null))
				|| ((mSearchBase != null) && !mSearchBase
						.equals(this.mSearchBase))) {
			this.mSearchBase = mSearchBase;
			setBit(38, true);
		}
	}

	/**
	 * This method returns the value of the code CREATEDATE
	 * 
	 * @return mCreatedate
	 */
	public Timestamp getCreatedate() {
		return mCreatedate;
	}

	/**
	 * This method returns true if the value of the code CREATEDATE has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isCreatedateDirty() {
		return getBit(39);
	}

	/**
	 * This method sets CREATEDATE
	 * 
	 * @param createdate
	 */
	public void setCreatedate(Timestamp mCreatedate) {
		// See if the value is changing
		if (((mCreatedate == null) && (this.mCreatedate != null))
				|| ((mCreatedate != null) && !mCreatedate
						.equals(this.mCreatedate))) {
			// Timestamp.equals also compares nanos, so two values in the same millisecond but with
			// different nanos count as a change here.
			this.mCreatedate = mCreatedate;
			setBit(39, true);
		}
	}

	/**
	 * This method returns the value of the code UPDATETIME
	 * 
	 * @return mUpdatetime
	 */
	public Timestamp getUpdatetime() {
		return mUpdatetime;
	}

	/**
	 * This method returns true if the value of the code UPDATETIME has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isUpdatetimeDirty() {
		return getBit(40);
	}

	/**
	 * This method sets UPDATETIME
	 * 
	 * @param updatetime
	 */
	public void setUpdatetime(Timestamp mUpdatetime) {
		// See if the value is changing
		if (((mUpdatetime == null) && (this.mUpdatetime != null))
				|| ((mUpdatetime != null) && !mUpdatetime
						.equals(this.mUpdatetime))) {
			this.mUpdatetime = mUpdatetime;
			setBit(40, true);
		}
	}

	/**
	 * This method returns the value of the code NUMBER_OF_LOGONS
	 * 
	 * @return mNumberOfLogons
	 */
	public int getNumberOfLogons() {
		return mNumberOfLogons;
	}

	/**
	 * This method returns true if the value of the code NUMBER_OF_LOGONS has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isNumberOfLogonsDirty() {
		return getBit(41);
	}

	/**
	 * This method sets NUMBER_OF_LOGONS
	 * 
	 * @param numberOfLogons
	 */
	public void setNumberOfLogons(int mNumberOfLogons) {
		// always set if new for non-null default value
		if (mNumberOfLogons != this.mNumberOfLogons || this.isNew()) {

			// A new record raises bit 41 even when the count equals the default of 0.
			this.mNumberOfLogons = mNumberOfLogons;
			setBit(41, true);
		}
	}

	/**
	 * This method returns the value of the code LAST_LOGON
	 * 
	 * @return mLastLogon
	 */
	public Timestamp getLastLogon() {
		return mLastLogon;
	}

	/**
	 * This method returns true if the value of the code LAST_LOGON has been
	 * changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLastLogonDirty() {
		return getBit(42);
	}

	/**
	 * This method sets LAST_LOGON
	 * 
	 * @param lastLogon
	 */
	public void setLastLogon(Timestamp mLastLogon) {
		// See if the value is changing
		if (((mLastLogon == null) && (this.mLastLogon != null))
				|| ((mLastLogon != null) && !mLastLogon.equals(this.mLastLogon))) {
			this.mLastLogon = mLastLogon;
			setBit(42, true);
		}
	}

	/**
	 * This method returns the value of the code FIRST_NAME_LOWER
	 * 
	 * @return mFirstNameLower
	 */
	public String getFirstNameLower() {
		return mFirstNameLower;
	}

	/**
	 * This method returns true if the value of the code FIRST_NAME_LOWER has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isFirstNameLowerDirty() {
		return getBit(43);
	}

	/**
	 * This method sets FIRST_NAME_LOWER
	 * 
	 * @param firstNameLower
	 */
	public void setFirstNameLower(String mFirstNameLower) {
		// See if the value is changing
		if (((mFirstNameLower == null) && (this.mFirstNameLower != null))
				|| ((mFirstNameLower != null) && !mFirstNameLower
						.equals(this.mFirstNameLower))) {
			// This is called directly and also from the name and locale setters. Bit 43 is raised
			// only when the lowercase text actually differs from the stored one.
			this.mFirstNameLower = mFirstNameLower;
			setBit(43, true);
		}
	}

	/**
	 * This method returns the value of the code LAST_NAME_LOWER
	 * 
	 * @return mLastNameLower
	 */
	public String getLastNameLower() {
		return mLastNameLower;
	}

	/**
	 * This method returns true if the value of the code LAST_NAME_LOWER has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLastNameLowerDirty() {
		return getBit(44);
	}

	/**
	 * This method sets LAST_NAME_LOWER
	 * 
	 * @param lastNameLower
	 */
	public void setLastNameLower(String mLastNameLower) {
		// See if the value is changing
		if (((mLastNameLower == null) && (this.mLastNameLower != null))
				|| ((mLastNameLower != null) && !mLastNameLower
						.equals(this.mLastNameLower))) {
			this.mLastNameLower = mLastNameLower;
			setBit(44, true);
		}
	}

	/**
	 * This method returns the value of the code SECOND_NAME_LOWER
	 * 
	 * @return mSecondNameLower
	 */
	public String getSecondNameLower() {
		return mSecondNameLower;
	}

	/**
	 * This method returns true if the value of the code SECOND_NAME_LOWER has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSecondNameLowerDirty() {
		return getBit(45);
	}

	/**
	 * This method sets SECOND_NAME_LOWER
	 * 
	 * @param secondNameLower
	 */
	public void setSecondNameLower(String mSecondNameLower) {
		// See if the value is changing
		if (((mSecondNameLower == null) && (this.mSecondNameLower != null))
				|| ((mSecondNameLower != null) && !mSecondNameLower
						.equals(this.mSecondNameLower))) {
			this.mSecondNameLower = mSecondNameLower;
			setBit(45, true);
		}
	}

	/**
	 * This method returns the value of the code SECOND_LAST_NAME_LOWER
	 * 
	 * @return mSecondLastNameLower
	 */
	public String getSecondLastNameLower() {
		return mSecondLastNameLower;
	}

	/**
	 * This method returns true if the value of the code SECOND_LAST_NAME_LOWER
	 * has been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isSecondLastNameLowerDirty() {
		return getBit(46);
	}

	/**
	 * This method sets SECOND_LAST_NAME_LOWER
	 * 
	 * @param secondLastNameLower
	 */
	public void setSecondLastNameLower(String mSecondLastNameLower) {
		// See if the value is changing
		if (((mSecondLastNameLower == null) && (this.mSecondLastNameLower != null))
				|| ((mSecondLastNameLower != null) && !mSecondLastNameLower
						.equals(this.mSecondLastNameLower))) {
			this.mSecondLastNameLower = mSecondLastNameLower;
			setBit(46, true);
		}
	}

	/**
	 * This method returns the value of the code LAST_RECONCILED
	 * 
	 * @return mLastReconciled
	 */
	public Timestamp getLastReconciled() {
		return mLastReconciled;
	}

	/**
	 * This method returns true if the value of the code LAST_RECONCILED has
	 * been changed since the last time the record was saved.
	 * 
	 * @return boolean
	 */
	public boolean isLastReconciledDirty() {
		return getBit(47);
	}

	/**
	 * This method sets LAST_RECONCILED
	 * 
	 * @param lastReconciled
	 */
	public void setLastReconciled(Timestamp mLastReconciled) {
		// See if the value is changing
		if (((mLastReconciled == null) && (this.mLastReconciled != null))
				|| ((mLastReconciled != null) && !mLastReconciled
						.equals(this.mLastReconciled))) {
			this.mLastReconciled = mLastReconciled;
			setBit(47, true);
		}
	}

	/**
	 * This never returns null: after setCommandBatchBeans(null) a fresh empty list is created on
	 * the next call. The returned list is the bean's own, so anything a caller adds is seen by the
	 * bean. The list has no dirty bit and does not take part in getHelper or updateBean.
	 */
	public List getCommandBatchBeans() {
		if (mCommandBatchList == null) {
			mCommandBatchList = new ArrayList();
		}
		return mCommandBatchList;
	}

	/**
	 * The caller's list is stored as given, so later changes to it show up through
	 * getCommandBatchBeans. Null is accepted and replaced by an empty list on the next get.
	 */
	public void setCommandBatchBeans(List newCommandBatchList) {
		mCommandBatchList = newCommandBatchList;
	}

	/**
	 * This method tests for equality of the base business object fields
	 * 
	 * @param The
	 *            object used to evaluate equivalence with the current object
	 * @return Boolean value indicating equivilance (or lack of) with passed
	 *         object.
	 */
	public boolean equals(Object proposedObject) {
		// Identity is the oid alone, and every other field is ignored. A null argument fails the
		// instanceof test and gives false. Two beans that both have a null oid are equal to each
		// other.
		if (!(proposedObject instanceof UserBean)) {
			return false;
		}

		UserBean UserBean = (UserBean) proposedObject;
		return (getOid() == null) ? (UserBean.getOid() == null) : getOid()
				.equals(UserBean.getOid());
	}

	/**
	 * Method that returns a hash code for this object
	 * 
	 * @return Hash code for the object.
	 */
	public int hashCode() {
		// The hash is built from the oid alone, the same identity that equals uses, with the
		// multipliers 17 and 37. A null oid gives 17, and int overflow simply wraps.
		int hash = 17;

		if (null != getOid()) {
			hash = 37 * hash + getOid().hashCode();
		}

		return hash;
	}

}
