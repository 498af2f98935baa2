/*
 * Deletes the role whose id arrives in the request parameter "oid" through the permission module.
 * It then reloads every remaining role into the role management form and forwards to "success"
 * with the role management navigation key. The delete runs before the reload, so the page no
 * longer lists the removed role.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageUsersDeleteRolesAction extends LMSAction {

	private static LogMgr _logger = UserLogMgr.get();

	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		HttpSession session = httpServletRequest.getSession();
		// get the parameter from the URL
		String oid = httpServletRequest.getParameter("oid");

		ManageRolesForm manageForm = (ManageRolesForm) actionForm;
		PermissionModule permissionModule = (PermissionModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
		// The raw parameter is passed on unchanged, so a request without "oid" passes null.
		permissionModule.deleteRole(oid);

		if (_logger.isTraceDebugEnabled())
			_logger.traceDebug("info_del_user_role", "Destroy", oid);

		// This is fetched after the delete, so the form gets only the roles that remain.
		List roles = permissionModule.getAllRoles();
		manageForm.setRoles(roles);
		httpServletRequest.setAttribute("nav", "users.manageRoles");
		return actionMapping.findForward("success");
	}
}
