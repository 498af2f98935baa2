package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The login Action for the delivery.
 */
public class ICLLoginAction extends DeliveryLoginAction {

    /**
     * Runs the standard delivery login first, then loads the user's permission set onto the user
     * object. A ServiceException from the permission lookup replaces the login forward with the
     * forward from handleError.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
        throws ServletException {
        ActionForward forward = super.doPerform(mapping, actionForm, request, response);

        User iclUser = getDeliveryContext(request).getUser();
        // With no user after login there are no permissions to load, and the login forward is
        // returned unchanged.
        if (iclUser != null) {
            try {
                UserPermissionsModule module = (UserPermissionsModule)ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME);
                PermissionSet permissions = module.getPermissionSetForUser(iclUser);
                iclUser.setPermissions(permissions);
            } catch (ServiceException se) {
                forward = handleError(request, mapping, se);
            }
        }

        return forward;
    }

    /**
     * Method called when the user is not a member of the instance. This
     * implementation will use the error forward as the forward to go
     * when the user cannot proceed.
     */
    protected ActionForward handleUserNotRostered(ActionMapping mapping, HttpServletRequest request) {
        return mapping.findForward("error");
    }

}
