package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The LocationBean class is a java object representation of a location.
 *
 */
public class LocationBean extends BaseObject {

	/**
	 * Kept at 1 so that serialized forms stay compatible. Changing the fields without changing
	 * this value relies on default serialization tolerating the difference.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Status of a location that is not marked as deleted
	 */
	public static final int STATUS_NOTDELETED = 0;

	/**
	 * Status of a location that is marked as deleted
	 */
	public static final int STATUS_DELETED = 1;
	
	private String mContactUserOid;
	private String mName;
	private String mAddrLine1;
	private String mAddrLine2;
	private String mCity;
	private String mState;
	private String mCountry;
	private String mZipcode;
	private String mDrivingDirections;
	private String mContactName;
	private String mContactEmail;
	private String mContactPhone;
	private String mContactComment;
	private String mNameLower;
	private String mCityLower;
	private String mStateLower;
	private String mCountryLower;
	private int mStatus;
	
	/**
	 * Maximum lengths in String.length() units, which validate compares against with a strict
	 * greater-than. A value of exactly the limit passes, for example 30 characters for
	 * ZIPCODE_LEN.
	 */
	public static final int CONTACTUSEROID_LEN = 20;
	public static final int NAME_LEN = 200;
	public static final int ADDRLINE1_LEN = 255;
	public static final int ADDRLINE2_LEN = 255;
	public static final int CITY_LEN = 256;
	public static final int STATE_LEN = 256;
	public static final int COUNTRY_LEN = 128;
	public static final int ZIPCODE_LEN = 30;
	public static final int DRIVINGDIRECTIONS_LEN = 16000;
	public static final int CONTACTNAME_LEN = 128;
	public static final int CONTACTEMAIL_LEN = 256;
	public static final int CONTACTPHONE_LEN = 128;
	public static final int CONTACTCOMMENT_LEN = 2000;

	public LocationBean()
	{
	}

	/**
	 * The oid goes to BaseObject. The no-argument constructor leaves it to the superclass default.
	 */
	public LocationBean(String oid)
	{
		super(oid);
	}

	/**
	 * Gets the contactUserOid property
	 */
	public String getContactUserOid() {
		return mContactUserOid;
	}

	/**
	 * determines if the contactUserOid value has changed
	 * @return <code>true</code> if the contactUserOid value has been changed
	 */
	public boolean isContactUserOidDirty() {
		// Bit 1 of the BaseObject bit set tracks contactUserOid. Each property owns one fixed bit,
		// numbered from 1 to 18 in field order.
		return this.getBit(1);
	}

	/**
	 * Sets the contactUserOid property
	 * @param contactUserOid property value
	 */
	public void setContactUserOid(String contactUserOid) {
		// The bit is set only when the value really changes, and the comparison treats two nulls
		// as equal. Re-setting the same value leaves the bit as it was. No setter ever clears a
		// bit.
		if((contactUserOid == null && this.mContactUserOid != null) || (contactUserOid != null && !(contactUserOid.equals(this.mContactUserOid))))  {
			this.mContactUserOid = contactUserOid;
			this.setBit(1, true);
		}
	}
	/**
	 * Gets the name property
	 */
	public String getName() {
		return mName;
	}

	/**
	 * determines if the name value has changed
	 * @return <code>true</code> if the name value has been changed
	 */
	public boolean isNameDirty() {
		return this.getBit(2);
	}

