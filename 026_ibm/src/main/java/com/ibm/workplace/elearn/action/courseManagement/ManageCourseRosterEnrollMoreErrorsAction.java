/*
 * Gives EnrollErrorsAction the enroll-more summary as its next navigation mode, and the attempted
 * enrollments stored on the session's ManageCourseWizard.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ManageCourseRosterEnrollMoreErrorsAction extends EnrollErrorsAction{
	protected String getNextMode(){
        return "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.summary";
	}

	protected List getAttemptedEnrollments(HttpServletRequest request) {
		return ((ManageCourseWizard)getWizard(request)).getAttemptedEnrollments();
	}



	/**
	 * A missing or foreign wizard makes this step invalid rather than being replaced.
	 */
	public boolean validateWizard( HttpServletRequest request )
	{
		boolean isValid = true;
	        Object wizard = this.getWizard( request );
	        if (wizard == null || !(wizard instanceof ManageCourseWizard) ) {
	             isValid = false;
	        } 
	        return isValid;
	}
}
