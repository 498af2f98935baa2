package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Enrollment bean
 * 
 */
public class EnrollmentBean extends BaseObject implements Comparable{

	private static final long serialVersionUID = 1L;
	/**
	 * Enrollment states
	 */
	public static final int STATUS_UNKNOWN = 0;
	/**
	 * Codes are not contiguous (1 to 3, 10, 90, 100 to 111). isActive and isFinalState below test
	 * them by name, so a new code belongs to neither until it is added there.
	 */
	public static final int STATUS_PENDING_APPROVAL = 1;
        public static final int STATUS_APPROVED = 2;
        public static final int STATUS_DENIED = 3;
        public static final int STATUS_NOSHOW = 10;
	public static final int STATUS_UNENROLLED = 90;
	public static final int STATUS_ENROLLED = 100;
	public static final int STATUS_ENROLLING = 101;
	public static final int STATUS_COMPLETED = 110;
	public static final int STATUS_INCOMPLETE = 111;
	
	/**
	 * Enrollment source
	 */
	 public static final int SOURCE_ADMINENROLL = 0;
	 /**
	  * Source codes jump from 2 to 10. SOURCE_ADMINENROLL is 0, the same value the int field holds
	  * before setSource runs.
	  */
	 public static final int SOURCE_SELFENROLL = 1;
	 public static final int SOURCE_AUTOENROLL = 2;
     public static final int SOURCE_MIGRATEENROLL = 10;

	/**
	 * Archive states. mArchiveState starts at ARCHIVE_STATE_NOT_ARCHIVED without raising bit 10.
	 */
	public static final int ARCHIVE_STATE_NOT_ARCHIVED = 0;
	public static final int ARCHIVE_STATE_PENDING = 1;
	public static final int ARCHIVE_STATE_ARCHIVED = 2;

	/**
	 * student reference
	 */
	private String  	mUserOid;

	/**
	 * offering reference
	 */
	private String  	mOfferingOid;

	/**
	 * catalogentry reference
	 */
	private String  	mCatalogentryOid;

	/**
	 * date of enrollment
	 */
	private Timestamp  	mEnrolldate;

	/**
	 * state of enrollment
	 */
	private int  		mState;

	/**
	 * online state of enrollment
	 */
	private int  		mOnlinestate;

	/**
	 * credit for enrollment
	 */
	private boolean  	mIsForCredit;

	/**
	 * Date of Completion
	 */
	private Timestamp 	mCompletedOn;

	/**
	 * Source of Enrollment
	 */
	 private int 		mSource;

	/**
	 * Archive state
	 */
	private int mArchiveState = ARCHIVE_STATE_NOT_ARCHIVED;

	/**
	 * Student names
	 */
	private List mStudentNames = new ArrayList();

	/**
	 * Like mStudentNames, this field has no dirty bit and is not checked by validate.
	 */
	private String mIsAllChecked;
	
	/**
	 * Default constructor
	 */
	public EnrollmentBean() {
		super();
                // STATUS_UNKNOWN is 0, the int default, so this raises no dirty bit. The oid
                // constructor ends with the same state.
                mState = STATUS_UNKNOWN;
	}

	/**
	 * Constructor takes an oid parameter
	 */
	public EnrollmentBean(String oid) {
		super(oid);
	}

	/**
	 * One past dirty bits 1 to 10, which cover user oid, offering oid, catalogentry oid,
	 * enrolldate, state, onlinestate, isForCredit, completedOn, source and archive state.
	 */
	public static final int UNUSEDBIT = 11;

	public static final boolean USER_OID_REQ = true;
	public static final boolean CATALOGENTRY_OID_REQ = true;
	public static final boolean ENROLLDATE_REQ = true;

	/**
	 * validate checks only user and catalogentry oids. Offering oid may be null, which equals and
	 * compareTo handle.
	 */
	private String[] userOidRules = {"notNull", "required"};
	private String[] catalogEntryOidRules = {"notNull", "required"};

	/**
	 * Returns userOid
	 * @return String - Returns the userOid.
	 */
	public String getUserOid() {
		return mUserOid;
	}

	/**
	 * Returns true if this object's UserOid property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's UserOid property has been modified.
	 */
	public boolean isUserOidDirty() {
		return getBit(1);
	}

	/**
	 * Sets UserOid
	 * @param aUserOid The UserOid to set.
	 */
	public void setUserOid(String aUserOid) {
		if ((aUserOid == null && mUserOid != null) || (aUserOid != null && !aUserOid.equals(mUserOid))) {
			mUserOid = aUserOid;
			setBit(1, true);
		}
	}

	/**
	 * Returns offeringOid
	 * @return String - Returns the offeringOid.
	 */
	public String getOfferingOid() {
		return mOfferingOid;
	}

	/**
	 * Returns true if this object's OfferingOid property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's OfferingOid property has been modified.
	 */
	public boolean isOfferingOidDirty() {
		return getBit(2);
	}

