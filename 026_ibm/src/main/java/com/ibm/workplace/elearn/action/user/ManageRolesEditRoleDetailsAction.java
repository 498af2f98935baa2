/*
 * Drives the edit-role-details page, where a role's name, description and per-category permissions
 * are edited across several requests. State between requests lives in the UserManagementWizard
 * kept in the session under "wizard": the role copy, the selected permission category and the
 * permission lists that ManageRolesEditRoleDetailsForm.prepopulate later copies onto the form. On
 * "init" the category is reset to 0 and the translated category drop-down is built. On later
 * events the permissions ticked for the previously shown category are first written into the role,
 * and only then is the newly chosen category loaded. Only "save" persists the role, and only
 * "continue" changes the nav attribute.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageRolesEditRoleDetailsAction extends LMSAction
{
      private static LogMgr _logger = UserLogMgr.get();

	  /**
	   * Turns a list of Permission objects into an array of their oids in list order, used to
	   * pre-tick the role's permissions on the form.
	   */
	  private String [] goFromListToArray(List permList)
	  {
		  String [] rvString = new String[permList.size()];

		  if (permList != null)
		  {
			Iterator iter = permList.iterator();
			int ind = 0;
			for (;iter.hasNext();)
			{
				Permission perm = (Permission)iter.next();
				rvString[ind] = perm.getOid();
				ind +=1;
			}
		  }
		  return rvString;
	  }



    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
        HttpServletRequest req, HttpServletResponse res)
            throws Exception
    {
        req.getSession();
        ManageRolesEditRoleDetailsForm myForm = (ManageRolesEditRoleDetailsForm) form;

        int ic = 0;

        String [] rolePermOids = null;
        List permsForRole = null;
        List permsInCategory = null;


        String userEvent = myForm.getUserEvent();
        if (null == userEvent)
        {
            userEvent = "init";
        }

        PermissionModule pmdl = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");

        // The same wizard object is updated below and stored back into the session before the
        // forward.
        UserManagementWizard wizard = (UserManagementWizard) getWizard(req);

        // An oid request parameter loads the role fresh from the permission module; without it the
        // role kept in the wizard by an earlier request is reused, along with its unsaved edits.
        String oid = req.getParameter("oid");
        Role r = null;

        if (null == oid)
        {
            //   get roleOid from wizard
            r = wizard.getRole();

            if (null == r)
            {
                _logger.error("err_no_Oid_on_rr_wiz", "Configure");
            }
            oid = r.getOid();
        }
        else
        {
            // Cloned so that edits across requests go to a separate object held by the wizard
            // until saveUpdatedRole is called.
            r = (Role) pmdl.getRole(oid).clone();
        }

        //----------------------------------------------
        //    role name and description section
        //----------------------------------------------
        String roleName = myForm.getRoleName();
        String description = myForm.getRoleDescription();

        //  Now ensure that we don't use null values on the next save call
        if (!userEvent.equals("init"))
        {
            if (roleName != null)
                r.setName(roleName);
     
            if (description != null)
                r.setDescription(description);
        }
     

        //---------------------------------------------
        //   permission section
        //---------------------------------------------
        String userCategory = null;
        String category = null;
        // Every init starts from category 0, the same default as the form's
        // selectedPermissionCategory field.
        if (userEvent.equals("init"))
        {
            userCategory = "0";
            category = "0";
            wizard.setSelectedPermissionCategory(userCategory);

            //  translate category names using i18n file
            Locale lc = JspUtil.getLanguage(req);
            I18nFacade f = JspUtil.getFacade(req);

            UsersObjTranslateDropDown i18nObj =  new UsersObjTranslateDropDown();
            LinkedList pCategoriesPretty = i18nObj.getItemsPretty(lc, f, 8,  "users.manageRoles.editRoleDetails.category");
            LinkedList pCategoriesId = i18nObj.getItemsId(8);

            // The translated labels and their ids are kept as two lists on the wizard, which
            // prepopulate copies onto the form.
            wizard.setPermissionCategoriesPretty(pCategoriesPretty);
            wizard.setPermissionCategoriesId(pCategoriesId);

        }
        else
        {
            //  get the category selected on the last iteration from the wizard
            userCategory = wizard.getSelectedPermissionCategory();

            // The wizard's value is the category shown on the previous request, so the oids posted
            // now belong to it; a missing value falls back to 0.
            if (null == userCategory)
            {
                //  set default
                ic = 0;
            }
            else
                ic = Integer.parseInt(userCategory);

            category = myForm.getSelectedPermissionCategory();

            rolePermOids = myForm.getSelectedPermissionOids();
            // Writes the posted ticks into the role copy for the previous category; this must run
            // before ic is replaced by the newly chosen category, or the ticks would be applied to
            // the wrong category.
            pmdl.setRolePermissionsInCategory(r, rolePermOids, ic);
        }
        //  now know which category is selected

        ic = Integer.parseInt(category);

        //  get all permissions in the category
        permsInCategory = pmdl.getPermissionsInCategory(ic);

        //  get the subset which belongs to the role
        permsForRole = r.getAllPermissionsInCategory(ic);

        //  setup selections from allPerms
        rolePermOids = goFromListToArray(permsForRole);

        // The form's ticked oids are replaced with the role's oids for the category now selected,
        // so switching categories shows that category's current choices.
        myForm.setSelectedPermissionOids(rolePermOids);
        wizard.setRolePermissionsInCategory(permsForRole);

        wizard.setPermissions(permsInCategory);
        wizard.setPermissionsForRole(permsForRole);

        wizard.setRoleOid(oid);
        // Keeping the role copy on the wizard lets the next request without an oid parameter pick
        // up the edits made so far.
        wizard.setRole(r);


        //set category on the wizard so we can, get it from there, next time around
        wizard.setSelectedPermissionCategory(category);

        // Stored under "wizard", the key prepopulate reads the wizard back from.
        req.getSession().setAttribute("wizard", wizard);


        //  validate and save the updated role
        if (userEvent.equals("save"))
        {
            // Validation runs on a fresh Role holding the raw form values, not on r, whose name
            // and description were only overwritten when non-null.
            Role errCheckRole = new Role();
            errCheckRole.setName(roleName);
            errCheckRole.setDescription(description);

            Hashtable errorList = errCheckRole.validate();
            if (errorList.size() > 0 )
            {
                //  set errors
                myForm.setErrorList(errorList);
            }
            else
            {
                try
                {
                    // Persists the role copy with its name, description and every permission
                    // change applied to it so far.
                    pmdl.saveUpdatedRole(r);
                }
                catch (DuplicateException ex)
                {
                    ArrayList errorInfo = new ArrayList();
                    errorInfo.add(new ValidationError("error.ROLE_DUPLICATE"));
                    // errorList is empty in this branch, so the duplicate error is its only entry.
                    errorList.put("role_name", errorInfo);

                    myForm.setErrorList(errorList);
                }
            }
        }

        // Only "continue" selects the confirm nav entry; every event, including a failed save,
        // forwards to "success".
        if (userEvent.equals("continue"))
            req.setAttribute("nav", "users.manageRoles.editRoleDetails.confirm");
        else
            //  this maintains the correct left hand nav
            req.setAttribute("nav", "users.manageRoles.editRoleDetails");

       return mapping.findForward("success");
    }

}
