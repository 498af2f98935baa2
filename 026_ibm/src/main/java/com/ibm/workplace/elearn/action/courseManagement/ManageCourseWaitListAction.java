package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that contains the wait list for an
 * offering of an enrollable, based on data contained in a form of type
 * <code>CourseRosterForm</code>.<br>
 * <br>
 * This Action is used in the following contexts or scenarios.
 * <ul>
 * <li>Removing users from the wait list.</li>
 * <li>Reordering users on the wait list.</li>
 * <li>Enrolling users from the wait list.</li>
 * </ul>
 * <br>
 * <br>
 * This Action will forward to "success".
 */
public final class ManageCourseWaitListAction extends LMSAction {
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

	/**
	 * Acts on the user event from the form, then reloads the wait list into "students". The event
	 * must not be null. Every event that changes data needs a valid token.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		CourseRosterForm courseRosterForm = (CourseRosterForm) form;

		String event = courseRosterForm.getUserEvent();

		HttpSession session = request.getSession();
		// validateWizard stores a ManageCourseWizard under this session key when none is present.
		ManageCourseWizard wizard = (ManageCourseWizard) session.getAttribute("wizard");

		String nav = "courseManagement.manageByCourse.enrollByCourseWaitList";

		try {
			UserModule userModule = (UserModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.user.UserModule");
			EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			// do the action and then forward back to the roster page.

			// 1.. remove or do the sort or whatever.

			if (event.equals("leaveWaitList") && isTokenValid(request)) {
				// do the wait list delisting.
				String[] selectedIds = courseRosterForm.getSelectedIds();
				// An offering must be selected here. The move events and the reload below also
				// read its oid.
				String oid = wizard.getOfferingHelper().getOid();
				for (int i = 0; i < selectedIds.length; i++) {
					// find the user
					User user = userModule.getUserByOid(selectedIds[i]);
					// Users are removed one at a time. A business exception stops the loop, and
					// earlier removals stay.
					enrollmentModule.removeUserFromWaitList(user, oid);
				}

			} else if (event.equals("enroll")) {
				// check overenrollment.
				if (isTokenValid(request)) {
					EnrollmentModule myModule = (EnrollmentModule) ServiceLocator
							.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

					// do the enrollment
					if (wizard.getOfferingHelper() != null) {

						// The selected users are replaced only when an offering is selected.
						// Otherwise the users from an earlier step are used below.
						String[] data = courseRosterForm.getSelectedIds();
						ArrayList selectedUsers = new ArrayList();
						for (int i = 0; i < data.length; i++) {
							selectedUsers
									.add(userModule.getUserByOid(data[i]));
						}

						wizard.setSelectedUsers(selectedUsers);

						OfferingHelper offeringHelper = wizard
								.getOfferingHelper();

						// test for over enrollment.
						boolean overenroll = false;
						// Example: 18 enrolled plus 3 selected is 21, which is more than an
						// enrollmax of 20. If joining the wait list is allowed, the page is
						// flagged "overenrolled".
						if ((myModule.getEnrollmentCount(offeringHelper
								.getCatalogentryOid(), offeringHelper.getOid()) + wizard
								.getSelectedUsers().size()) > myModule
								.getEnrollableHelper(
										offeringHelper.getCatalogentryOid())
								.getEnrollmax()
								&& myModule
										.allowJoinWaitList(myModule
												.getEnrollableOfferingHelper(offeringHelper
														.getOid()))) {
							overenroll = true;
						}
						if (overenroll) {
							request.setAttribute("overenrolled", "true");
						}
					}

					// setup the data
					ArrayList data = new ArrayList();
					// One attempt is made per selected user. It carries the offering if one is
					// selected, else the catalog entry; the other argument is null.
					for (int i = 0; i < wizard.getSelectedUsers().size(); i++) {
						User u = (User) wizard.getSelectedUsers().get(i);
						AttemptedEnrollment data_point = null;
						if (wizard.getOfferingHelper() != null) {
							data_point = new AttemptedEnrollment(u, null,
									wizard.getOfferingHelper());
						} else {
							data_point = new AttemptedEnrollment(u, wizard
									.getCatalogEntryHelper(), null);
						}
						data.add(data_point);
					}
					wizard.setAttemptedEnrollments(data);

				}// end if

				// Set even when the token is invalid. The confirm page then shows the attempts
				// already in the wizard.
				nav = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait";

			} else if (event.equals("joinWaitList")) {

				// Only changes the page, so no token is checked.
				nav = "courseManagement.manageByCourse.enrollByCourseWaitList.enrollMore";

			} else if (event.equals("moveTop") && isTokenValid(request)) {
				// move to the top of the wait list.
				enrollmentModule.changeUserWaitListOrder(wizard
						.getOfferingHelper().getOid(), courseRosterForm
						.getData(), -1000);

			} else if (event.equals("moveUp") && isTokenValid(request)) {
				// move one place up the wait list.
				enrollmentModule.changeUserWaitListOrder(wizard
						.getOfferingHelper().getOid(), courseRosterForm
						.getData(), -1);

			} else if (event.equals("moveDown") && isTokenValid(request)) {
				// move one place down the wait list.
				enrollmentModule.changeUserWaitListOrder(wizard
						.getOfferingHelper().getOid(), courseRosterForm
						.getData(), 1);

			}

			// reload the wait list. 2.. get the users on the wait list...
			HashMap queryMap = null;
			// Only the first page of the wait list is loaded.
			if (wizard.getOfferingHelper() != null) {
				List studentsOnWaitlist = ((DomainObjectList) enrollmentModule
						.findStudentsWaitListedForOffering(
								wizard.getOfferingHelper().getOid()).getNextPage())
						.getObjects();

				request.setAttribute("students", studentsOnWaitlist);
			}

		} catch (ApplicationBusinessException e) {
			// The page shows the exception. "students" is not set when the reload itself fails.
			// Other exceptions propagate.
			request.setAttribute("businessException", e);
		}

		request.setAttribute("nav", nav);

		return mapping.findForward("success");
	}
}
