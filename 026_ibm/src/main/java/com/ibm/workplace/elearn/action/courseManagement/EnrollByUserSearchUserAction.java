package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry step of the enroll-by-user flow; its validateWizard creates the wizard when it is missing.
 */
public final class EnrollByUserSearchUserAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception {

		HttpSession lSession = pRequest.getSession();
		UserSearchForm lForm = (UserSearchForm) pForm;
		String lForward = "success";

		EnrollmentWizard lWizard = (EnrollmentWizard) this.getWizard(pRequest);
		// Kept in the wizard between requests; created on first use.
		UserSearchComponent lSearchComp = lWizard.getUserSearchComponent();
		String lNavKey = "courseManagement.enrollByUserSearchForUsers";

		if (lSearchComp == null) {
			lSearchComp = new UserSearchComponent(false);

			lWizard.setUserSearchComponent(lSearchComp);
		}

		// On a finished selection the users go into the wizard and the search is reset; otherwise
		// the page stays on user search.
		if (lSearchComp.process(lForm, pRequest)) {
			lWizard.setSelectedUsers(lSearchComp.getResults());

			lSearchComp.reset();

			lNavKey = "courseManagement.enrollByUserSearchForUsers.enrollByUserSearchForCourses";
		}

		pRequest.setAttribute("nav", lNavKey);

		return pMapping.findForward(lForward);
	}

	/**
	 * Checks that the wizard has been initialied The major check is because of the URL entry points. If someone goes directly to the
	 * URL, the validateWizard() method recreates the wizard, if the wizard has no been intialized, since all the pages rely on this
	 * validation to start.
	 */
	public boolean validateWizard(HttpServletRequest pRequest) {
		Object lWizard = getWizard(pRequest);

		if ((lWizard == null || !(lWizard instanceof EnrollmentWizard))) {
			HttpSession lSession = pRequest.getSession();
			// Replaces a missing or foreign object under the session key "wizard"; the method
			// always returns true so this page can start the flow.
			lSession.setAttribute("wizard", new EnrollmentWizard());
		}

		return true;

	}

}
