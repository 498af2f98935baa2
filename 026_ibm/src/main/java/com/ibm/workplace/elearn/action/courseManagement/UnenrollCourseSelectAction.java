package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CourseManagement - Unenroll User
 * 
 * This action stores the courses selected for unenrollment in the wizard.
 */
public final class UnenrollCourseSelectAction extends LMSAction {
	/**
	 * Resolves each selected id to an offering or, failing that, a catalog entry, and stores the
	 * list in the wizard. It always forwards to success with the confirm nav key.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws MethodCheckException, ServiceException {

		UnenrollmentWizard wizard = (UnenrollmentWizard) getWizard(request);

		// default nav 
		String nav = "courseManagement.unenrollUserSelect.confirm";
		
		UnenrollSelectCourseForm selectedCoursesForm = (UnenrollSelectCourseForm) form;

		try {
			// Save list of selected class by user into wizard object
			OfferingsModule selectedCourses;
			selectedCourses = (OfferingsModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			ArrayList selectedCoursesList = new ArrayList();

			// A form with nothing ticked keeps its empty default array, so the loop runs zero
			// times and an empty list is stored.
			String[] selectedCoursesIds = selectedCoursesForm.getSelectedIds();

			for (int selectedCoursesIter = 0; selectedCoursesIter < selectedCoursesIds.length; selectedCoursesIter++) {
				String courseId = selectedCoursesIds[selectedCoursesIter];
				//If courseId can find a valid object in offering table(findOfferingBypassAcl), that means the object is a offering,
				//else(null), it's a webcourse.
				Object course = selectedCourses.findOfferingBypassAcl(courseId);
				// Offerings are tried first, so an id known as both resolves to the offering. Both
				// lookups bypass ACL checks.
				if( course == null ){
					course = selectedCourses.findCatalogEntryBypassAcl(courseId,CatalogEntryHelper.Options.NONE);
				}
				selectedCoursesList.add(course);
			}// end for

			// Replaces any earlier selection. This is reached only if no lookup threw, so on a
			// BusinessException the wizard keeps its previous list.
			wizard.setSelectedCourses(selectedCoursesList);

		} catch (BusinessException e) {
			// The error is exposed to the view, while navigation still goes on to the confirm
			// step.
			request.setAttribute("businessException", e);

			
		}

		request.setAttribute("nav", nav);
		
		/* Return */
		return mapping.findForward("success");
	}// end doPerform()

	/**
	 * This method checks to see if there exists an instance of
	 * UnenrollmentWizard in the client's session. If not, than create.
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(javax.servlet.http.HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizard = this.getWizard(request);
		if (wizard == null || !(wizard instanceof UnenrollmentWizard)) {
			// Replaces a missing wizard or one of another type left by a different flow. Returning
			// true lets the action run.
			request.getSession().setAttribute("wizard", new UnenrollmentWizard());
		}

		return true;
	}// validateWizard()
}// end UnenrollCourseSelectAction class
