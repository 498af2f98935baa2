/*
 * Handles the popup that adds an automatic role assignment. On every request it refills the
 * match-type menu. On the "add" event it validates the matching string and, if that fails, returns
 * to the same page with the error table. Otherwise it asks the permission module to create an
 * assignment for the role held in the session wizard and forwards to "closePopup". Any other
 * event, including a missing one that is treated as "init", only shows the form; the role must
 * already be in the wizard, as the matching-strings action stores it there with setRole.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.AutomaticRoleAssignment;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoAssignRolesAddAutoAssignAction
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
        AutoAssignRolesAddAutoAssignForm myForm = (AutoAssignRolesAddAutoAssignForm) form; 
		ActionForward forward = null;
		String forwardName = "success";
		
	    String navIdentifier = "users.autoAssign.details";
	    
	    UserManagementWizard wizard = 
	        (UserManagementWizard) getWizard(request);
	    
	    String event = myForm.getUserEvent();			

	    if(event == null){
	        event = "init";
	    }
	    
	    Hashtable h = null;
	    // The menu is rebuilt before the event is handled, so a page redisplayed after a failed
	    // validation still has its options.
	    myForm.setMenuList(UsersObjMatchingStringTypes.getValueBeanListMenu(request));
        //if we are trying to add a new assignment
	    if(event.equals("add")){
		    //validate
		    h = getAutoRoleAssignmtBean(myForm).validate();
		    // A non-empty error table returns "success" straight away, so the "nav" attribute set
		    // further down is not set on this path.
		    if( null!=h && h.size() > 0 ){
		        myForm.setErrorList(h);
		        return mapping.findForward("success");
		    }
		    else{
			    PermissionModule pm = (PermissionModule) 
			        ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
			    String matchingString = myForm.getMatchingString();			    
			    String type = myForm.getSelectedType();
			    Role role = wizard.getRole();
			    // The selected type must be a decimal integer string such as "2"; Integer.parseInt
			    // throws NumberFormatException for null or non-numeric text.
			    pm.createAssignment(matchingString, Integer.parseInt(type), role);
			    forwardName = "closePopup";
		    }
	    }
	    
        request.setAttribute("nav",navIdentifier);        
		forward = mapping.findForward(forwardName);
		return(forward);		
	}

	/**
	 * Builds a temporary bean holding only the matching string, so validate judges that field
	 * alone; match type and role are left unset on it.
	 */
	private AutomaticRoleAssignment getAutoRoleAssignmtBean(
            AutoAssignRolesAddAutoAssignForm myForm)
	{
	    AutomaticRoleAssignment autoBean = new AutomaticRoleAssignment();
	    autoBean.setMatchingString(myForm.getMatchingString());
	    return autoBean;
	    
	}
}
