/*
 * Defines integer codes for the states an enrollment can be in. The class holds no instance data,
 * so callers compare plain int values against these static constants.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.io.Serializable;

public class EnrollmentStatus extends BaseLearningDataObject implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final int STATUS_UNKNOWN = 0;
	public static final int STATUS_PENDING_APPROVAL = 1;
	public static final int STATUS_APPROVED = 2;
	public static final int STATUS_DENIED = 3;
	public static final int STATUS_NO_SHOW = 4;
	public static final int STATUS_UNENROLLED = 5;
	public static final int STATUS_ENROLLED = 6;
	public static final int STATUS_COMPLETED = 7;
	public static final int STATUS_INCOMPLETE = 8;
	
	/**
	 * Protected, so only subclasses or this package can create instances; the codes themselves are
	 * read statically.
	 */
	protected EnrollmentStatus() {
		super();
	}
}
