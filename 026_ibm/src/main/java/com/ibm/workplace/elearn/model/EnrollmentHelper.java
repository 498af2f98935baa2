/*
 * Carries an enrollment's oids, credit flag, force-online counter, status and enroll date as a
 * serializable holder; every field starts null and each setter stores its argument unchecked.
 */
package com.ibm.workplace.elearn.model;

import java.io.Serializable;
import java.util.Date;

public class EnrollmentHelper implements Serializable {

	private static final long serialVersionUID = -6161434349468270989L;
	private String mEnrollmentOid;
	private String mUserOid;
	private String mOfferingOid;
	/**
	 * Boxed types let null mean unset; unboxing one to boolean or int before it is set throws
	 * NullPointerException.
	 */
	private Boolean mIsForCredit;
	private Integer mForceOnlineCounter;
	private Integer mStatus;
	/**
	 * Mutable Date shared by reference, so later changes through the caller's instance show here.
	 */
	private Date mEnrolldate;
	
	public String getEnrollmentOid() {
		return mEnrollmentOid;
	}
	
	public void setEnrollmentOid(String aEnrollmentOid) {
		this.mEnrollmentOid = aEnrollmentOid;
	}
	
	public String getUserOid() {
		return mUserOid;
	}
	
	public void setUserOid(String aUserOid) {
		this.mUserOid = aUserOid;
	}
	
	public String getOfferingOid() {
		return mOfferingOid;
	}
	
	public void setOfferingOid(String aOfferingOid) {
		this.mOfferingOid = aOfferingOid;
	}
	
	public Boolean getIsForCredit() {
		return mIsForCredit;
	}
	
	public void setIsForCredit(Boolean aIsForCredit) {
		this.mIsForCredit = aIsForCredit;
	}
	
	public Integer getForceOnlineCounter() {
		return mForceOnlineCounter;
	}
	
	public void setForceOnlineCounter(Integer aForceOnlineCounter) {
		this.mForceOnlineCounter = aForceOnlineCounter;
	}
	
	public Integer getStatus() {
		return mStatus;
	}
	
	public void setStatus(Integer aStatus) {
		this.mStatus = aStatus;
	}
	
	public Date getEnrolldate() {
		return mEnrolldate;
	}

	public void setEnrolldate(Date aEnrolldate) {
		this.mEnrolldate = aEnrolldate;
	}
	
}
