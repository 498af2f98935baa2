/*
 * Drives the user-search step of the unenroll wizard. A user search component kept in the session
 * wizard processes each submitted search form. Once it reports a selection, the chosen users and
 * the first user's current enrollments, as a page iterator, are stored in the wizard for the
 * course-selection step. The nav attribute then advances to the course-selection bar; otherwise it
 * stays at the user-select step and the search page is shown again. doPerform casts the session
 * wizard to UnenrollmentWizard, which holds once validateWizard has placed one there.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Search user
 */
public final class UnenrollSearchUserAction extends LMSAction {
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		request.getSession();

		UserSearchForm theForm = (UserSearchForm) form;

		String forward = "success";

		UnenrollmentWizard wizard = (UnenrollmentWizard) getWizard(request);

		UserSearchComponent component = wizard.getUserSearchComponent();
		
		String nav = "courseManagement.unenrollUserSelect";

		// The component is created once per wizard and then reused, so search state carries across
		// page submissions until reset clears it.
		if (component == null) {
			component = new UserSearchComponent(false);
			wizard.setUserSearchComponent(component);
		}

		// A true result is treated as a completed selection, and get(0) assumes the results hold
		// at least one user; only that first user's enrollments are loaded.
		if (component.process(theForm, request)) {
			wizard.setSelectedUsers(component.getResults());
			// Get selected user.
			User user = (User)component.getResults().get(0);
			
			try {

				// Get enrollment module.
				EnrollmentModule enrollmentModule =
					(EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
				// Get current enrollments of the user
				PageIterator pageItr = enrollmentModule.findCurrentEnrollmentsForUser(user,
												JspUtil.getLanguageAsString(request), -1);

				JspUtil.initializePageIterator(request, pageItr, true);

				wizard.setCourses(pageItr);

		
			} catch (BusinessException e) {
				// The exception is stored for the view instead of being rethrown, so the page
				// still renders and nav still advances to course selection.
				request.setAttribute("businessException", e);

				
			}finally {
				// Runs whether or not the enrollment lookup throws, so the next search starts from
				// a reset component.
				component.reset();
			}
			//Change navigation bar
			nav = "courseManagement.unenrollUserSelect.selectCourses";
			
		}
		
		request.setAttribute("select", "single");
		request.setAttribute("nav", nav);
		return mapping.findForward(forward);

	}//end doPerform

	/**
	 * This method checks to see if there exists an instance of
	 * UnenrollmentWizard in the client's session. If not, than create.
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(javax.servlet.http.HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizard = this.getWizard(request);
		// A wizard of another type left by a different flow is replaced, and its state is lost.
		if (wizard == null || !(wizard instanceof UnenrollmentWizard)) {
			request.getSession().setAttribute("wizard", new UnenrollmentWizard());
		}
		// Always true, so this check never stops the request; it only ensures a wizard of the
		// right type exists.
		return true;
	}// validateWizard()

}// UnenrollSearchUserAction
