/*
 * Gives EnrollConfirmAction what the enroll-more confirm step needs: its success and error
 * navigation keys, plus the attempted enrollments and error flag kept on the session's
 * ManageCourseWizard.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ManageCourseRosterEnrollMoreConfirmAction extends EnrollConfirmAction {

    /**
     * Nav key of the page presenting the confirmed information
     *
     */
    public String getSuccessNavKey(){
    	    
            return "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.confirm.summary";
    }
    
    
    
    public String getErrorNavKey(){
		return "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.errors";
	}



	public List getAttemptedEnrollments(HttpServletRequest request) {
		return ((ManageCourseWizard)getWizard(request)).getAttemptedEnrollments();
	}



	/**
	 * The error flag lives on the wizard, so it lasts in the session beyond this request.
	 */
	public void setHasErrors(HttpServletRequest request, boolean hasErrors) {
		((ManageCourseWizard)getWizard(request)).setHasErrors(hasErrors);
	}



	public boolean getHasErrors(HttpServletRequest request) {
		return ((ManageCourseWizard)getWizard(request)).getHasErrors();
	}



	/**
	 * Unlike the earlier steps, a missing or foreign wizard is reported as invalid instead of
	 * replaced, since the attempts read here are the ones ManageCourseRosterEnrollMoreAction
	 * stored on the existing wizard.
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
