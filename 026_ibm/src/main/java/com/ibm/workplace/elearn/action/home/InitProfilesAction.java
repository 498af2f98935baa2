/*
 * Loads the user-profile page state into a ProfilesWizard kept on the request's wizard and
 * forwards to "success". The category list is fetched once and cached on the wizard. The selected
 * category defaults to the first one. The profiles in that category and the user's chosen profiles
 * are refreshed on every call. validateWizard replaces any missing or foreign wizard with a new
 * ProfilesWizard stored in the session under "wizard".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitProfilesAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
    throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException, MappingException,
    SQLException {
        ProfilesWizard wizard = (ProfilesWizard)getWizard( request );
        UserProfileModule upm = (UserProfileModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.UserProfileModule" );

        // Categories are only queried when the wizard has none cached, so later requests reuse the
        // first list loaded.
        List categories = wizard.getCategories();
        if( categories==null ) {
            categories = upm.findAllProfileCategories();
            wizard.setCategories( categories );
        }
        String selected = wizard.getSelected();
        // A default is picked only when nothing is selected yet; with an empty or null category
        // list, selected stays null and is passed on as is.
        if( selected==null && categories!=null && categories.size()>0 ) {
            UserProfileCategoryBean cat = (UserProfileCategoryBean)categories.get(0);
            selected = cat.getOid();
            wizard.setSelected( selected );
        }

        // Profiles are reloaded on each request, unlike categories, so they always match the
        // current selection.
        List profiles = upm.findUserProfilesByCategory( selected );
        wizard.setProfiles( profiles );

        // The user's selections are computed against the profiles list just loaded, not against
        // all profiles.
        String[] selectedProfiles = upm.getUserSelectedProfiles( JspUtil.getUser( request ).getOid(), profiles );
        wizard.setSelectedProfiles( selectedProfiles );

        request.setAttribute("nav", "studenthome.profiles");
        return mapping.findForward("success");
    }

    public boolean validateWizard( HttpServletRequest request ) {
        Object wizard = getWizard( request );
        // This always returns true, so it never rejects the request; it only makes sure a
        // ProfilesWizard is present.
        if( wizard == null || !(wizard instanceof ProfilesWizard) ) {
            ProfilesWizard profWizard = new ProfilesWizard();
            request.getSession().setAttribute("wizard", profWizard );
        }
        return true;
    }

}