	/**
	 * Sets the name property
	 * @param name property value
	 */
	public void setName(String name) {
		if((name == null && this.mName != null) || (name != null && !(name.equals(this.mName))))  {
			this.mName = name;
			this.setBit(2, true);
		}
	}
	/**
	 * Sets the name property and namelower property
	 * @param name property value
	 * @param locale locale used for lower-casing, or null for the default
	 */
	public void setName(String name, Locale locale) {
		// The lower-cased companion is only refreshed when the name actually changes. Calling
		// setName(String) first with the same value makes this call a no-op, and nameLower then
		// keeps its old value.
		if((name == null && this.mName != null) || (name != null && !(name.equals(this.mName)))) {
			this.mName = name;
			this.setBit(2, true);
			String namelower = name;
			// Null and "" are copied into nameLower unchanged, so clearing the name also clears
			// nameLower.
			if (null != namelower && !namelower.equals("")) {
				if(null != locale) {
					namelower = namelower.toLowerCase(locale);
				}
				else {
					// With no locale, the JVM default locale does the lower-casing, so the stored
					// value can vary between servers. For example, "TITLE" becomes "tıtle" under a
					// Turkish default.
					namelower = namelower.toLowerCase();
				}
			}
			// Goes through setNameLower so that nameLower's own dirty bit, bit 14, is set only if
			// the lower-cased value differs from the one stored.
			this.setNameLower(namelower);
		}
	}	

	/**
	 * Gets the addrLine1 property
	 */
	public String getAddrLine1() {
		return mAddrLine1;
	}

	/**
	 * determines if the addrLine1 value has changed
	 * @return <code>true</code> if the addrLine1 value has been changed
	 */
	public boolean isAddrLine1Dirty() {
		return this.getBit(3);
	}

	/**
	 * Sets the addrLine1 property
	 * @param addrLine1 property value
	 */
	public void setAddrLine1(String addrLine1) {
		if((addrLine1 == null && this.mAddrLine1 != null) || (addrLine1 != null && !(addrLine1.equals(this.mAddrLine1))))  {
			this.mAddrLine1 = addrLine1;
			this.setBit(3, true);
		}
	}
	/**
	 * Gets the addrLine2 property
	 */
	public String getAddrLine2() {
		return mAddrLine2;
	}

	/**
	 * determines if the addrLine2 value has changed
	 * @return <code>true</code> if the addrLine2 value has been changed
	 */
	public boolean isAddrLine2Dirty() {
		return this.getBit(4);
	}

	/**
	 * Sets the addrLine2 property
	 * @param addrLine2 property value
	 */
	public void setAddrLine2(String addrLine2) {
		if((addrLine2 == null && this.mAddrLine2 != null) || (addrLine2 != null && !(addrLine2.equals(this.mAddrLine2))))  {
			this.mAddrLine2 = addrLine2;
			this.setBit(4, true);
		}
	}
	/**
	 * Gets the city property
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * determines if the city value has changed
	 * @return <code>true</code> if the city value has been changed
	 */
	public boolean isCityDirty() {
		return this.getBit(5);
	}

	/**
	 * Sets the city property
	 * @param city property value
	 */
	public void setCity(String city) {
		if((city == null && this.mCity != null) || (city != null && !(city.equals(this.mCity))))  {
			this.mCity = city;
			this.setBit(5, true);
		}
	}
	/**
	 * Sets the city property and citylower property
	 * @param city property value
	 * @param locale locale used for lower-casing, or null for the default
	 */
	public void setCity(String city, Locale locale) {
		// Same rule as setName(String, Locale): cityLower follows city only on a real change. Null
		// and "" are passed through unchanged, and a null locale falls back to the default locale.
		if((city == null && this.mCity != null) || (city != null && !(city.equals(this.mCity)))) {
			this.mCity = city;
			this.setBit(5, true);
			String citylower = city;
			if (null != citylower && !citylower.equals("")) {
				if(null != locale) {
					citylower = citylower.toLowerCase(locale);
				}
				else {
					citylower = citylower.toLowerCase();
				}
			}
			// Goes through setCityLower so that bit 15 is set only on a real change.
			this.setCityLower(citylower);
		}
	}	

	/**
	 * Gets the state property
	 */
	public String getState() {
		return mState;
	}

	/**
	 * determines if the state value has changed
	 * @return <code>true</code> if the state value has been changed
	 */
	public boolean isStateDirty() {
		return this.getBit(6);
	}

