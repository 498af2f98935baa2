package com.ibm.workplace.elearn.action.courseManagement;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This action stores the message to be shown on errors mode. The validateWizard() take care of stopping a posible confirm continue
 * if the wizard hasn't been set.
 */
public final class EnrollByCourseConfirmAction extends EnrollConfirmAction {
	/**
	 * Returns the navkey associated with this action
	 *
	 * @return
	 */

	public String getSuccessNavKey() {
		return "courseManagement.enrollByCourseSearchForCourses.enrollByCourseConfirm.summary";
	}

	/**
	 * Returns the navkey associated with error mode
	 *
	 * @return
	 */

	public String getErrorNavKey() {
		return "courseManagement.enrollByCourseSearchForCourses.errors";
	}

	/**
	 * @return a List of attemptedEnrollments attidas to the wizard
	 */
	public List getAttemptedEnrollments(HttpServletRequest pRequest) {
		// The cast assumes the session wizard is an EnrollmentWizard; a missing or differently
		// typed wizard fails here rather than returning an empty list.
		return ((EnrollmentWizard) getWizard(pRequest)).getAttemptedEnrollments();
	}

	/**
	 * Sets whether errors would be displayed for the confirm page.
	 */
	public void setHasErrors(HttpServletRequest pRequest, boolean pHasErrors) {
		((EnrollmentWizard) getWizard(pRequest)).setHasErrors(pHasErrors);
	}

	/**
	 * Returns if there are going to be errors on the confirm page.
	 */
	public boolean getHasErrors(HttpServletRequest pRequest) {
		return ((EnrollmentWizard) getWizard(pRequest)).getHasErrors();
	}

	/** *******
	 * Abstract Methods
	 ******** */

	public boolean validateWizard(HttpServletRequest pRequest) {
		// Unlike the search actions, this never creates a wizard; a missing or foreign object
		// gives false.
		Object lWizard = getWizard(pRequest);

		if ((lWizard != null && lWizard instanceof EnrollmentWizard)) {
			return true;
		} else {
			return false;
		}

	}

}
