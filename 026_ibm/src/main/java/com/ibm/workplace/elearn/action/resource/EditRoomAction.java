/*
 * Decides whether the current user may open the edit page for the room held in the
 * ManageRoomWizard. With no room, navigation stays "resources". Otherwise the ACL engine checks
 * the room in the RoomBean domain. Access leads to the edit page, and denial leads to the view
 * page with an AccessControlException on the request. validateWizard accepts only a
 * ManageRoomWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.action.LMSAction;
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

public final class EditRoomAction extends LMSAction { 

    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // The cast expects a ManageRoomWizard; a null wizard throws NullPointerException when
        // getRoom is called.
        RoomBean room = ((ManageRoomWizard) getWizard(request)).getRoom();

        // Stays "resources" when the wizard holds no room.
        String nav = "resources";
        if(room != null)
        {
            // Check access control to edit room
            ACLEngine acl = (ACLEngine) ServiceLocator.getService("com.ibm.workplace.elearn.acl.ACLEngine");
            User user = JspUtil.getUser(request);
            // The object id is "R" followed by the OID, so an OID of "42" is checked as "R42";
            // EditLocationAction passes its OID without a prefix.
            final boolean accessGranted = acl.checkAccess(acl.getDomainId(RoomBean.class), "R" + room.getOid(), user, 200);

            if(accessGranted)
            {
                 nav = "resources.searchRoom.viewRoom.editRoom";                 
            }
            else
            {
                nav = "resources.searchRoom.viewRoom";
                // Stored, not thrown, with the user's distinguished name and "EditRoom" as
                // arguments; the forward is still "success".
                request.setAttribute("businessException", new AccessControlException("error.ACCESS_CONTROL_VIOLATION", new String[] {user.getDistinguishedName(), "EditRoom"}));  
            }
        }
        request.setAttribute("nav", nav);
        return mapping.findForward("success");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageRoomWizard))
        {
            return false;
        }
        return true;
    }
}
