package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * User profile management
 */
public final class UserProfileDisplayCoursesAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws MethodCheckException, IOException, ServletException,
            SystemBusinessException, ServiceException {

        UserProfilesWizard wizard = (UserProfilesWizard) getWizard(request);
        UserProfilesCoursesForm theForm = (UserProfilesCoursesForm) form;
        
		// Get user profile module
		UserProfileModule profileModule = (UserProfileModule) 
						ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
		
		String userEvent = theForm.getUserEvent();
		
		// This check tolerates a null event. Any event other than save, including none, is handled
		// as removal.
		if (userEvent!=null && userEvent.equals("save")) {
			String[] required = theForm.getRequired();
			
			// Set properties of [required] column corresponding to the user selected value
			profileModule.saveRequiredFields(wizard.getSelectedProfile(),required);
			       
		} 
		else {
			// Null means nothing was ticked, and then nothing is deleted.
			String[] selectedOids = theForm.getSelectedOids();

			// Remove all selected classes
			if (selectedOids !=null) {
				for (int i=0; i<selectedOids.length; i++)
					profileModule.deleteCatalogEntryInProfileByOID(selectedOids[i]);
			}			
		}//end else: user push removing button
        
		// Now, we have to show the page display courses/profiles again
		// Get classes require for setting "isRequired" property
		PageIterator pageItr = profileModule.findCatalogEntryPageItrByProfileOID(wizard.getSelectedProfile(),
                                                                                 JspUtil.getLanguageAsString(request));

		// The list is reloaded after the save or delete so the page shows the result. It uses the
		// profile stored in the wizard, not one from this form.
		JspUtil.initializePageIterator(request, pageItr, true);

		request.setAttribute("profileClasses", pageItr);
		
		// Same nav keys as the continue step of UserProfileChooseProfileAction, so the page keeps
		// its place in the navigation.
		if(wizard.getAutoEnroll())
			request.setAttribute("nav", "courseManagement.autoEnroll.displayCourses");
		else
			request.setAttribute("nav", "courseManagement.userProfile.displayCourses");
		
        return mapping.findForward("success");
    }// doPerform()

    /** Check the wizard */
    public boolean validateWizard(HttpServletRequest request) {
        Object wizard = this.getWizard(request);

        // Create a new wizard if none of the right type is in the session
        if (wizard == null || !(wizard instanceof UserProfilesWizard)) {
            request.getSession().setAttribute("wizard", new UserProfilesWizard());
        }

        return true;
    } // validateWizard()

} // UserProfileDisplayCoursesAction
