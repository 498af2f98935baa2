/*
 * Extends User with the oid of one offering, that user's wait list order and a total count, and
 * getWaitListedUsersForOffering in WaitListAPI returns an array of these. The constructor only
 * calls the User constructor, so every field here starts null or zero until a setter fills it.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.workplace.learning.lms.data.common.User;

public class WaitListedUsers extends User {
	
	
	/**
     * The default constructor
     */
    public WaitListedUsers() {
        super();
    }

    /** Disable (de)serialization warning. */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept in this class alongside whatever User itself holds.
	 */
	private String userOid;
	private String offeringOid;
	/**
	 * Held as a long, while reorderWaitList in WaitListAPI takes its position as an int.
	 */
	private long listOrder;
	private int totalWaitListed;
	
	public int getTotalWaitListed() {
		return totalWaitListed;
	}
	public void setTotalWaitListed(int totalWaitListed) {
		this.totalWaitListed = totalWaitListed;
	}
	public String getUserOid() {
		return userOid;
	}
	public void setUserOid(String userOid) {
		this.userOid = userOid;
	}
	public String getOfferingOid() {
		return offeringOid;
	}
	public void setOfferingOid(String offeringOid) {
		this.offeringOid = offeringOid;
	}
	public long getListOrder() {
		return listOrder;
	}
	public void setListOrder(long listOrder) {
		this.listOrder = listOrder;
	}
	

	
	


}
