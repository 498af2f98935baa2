/*
 * Extends Course with the oid of one offering and an int count of users wait listed on it, and the
 * getCoursesForWaitListedUser methods of WaitListAPI return these.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.workplace.learning.lms.data.common.Course;

public class WaitListedCourses extends Course{
   	
	/** Disable (de)serialization warning. */
	private static final long serialVersionUID = 1L;
	private int totalWaitListed;
    private String offeringOid;

    public int getTotalWaitListed() {
		return totalWaitListed;
	}
	public void setTotalWaitListed(int totalWaitListed) {
		this.totalWaitListed = totalWaitListed;
	}
	public String getOfferingOid() {
		return offeringOid;
	}

	public void setOfferingOid(String offeringOid) {
		this.offeringOid = offeringOid;
	}
}
