package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * Enrollable text bean
 * 
 */
public class EnrollableTextBean extends BaseObject {

	private static final long serialVersionUID = 1L;

	/**
	 * catalogentry reference
	 */
	private String mCatalogentryOid;

	/**
	 * Title
	 */
	private String mTitle;


	/**
	 * Description
	 */
	private String mDescription;


	/**
	 * Code
	 */
	private String mCode;

	/**
	 * Language
	 */
	private String mLang;

	/**
	 * Default language
	 */
	private String mDefaultLang;

	/**
	 * Tracked by dirty bit 7. setType marks it on every call while the object is new.
	 */
	private int mType;

	/**
	 * Start date
	 */
	private Timestamp mStartdate;

	/**
	 * Country
	 */
	private String mCountry;

	/**
	 * City
	 */
	private String mCity;

	/**
	 * Offering type
	 */
	private int mOfferingType;	

	/**
	 * Default constructor
	 */
	public EnrollableTextBean() {
		super();
	}

	/**
	 * Constructor takes an oid parameter
	 */
	public EnrollableTextBean(String oid) {
		// The oid is handed to BaseObject; no field here is set from it.
		super(oid);
	}

	/**
	 * One past the highest dirty bit used here. Bits 1 to 11 map, in order, to catalogentry oid,
	 * title, description, code, lang, default lang, type, startdate, country, city and offering
	 * type.
	 */
	public static final int UNUSEDBIT = 12;

	/**
	 * Returns CatalogentryOid
	 * @return String - Returns the CatalogentryOid.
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
		return getBit(1);
	}

	/**
	 * Sets CatalogentryOid
	 * @param aCatalogentryOid The CatalogentryOid to set.
	 */
	public void setCatalogentryOid(String aCatalogentryOid) {
		// Only a real change sets bit 1. Passing the current value, or null when already null,
		// leaves the object as it was.
		if ((aCatalogentryOid == null && mCatalogentryOid != null) || (aCatalogentryOid != null && !aCatalogentryOid.equals(mCatalogentryOid))) {
			mCatalogentryOid = aCatalogentryOid;
			setBit(1, true);
		}
	}


	/**
	 * Returns title
	 * @return String - Returns the title.
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * Returns true if this object's Title property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Title property has been modified.
	 */
	public boolean isTitleDirty() {
		return getBit(2);
	}

	/**
	 * Sets Title
	 * @param aTitle The Title to set.
	 */
	public void setTitle(String aTitle) {
		// Comparison is by String.equals, so a difference only in case or whitespace still counts
		// as a change.
		if ((aTitle == null && mTitle != null) || (aTitle != null && !aTitle.equals(mTitle))) {
			mTitle = aTitle;
			setBit(2, true);
		}
	}

	/**
	 * Returns description
	 * @return String - Returns the description.
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Returns true if this object's Description property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Description property has been modified.
	 */
	public boolean isDescriptionDirty() {
		return getBit(3);
	}

	/**
	 * Sets Description
	 * @param aDescription The Description to set.
	 */
	public void setDescription(String aDescription) {
		if ((aDescription == null && mDescription != null) || (aDescription != null && !aDescription.equals(mDescription))) {
			mDescription = aDescription;
			setBit(3, true);
		}
	}

	/**
	 * Returns code
	 * @return String - Returns the code.
	 */
	public String getCode() {
		return mCode;
	}

	/**
	 * Returns true if this object's Code property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Code property has been modified.
	 */
	public boolean isCodeDirty() {
		return getBit(4);
	}

	/**
	 * Sets Code
	 * @param aCode The Code to set.
	 */
	public void setCode(String aCode) {
		if ((aCode == null && mCode != null) || (aCode != null && !aCode.equals(mCode))) {
			mCode = aCode;
			setBit(4, true);
		}
	}

	/**
	 * Returns lang
	 * @return String - Returns the lang.
	 */
	public String getLang() {
		return mLang;
	}

	/**
	 * Returns true if this object's Lang property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Lang property has been modified.
	 */
	public boolean isLangDirty() {
		return getBit(5);
	}

