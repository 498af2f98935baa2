/*
 * Carries the same meeting fields as MeetingDsBean plus an oid, as a plain serializable holder
 * with no change tracking. A caller fills it through the setters and hands it to the MeetingDsBean
 * constructor or to updateBean. There, each null field is read as leave unchanged rather than
 * clear.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Date;

public class MeetingDsHelper implements Serializable {

	/**
	 * The value is fixed explicitly, so the serialized form stays compatible across builds as long
	 * as the fields do. Otherwise the JVM computes a value from the class shape.
	 */
	private static final long	serialVersionUID	= -3411174946787210097L;

	/**
	 * This field has no counterpart among MeetingDsBean's own fields; the bean copies it into the
	 * oid it inherits from BaseObject through setOid.
	 */
	private String	mOid;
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
	 * All fields start null, so a fresh helper passed to updateBean changes nothing in the bean.
	 */
	public MeetingDsHelper() {
		super();
	}

	public String getOid() {
		return this.mOid;
	}

	public String getAddrLine1() {
		return this.mAddrLine1;
	}

	public String getAddrLine2() {
		return this.mAddrLine2;
	}

	public String getCity() {
		return this.mCity;
	}

	public String getContactEmail() {
		return this.mContactEmail;
	}

	public String getContactName() {
		return this.mContactName;
	}

	public String getContactPhone() {
		return this.mContactPhone;
	}

	public String getCountry() {
		return this.mCountry;
	}

	public String getDescription() {
		return this.mDescription;
	}

	public String getDrivingDirections() {
		return this.mDrivingDirections;
	}

	public Date getEndtime() {
		return this.mEndtime;
	}

	public String getLocationName() {
		return this.mLocationName;
	}

	public String getMetadataTreeOid() {
		return this.mMetadataTreeOid;
	}

	public Date getStarttime() {
		return this.mStarttime;
	}

	public String getState() {
		return this.mState;
	}

	public String getTitle() {
		return this.mTitle;
	}

	public String getZipcode() {
		return this.mZipcode;
	}

	public String getOfferingOid() {
		return this.mOfferingOid;
	}

	public void setOid(String oid) {
		this.mOid = oid;
	}

	public void setAddrLine1(String addrLine1) {
		this.mAddrLine1 = addrLine1;
	}

	public void setAddrLine2(String addrLine2) {
		this.mAddrLine2 = addrLine2;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public void setContactEmail(String contactEmail) {
		this.mContactEmail = contactEmail;
	}

	public void setContactName(String contactName) {
		this.mContactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.mContactPhone = contactPhone;
	}

	public void setCountry(String country) {
		this.mCountry = country;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setDrivingDirections(String drivingDirections) {
		this.mDrivingDirections = drivingDirections;
	}

	/**
	 * The Date is stored by reference, and MeetingDsBean keeps that same reference after a merge,
	 * so changing the Date object afterwards affects both.
	 */
	public void setEndtime(Date endtime) {
		this.mEndtime = endtime;
	}

	public void setLocationName(String locationName) {
		this.mLocationName = locationName;
	}

	public void setMetadataTreeOid(String metadataTreeOid) {
		this.mMetadataTreeOid = metadataTreeOid;
	}

	public void setStarttime(Date starttime) {
		this.mStarttime = starttime;
	}

	public void setState(String state) {
		this.mState = state;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public void setZipcode(String zipcode) {
		this.mZipcode = zipcode;
	}

	/**
	 * Leaving this null when merging keeps the bean's current offering oid; the helper offers no
	 * way to set the bean's value to null.
	 */
	public void setOfferingOid(String offeringOid) {
		this.mOfferingOid = offeringOid;
	}

}
