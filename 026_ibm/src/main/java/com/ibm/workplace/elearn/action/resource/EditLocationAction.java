/*
 * Decides whether the current user may open the edit page for the location held in the
 * ManageLocationWizard. With no location, the navigation key stays "resources". Otherwise the ACL
 * engine is asked about the location's OID, and the answer picks the edit page or the view page. A
 * denial also records an AccessControlException on the request. validateWizard accepts only a
 * ManageLocationWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class EditLocationAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // The cast expects a ManageLocationWizard; a null wizard throws NullPointerException when
        // getLocation is called.
        LocationBean location = ((ManageLocationWizard) getWizard(request)).getLocation();

        // Stays "resources" when the wizard holds no location, and no access check is made.
        String nav = "resources";
        if(location != null)
        {
            // Check access control to edit location; locations share the room ACL domain
            ACLEngine acl = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
            User user = JspUtil.getUser(request);
            // The domain is RoomBean's, the location OID is passed without a prefix, and 200 is
            // passed as given.
            final boolean accessGranted = acl.checkAccess(acl.getDomainId(RoomBean.class), location.getOid(), user, 200);

            if(accessGranted)
            {
                 nav = "resources.searchLocation.viewLocation.editLocation";
            }
            else
            {
                nav = "resources.searchLocation.viewLocation";
                // The exception is stored rather than thrown, so the request still forwards to
                // "success". Its arguments are the user's distinguished name and the operation
                // name "EditLocation".
                request.setAttribute("businessException", new AccessControlException("error.ACCESS_CONTROL_VIOLATION", new String[] {user.getDistinguishedName(), "EditLocation"}));
            }
        }

        request.setAttribute("nav", nav);
        return mapping.findForward("success");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageLocationWizard))
        {
            return false;
        }
        return true;
    }
}