	/**
	 * Sets OfferingOid
	 * @param aOfferingOid The OfferingOid to set.
	 */
	public void setOfferingOid(String aOfferingOid) {
		if ((aOfferingOid == null && mOfferingOid != null) || (aOfferingOid != null && !aOfferingOid.equals(mOfferingOid))) {
			mOfferingOid = aOfferingOid;
			setBit(2, true);
		}
	}

	/**
	 * Returns catalogentryOid
	 * @return String - Returns the catalogentryOid.
	 */
	public String getCatalogentryOid() {
		return mCatalogentryOid;
	}

	/**
	 * Returns true if this object's CatalogentryOid property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's CatalogentryOid property has been modified.
	 */
	public boolean isCatalogentryOidDirty() {
		return getBit(3);
	}

	/**
	 * Sets CatalogentryOid
	 * @param aCatalogentryOid The CatalogentryOid to set.
	 */
	public void setCatalogentryOid(String aCatalogentryOid) {
		if ((aCatalogentryOid == null && mCatalogentryOid != null) || (aCatalogentryOid != null && !aCatalogentryOid.equals(mCatalogentryOid))) {
			mCatalogentryOid = aCatalogentryOid;
			setBit(3, true);
		}
	}

	/**
	 * Returns enrolldate
	 * @return Timestamp - Returns the enrolldate.
	 */
	public Timestamp getEnrolldate() {
		return mEnrolldate;
	}

	/**
	 * Returns true if this object's Enrolldate property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Enrolldate property has been modified.
	 */
	public boolean isEnrolldateDirty() {
		return getBit(4);
	}

	/**
	 * Sets Enrolldate
	 * @param aEnrolldate The Enrolldate to set.
	 */
	public void setEnrolldate(Timestamp aEnrolldate) {
		if ((aEnrolldate == null && mEnrolldate != null) || (aEnrolldate != null && !aEnrolldate.equals(mEnrolldate))) {
			mEnrolldate = aEnrolldate;
			setBit(4, true);
		}
	}

	/**
	 * Returns state
	 * @return int - Returns the state.
	 */
	public int getState() {
		return mState;
	}

	/**
	 * Returns true if this object's State property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's State property has been modified.
	 */
	public boolean isStateDirty() {
		return getBit(5);
	}

	/**
	 * Sets State
	 * @param aState The State to set.
	 */
	public void setState(int aState) {
		// isNew() lets a new bean flag state 0 (STATUS_UNKNOWN) even though it equals the field's
		// starting value.
		if (aState != mState || isNew()) {
			mState = aState;
			setBit(5, true);
		}
	}

	/**
	 * Returns onlinestate
	 * @return int - Returns the onlinestate.
	 */
	public int getOnlinestate() {
		return mOnlinestate;
	}

	/**
	 * Returns true if this object's Onlinestate property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Onlinestate property has been modified.
	 */
	public boolean isOnlinestateDirty() {
		return getBit(6);
	}

	/**
	 * Sets Onlinestate
	 * @param anOnlinestate The Onlinestate to set.
	 */
	public void setOnlinestate(int anOnlinestate) {
		if (anOnlinestate != mOnlinestate || isNew()) {
			mOnlinestate = anOnlinestate;
			setBit(6, true);
		}
	}

	/**
	 * Returns isForCredit
	 * @return boolean - Returns the isForCredit.
	 */
	public boolean getIsForCredit() {
		return mIsForCredit;
	}

	/**
	 * Returns true if this object's IsForCredit property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's IsForCredit property has been modified.
	 */
	public boolean isIsForCreditDirty() {
		return getBit(7);
	}

	/**
	 * Sets IsForCredit
	 * @param anIsForCredit The IsForCredit to set.
	 */
	public void setIsForCredit(boolean anIsForCredit) {
		// A new bean marks bit 7 even for false, the boolean default.
		if (anIsForCredit != mIsForCredit || isNew()) {
			mIsForCredit = anIsForCredit;
			setBit(7, true);
		}
	}

	/**
	 * Returns CompletedOn
	 * @return Timestamp - Returns the CompletedOn.
	 */
	public Timestamp getCompletedOn() {
		return mCompletedOn;
	}

	/**
	 * Returns true if this object's CompletedOn property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's CompletedOn property has been modified.
	 */
	public boolean isCompletedOnDirty() {
		return getBit(8);
	}

	/**
	 * Sets CompletedOn
	 * @param aCompletedOn The CompletedOn to set.
	 */
	public void setCompletedOn(Timestamp aCompletedOn) {
		if ((aCompletedOn == null && mCompletedOn != null) || (aCompletedOn != null && !aCompletedOn.equals(mCompletedOn))) {
			mCompletedOn = aCompletedOn;
			setBit(8, true);
		}
	}

	/**
	 * Returns Source
	 * @return int - Returns the Source.
	 */
	public int getSource() {
		return mSource;
	}

