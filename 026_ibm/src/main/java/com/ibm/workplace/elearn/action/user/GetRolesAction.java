package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that fills the ManageRolesForm with all roles.
 */
public class GetRolesAction extends LMSAction {

    /**
     * Process the specified HTTP request, and create the corresponding HTTP response (or
     * forward to another web component that will create it). Return an <code>ActionForward </code>
     * instance describing where and how control should be forwarded.
     * @param mapping The ActionMapping used to select this instance
     * @param form The Form Bean for this request
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are creating
     * @return ActionForward describing where and how control should be forwarded
     */

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Creates a session if none exists yet. The returned session is not used here.
        request.getSession();
        // The form bound to this action must be a ManageRolesForm.
        ManageRolesForm thisForm = (ManageRolesForm) form;
        
        PermissionModule pm = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
        // Every role is loaded on each request, with no filtering or paging here.
        thisForm.setRoles(pm.getAllRoles());
        
        // Navigation key read by the page for this view.
        request.setAttribute("nav", "users.manageRoles");
        return mapping.findForward("success");
    }
}