	/**
	 * Sets the state property
	 * @param state property value
	 */
	public void setState(String state) {
		if((state == null && this.mState != null) || (state != null && !(state.equals(this.mState))))  {
			this.mState = state;
			this.setBit(6, true);
		}
	}
	/**
	 * Sets the state property and statelower property
	 * @param state property value
	 * @param locale locale used for lower-casing, or null for the default
	 */
	public void setState(String state, Locale locale) {
		// Same rule as setName(String, Locale): stateLower follows state only on a real change,
		// and a null locale means the default locale.
		if((state == null && this.mState != null) || (state != null && !(state.equals(this.mState)))) {
			this.mState = state;
			this.setBit(6, true);
			String statelower = state;
			if (null != statelower && !statelower.equals("")) {
				if(null != locale) {
					statelower = statelower.toLowerCase(locale);
				}
				else {
					statelower = statelower.toLowerCase();
				}
			}
			// Goes through setStateLower so that bit 16 is set only on a real change.
			this.setStateLower(statelower);
		}
	}	

	/**
	 * Gets the country property
	 */
	public String getCountry() {
		return mCountry;
	}

	/**
	 * determines if the country value has changed
	 * @return <code>true</code> if the country value has been changed
	 */
	public boolean isCountryDirty() {
		return this.getBit(7);
	}

	/**
	 * Sets the country property
	 * @param country property value
	 */
	public void setCountry(String country) {
		if((country == null && this.mCountry != null) || (country != null && !(country.equals(this.mCountry))))  {
			this.mCountry = country;
			this.setBit(7, true);
		}
	}
	/**
	 * Sets the country property and countrylower property
	 * @param country property value
	 * @param locale locale used for lower-casing, or null for the default
	 */
	public void setCountry(String country, Locale locale) {
		// Same rule as setName(String, Locale): countryLower follows country only on a real
		// change, and a null locale means the default locale.
		if((country == null && this.mCountry != null) || (country != null && !(country.equals(this.mCountry)))) {
			this.mCountry = country;
			this.setBit(7, true);
			String countrylower = country;
			if (null != countrylower && !countrylower.equals("")) {
				if(null != locale) {
					countrylower = countrylower.toLowerCase(locale);
				}
				else {
					countrylower = countrylower.toLowerCase();
				}
			}
			// Goes through setCountryLower so that bit 17 is set only on a real change.
			this.setCountryLower(countrylower);
		}
	}	

	/**
	 * Gets the zipcode property
	 */
	public String getZipcode() {
		return mZipcode;
	}

	/**
	 * determines if the zipcode value has changed
	 * @return <code>true</code> if the zipcode value has been changed
	 */
	public boolean isZipcodeDirty() {
		return this.getBit(8);
	}

	/**
	 * Sets the zipcode property
	 * @param zipcode property value
	 */
	public void setZipcode(String zipcode) {
		if((zipcode == null && this.mZipcode != null) || (zipcode != null && !(zipcode.equals(this.mZipcode))))  {
			this.mZipcode = zipcode;
			this.setBit(8, true);
		}
	}
	/**
	 * Gets the drivingDirections property
	 */
	public String getDrivingDirections() {
		return mDrivingDirections;
	}

	/**
	 * determines if the drivingDirections value has changed
	 * @return <code>true</code> if the drivingDirections value has been changed
	 */
	public boolean isDrivingDirectionsDirty() {
		return this.getBit(9);
	}

	/**
	 * Sets the drivingDirections property
	 * @param drivingDirections property value
	 */
	public void setDrivingDirections(String drivingDirections) {
		if((drivingDirections == null && this.mDrivingDirections != null) || (drivingDirections != null && !(drivingDirections.equals(this.mDrivingDirections))))  {
			this.mDrivingDirections = drivingDirections;
			this.setBit(9, true);
		}
	}
	/**
	 * Gets the contactName property
	 */
	public String getContactName() {
		return mContactName;
	}

	/**
	 * determines if the contactName value has changed
	 * @return <code>true</code> if the contactName value has been changed
	 */
	public boolean isContactNameDirty() {
		return this.getBit(10);
	}

