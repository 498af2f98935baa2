package com.ibm.workplace.elearn.model;

import java.util.List;

/**
 * Represents all objects that should be able to be enrolled into
 */
public interface Enrollable
{
	/**
	 * EnrollableHelperBean returns the stored values unchecked, so min not exceeding max is not
	 * enforced there.
	 */
	public int getEnrollmin();

	public int getEnrollmax();
	
	public boolean hasWaitList();

	public boolean allowSelfEnrollment();

	public boolean requiresManagerApproval();

	public boolean requiresApproverApproval();

	public boolean requiresPayment();

	public boolean requiresStudentOnAllowedAttendeeList();
	
	public List getApprovers();
	
	public List getAllowedAttendees();
}
