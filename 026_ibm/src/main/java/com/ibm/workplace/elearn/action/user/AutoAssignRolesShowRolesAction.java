/*
 * Lists every role so the user can pick one whose automatic assignments to manage. On each request
 * it loads all roles from the permission module into the form, sets the "nav" attribute and
 * forwards to "success"; no user event is read.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoAssignRolesShowRolesAction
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
		ActionForward forward = null;
		String forwardName = "success";
		
	    String navIdentifier = "users.AutoAssign";
		AutoAssignRolesShowRolesForm myForm = 
		    (AutoAssignRolesShowRolesForm)form; 
	    
        PermissionModule pm = (PermissionModule) ServiceLocator.getService
        ("com.ibm.workplace.elearn.permissions.PermissionModule");
	    // All roles are reloaded on every request, so the list reflects changes made in the
	    // popups.
	    myForm.setRoles(pm.getAllRoles());
	    
        request.setAttribute("nav",navIdentifier);        
		forward = mapping.findForward(forwardName);    
		return(forward);	    
	}
}