	/**
	 * Returns true if this object's Source property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Source property has been modified.
	 */
	public boolean isSourceDirty() {
		return getBit(9);
	}

	/**
	 * Sets Source
	 * @param aSource The Source to set.
	 */
	public void setSource(int aSource) {
		if (aSource != mSource || isNew()) {
			mSource = aSource;
			setBit(9, true);
		}
	}


	/**
	 * @return mArchiveState
	 */
	public int getArchiveState () {
		return mArchiveState;
	}

	/**
	 * Returns true if this object's ArchiveState property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's ArchiveState property has been modified.
	 */
	public boolean isArchiveStateDirty() {
		return getBit(10);
	}


	public List getStudentNames() {
		return mStudentNames;
	}

	
	/**
	 * Replaces the list as given. After a null here, getStudentNames returns null instead of the
	 * initial empty list.
	 */
	public void setStudentNames(List aStudentNames)	{
		mStudentNames = aStudentNames;
	}
	
	public String getIsAllChecked() {
		return mIsAllChecked;
	}

	public void setIsAllChecked( String aIsAllChecked)	{
		mIsAllChecked = aIsAllChecked;
	} 

	public void setArchiveState(int aArchiveState) {
		// The test order differs from the other setters, but the rule is the same: a new bean
		// always marks bit 10.
		if ((isNew() == true) || (aArchiveState != mArchiveState)) {
			mArchiveState = aArchiveState;
			setBit(10, true);
		}
	}

	/**
	 * Checks user and catalogentry oids only. The error table from the first call is passed into
	 * the second.
	 */
	public Hashtable validate() {
		Hashtable errors = new Hashtable();
		errors = ValidationUtil.validate(errors, mUserOid, userOidRules, "user_oid");
		errors = ValidationUtil.validate(errors, mCatalogentryOid, catalogEntryOidRules, "catalogentry_oid");

		return errors;
	}

	/**
	 * Two enrollments are equal when catalogentry oid, user oid and offering oid match, with two
	 * null offering oids counting as equal. This bean's catalogentry and user oids must be set, or
	 * a NullPointerException is thrown.
	 */
	public boolean equals (Object obj) 
	{
		if (obj != null && (obj instanceof EnrollmentBean)) {
			boolean catalogentryOidEquality = (this.mCatalogentryOid.equals(((EnrollmentBean)obj).getCatalogentryOid()));
			if (!catalogentryOidEquality) return false;
			boolean userOidEquality = (this.mUserOid.equals(((EnrollmentBean)obj).getUserOid()));
			if (!userOidEquality) return false;
			if (mOfferingOid == null) return (((EnrollmentBean)obj).getOfferingOid() == null) ? true : false;

			return mOfferingOid.equals(((EnrollmentBean)obj).getOfferingOid());
		}

		return false;
	}

	/**
	 * Hash code built from catalogentry oid, user oid and offering oid, in line with equals.
	 */
	public int hashCode ()
	{
		int result = 17;
		result = 31 * result + (mCatalogentryOid == null ? 0 : mCatalogentryOid.hashCode());
		result = 31 * result + (mUserOid == null ? 0 : mUserOid.hashCode());
		result = 31 * result + (mOfferingOid == null ? 0 : mOfferingOid.hashCode());
		return result;
	}

	/**
	 * Orders by catalogentry oid, then user oid, then offering oid, in line with equals. A null
	 * offering oid sorts before any other (-10), while a non-null one compared with null throws
	 * NullPointerException. Anything that is not an EnrollmentBean, null included, gives 100.
	 */
	public int compareTo (Object obj) 
	{
		if (obj != null && (obj instanceof EnrollmentBean)) {
			int catalogCompare = this.mCatalogentryOid.compareTo(((EnrollmentBean)obj).getCatalogentryOid());
			if (catalogCompare != 0) return catalogCompare;

			int userCompare = this.mUserOid.compareTo(((EnrollmentBean)obj).getUserOid());
			if (userCompare != 0) return userCompare;

			if (mOfferingOid == null) 
				return (((EnrollmentBean)obj).getOfferingOid() == null ? 0 : -10); 

			return mOfferingOid.compareTo(((EnrollmentBean)obj).getOfferingOid());
		}

		return 100;
	}

    /**
     * Pending, approved, denied, no-show, enrolled and enrolling count as active. Unknown is
     * neither active nor final.
     */
    public boolean isActive() {
        return (mState == STATUS_APPROVED || mState == STATUS_ENROLLED || mState == STATUS_ENROLLING || mState == STATUS_PENDING_APPROVAL || mState == STATUS_DENIED || mState == STATUS_NOSHOW);
    }

    /**
     * Completed, incomplete and unenrolled are final. No state is both active and final.
     */
    public boolean isFinalState() {
        return (mState == STATUS_COMPLETED || mState == STATUS_INCOMPLETE || mState == STATUS_UNENROLLED);
    }

    public boolean isEnrolled() {
        return mState == STATUS_ENROLLED;
    }
}