	/**
	 * Sets the contactName property
	 * @param contactName property value
	 */
	public void setContactName(String contactName) {
		if((contactName == null && this.mContactName != null) || (contactName != null && !(contactName.equals(this.mContactName))))  {
			this.mContactName = contactName;
			this.setBit(10, true);
		}
	}
	/**
	 * Gets the contactEmail property
	 */
	public String getContactEmail() {
		return mContactEmail;
	}

	/**
	 * determines if the contactEmail value has changed
	 * @return <code>true</code> if the contactEmail value has been changed
	 */
	public boolean isContactEmailDirty() {
		return this.getBit(11);
	}

	/**
	 * Sets the contactEmail property
	 * @param contactEmail property value
	 */
	public void setContactEmail(String contactEmail) {
		if((contactEmail == null && this.mContactEmail != null) || (contactEmail != null && !(contactEmail.equals(this.mContactEmail))))  {
			this.mContactEmail = contactEmail;
			this.setBit(11, true);
		}
	}
	/**
	 * Gets the contactPhone property
	 */
	public String getContactPhone() {
		return mContactPhone;
	}

	/**
	 * determines if the contactPhone value has changed
	 * @return <code>true</code> if the contactPhone value has been changed
	 */
	public boolean isContactPhoneDirty() {
		return this.getBit(12);
	}

	/**
	 * Sets the contactPhone property
	 * @param contactPhone property value
	 */
	public void setContactPhone(String contactPhone) {
		if((contactPhone == null && this.mContactPhone != null) || (contactPhone != null && !(contactPhone.equals(this.mContactPhone))))  {
			this.mContactPhone = contactPhone;
			this.setBit(12, true);
		}
	}
	/**
	 * Gets the contactComment property
	 */
	public String getContactComment() {
		return mContactComment;
	}

	/**
	 * determines if the contactComment value has changed
	 * @return <code>true</code> if the contactComment value has been changed
	 */
	public boolean isContactCommentDirty() {
		return this.getBit(13);
	}

	/**
	 * Sets the contactComment property
	 * @param contactComment property value
	 */
	public void setContactComment(String contactComment) {
		if((contactComment == null && this.mContactComment != null) || (contactComment != null && !(contactComment.equals(this.mContactComment))))  {
			this.mContactComment = contactComment;
			this.setBit(13, true);
		}
	}
	/**
	 * Gets the nameLower property
	 */
	public String getNameLower() {
		return mNameLower;
	}

	/**
	 * determines if the nameLower value has changed
	 * @return <code>true</code> if the nameLower value has been changed
	 */
	public boolean isNameLowerDirty() {
		return this.getBit(14);
	}

	/**
	 * Sets the nameLower property
	 * @param nameLower property value
	 */
	public void setNameLower(String nameLower) {
		// Setting this directly can leave it out of step with name. setName(String, Locale) is the
		// call that keeps the two in line.
		if((nameLower == null && this.mNameLower != null) || (nameLower != null && !(nameLower.equals(this.mNameLower))))  {
			this.mNameLower = nameLower;
			this.setBit(14, true);
		}
	}
	/**
	 * Gets the cityLower property
	 */
	public String getCityLower() {
		return mCityLower;
	}

	/**
	 * determines if the cityLower value has changed
	 * @return <code>true</code> if the cityLower value has been changed
	 */
	public boolean isCityLowerDirty() {
		return this.getBit(15);
	}

	/**
	 * Sets the cityLower property
	 * @param cityLower property value
	 */
	public void setCityLower(String cityLower) {
		if((cityLower == null && this.mCityLower != null) || (cityLower != null && !(cityLower.equals(this.mCityLower))))  {
			this.mCityLower = cityLower;
			this.setBit(15, true);
		}
	}
	/**
	 * Gets the stateLower property
	 */
	public String getStateLower() {
		return mStateLower;
	}

	/**
	 * determines if the stateLower value has changed
	 * @return <code>true</code> if the stateLower value has been changed
	 */
	public boolean isStateLowerDirty() {
		return this.getBit(16);
	}

