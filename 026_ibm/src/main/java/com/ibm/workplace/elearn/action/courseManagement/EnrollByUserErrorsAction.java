package com.ibm.workplace.elearn.action.courseManagement;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Errors step of the enroll-by-user flow; supplies its summary nav key and the wizard's attempted
 * enrollments.
 */
public final class EnrollByUserErrorsAction extends EnrollErrorsAction {
	/** ********
	 * Abstract Methods
	 ********** */
	/**
	 * Returns the next navkey to be shown on the summary mode.
	 */
	protected String getNextMode() {
		return "courseManagement.enrollByUserSearchForUsers.summary";
	}

	protected List getAttemptedEnrollments(HttpServletRequest pRequest) {
		// The cast assumes validateWizard accepted the wizard; a null or other type fails here.
		return ((EnrollmentWizard) getWizard(pRequest)).getAttemptedEnrollments();
	}

	/**
	 * Checks that the wizard has been initialized; returns false if it is missing or is not an EnrollmentWizard.
	 */
	public boolean validateWizard(HttpServletRequest pRequest) {
		Object lWizard = getWizard(pRequest);

		if ((lWizard != null && lWizard instanceof EnrollmentWizard)) {
			return true;
		} else {
			return false;
		}

	}

}
