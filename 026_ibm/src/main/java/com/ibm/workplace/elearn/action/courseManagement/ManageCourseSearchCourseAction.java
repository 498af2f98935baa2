package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that searches for a course based
 * on data contained in a form of type <code>CourseSearchForm</code>.<br>
 * <br>
 * When the search yields a result, the selected offering or catalog entry is
 * stored in the Manage Course wizard and the user is sent on to the course
 * roster.<br>
 * <br>
 * All forwards return forward "success".
 */
public final class ManageCourseSearchCourseAction extends LMSAction {
	private static LogMgr _logger = CourseManagementLogMgr.get();
	/**
	 * Override of
	 * {@link com.ibm.workplace.elearn.action.LMSAction#validateWizard(HttpServletRequest)}
	 * This method makes sure that the wizard object exists.
	 */
	public boolean validateWizard(HttpServletRequest request) {
		// Replaces a missing or foreign wizard in the session with a new ManageCourseWizard, so
		// the cast in doPerform succeeds. Always returns true.
		Object wizardObj = getWizard(request);
		if (wizardObj == null || !(wizardObj instanceof ManageCourseWizard)) {
			request.getSession().setAttribute("wizard",
					new ManageCourseWizard());
		}
		return true;
	}

	/**
	 * Runs the course search. If it yields a result, the first result is saved
	 * in the wizard and the user is forwarded to the course roster.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// This is the default forward. It is replaced only when the search yields a result.
		ActionForward forward = mapping.findForward("success");

		ManageCourseWizard wizard = (ManageCourseWizard) this
				.getWizard(request);
		CourseSearchForm courseSearchForm = (CourseSearchForm) form;

		// by default
		String nav = "courseManagement.manageByCourse";

		// The search component lives in the wizard, so its state carries over between requests. It
		// is created on first use.
		EnrollableSearchComponent courseSearchComp = wizard
				.getCourseSearchComponent();
		request.setAttribute("ENDREGIGNORE", "true");
		if (courseSearchComp == null) {
			courseSearchComp = new EnrollableSearchComponent();
			wizard.setCourseSearchComponent(courseSearchComp);
		}

		// This must be set before process runs, so that the search runs as an admin search.
		courseSearchForm.setIsAdminSearch(true);

		if (courseSearchComp.process(courseSearchForm, request)) {
			try {
				List results = courseSearchComp.getResults();

				// Only the first result is used. An empty list throws here, and the catch below
				// keeps the default nav and forward.
				Object object = results.get(0);

				OfferingsModule module = (OfferingsModule) ServiceLocator
						.getService("com.ibm.workplace.elearn.module.OfferingsModule");

				// an offering was selected; also load its catalog entry.
				if (object instanceof OfferingHelper) {
					OfferingHelper offering = (OfferingHelper) object;
					wizard.setOfferingHelper(offering);

					// If this lookup throws, the wizard keeps the new offering but its old catalog
					// entry.
					CatalogEntryHelper catalog = module
							.findCatalogEntryByOid(offering
									.getCatalogentryOid(),
									CatalogEntryHelper.Options.NONE);
					wizard.setCatalogEntryHelper(catalog);

				} else {
					CatalogEntryHelper catalog = (CatalogEntryHelper) object;
					wizard.setCatalogEntryHelper(catalog);
					// Clears any offering left from an earlier selection, so it is not paired with
					// this catalog entry.
					wizard.setOfferingHelper(null);
				}

				// delete the comp so it isn't accidentally used again
				courseSearchComp.reset();

				nav = "courseManagement.manageByCourse.enrollByCourseRoster";

				// forward to the roster page, keeping the redirect setting of
				// the mapped forward.
				forward = new ActionForward("/initManageByCourseRoster.do",
						forward.getRedirect());
				// The new forward keeps the name "success", so every path returns that forward.
				forward.setName("success");

			} catch (Exception e) {
				// Failures are only traced. The request goes on with the default nav and the
				// mapped forward.
				_logger.traceDebug(
						"InitManageCourseNoShowsAction",
						"doPerform",
						_logger
								.getString(
										"DEBUGGEN",
										new Object[] { "DEBUGGEN" }));
			}
		}
		// otherwise, don't change the wizard and fall through.

		request.setAttribute("nav", nav);

		return forward;
	}
}