	/**
	 * Sets the stateLower property
	 * @param stateLower property value
	 */
	public void setStateLower(String stateLower) {
		if((stateLower == null && this.mStateLower != null) || (stateLower != null && !(stateLower.equals(this.mStateLower))))  {
			this.mStateLower = stateLower;
			this.setBit(16, true);
		}
	}
	/**
	 * Gets the countryLower property
	 */
	public String getCountryLower() {
		return mCountryLower;
	}

	/**
	 * determines if the countryLower value has changed
	 * @return <code>true</code> if the countryLower value has been changed
	 */
	public boolean isCountryLowerDirty() {
		return this.getBit(17);
	}

	/**
	 * Sets the countryLower property
	 * @param countryLower property value
	 */
	public void setCountryLower(String countryLower) {
		if((countryLower == null && this.mCountryLower != null) || (countryLower != null && !(countryLower.equals(this.mCountryLower))))  {
			this.mCountryLower = countryLower;
			this.setBit(17, true);
		}
	}
	/**
	 * Gets the status property
	 */
	public int getStatus() {
		return mStatus;
	}

	/**
	 * determines if the status value has changed
	 * @return <code>true</code> if the status value has been changed
	 */
	public boolean isStatusDirty() {
		return this.getBit(18);
	}

	/**
	 * Sets the status property
	 * @param status property value
	 */
	public void setStatus(int status) {
		// A new object always gets its status bit set, even when the value equals the field's
		// current value. Without this, setting status to 0 (STATUS_NOTDELETED) on a new object
		// would leave the bit clear, because 0 is already the field's default.
		if(status != this.mStatus || this.isNew()) {
			this.mStatus = status;
			this.setBit(18, true);
		}
	}
	
	/**
	 * Name is the only field with presence rules. Every other field passes an empty rule list and
	 * is checked only by the length limits in validate.
	 */
	private String[] nameRules = { "notNull", "required", "notWhitespace" };
	private String[] addrLine1Rules = {};
	private String[] addrLine2Rules = {};
	private String[] cityRules = {};
	private String[] stateRules = {};
	private String[] countryRules = {};
	private String[] zipcodeRules = {};
	private String[] drivingDirectionsRules = {};
	private String[] contactNameRules = {};
	/**
	 * Contact email gets a format rule but no presence rule, so an email is only checked for form.
	 */
	private String[] contactEmailRules = { "isEmailAddress" };
	private String[] contactPhoneRules = {};
	private String[] contactCommentRules = {};

	public static final boolean NAME_REQ = true;
	public static final boolean STATE_REQ = false;
	public static final boolean CITY_REQ = false;
	public static final boolean COUNTRY_REQ = false;
	public static final boolean ZIPCODE_REQ = false;
	public static final boolean ADDRLINE1_REQ = false;
	public static final boolean ADDRLINE2_REQ = false;
	public static final boolean DRIVING_DIRECTIONS_REQ = false;
	public static final boolean CONTACT_NAME_REQ = false;
	public static final boolean CONTACTUSEROID_REQ = false;
	public static final boolean CONTACT_EMAIL_REQ = false;
	public static final boolean CONTACT_PHONE_REQ = false;
	public static final boolean CONTACT_COMMENT_REQ = false;

