/*
 * Confirm step shared by both enrollment flows. For each attempted enrollment supplied by the
 * subclass, it asks the enrollment module whether that one user can be enrolled and records
 * per-item errors. For scheduled offerings it also carries out the choice posted in
 * EnrollConfirmForm. Subclasses supply the attempted enrollments, the two nav keys and storage for
 * the overall hasErrors flag. That flag picks the error or success nav key and is saved, so a
 * request without a valid token shows the same page without new module calls. The forward is
 * always "success"; the "nav" request attribute selects the page.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.AdminEnrolledState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class EnrollConfirmAction extends LMSAction {

	/**
	 * Returns the navkey associated with this action
	 *
	 * @return
	 */

	public abstract String getSuccessNavKey();

	/**
	 * Returns the navkey associated with error mode
	 *
	 * @return
	 */

	public abstract String getErrorNavKey();

	/**
	 * @return a List of attemptedEnrollments attidas to the wizard
	 */
	public abstract List getAttemptedEnrollments(HttpServletRequest pRequest);

	/**
	 * Sets whether errors would be displayed for the confirm page.
	 */
	public abstract void setHasErrors(HttpServletRequest pRequest, boolean pHasErrors);

	/**
	 * Returns if there are going to be errors on the confirm page.
	 */
	public abstract boolean getHasErrors(HttpServletRequest pRequest);

	protected ActionForward doPerform(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception {

		HttpSession lSession = pRequest.getSession();

		EnrollConfirmForm lEnrollForm = (EnrollConfirmForm) pForm;

		// if any of the enrollments being confirmed has an error,
		// hasErrors will be set to TRUE
		boolean hasErrors = false;

		// Struts token check: a request whose token does not match does no enrollment work and
		// goes to the else branch.
		if (this.isTokenValid(pRequest)) {

			try {

				EnrollmentModule lEnrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

				// An empty list skips the loop and leaves hasErrors false, which selects the
				// success nav key.
				List lAttemptedEnrollments = getAttemptedEnrollments(pRequest);

				// go through each attempted enrollment and check status
				for (int index = 0; index < lAttemptedEnrollments.size(); index++) {
					AttemptedEnrollment lAe = (AttemptedEnrollment) lAttemptedEnrollments.get(index);

					// An item without an offering is treated as a non-scheduled catalog entry and
					// checked against the entry alone.
					if ((lAe).getOfferingHelper() == null) {
						// For NON-scheduled items, we call the adminEnroll immediate check with one user.
						List lUserPlusList = new ArrayList();
						lUserPlusList.add(lAe.getUser());

						// Only one user is passed, so only the state at index 0 is read. This call
						// passes false, where the "enroll" branch below passes true.
						AdminEnrolledState lAdminEnrollState = lEnrollmentModule.adminEnrollIntoNonScheduledEntry(lUserPlusList, lAe.getCatalogEntryHelper().getOid(), false);

						List lAdminUserStates = lAdminEnrollState.getItemStates();
						if (lAdminUserStates.size() > 0) {
							AdminEnrollUserState lAdminUserState = (AdminEnrollUserState) lAdminUserStates.get(0);
							// Any of these eight conditions marks the whole confirmation as
							// failed. The state is attached to the item even when none of them
							// holds.
							if ((!lAdminUserState.canBeEnrolled()) || (lAdminUserState.hasCalendarConflict()) || (lAdminUserState.isNotOnEnrolledList()) || (lAdminUserState.isAlreadyEnrolled()) || (lAdminUserState.isBeforeRegistrationPeriod()) || (lAdminUserState.isAfterRegistrationPeriod()) || (lAdminUserState.hasTooManyStudents()) || ((lAdminUserState.getUnmetPrerequisites() != null) && (lAdminUserState.getUnmetPrerequisites().size() > 0))) {
								hasErrors = true;
							}
							lAe.setErrors(lAdminUserState);

						} else if ((lAdminEnrollState.isBeforeRegistrationPeriod()) || (lAdminEnrollState.isAfterRegistrationPeriod()) || (lAdminEnrollState.hasTooManyStudents())) {
							// With no per-user state, registration-window or capacity problems at
							// entry level are copied into a new per-user state. If none of the
							// three applies, the item gets no errors.
							hasErrors = true;
							AdminEnrollUserState lAdminUserState = new AdminEnrollUserState(lAe.getUser().getOid(), lAe.getCatalogEntryHelper().getOid(), null);
							lAdminUserState.setBeforeRegistrationPeriod(lAdminEnrollState.isBeforeRegistrationPeriod());
							lAdminUserState.setAfterRegistrationPeriod(lAdminEnrollState.isAfterRegistrationPeriod());
							lAdminUserState.setTooManyStudents(lAdminEnrollState.hasTooManyStudents());
							lAe.setErrors(lAdminUserState);
						}

						// Non-scheduled entries never report a wait list, and the enrollment
						// lookup passes null as the offering id.
						lAe.setWaitlistExists(false);
						lAe.setAlreadyEnrolled(lEnrollmentModule.isUserEnrolled(lAe.getUser().getOid(), lAe.getCatalogEntryHelper().getOid(), null));

					} else {
						OfferingHelper lOfferingHelper = lAe.getOfferingHelper();
						EnrollableOfferingHelperBean lOffering = lEnrollmentModule.getEnrollableOfferingHelper(lOfferingHelper.getOid());
						lAe.setWaitlistExists(lEnrollmentModule.allowJoinWaitList(lOffering));
						lAe.setAlreadyEnrolled(lEnrollmentModule.isUserEnrolled(lAe.getUser().getOid(), lOffering.getCatalogentryOid(), lOffering.getOfferingOid()));

						// A null choice means a check only, like the non-scheduled branch. Because
						// null is handled here, the equals tests below always see a non-null
						// choice.
						if (lEnrollForm.getEnrollChoice() == null) {
							// For scheduled items, we call the adminEnroll immediate check with one user.
							List lUserPlusList = new ArrayList();
							lUserPlusList.add(lAe.getUser());

							AdminEnrolledState lAdminEnrollState = lEnrollmentModule.adminEnrollIntoScheduledEntry(lUserPlusList, lOfferingHelper.getCatalogentryOid(), lOfferingHelper.getOid(), false);

							List lAdminUserStates = lAdminEnrollState.getItemStates();
							if (lAdminUserStates.size() > 0) {
								AdminEnrollUserState lAdminUserState = (AdminEnrollUserState) lAdminUserStates.get(0);

								if ((!lAdminUserState.canBeEnrolled()) || (lAdminUserState.hasCalendarConflict()) || (lAdminUserState.isNotOnEnrolledList()) || (lAdminUserState.isAlreadyEnrolled()) || (lAdminUserState.isBeforeRegistrationPeriod()) || (lAdminUserState.isAfterRegistrationPeriod()) || (lAdminUserState.hasTooManyStudents()) || ((lAdminUserState.getUnmetPrerequisites() != null) && (lAdminUserState.getUnmetPrerequisites().size() > 0))) {
									hasErrors = true;
								}

								lAe.setErrors(lAdminUserState);
							} else if ((lAdminEnrollState.isBeforeRegistrationPeriod()) || (lAdminEnrollState.isAfterRegistrationPeriod()) || (lAdminEnrollState.hasTooManyStudents())) {
								hasErrors = true;
								AdminEnrollUserState lAdminUserState = new AdminEnrollUserState(lAe.getUser().getOid(), lOffering.getCatalogentryOid(), lOffering.getOid());
								lAdminUserState.setBeforeRegistrationPeriod(lAdminEnrollState.isBeforeRegistrationPeriod());
								lAdminUserState.setAfterRegistrationPeriod(lAdminEnrollState.isAfterRegistrationPeriod());
								lAdminUserState.setTooManyStudents(lAdminEnrollState.hasTooManyStudents());

								lAe.setErrors(lAdminUserState);
							}
						} else if (lEnrollForm.getEnrollChoice().equals("enroll")) {
							// For scheduled items, we call the adminEnroll immediate check with one user.
							List lUserPlusList = new ArrayList();
							lUserPlusList.add(lAe.getUser());

							// Unlike the check above, this passes true and counts only
							// !canBeEnrolled and already-enrolled as errors, attaching the state
							// only in that case. For example, a state whose only problem is a
							// calendar conflict counts as an error with a null choice but not
							// here.
							List lAdminUserStates = lEnrollmentModule.adminEnrollIntoScheduledEntry(lUserPlusList, lOfferingHelper.getCatalogentryOid(), lOfferingHelper.getOid(), true).getItemStates();

							if (lAdminUserStates.size() > 0) {
								AdminEnrollUserState lAdminUserState = (AdminEnrollUserState) lAdminUserStates.get(0);

								if ((!lAdminUserState.canBeEnrolled()) || (lAdminUserState.isAlreadyEnrolled())) {
									hasErrors = true;

									lAe.setErrors(lAdminUserState);
								}
							}

							lAe.setAction("enroll");
						} else if (lEnrollForm.getEnrollChoice().equals("joinWaitList")) {
							lAe.setAction("joinWaitList");
							// The wait-list result is attached as the item's errors but never sets
							// hasErrors, so it does not switch to the error nav key.
							lAe.setErrors(lEnrollmentModule.addUserToWaitList(lAe.getUser(), lOfferingHelper.getOid()));
						} else if (lEnrollForm.getEnrollChoice().equals("none")) {
							// Records the choice only. A choice other than the three handled
							// values leaves the item unchanged.
							lAe.setAction("none");
						}
					}
				}

			} catch (ApplicationBusinessException e) {
				// The exception ends the loop at the failing item, so hasErrors covers only the
				// items processed before it. The nav key is still chosen below.
				pRequest.setAttribute("businessException", e);
			}

			// hasErrors will drive the summary page
			if (hasErrors) {
				pRequest.setAttribute("nav", getErrorNavKey());
			} else {
				pRequest.setAttribute("nav", getSuccessNavKey());
			}

			// Saved through the subclass so a later request with an invalid token can reuse this
			// result.
			setHasErrors(pRequest, hasErrors);

		} else {
			// With no valid token, the flag saved by an earlier request decides the page, and no
			// enrollment calls are repeated.
			if (getHasErrors(pRequest)) {
				pRequest.setAttribute("nav", getErrorNavKey());
			} else {
				pRequest.setAttribute("nav", getSuccessNavKey());
			}
		}

		return pMapping.findForward("success");
	}

}
