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
public final class UserProfileChooseProfileAction extends LMSAction {
    /**
     * Either confirms a profile and lists its catalog entries, or stores a category and loads its
     * profiles. The nav key depends on the auto-enroll flag.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws MethodCheckException, IOException, ServletException,
            SystemBusinessException, ServiceException {

        UserProfilesWizard wizard = (UserProfilesWizard) getWizard(request);
        UserProfilesForm theForm = (UserProfilesForm) form;
        
		// Get user profile module
		UserProfileModule profileModule = (UserProfileModule) 
						ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
		

        // continue button is pushed when there is selected profile
        if( theForm.getUserEvent().equals("continue") && theForm.getSelectedProfile()!=null){

        		// value of the nav request attribute
        		if(wizard.getAutoEnroll())
        			request.setAttribute("nav", "courseManagement.autoEnroll.displayCourses");
        		else
        			request.setAttribute("nav", "courseManagement.userProfile.displayCourses");
        		
                
                // Set selected profile
                wizard.setSelectedProfile(theForm.getSelectedProfile());

        		// Get classes require for setting "isRequired" property
        		PageIterator pageItr = profileModule.findCatalogEntryPageItrByProfileOID(theForm.getSelectedProfile(),
                                                                                       JspUtil.getLanguageAsString(request));

        		// Reached only on continue with a profile chosen. The profile was stored in the
        		// wizard first, so the display and add course actions read it from there. The
        		// iterator is initialized against the request before being exposed as
        		// profileClasses.
        		JspUtil.initializePageIterator(request, pageItr, true);

        		request.setAttribute("profileClasses", pageItr);
                
        }//continue profile button is push	
        else {
        		// otherwise show the profiles of the selected category
        		if(wizard.getAutoEnroll())
        			request.setAttribute("nav", "courseManagement.autoEnroll");
        		else
        			request.setAttribute("nav", "courseManagement.userProfile");
        		
        		// Also taken on continue with no profile chosen. Category and profiles go to the
        		// wizard, from which UserProfilesForm.prepopulate copies them into the form.
        		wizard.setSelected(theForm.getSelected());
        		wizard.setProfiles(profileModule.findUserProfilesByCategory(theForm.getSelected()));
        }// end of else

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

} // UserProfileChooseProfileAction
