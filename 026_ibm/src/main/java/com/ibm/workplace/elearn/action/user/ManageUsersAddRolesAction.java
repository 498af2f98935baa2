package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.AutomaticRoleAssignment;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.permissions.RoleMgr;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the roles step of the user management wizard; it applies the form's userEvent
 * to the role assignments of the selected users.
 */
public class ManageUsersAddRolesAction extends LMSAction {

	// get an array of User objects from a list of users
	private User[] getUserObjectArray(List users) {
		// The array keeps the list's order, and its length equals the list size.
		User[] userBefore = new User[users.size()];
		if (users != null) {
			Iterator iter = users.iterator();
			int i = 0;
			while (iter.hasNext()) {
				userBefore[i] = (User) iter.next();
				i++;
			}
		}
		return userBefore;
	}

	// get role OIDs from Role object
	private String[] getRoleOidStringArray(List roles) {
		// ids[i] is the OID of roles.get(i).
		String[] ids = new String[roles.size()];
		if (roles != null) {
			for (int i = 0; i < roles.size(); i++) {
				Role role = (Role) roles.get(i);
				ids[i] = role.getOid();
			}
		}
		return ids;
	}

	// get user OIDs given a list of users
	private List getUserOids(List users) {
		List userOids = new LinkedList();
		Iterator iter = users.iterator();
		while (iter.hasNext()) {
			User user = (User) iter.next();
			userOids.add(user.getOid());
		}
		return userOids;
	}

	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		HttpSession session = httpServletRequest.getSession();
		String metaName = "users.manageUsers.roles";
		boolean multipleSelected = true;
		UserManagementWizard wizard = (UserManagementWizard) this.getWizard(httpServletRequest);
		// get form out
		ManageUsersAddRolesForm manageRolesForm = (ManageUsersAddRolesForm) actionForm;
		String[] selectedRoleOids = manageRolesForm.getSelectedRoleOids();

		// determine what action is being made
		String userEvent = manageRolesForm.getUserEvent();
		// Both null and "none" mean the page is being shown for the first time.
		if (userEvent == null || userEvent.equals("none"))
			userEvent = "init";

		// if we're coming from edit, we need to overwritten with the currently
		// chosen roles
		// i.e. going into next and then back to here to preserve choice state
		if (userEvent.equals("init")) {
			// set all the roles
			PermissionModule permissionModule = (PermissionModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
			// On init, the full role list is loaded once and cached on the wizard. Later events
			// reuse the cached list, so the choices shown stay the same while moving between
			// steps.
			List roles = permissionModule.getAllRoles();
			manageRolesForm.setRoles(roles);
			wizard.setRoles(roles);
		} else
			manageRolesForm.setRoles(wizard.getRoles());

		List selectedUsers = wizard.getSelectedUsers();
		PermissionModule permissionModule = (PermissionModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
		UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

		// if the action to do is an overwrite of the roles
		if (userEvent.equals("update")) {
			// overwrite the roles for a user in the database
			User user = (User) selectedUsers.get(0);
			// "update" replaces the whole role set, and only for the first selected user.
			permissionModule.setAssignmentsForUser(user, selectedRoleOids);
			// reset the selected role oids
			List activeRoles = permissionModule.getAppliedRolesForUser(user);
			// Reading the applied roles back after the write means the wizard keeps what was
			// stored, not what was submitted.
			String[] selectedActiveRoles = getRoleOidStringArray(activeRoles);
			wizard.setSelectedRoleOids(selectedActiveRoles);
		}

		if (!multipleSelected) {
			User user = (User) selectedUsers.get(0);
			manageRolesForm.setSingleUserName(user.getName());
			manageRolesForm.setSingleUserOid(user.getOid());

			manageRolesForm.setSelectedRoleOids(getRoleOidStringArray(permissionModule.getAppliedRolesForUser(user)));

			MatchService localService = (MatchService) ServiceLocator
					.getService("com.ibm.workplace.elearn.user.MatchService");
			RoleMgr roleMgr = (RoleMgr) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.RoleMgr");
			List automaticRoles = roleMgr.getAutomaticRoles();
			Collection matchedRules = localService.findMatches(automaticRoles, user);
			LinkedList matchedRoles = new LinkedList();
			Iterator iter = matchedRules.iterator();
			while (iter.hasNext()) {
				AutomaticRoleAssignment assignment = (AutomaticRoleAssignment) iter.next();
				Role role = assignment.getRole();
				// Several matching rules may name the same role; the contains check (by
				// Role.equals) keeps each role listed once.
				if (!matchedRoles.contains(role))
					matchedRoles.add(role);
			}
			manageRolesForm.setAutoRoles(matchedRoles);
		}

		// if we're adding LMS roles
		// assuming that selectedRoleOids and selectedUsers are valid objects
		if (userEvent.equals("add") && null != selectedRoleOids && null != selectedUsers) {
			// Reached only when both the role OIDs and the user list are non-null; otherwise "add"
			// does nothing. "remove" follows the same rule.
			User selectedUsersArray[] = getUserObjectArray(selectedUsers);
			permissionModule.addAssignmentsToUsers(selectedUsersArray, selectedRoleOids);
		}

		// if we're removing LMS roles
		if (userEvent.equals("remove") && null != selectedRoleOids && null != selectedUsers)
			permissionModule.deleteAssignmentsFromUsers(getUserObjectArray(selectedUsers), selectedRoleOids);

		// TODO handle exceptions

		httpServletRequest.setAttribute("nav", metaName);
		// Every event forwards to "success"; the "nav" attribute selects the screen.
		return actionMapping.findForward("success");
	}

}
