/*
 * Second step of enrolling by course. It runs a user search that is kept in the session wizard.
 * When the search completes, it stores the chosen users, builds the attempted enrollments through
 * handleEnrollments and moves navigation to the confirm step. Otherwise the user-search page is
 * shown again.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class EnrollByCourseSearchUserAction extends EnrollSubmitAction {

	protected ActionForward doPerform(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception {

		HttpSession lSession = pRequest.getSession();
		UserSearchForm lForm = (UserSearchForm) pForm;
		String lForward = "success";

		EnrollmentWizard lWizard = (EnrollmentWizard) this.getWizard(pRequest);
		UserSearchComponent lSearchComp = lWizard.getUserSearchComponent();
		String lNavKey = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseSearchForUsers";

		if (lSearchComp == null) {
			lSearchComp = new UserSearchComponent(false);

			lWizard.setUserSearchComponent(lSearchComp);
		}

		if (lSearchComp.process(lForm, pRequest)) {
			// setSelectedUsers must run before handleEnrollments, which receives a wizard that
			// already holds the courses chosen in the previous step and these users.
			lWizard.setSelectedUsers(lSearchComp.getResults());

			handleEnrollments(pRequest, lWizard);

			lSearchComp.reset();

			lNavKey = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseConfirm";
		}

		pRequest.setAttribute("nav", lNavKey);

		return pMapping.findForward(lForward);
	}
}
