package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Enrollable Offering helper bean
 * 
 */
public class EnrollableOfferingHelperBean extends BaseObject {

	private static final long serialVersionUID = 1L;

	/**
	 * offering reference
	 */
	private String mOfferingOid; 

	/**
	 * catalogentry reference
	 */
	private String mCatalogentryOid;

	/**
	 * start date of enrollment
	 */
	private Timestamp mStartRegPeriod;

	/**
	 * end date of enrollment
	 */
	private Timestamp mEndRegPeriod;

	/**
	 * minimum number of required enrollments
	 */
	private int mEnrollmin;

	/**
	 * maximum number of allowed enrollments
	 */
	private int mEnrollmax;


	/**
	 * Default constructor
	 */
	public EnrollableOfferingHelperBean() {
		super();
	}

	/**
	 * Constructor takes an oid parameter
	 */
	public EnrollableOfferingHelperBean(String oid) {
		super(oid);
	}

	/**
	 * First dirty-bit index past the six used by the setters below (1 to 6). Keep it one above the
	 * highest when a tracked property is added.
	 */
	public static final int UNUSEDBIT = 7;

	public static final boolean OFFERING_OID_REQ = true;
	public static final boolean CATALOGENTRY_OID_REQ = true;
	public static final boolean START_REG_PERIOD_REQ = true;
	public static final boolean END_REG_PERIOD_REQ = true;

	/**
	 * Rule names handed to ValidationUtil.validate together with the column name. validate checks
	 * only the two oid fields.
	 */
	private String[] offeringOidRules = {"notNull", "required"};
	private String[] catalogentryOidRules = {"notNull", "required"};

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
		return getBit(1);
	}

	/**
	 * Sets OfferingOid
	 * @param aOfferingOid The OfferingOid to set.
	 */
	public void setOfferingOid(String aOfferingOid) {
		// Bit 1 is raised only on a real change, null included. Null to null, or an equal string,
		// leaves the bit as it was.
		if ((aOfferingOid == null && mOfferingOid != null) ||
				(aOfferingOid != null && !aOfferingOid.equals(mOfferingOid))) {
			mOfferingOid = aOfferingOid;
			setBit(1, true);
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
		return getBit(2);
	}

	/**
	 * Sets CatalogentryOid
	 * @param aCatalogentryOid The CatalogentryOid to set.
	 */
	public void setCatalogentryOid(String aCatalogentryOid) {
		if ((aCatalogentryOid == null && mCatalogentryOid != null) ||
				(aCatalogentryOid != null && !aCatalogentryOid.equals(mCatalogentryOid))) {
			mCatalogentryOid = aCatalogentryOid;
			setBit(2, true);
		}
	}

	/**
	 * Returns startRegPeriod
	 * @return Timestamp - Returns the startRegPeriod.
	 */
	public Timestamp getStartRegPeriod() {
		return mStartRegPeriod;
	}

	/**
	 * Returns true if this object's StartRegPeriod property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's StartRegPeriod property has been modified.
	 */
	public boolean isStartRegPeriodDirty() {
		return getBit(3);
	}

	/**
	 * Sets StartRegPeriod
	 * @param aStartRegPeriod The StartRegPeriod to set.
	 */
	public void setStartRegPeriod(Timestamp aStartRegPeriod) {
		// Timestamp.equals also compares nanoseconds, so two values a fraction of a millisecond
		// apart count as a change.
		if ((aStartRegPeriod == null && mStartRegPeriod != null) ||
				(aStartRegPeriod != null && !aStartRegPeriod.equals(mStartRegPeriod))) {
			mStartRegPeriod = aStartRegPeriod;
			setBit(3, true);
		}
	}

	/**
	 * Returns endRegPeriod
	 * @return Timestamp - Returns the endRegPeriod.
	 */
	public Timestamp getEndRegPeriod() {
		return mEndRegPeriod;
	}

	/**
	 * Returns true if this object's EndRegPeriod property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's EndRegPeriod property has been modified.
	 */
	public boolean isEndRegPeriodDirty() {
		return getBit(4);
	}

	/**
	 * Sets EndRegPeriod
	 * @param aEndRegPeriod The EndRegPeriod to set.
	 */
	public void setEndRegPeriod(Timestamp aEndRegPeriod) {
		if ((aEndRegPeriod == null && mEndRegPeriod != null) ||
				(aEndRegPeriod != null && !aEndRegPeriod.equals(mEndRegPeriod))) {
			mEndRegPeriod = aEndRegPeriod;
			setBit(4, true);
		}
	}

	/**
	 * Returns enrollmin
	 * @return int - Returns the enrollmin.
	 */
	public int getEnrollmin() {
		return mEnrollmin;
	}

	/**
	 * Returns true if this object's Enrollmin property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Enrollmin property has been modified.
	 */
	public boolean isEnrollminDirty() {
		return getBit(5);
	}

	/**
	 * Sets Enrollmin
	 * @param aEnrollmin The Enrollmin to set.
	 */
	public void setEnrollmin(int aEnrollmin) {
		// An int field starts at 0, so on a new object setting 0 would not differ. isNew() forces
		// bit 5 so the first value is still flagged.
		if (aEnrollmin != mEnrollmin || isNew()) {
			mEnrollmin = aEnrollmin;
			setBit(5, true);
		}
	}

	/**
	 * Returns enrollmax
	 * @return int - Returns the enrollmax.
	 */
	public int getEnrollmax() {
		return mEnrollmax;
	}

	/**
	 * Returns true if this object's Enrollmax property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Enrollmax property has been modified.
	 */
	public boolean isEnrollmaxDirty() {
		return getBit(6);
	}

	/**
	 * Sets Enrollmax
	 * @param aEnrollmax The Enrollmax to set.
	 */
	public void setEnrollmax(int aEnrollmax) {
		// Same rule as setEnrollmin: a new object always marks bit 6, even for 0.
		if (aEnrollmax != mEnrollmax || isNew()) {
			mEnrollmax = aEnrollmax;
			setBit(6, true);
		}
	}


	/**
	 * Returns a table of errors for the two oid fields only. The same table is passed through each
	 * call and then returned.
	 */
	public Hashtable validate() {
		Hashtable errors = new Hashtable();
		errors = ValidationUtil.validate(errors, mOfferingOid, offeringOidRules, "offering_oid");
		errors = ValidationUtil.validate(errors, mCatalogentryOid, catalogentryOidRules, "catalogentry_oid");

		return errors;
	}
}
