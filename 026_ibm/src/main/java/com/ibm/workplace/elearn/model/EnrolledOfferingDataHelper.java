/*
 * Holds one enrollment, one offering and a list of offering text together, with plain setters and
 * getters, no checks, and null until set.
 */
package com.ibm.workplace.elearn.model;

import java.util.List;

public class EnrolledOfferingDataHelper {
	private EnrollmentHelper mEnrollment = null;
	private OfferingHelper   mOffering = null;
	/**
	 * Raw list with no fixed element type; the setter keeps the caller's list itself.
	 */
	private List             mOfferingText = null;
	
	public void setEnrollment(EnrollmentHelper aEnrollment) {
		mEnrollment = aEnrollment;
	}
	
	public EnrollmentHelper getEnrollment() {
		return mEnrollment;
	}
	
	public void setOffering(OfferingHelper aOffering) {
		mOffering = aOffering;
	}
	
	public OfferingHelper getOffering() {
		return mOffering;
	}
	
	public void setOfferingText(List aOfferingText) {
		mOfferingText = aOfferingText;
	}
	
	
	
	public List getOfferingText() {
		return mOfferingText;
	}
	
	
}
