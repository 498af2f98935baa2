/*
 * First step of enrolling by course. It runs a course search that is kept in the session wizard.
 * When the search component reports a finished selection, it stores the chosen courses in the
 * wizard and moves navigation to the user-search step; otherwise the course-search page is shown
 * again. validateWizard makes sure a wizard exists before doPerform casts and uses it. The action
 * passes itself to the search component as its query modifier, which supplies the list from
 * getList.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.action.search.QueryModifier;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class EnrollByCourseSearchCourseAction extends LMSAction implements QueryModifier {

	protected ActionForward doPerform(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception {

		String lForward = "success";
		EnrollmentWizard lWizard = (EnrollmentWizard) this.getWizard(pRequest);
		CourseSearchForm lForm = (CourseSearchForm) pForm;
		String lNavKey = "courseManagement.enrollByCourseSearchForCourses";

		EnrollableSearchComponent lSearchComp = lWizard.getCourseSearchComponent();

		OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

		// The component is kept in the wizard so its state carries across requests; it is created
		// only when the wizard has none yet.
		if (lSearchComp == null) {
			lSearchComp = new EnrollableSearchComponent();
			lWizard.setCourseSearchComponent(lSearchComp);

		}

		// Set on every request, so a component reused from the session also gets this action as
		// its modifier.
		lSearchComp.setQueryModifier(this);

		List lResults = new ArrayList();

		// The results are copied into the wizard before reset is called, so the next step can read
		// the selection.
		if (lSearchComp.process(lForm, pRequest)) {

			lWizard.setSelectedCourses(lSearchComp.getResults());

			lSearchComp.reset();

			lNavKey = "courseManagement.enrollByCourseSearchForCourses.enrollByCourseSearchForUsers";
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

		// A missing or wrong-typed wizard is replaced rather than rejected, so entering this step
		// directly by URL starts a fresh wizard; the method returns true in every case.
		if ((lWizard == null || !(lWizard instanceof EnrollmentWizard))) {
			HttpSession lSession = pRequest.getSession();
			lSession.setAttribute("wizard", new EnrollmentWizard());
		}

		return true;

	}

	/**
	 * Builds a new one-element list holding Integer 100 on each call.
	 */
	public java.util.List getList() {
		List lExclude = new ArrayList(1);
		lExclude.add(new Integer(100));

		return lExclude;
	}

}
