/*
 * Shows one role and its automatic assignments, and deletes the checked assignments on "remove".
 * The role oid comes from the request's "oid" parameter, falling back to the oid already in the
 * session wizard. The loaded role is stored in the wizard and the wizard is put back in the
 * session under "wizard", which is how the add and edit popups learn which role they work on. The
 * assignment list is read after any deletions, so the page shows the state that remains.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoAssignRolesShowMatchingStringsAction
	extends LMSAction 
{
    /**
     * Shared logger used only for debug traces of deletions.
     */
    private static LogMgr _logger = UserLogMgr.get();
    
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
		
	    String navIdentifier = "users.AutoAssign.details";
		AutoAssignRolesShowMatchingStringsForm myForm = 
		    (AutoAssignRolesShowMatchingStringsForm)form; 
	    UserManagementWizard wizard = 
	        (UserManagementWizard) getWizard(request);
	    
		//get event
	    String event = myForm.getUserEvent();
	    // A missing event or "none" both count as "init", which only displays the page.
	    if(event == null || event.equals("none")){
	        event = "init";
	    }
	    
        // An explicit request parameter wins, so links from the roles list can switch roles; later
        // posts without it reuse the wizard's role.
        String roleOid = request.getParameter("oid"); 
        if (roleOid == null) 
        {
            roleOid = wizard.getRoleOid();
        }
	    
        PermissionModule pm = (PermissionModule) ServiceLocator.getService
        ("com.ibm.workplace.elearn.permissions.PermissionModule");
	    // The role returned here is dereferenced at once, so the oid must name an existing role.
	    Role role = pm.getRole(roleOid);
	    String roleName = role.getName();
	    String roleDesc = role.getDescription();
	    // Name and description are passed through JspUtil mappings before display; the mapping of
	    // the description also takes the raw role name.
	    myForm.setRoleName(JspUtil.mapRoleName(request,roleName));
	    myForm.setRoleDescription(JspUtil.mapRoleDescription(request, roleDesc, roleName));
	    // Both the role and its oid are stored so the popups' getRole calls and this action's own
	    // fallback stay in step.
	    wizard.setRole(role);
	    wizard.setRoleOid(role.getOid());
        if(event.equals("remove"))
	    {
            String[] selectedMatches = myForm.getSelectedMatches();
            // When no checkbox is ticked the array is null and nothing is deleted.
            if(null!=selectedMatches)
            {
                for(int i=0;i<selectedMatches.length;i++)
                {
                    String elt=selectedMatches[i];
                    // Each selected value is an assignment oid, deleted one by one; the trace
                    // records each oid.
                    pm.deleteAssignmentByOid(elt);
                    if (_logger.isTraceDebugEnabled())
                    {
                        _logger.traceDebug
                        ("info_del_auto_role_assign", "Destroy", elt);
                    }
                }
            }
	    }
        // Loaded after the deletions so removed entries do not reappear.
        myForm.setMatchingStrings(pm.getAutomaticAssignmentsForRole(role));
	    // Written back explicitly so the role just stored on the wizard is available to the next
	    // request.
	    request.getSession().setAttribute("wizard",wizard);
	    request.setAttribute("nav",navIdentifier);        
		forward = mapping.findForward(forwardName);    
		return(forward);	    
	}
}
