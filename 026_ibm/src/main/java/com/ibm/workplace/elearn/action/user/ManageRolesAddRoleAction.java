/*
 * Handles the add-role popup: on a "save" event it builds a Role from the posted name and
 * description, validates it and asks the permission module to create the role. Validation errors
 * or a duplicate name go onto the form's error list and the page is shown again through the
 * "success" forward, while a created role switches the forward to "closePopup". Any other event,
 * including a missing or "none" one, which is treated as "init", just redisplays the page.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageRolesAddRoleAction extends LMSAction
{
    private static LogMgr _logger = UserLogMgr.get();

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
        HttpServletRequest req, HttpServletResponse res)
            throws Exception
    {

        // The returned session is not kept; the call only makes sure one exists for this request.
        req.getSession();
        ManageRolesAddRoleForm myForm = (ManageRolesAddRoleForm) form;

        String forward = "success";
        String userEvent = myForm.getUserEvent();

        if (null == userEvent || userEvent.equalsIgnoreCase("none"))
        {
            userEvent = "init";
        }
        String name = myForm.getName();
        String desc = myForm.getDescription();

        // Reset on every request; this action never sets it to "true", because a duplicate is
        // reported through the error list instead.
        myForm.setDuplicateError("false");

        //--  if the user has entered some information   -----
        if (userEvent.equals("save"))
        {
            // The Role is built only so its validate rules can run; createRole below takes the
            // name and description directly.
            Role r = new Role();

            r.setName(name);
            r.setDescription(desc);

            Hashtable errorList =  r.validate();

            if (errorList.size()  > 0 )
            {
                //  set errors
                myForm.setErrorList(errorList);
            }    
            else
            {

                PermissionModule pmdl = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");

                try
                {
                    // A DuplicateException from this call is caught below and turned into a form
                    // error, leaving the forward at "success".
                    pmdl.createRole(name, desc);

                    if (_logger.isTraceDebugEnabled())
                        _logger.traceDebug("info_create_new_role", "Create", name);

                    forward = "closePopup";
                }
                catch (DuplicateException ex)
                {
                    ArrayList errorInfo = new ArrayList();
                    errorInfo.add(new ValidationError("error.ROLE_DUPLICATE"));
                    // errorList is the empty table returned by validate in this branch, so the
                    // duplicate error becomes its only entry, under the role_name key.
                    errorList.put("role_name", errorInfo);
                    myForm.setErrorList(errorList);
                }
            }

        }    //  name and optional description entered

        return mapping.findForward(forward);

    }

}
