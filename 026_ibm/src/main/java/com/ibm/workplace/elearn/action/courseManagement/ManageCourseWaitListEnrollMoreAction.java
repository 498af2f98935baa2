package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that searches for users to add to
 * the wait list of an offering, based on data contained in a form of type
 * <code>UserSearchForm</code>.<br>
 * <br>
 * This Action is used in the following contexts or scenarios.
 * <ul>
 * <li>User chooses to enroll more users onto the wait list.</li>
 * </ul>
 * <br>
 * <br>
 * This Action will forward "success".
 */
public final class ManageCourseWaitListEnrollMoreAction extends LMSAction {
	private static LogMgr _logger = CourseManagementLogMgr.get();

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String target = "success";

		// Called only so that a session exists. The return value is not used.
		request.getSession();
		ManageCourseWizard wizard = (ManageCourseWizard) this
				.getWizard(request);
		UserSearchForm userSearchForm = (UserSearchForm) form;

		String nav = "courseManagement.manageByCourse.enrollByCourseWaitList.enrollMore";

		// Kept in the wizard across requests and created on first use.
		UserSearchComponent userSearchComp = wizard.getUserSearchComponent();

		if (userSearchComp == null) {
			userSearchComp = new UserSearchComponent(false);
			wizard.setUserSearchComponent(userSearchComp);
		}

		// the data to be added back to the wizard
		ArrayList data = new ArrayList();

		// Only a successful search replaces the wizard's selected users, and it replaces them with
		// every user found.
		if (userSearchComp.process(userSearchForm, request)) {
			// since it succeeded, do the searching.
			try {
				List studentsFound = userSearchComp.getResults();
				// take over all users found.
				for (int i = 0; i < studentsFound.size(); i++) {
					// Copied into a new list, so the wizard holds a list separate from the
					// component's.
					data.add(studentsFound.get(i));
				}
				// set the found users.
				wizard.setSelectedUsers(data);
				// delete the comp so it isn't accidentally used again
				userSearchComp.reset();
				nav = "courseManagement.manageByCourse.enrollByCourseWaitList.enrollMore.confirm";
				// user can proceed.
			} catch (Exception e) {
				// Failures are traced only when debug tracing is on. The selected users and the
				// search page stay as they were.
				if (_logger.isTraceDebugEnabled()) {
					_logger
							.traceDebug(
									"InitManageCourseNoShowsAction",
									"doPerform",
									_logger
											.getString(
													"DEBUGGEN",
													new Object[] { "DEBUGGEN" }));
				}
			}
		}
		request.setAttribute("nav", nav);

		return mapping.findForward(target);
	}

	/**
	 * Override of
	 * {@link com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)}
	 * This method makes sure that the wizard object exists.
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizardObj = getWizard(request);
		if (wizardObj == null || !(wizardObj instanceof ManageCourseWizard)) {
			request.getSession().setAttribute("wizard",
					new ManageCourseWizard());
		}
		return true;
	}
}
