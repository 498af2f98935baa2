/*
 * Prepares the user-profile wizard page. validateWizard makes sure the session holds a
 * UserProfilesWizard whose auto-enroll mode matches the current navigation trail. doPerform then
 * loads every profile category into that wizard, along with the profiles of one chosen category,
 * and forwards to "success".
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitUserProfilesAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request, 
                                       HttpServletResponse response )
        throws Exception
    {
        // The cast needs a UserProfilesWizard in the session, which validateWizard stores under
        // the "wizard" attribute.
        UserProfilesWizard wizard = (UserProfilesWizard)this.getWizard( request );
        UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.UserProfileModule" );
        
        List categories = profileModule.findAllProfileCategories();
        wizard.setCategories( categories );
        // A category already selected in the wizard wins, and the first category's oid is used
        // only when nothing is selected. With categories [A, B] and no selection, the profiles of
        // A are loaded; with no categories and no selection, null is passed on.
        String defaultCategory = wizard.getSelected();
        if ( defaultCategory == null && categories != null && categories.size() > 0 ) {
            defaultCategory = ((UserProfileCategoryBean)categories.get(0)).getOid();
        }
        wizard.setProfiles( profileModule.findUserProfilesByCategory( defaultCategory ) );

        return mapping.findForward( "success" );
    }
    
    public boolean validateWizard( HttpServletRequest request ){
        boolean isValid = true;
        Object wizard = this.getWizard( request );
        // the trail chosen (auto-enrollment or user profiles) decides the workflow of the wizard
        boolean autoEnroll = MODE_COURSEMANAGEMENT_SYSTEMPROFILES.equals( NavigationUtil.getNavKey( request ) );
        // The wizard is rebuilt when it is missing, of another type or built for the other trail,
        // and also whenever an "autoEnroll" parameter is present at all, whatever its value. The
        // method returns true in every case.
        if ( wizard == null ||
             !(wizard instanceof UserProfilesWizard ) ||
             ((UserProfilesWizard)wizard).getAutoEnroll() != autoEnroll ||
             request.getParameter( "autoEnroll" ) != null ) {
            HttpSession session = request.getSession();
            UserProfilesWizard profilesWizard = new UserProfilesWizard();
            profilesWizard.setAutoEnroll( autoEnroll );
            session.setAttribute( "wizard", profilesWizard );
        } 
        return isValid;
    }

}
