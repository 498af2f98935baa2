/*
 * Second step of enrolling by user. It runs a course search held in the session wizard. When the
 * search completes, it stores the chosen courses next to the users picked earlier, builds the
 * attempted enrollments with handleEnrollments and moves navigation to the confirm step. Otherwise
 * the course-search page is shown again.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.EnrollableSearchComponent;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class EnrollByUserSearchCourseAction extends EnrollSubmitAction {

	protected ActionForward doPerform(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception {

		String lForward = "success";
		EnrollmentWizard lWizard = (EnrollmentWizard) this.getWizard(pRequest);
		CourseSearchForm lForm = (CourseSearchForm) pForm;
		String lNavKey = "courseManagement.enrollByUserSearchForUsers.enrollByUserSearchForCourses";

		EnrollableSearchComponent lSearchComp = lWizard.getCourseSearchComponent();

		OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

		// Created only when the wizard has none, then kept in the wizard so the search state
		// persists between requests.
		if (lSearchComp == null) {
			lSearchComp = new EnrollableSearchComponent();

			lWizard.setCourseSearchComponent(lSearchComp);

		}

		if (lSearchComp.process(lForm, pRequest)) {

			// Courses are stored before handleEnrollments reads the wizard, and getResults is read
			// before reset is called.
			lWizard.setSelectedCourses(lSearchComp.getResults());

			handleEnrollments(pRequest, lWizard);

			lSearchComp.reset();

			lNavKey = "courseManagement.enrollByUserSearchForUsers.enrollByUserConfirm";
		}
		pRequest.setAttribute("nav", lNavKey);

		return pMapping.findForward(lForward);
	}

}
