/*
 * Persists one meeting's schedule, location and contact details, and tracks changes per field
 * through BaseObject bits 1 to 17. Each setter assigns the value and flags its bit only when the
 * new value differs from the stored one, with null compared as a value. A MeetingDsHelper can
 * build a bean or be merged into one. updateBean copies the helper's non-null fields through those
 * setters, so merged fields that change are flagged and unchanged ones stay clean.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.Date;

public class MeetingDsBean extends BaseObject {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Fields follow the order of the bit numbers: the n-th field here is tracked by bit n.
	 */
	private String	mMetadataTreeOid;
	private Date	mStarttime;
	private Date	mEndtime;
	private String	mTitle;
	private String	mDescription;
	private String	mLocationName;
	private String	mAddrLine1;
	private String	mAddrLine2;
	private String	mCity;
	private String	mState;
	private String	mCountry;
	private String	mZipcode;
	private String	mDrivingDirections;
	private String	mContactName;
	private String	mContactPhone;
	private String	mContactEmail;
	private String	mOfferingOid;

	/**
	 * Bits 1 through 17 are taken by the setters below, metadata tree oid first and offering oid
	 * last, so 18 is the first bit not assigned here.
	 */
	public static final int		UNUSEDBIT		= 18;

	public MeetingDsBean() {
		super();
	}

	public MeetingDsBean(String oid) {
		super(oid);
	}

	/**
	 * setOid runs even when the helper's oid is null, a case that updateBean would skip. The other
	 * fields then come in through the change-checking setters.
	 */
	public MeetingDsBean(MeetingDsHelper helper) {
		setOid(helper.getOid());
		updateBean(helper);
	}

	/**
	 * Copies every non-null field of the helper into this bean.
	 */
	public void updateBean(MeetingDsHelper helper) {
		// A null helper field means leave unchanged, so updateBean cannot clear a field to null;
		// only calling the bean's setter with null does that. Example: a helper with only a title
		// and a city set changes at most those two fields and flags at most bits 4 and 9.
		if (helper.getOid() != null) {
			setOid(helper.getOid());
		}
		// Fields are copied in alphabetical getter order rather than field order. Each setter
		// touches only its own field and bit, so the order does not affect the result.
		if (helper.getAddrLine1() != null) {
			this.setAddrLine1(helper.getAddrLine1());
		}
		if (helper.getAddrLine2() != null) {
			this.setAddrLine2(helper.getAddrLine2());
		}
		if (helper.getCity() != null) {
			this.setCity(helper.getCity());
		}
		if (helper.getContactEmail() != null) {
			this.setContactEmail(helper.getContactEmail());
		}
		if (helper.getContactName() != null) {
			this.setContactName(helper.getContactName());
		}
		if (helper.getContactPhone() != null) {
			this.setContactPhone(helper.getContactPhone());
		}
		if (helper.getCountry() != null) {
			this.setCountry(helper.getCountry());
		}
		if (helper.getDescription() != null) {
			this.setDescription(helper.getDescription());
		}
		if (helper.getDrivingDirections() != null) {
			this.setDrivingDirections(helper.getDrivingDirections());
		}
		// Dates are passed as references, so after the merge the bean and the helper hold the same
		// Date object.
		if (helper.getEndtime() != null) {
			this.setEndtime(helper.getEndtime());
		}
		if (helper.getLocationName() != null) {
			this.setLocationName(helper.getLocationName());
		}
		if (helper.getMetadataTreeOid() != null) {
			this.setMetadataTreeOid(helper.getMetadataTreeOid());
		}
		if (helper.getStarttime() != null) {
			this.setStarttime(helper.getStarttime());
		}
		if (helper.getState() != null) {
			this.setState(helper.getState());
		}
		if (helper.getTitle() != null) {
			this.setTitle(helper.getTitle());
		}
		if (helper.getZipcode() != null) {
			this.setZipcode(helper.getZipcode());
		}
		if (helper.getOfferingOid() != null) {
			this.setOfferingOid(helper.getOfferingOid());
		}
	}

	public String getMetadataTreeOid() {
		return this.mMetadataTreeOid;
	}

	/**
	 * The dirty getters only read a bit; nothing in this class clears one.
	 */
	public boolean isMetadataTreeOidDirty() {
		return getBit(1);
	}

	public void setMetadataTreeOid(String metadataTreeOid) {
		if ((metadataTreeOid == null && this.mMetadataTreeOid != null) || (metadataTreeOid != null && !metadataTreeOid.equals(this.mMetadataTreeOid))) {
			this.mMetadataTreeOid = metadataTreeOid;
			setBit(1, true);
		}
	}

	public Date getStarttime() {
		return this.mStarttime;
	}

	public boolean isStarttimeDirty() {
		return getBit(2);
	}

	public void setStarttime(Date starttime) {
		// Date.equals compares millisecond times, so a different Date object for the same instant
		// is no change and leaves bit 2 as it was.
		if ((starttime == null && this.mStarttime != null) || (starttime != null && !starttime.equals(this.mStarttime))) {
			this.mStarttime = starttime;
			setBit(2, true);
		}
	}

	public Date getEndtime() {
		return this.mEndtime;
	}

	public boolean isEndtimeDirty() {
		return getBit(3);
	}

	public void setEndtime(Date endtime) {
		// Start and end are set and flagged independently; their relative order is not checked
		// here.
		if ((endtime == null && this.mEndtime != null) || (endtime != null && !endtime.equals(this.mEndtime))) {
			this.mEndtime = endtime;
			setBit(3, true);
		}
	}

	public String getTitle() {
		return this.mTitle;
	}

	public boolean isTitleDirty() {
		return getBit(4);
	}

	public void setTitle(String title) {
		// Setting null on a field that is already null is no change: the first condition needs a
		// stored value and the second needs a new one, so the bit stays off.
		if ((title == null && this.mTitle != null) || (title != null && !title.equals(this.mTitle))) {
			this.mTitle = title;
			setBit(4, true);
		}
	}

	public String getDescription() {
		return this.mDescription;
	}

	public boolean isDescriptionDirty() {
		return getBit(5);
	}

	public void setDescription(String description) {
		if ((description == null && this.mDescription != null) || (description != null && !description.equals(this.mDescription))) {
			this.mDescription = description;
			setBit(5, true);
		}
	}

	public String getLocationName() {
		return this.mLocationName;
	}

	public boolean isLocationNameDirty() {
		return getBit(6);
	}

	public void setLocationName(String locationName) {
		if ((locationName == null && this.mLocationName != null) || (locationName != null && !locationName.equals(this.mLocationName))) {
			this.mLocationName = locationName;
			setBit(6, true);
		}
	}

	public String getAddrLine1() {
		return this.mAddrLine1;
	}

	public boolean isAddrLine1Dirty() {
		return getBit(7);
	}

	public void setAddrLine1(String addrLine1) {
		if ((addrLine1 == null && this.mAddrLine1 != null) || (addrLine1 != null && !addrLine1.equals(this.mAddrLine1))) {
			this.mAddrLine1 = addrLine1;
			setBit(7, true);
		}
	}

	public String getAddrLine2() {
		return this.mAddrLine2;
	}

	public boolean isAddrLine2Dirty() {
		return getBit(8);
	}

	public void setAddrLine2(String addrLine2) {
		if ((addrLine2 == null && this.mAddrLine2 != null) || (addrLine2 != null && !addrLine2.equals(this.mAddrLine2))) {
			this.mAddrLine2 = addrLine2;
			setBit(8, true);
		}
	}

	public String getCity() {
		return this.mCity;
	}

	public boolean isCityDirty() {
		return getBit(9);
	}

	public void setCity(String city) {
		if ((city == null && this.mCity != null) || (city != null && !city.equals(this.mCity))) {
			this.mCity = city;
			setBit(9, true);
		}
	}

	public String getState() {
		return this.mState;
	}

	public boolean isStateDirty() {
		return getBit(10);
	}

	public void setState(String state) {
		if ((state == null && this.mState != null) || (state != null && !state.equals(this.mState))) {
			this.mState = state;
			setBit(10, true);
		}
	}

	public String getCountry() {
		return this.mCountry;
	}

	public boolean isCountryDirty() {
		return getBit(11);
	}

	public void setCountry(String country) {
		if ((country == null && this.mCountry != null) || (country != null && !country.equals(this.mCountry))) {
			this.mCountry = country;
			setBit(11, true);
		}
	}

	public String getZipcode() {
		return this.mZipcode;
	}

	public boolean isZipcodeDirty() {
		return getBit(12);
	}

	public void setZipcode(String zipcode) {
		if ((zipcode == null && this.mZipcode != null) || (zipcode != null && !zipcode.equals(this.mZipcode))) {
			this.mZipcode = zipcode;
			setBit(12, true);
		}
	}

	public String getDrivingDirections() {
		return this.mDrivingDirections;
	}

	public boolean isDrivingDirectionsDirty() {
		return getBit(13);
	}

	public void setDrivingDirections(String drivingDirections) {
		if ((drivingDirections == null && this.mDrivingDirections != null) || (drivingDirections != null && !drivingDirections.equals(this.mDrivingDirections))) {
			this.mDrivingDirections = drivingDirections;
			setBit(13, true);
		}
	}

	public String getContactName() {
		return this.mContactName;
	}

	public boolean isContactNameDirty() {
		return getBit(14);
	}

	public void setContactName(String contactName) {
		if ((contactName == null && this.mContactName != null) || (contactName != null && !contactName.equals(this.mContactName))) {
			this.mContactName = contactName;
			setBit(14, true);
		}
	}

	public String getContactPhone() {
		return this.mContactPhone;
	}

	public boolean isContactPhoneDirty() {
		return getBit(15);
	}

	public void setContactPhone(String contactPhone) {
		if ((contactPhone == null && this.mContactPhone != null) || (contactPhone != null && !contactPhone.equals(this.mContactPhone))) {
			this.mContactPhone = contactPhone;
			setBit(15, true);
		}
	}

	public String getContactEmail() {
		return this.mContactEmail;
	}

	public boolean isContactEmailDirty() {
		return getBit(16);
	}

	public void setContactEmail(String contactEmail) {
		if ((contactEmail == null && this.mContactEmail != null) || (contactEmail != null && !contactEmail.equals(this.mContactEmail))) {
			this.mContactEmail = contactEmail;
			setBit(16, true);
		}
	}

	public String getOfferingOid() {
		return this.mOfferingOid;
	}

	public boolean isOfferingOidDirty() {
		return getBit(17);
	}

	public void setOfferingOid(String offeringOid) {
		// Bit 17 is the last bit this bean uses; a further field would take bit 18, the value of
		// UNUSEDBIT.
		if ((offeringOid == null && this.mOfferingOid != null) || (offeringOid != null && !offeringOid.equals(this.mOfferingOid))) {
			this.mOfferingOid = offeringOid;
			setBit(17, true);
		}
	}

}