	/**
	 * Returns a table that maps field keys such as "NAME" or "CITY" to an ArrayList of
	 * ValidationError. Each field's rule check runs before its length check, so both kinds of
	 * error can appear under one key. The lower-cased fields, the contact user oid and the status
	 * are not checked here.
	 */
	public Hashtable validate()
	{
		Hashtable errorHash = new Hashtable();

		errorHash = ValidationUtil.validate(errorHash,mName,nameRules,"NAME");
		// The length check adds to the same error list that the rule check may have filled under
		// the "NAME" key. A 201-character name against NAME_LEN 200 adds
		// error.FIELD_EXCEED_LENGTH, and a list is created if none exists yet.
		if (mName != null && mName.length() > NAME_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("NAME");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("NAME", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mAddrLine1,addrLine1Rules,"ADDR_LINE1");
		if (mAddrLine1 != null && mAddrLine1.length() > ADDRLINE1_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("ADDR_LINE1");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("ADDR_LINE1", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mAddrLine2,addrLine2Rules,"ADDR_LINE2");
		if (mAddrLine2 != null && mAddrLine2.length() > ADDRLINE2_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("ADDR_LINE2");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("ADDR_LINE2", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mCity,cityRules,"CITY");
		if (mCity != null && mCity.length() > CITY_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("CITY");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("CITY", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mState,stateRules,"STATE");
		if (mState != null && mState.length() > STATE_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("STATE");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("STATE", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mZipcode,zipcodeRules,"ZIPCODE");
		if (mZipcode != null && mZipcode.length() > ZIPCODE_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("ZIPCODE");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("ZIPCODE", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mCountry,countryRules,"COUNTRY");
		if (mCountry != null && mCountry.length() > COUNTRY_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("COUNTRY");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("COUNTRY", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
	
		// Contact name, email and phone are checked only when no contact user oid is set, where
		// null and "" both count as unset. When a contact user oid is present, these three fields
		// get no rule or length checks at all.
		if (mContactUserOid==null || mContactUserOid.equals("")) {
			ValidationUtil.validate(errorHash,mContactName,contactNameRules,"CONTACT_NAME");
			if (mContactName != null && mContactName.length() > CONTACTNAME_LEN) {
				ArrayList errors = (ArrayList) errorHash.get("CONTACT_NAME");
				if (errors == null) {
					errors = new ArrayList();
					errorHash.put("CONTACT_NAME", errors);
				}
				errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
			}
		}
		
		if (mContactUserOid==null || mContactUserOid.equals("")) {
			ValidationUtil.validate(errorHash,mContactEmail,contactEmailRules,"CONTACT_EMAIL");
			if (mContactEmail != null && mContactEmail.length() > CONTACTEMAIL_LEN) {
				ArrayList errors = (ArrayList) errorHash.get("CONTACT_EMAIL");
				if (errors == null) {
					errors = new ArrayList();
					errorHash.put("CONTACT_EMAIL", errors);
				}
				errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
			}
			if (mContactEmail != null && !mContactEmail.equals(""))
				errorHash = ValidationUtil.validate(errorHash,mContactEmail,contactEmailRules,"CONTACT_EMAIL");
		}
		
		if (mContactUserOid==null || mContactUserOid.equals("")) {
			ValidationUtil.validate(errorHash,mContactPhone,contactPhoneRules,"CONTACT_PHONE");
			if (mContactPhone != null && mContactPhone.length() > CONTACTPHONE_LEN) {
				ArrayList errors = (ArrayList) errorHash.get("CONTACT_PHONE");
				if (errors == null) {
					errors = new ArrayList();
					errorHash.put("CONTACT_PHONE", errors);
				}
				errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
			}
		}
		
		// Contact comment and driving directions are checked whatever the contact user oid is,
		// unlike the other contact fields.
		errorHash = ValidationUtil.validate(errorHash,mContactComment,contactCommentRules,"CONTACT_COMMENT");
		if (mContactComment != null && mContactComment.length() > CONTACTCOMMENT_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("CONTACT_COMMENT");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("CONTACT_COMMENT", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errorHash = ValidationUtil.validate(errorHash,mDrivingDirections,drivingDirectionsRules,"DRIVING_DIRECTIONS");
		if (mDrivingDirections != null && mDrivingDirections.length() > DRIVINGDIRECTIONS_LEN) {
			ArrayList errors = (ArrayList) errorHash.get("DRIVING_DIRECTIONS");
			if (errors == null) {
				errors = new ArrayList();
				errorHash.put("DRIVING_DIRECTIONS", errors);
			}
			errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}

		return errorHash;
	}

	public String getPosition() {
		// Builds "L " followed by the oid, so an oid of "123" gives "L 123".
		return new StringBuffer().append("L ").append(mOid).toString();
	}

	/**
	 * Index of the first dirty bit not yet taken. Properties use bits 1 to 18, so a new property
	 * should take this bit and move this value up by one. Renumbering an existing bit changes
	 * which property reports itself as dirty.
	 */
	public static final int UNUSEDBIT = 19;
}