	/**
	 * Sets Lang
	 * @param aLang The Lang to set.
	 */
	public void setLang(String aLang) {
		// Lang and default lang are separate fields with separate bits (5 and 6). Setting one
		// never touches the other.
		if ((aLang == null && mLang != null) || (aLang != null && !aLang.equals(mLang))) {
			mLang = aLang;
			setBit(5, true);
		}
	}

	/**
	 * Returns default lang
	 * @return String - Returns the default lang.
	 */
	public String getDefaultLang() {
		return mDefaultLang;
	}

	/**
	 * Returns true if this object's DefaultLang property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's DefaultLang property has been modified.
	 */
	public boolean isDefaultLangDirty() {
		return getBit(6);
	}

	/**
	 * Sets DefaultLang
	 * @param aDefaultLang The DefaultLang to set.
	 */
	public void setDefaultLang(String aDefaultLang) {
		if ((aDefaultLang == null && mDefaultLang != null) || (aDefaultLang != null && !aDefaultLang.equals(mDefaultLang))) {
			mDefaultLang = aDefaultLang;
			setBit(6, true);
		}
	}


	/**
	 * Returns type
	 * @return int - Returns the type.
	 */
	public int getType() {
		return mType;
	}

	/**
	 * Returns true if this object's Type property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Type property has been modified.
	 */
	public boolean isTypeDirty() {
		return getBit(7);
	}

	/**
	 * Sets Type
	 * @param aType The Type to set.
	 */
	public void setType(int aType) {
		// The isNew() check lets a new object flag type 0, which would otherwise equal the field's
		// starting value and be skipped.
		if (aType != mType || isNew()) {
			mType = aType;
			setBit(7, true);
		}
	}

	/**
	 * Returns startdate
	 * @return Timestamp - Returns the startdate.
	 */
	public Timestamp getStartdate() {
		return mStartdate;
	}

	/**
	 * Returns true if this object's Startdate property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Startdate property has been modified.
	 */
	public boolean isStartdateDirty() {
		return getBit(8);
	}

	/**
	 * Sets Startdate
	 * @param aStartdate The Startdate to set.
	 */
	public void setStartdate(Timestamp aStartdate) {
		// Timestamp equality includes nanoseconds, so a value differing only there still marks bit
		// 8.
		if ((aStartdate == null && mStartdate != null) || (aStartdate != null && !aStartdate.equals(mStartdate))) {
			mStartdate = aStartdate;
			setBit(8, true);
		}
	}

	/**
	 * Returns country
	 * @return String - Returns the country.
	 */
	public String getCountry() {
		return mCountry;
	}

	/**
	 * Returns true if this object's Country property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's Country property has been modified.
	 */
	public boolean isCountryDirty() {
		return getBit(9);
	}

	/**
	 * Sets Country
	 * @param aCountry The Country to set.
	 */
	public void setCountry(String aCountry) {
		if ((aCountry == null && mCountry != null) || (aCountry != null && !aCountry.equals(mCountry))) {
			mCountry = aCountry;
			setBit(9, true);
		}
	}

	/**
	 * Returns city
	 * @return String - Returns the city.
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * Returns true if this object's City property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's City property has been modified.
	 */
	public boolean isCityDirty() {
		return getBit(10);
	}

	/**
	 * Sets City
	 * @param aCity The City to set.
	 */
	public void setCity(String aCity) {
		if ((aCity == null && mCity != null) || (aCity != null && !aCity.equals(mCity))) {
			mCity = aCity;
			setBit(10, true);
		}
	}

	/**
	 * Returns offeringType
	 * @return int - Returns the offeringType.
	 */
	public int getOfferingType() {
		return mOfferingType;
	}

	/**
	 * Returns true if this object's OfferingType property has been modified since the object was last
	 * saved to the database.
	 * @return boolean - true if this object's OfferingType property has been modified.
	 */
	public boolean isOfferingTypeDirty() {
		return getBit(11);
	}

	/**
	 * Sets OfferingType
	 * @param aOfferingType The OfferingType to set.
	 */
	public void setOfferingType(int aOfferingType) {
		// As with setType, a new object marks bit 11 on every call, so an offering type of 0 is
		// still flagged dirty.
		if (aOfferingType != mOfferingType || isNew()) {
			mOfferingType = aOfferingType;
			setBit(11, true);
		}
	}	
}
