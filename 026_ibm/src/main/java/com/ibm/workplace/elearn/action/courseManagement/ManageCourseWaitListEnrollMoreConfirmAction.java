package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that adds the users selected in
 * the wizard to the wait list of the offering.<br>
 * <br>
 * This Action is used in the following contexts or scenarios.
 * <ul>
 * <li>User confirms the users to add to a wait list.</li>
 * </ul>
 * <br>
 * <br>
 * All forwards return forward "success".
 */
public final class ManageCourseWaitListEnrollMoreConfirmAction extends
		LMSAction {
	private static LogMgr _logger = CourseManagementLogMgr.get();

	/**
	 * Adds every user selected in the wizard to the wait list of the wizard's offering.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		request.getSession();
		ManageCourseWizard wizard = (ManageCourseWizard) this
				.getWizard(request);

		// With an invalid token nothing is added, but the same page is still shown.
		if (isTokenValid(request)) {
			try {

				EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

				UserModule userModule = (UserModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.user.UserModule");
				// The selected users and the offering must both be set by earlier steps.
				List users = wizard.getSelectedUsers();
				OfferingHelper offeringHelper = wizard.getOfferingHelper();

				// Users are added one at a time. Any exception stops the loop, earlier additions
				// stay, and the failure is traced and rethrown.
				for (int i = 0; i < users.size(); i++) {

					User user = (User) users.get(i);
					// add the user to the wait list
					enrollmentModule
							.addUserToWaitList(user, offeringHelper.getOid());

				}

			} catch (Exception e) {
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
				throw new ServletException(e);
			}
		}

		// jump back to the roster.
		request.setAttribute("nav",
				"courseManagement.manageByCourse.enrollByCourseWaitList");

		// The same forward and nav are used whenever no exception is thrown.
		return mapping.findForward("success");
	}
}
