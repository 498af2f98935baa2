package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that processes the pages shown
 * when an enrollment error occurs pulling people off of the wait list.
 * Enrolls users or adds them to the wait list based on the input from the
 * screen.<br>
 * <br>
 * This Action will forward to "success".
 */
public final class ManageCourseWaitlistConfirmFromWaitlistErrorsAction extends
		LMSAction {
	/**
	 * Unlike the other actions, this does not create a wizard. It needs the attempted enrollments
	 * already held in one, so a missing wizard is reported as invalid.
	 */
	public boolean validateWizard(HttpServletRequest request) {
		boolean valid = true;
		
		Object wizardObj = getWizard(request);
		
		if (wizardObj == null || !(wizardObj instanceof ManageCourseWizard)){   
			valid = false;
		}
		
		return valid;
	}

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String target = "success";

		ManageCourseWizard wizard = (ManageCourseWizard) this
				.getWizard(request);

		// by default
		String nav = "courseManagement.manageByCourse.enrollByCourseWaitList.confirmFromWait.errors.summary";

		// ONLY try to enroll the people if we have the correct token.
		if (isTokenValid(request)) {

			try {
				// go through the wizard and figure out which ones have errors
				// and are going to be reenrolled.
				List attemps = wizard.getAttemptedEnrollments();

				EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

				// Each parameter "ERRORACTION:<id>" holds the chosen mode for the attempt with
				// that id. For example, "ERRORACTION:42" with the value "enroll".
				Enumeration paramNames = request.getParameterNames();
				while (paramNames.hasMoreElements()) {
					String key = (String) paramNames.nextElement();
					if (key.startsWith("ERRORACTION:")) {
						String id = key.substring("ERRORACTION:".length());
						// find this attempt; if none matches, the parameter
						// is skipped.
						AttemptedEnrollment attempt = null;
						for (int i = 0; i < attemps.size(); i++) {
							AttemptedEnrollment candidate = (AttemptedEnrollment) attemps.get(i);
							if (candidate.getId().equals(id)) {
								attempt = candidate;
								break;
							}
						}
						if (attempt == null) {
							continue;
						}

						// The new mode is recorded and old errors are cleared, so only a fresh
						// failure shows on the summary.
						String mode = request.getParameter(key);
						// reset errors.
						attempt.setAction(mode);
						attempt.setErrors(null);
						// ok.. deal with the mode
						OfferingHelper offeringHelper = attempt
								.getOfferingHelper();
						if (offeringHelper != null) {
							if (mode.equals("enroll")) {
								// now enroll this person with the
								// override!!!...
								ArrayList as = new ArrayList();
								as.add(attempt.getUser());
								List stats = enrollmentModule
										.adminEnrollIntoScheduledEntry(
												as,
												offeringHelper
														.getCatalogentryOid(),
												offeringHelper.getOid(),
												true)
										.getItemStates();
								// now get all the stats and check to see if
								// there was an error still.
								if (stats.size() > 0) {
									// Only one user was passed, so only the first state is
									// checked.
									AdminEnrollUserState errors = (AdminEnrollUserState) stats
											.get(0);
									// The attempt is flagged when the user cannot be enrolled or
									// is already enrolled.
									if (!errors.canBeEnrolled()
											|| errors.isAlreadyEnrolled()) {
										// an error occured.
										attempt.setErrors(errors);
									}
								}
							} else if (mode.equals("joinWaitList")) {
								// The outcome is not recorded on the attempt.
								enrollmentModule.addUserToWaitList(attempt
										.getUser(), offeringHelper.getOid());
							}
						} else {
							// this is from an unscheduled entry; nothing is
							// done for it.
							attempt.setAction("none");
						}

					}
				}// end while

			} catch (ApplicationBusinessException e) {
				// A business exception stops the loop. Attempts already handled keep their new
				// mode and errors.
				request.setAttribute("businessException", e);
			}
		}
		// The summary page is shown whether or not the token was valid.
		request.setAttribute("nav", nav);

		return mapping.findForward(target);
	}
}
