/*
 * Unenrolls every user the session's unenrollment wizard has selected from each of its selected
 * courses and records one outcome per course back in the wizard. Offerings go through the
 * scheduled unenroll call and everything else through the unscheduled one. The work runs only when
 * the request token is valid. In every case that returns, the summary nav is set and "success" is
 * forwarded.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that unenrolls the users selected
 * in the unenrollment wizard from the selected courses and stores the results
 * in the wizard.
 */
public final class UnenrollConfirmAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		request.getSession();
		UnenrollmentWizard wizard = (UnenrollmentWizard) this
				.getWizard(request);

		if (isTokenValid(request)) {

			try {

				EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

				List users = wizard.getSelectedUsers();
				List entries = wizard.getSelectedCourses();

				// Results stay parallel to entries: for entries [offering, catalog entry] whose
				// calls return true then false, results become [FALSE, TRUE].
				List results = new ArrayList();
				boolean result = true;
				for (int i = 0; i < entries.size(); i++) {
					Object enrollable = entries.get(i);

					// Any entry that is not an OfferingHelper is cast to CatalogEntryHelper, so
					// another type throws ClassCastException, which the catch below does not
					// handle.
					if (enrollable instanceof OfferingHelper) {
						// this is an offering.
						result = enrollmentModule
								.unenrollStudentsFromScheduledOffering(
										((OfferingHelper) enrollable).getOid(),
										users, false);
						// The stored flag is the inverse of the module's return value.
						if (!result) {
							results.add(Boolean.TRUE);
						} else {
							results.add(Boolean.FALSE);
						}
					} else {
						// this is a catalog entry.
						result = enrollmentModule
								.unenrollStudentsFromUnscheduledOffering(
										((CatalogEntryHelper) enrollable)
												.getOid(), users, false);
						if (!result) {
							results.add(Boolean.TRUE);
						} else {
							results.add(Boolean.FALSE);
						}
					}
				}// end for
				wizard.setResults(results);

			} catch (ApplicationBusinessException e) {
				// The exception skips setResults, so the wizard keeps whatever results it held
				// before.
				request.setAttribute("businessException", e);
			}

		}

		request.setAttribute("nav", "courseManagement.unenrollUserSelect.summary");

		return mapping.findForward("success");
	}

	/**
	 * Override of
	 * {@link com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)}
	 * This method checks that the wizard object exists.
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizardObj = getWizard(request);
		if (wizardObj == null || !(wizardObj instanceof UnenrollmentWizard)) {
			// No wizard is created here; a missing or wrongly typed wizard fails validation.
			return false;
		}
		return true;
	}
}
