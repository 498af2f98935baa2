/*
 * Adds an enrollment identifier and a boolean collaboration flag to Course, each kept in a field
 * with a plain getter and setter.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.workplace.learning.lms.data.common.Course;

public class CompletedCourse extends Course {
	private static final long serialVersionUID = 474757214795177156L;

	/**
	 * Stays null until setEnrollmentOid is called.
	 */
	private String		_enrollmentOid = null;
	/**
	 * False until setCollaborationNcs passes true.
	 */
	private boolean		_collaborationNcs = false;

	public String getEnrollmentOid() {
		return _enrollmentOid;
	}

	public boolean isCollaborationNcs() {
		return _collaborationNcs;
	}

	public void setCollaborationNcs(boolean b) {
		_collaborationNcs = b;
	}

	public void setEnrollmentOid(String enrollmentOid) {
		_enrollmentOid = enrollmentOid;
	}
}
