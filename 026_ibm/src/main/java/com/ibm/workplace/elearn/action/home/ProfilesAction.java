/*
 * Handles the user's own profile choices, using a ProfilesWizard in the session and a
 * ProfilesForm. On the continue event it reconciles the profiles of the wizard's chosen category
 * with the profiles checked in the form. Checked profiles are added to the user, unchecked ones
 * are removed, and administrator-assigned ones are skipped. Any other event only stores the form's
 * chosen category in the wizard. Both paths answer with a copy of the reload forward named
 * success, and validateWizard installs a fresh ProfilesWizard when the session lacks one.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.manager.UserProfileMgr;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProfilesAction extends LMSAction {

    /**
     *  @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException, MappingException, SQLException,
            SystemBusinessException, ApplicationBusinessException {
        ProfilesWizard wizard = (ProfilesWizard) getWizard(request);
        UserProfileModule pm = (UserProfileModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
        UserProfileMgr pmgr = (UserProfileMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.UserProfileMgr");
        ProfilesForm theForm = (ProfilesForm) form;

        User usr = JspUtil.getUser(request);

        // if the pressed the continue button, save the profiles
        if (theForm.getUserEvent().equals("continue")) {
            // The category comes from the wizard, not the form, so it is the one stored by an
            // earlier non-continue request.
            String selected = wizard.getSelected();
            List profiles = pm.findUserProfilesByCategory(selected);

            // profiles assigned by an administrator are left untouched
            ValueList adminVL = pmgr.findProfilesByCategoryAndUser(selected, usr.getOid());
            // Only rows whose IS_ADMIN_ASSIGN column is true are added; the Boolean.TRUE value is
            // just a marker, and lookups test for null.
            Map adminOidMap = new HashMap();
            while (adminVL.next()) {
                if (adminVL.getBoolean("IS_ADMIN_ASSIGN")) {
                    adminOidMap.put(adminVL.getString("OID"), Boolean.TRUE);
                }
            }

            List usrOids = new ArrayList();
            usrOids.add(usr.getOid());

            List selectedOids = new ArrayList();
            // This array must be non-null. An empty array, the form's starting value, means every
            // non-admin profile in the category lands in unselectedOids.
            String[] selectedProfiles = theForm.getSelectedProfiles();
            List unselectedOids = new ArrayList();
            for (int i = 0; i < profiles.size(); i++) {
                UserProfileBean upb = (UserProfileBean) profiles.get(i);
                // Profiles found in the admin map go into neither list, so they are never added or
                // removed here.
                if (adminOidMap.get(upb.getOid()) == null) {
                    int j = 0;
                    // Breaking on a match leaves j below the array length; the test after the loop
                    // uses that to tell a match from none. Example: checked {A}, with category
                    // profiles A and B and neither admin-assigned, puts A in selectedOids and B in
                    // unselectedOids.
                    for (; j < selectedProfiles.length; j++) {
                        if (upb.getOid().equals(selectedProfiles[j])) {
                            selectedOids.add(upb.getOid());
                            break;
                        }
                    }
                    if (j == selectedProfiles.length) {
                        unselectedOids.add(upb.getOid());
                    }
                }
            }

            // Each category profile goes into at most one of the two lists, so no oid is both
            // added and removed.
            pm.addProfilesToUsers(usrOids, selectedOids, false);
            pm.removeProfilesFromUsers(usrOids, unselectedOids, false);
        } else {
            wizard.setSelected(theForm.getSelected());
        }

        ActionForward reload = mapping.findForward("reload");
        // Copying the path and redirect flag into a new ActionForward lets it be renamed success
        // while the mapping's own reload forward keeps its name.
        ActionForward success = new ActionForward(reload.getPath(), reload.getRedirect());
        success.setName("success");

        return success;
    }

    public boolean validateWizard(HttpServletRequest request) {
        Object wizardObject = getWizard(request);
        // An existing ProfilesWizard is kept, so the chosen category survives between the
        // category-change and continue requests.
        if ((wizardObject == null) || !(wizardObject instanceof ProfilesWizard)) {
            request.getSession().setAttribute("wizard", new ProfilesWizard());
        }

        return true;
    }
}
