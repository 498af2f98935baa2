/*
 * Handles the popup that edits an existing automatic role assignment. On "add" it loads the
 * assignment named by the form's oid, or builds a new one for the wizard's role if none is found,
 * then applies the typed string and match type and validates. Valid input is saved through the
 * role manager and forwards to "closePopup". Invalid input, and every other event, reloads the
 * form from the stored assignment named by the request's "oid" parameter.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.AutomaticRoleAssignment;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.permissions.RoleMgr;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoAssignRolesEditAutoAssignAction
	extends LMSAction 
{
	protected ActionForward doPerform(
		      ActionMapping mapping,
              ActionForm form,
		      HttpServletRequest request,
		      HttpServletResponse response)
		throws Exception
	{	    
    	request.getSession();
    	AutoAssignRolesEditAutoAssignForm myForm = (AutoAssignRolesEditAutoAssignForm) form; 
		ActionForward forward = null;
		String forwardName = "success";
		Hashtable h = null;
	   
	    UserManagementWizard wizard = (UserManagementWizard) getWizard(request);
	    
		//get event
	    String event = myForm.getUserEvent();
	    RoleMgr roleMgr = (RoleMgr) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.RoleMgr");
		
	    // The event is compared without a null check, so the form must always post a user event.
	    if (event.equals("add"))
	    {
	        String matchingString = myForm.getMatchingString();
	        int matchType = Integer.parseInt(myForm.getSelectedType());
	        PermissionModule pm = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
	        Role role = wizard.getRole();
	        // The oid comes from the form, where initPage stored it on the previous request, so
	        // the save acts on the record that was shown.
	        AutomaticRoleAssignment autoRole = roleMgr.getAutoRoleByOid(myForm.getOid());
	        if (autoRole == null) 
	        {
	            // With no stored record under that oid, a fresh assignment tied to the wizard's
	            // role is built, so the same save path also creates.
	            autoRole = new AutomaticRoleAssignment();
	            autoRole.setRole(role);
	        }
	        // The previous string is kept so a rejected edit can be rolled back on the looked-up
	        // object.
	        String originalMatch = autoRole.getMatchingString(); 
	        autoRole.setMatchingString(matchingString);
	        autoRole.setMatchType(matchType);
		    h = autoRole.validate();
		    if( null!=h && h.size() > 0 ){
		        myForm.setErrorList(h);
		        autoRole.setMatchingString(originalMatch);
		        // initPage overwrites the form's string and type with the stored values, so the
		        // user sees the saved assignment next to the error list.
		        initPage(request, roleMgr, myForm);
		        return mapping.findForward("success");		        
		    }
		    else{
		        roleMgr.updateAutoRole(autoRole);
			    forwardName = "closePopup";
		    }
	    }
	    else
	    {
	        initPage(request, roleMgr, myForm);
	    }
		forward = mapping.findForward(forwardName);
		return(forward);
	}
	
	/**
	 * Copies a stored assignment into the form. The request must carry an "oid" naming an existing
	 * assignment, since the lookup result is used without a null check. The oid is also written
	 * back into the form so the next save can find the record again.
	 */
	private void initPage(HttpServletRequest request, RoleMgr roleMgr, AutoAssignRolesEditAutoAssignForm myForm)
	{
        String oid = request.getParameter("oid");
        myForm.setMenuList(UsersObjMatchingStringTypes.getValueBeanListMenu(request));
        AutomaticRoleAssignment autoRole = roleMgr.getAutoRoleByOid(oid);
        myForm.setMatchingString(autoRole.getMatchString());
        myForm.setSelectedType(Integer.toString(autoRole.getMatchType()));
        myForm.setOid(oid);		
	}
}
