/*
 * Handles the add-courses popup of the user-profile wizard. A catalog entry search component kept
 * in the session wizard processes each submitted search form. When the search yields a selection,
 * the chosen entries' oids are linked to the wizard's selected profile and the popup is closed;
 * otherwise the popup page is shown again. The selected profile is read from the wizard, where
 * UserProfileChooseProfileAction stores it when continue is pressed; the field stays null until
 * then.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * User profile management 
 */
public final class UserProfileAddCoursesAction extends LMSAction {
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception, SystemBusinessException {

		UserProfilesWizard wizard = (UserProfilesWizard) getWizard(request);
		CourseSearchForm searchCourseForm = (CourseSearchForm)form;
		EntrySearchComponent component = wizard.getCourseSearchComponent();

		// Created lazily and kept in the wizard, so search state survives across popup
		// submissions.
		if (component == null){
			component = new EntrySearchComponent();
			wizard.setCourseSearchComponent(component);
		}

		List selectedCoursesList = new ArrayList();
		
		if(component.process(searchCourseForm, request)){
			// The results are stored before reset, and the loop below reads them back through the
			// wizard.
			wizard.setSelectedCourses(component.getResults());
						
			// Reset search component
			component.reset();

			// Get user profile module
			UserProfileModule profileModule = (UserProfileModule) 
							ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
			
			// Add course to the user profile
			List catalogEntryOids = new ArrayList();
			CatalogEntryHelper cp = null;
			String oid = null;
			
			// Each result is cast to CatalogEntryHelper and its oid kept once, in first-seen
			// order; for example, entries with oids A, B, A give [A, B].
			for(int courserIter = 0; courserIter < wizard.getSelectedCourses().size(); courserIter++){			
				cp = (CatalogEntryHelper) wizard.getSelectedCourses().get(courserIter);
				oid = cp.getOid();
				if(!catalogEntryOids.contains(oid))
					catalogEntryOids.add(oid);
			}
			
			profileModule.addProfileToCatalogEntries(wizard.getSelectedProfile(), catalogEntryOids);		
			
			// Already added, then close the pop up.
            return mapping.findForward("closePopup");
           
 		}// end if process()
		else {
			/* Otherwise return back to the pop up */
			
            ActionForward returnForward = new ActionForward("/userProfileAddCourses.jsp", false);
            // The forward is built here rather than taken from the mapping; false means the JSP is
            // forwarded to, not redirected.
            returnForward.setName("success");
            return returnForward;
		}// end else()
		
	}// doPerform()



	/** Check the wizard */
	public boolean validateWizard(HttpServletRequest request) {
		Object wizard = this.getWizard(request);

		// Create a new wizard if none of the right type is in the session
		if (wizard == null || !(wizard instanceof UserProfilesWizard)) {
			// A wizard of another type is replaced, and its state is dropped.
			request.getSession().setAttribute("wizard", new UserProfilesWizard());
		}

		return true;
	} // validateWizard()


} // UserProfileAddCoursesAction
