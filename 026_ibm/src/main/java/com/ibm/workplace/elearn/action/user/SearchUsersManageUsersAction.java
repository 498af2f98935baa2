package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.permissions.AutomaticRoleAssignment;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.permissions.RoleMgr;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Used to handle the processing for SearchUsers components.
 */
public final class SearchUsersManageUsersAction extends LMSAction {

	private String[] getRoleOidStringArray(List roles) {
        String[] oids = new String[roles.size()];
        if (roles != null) {
		    for (int ii = 0; ii < roles.size(); ++ii) {
                oids[ii] = ((Role) roles.get(ii)).getOid();
		    }
        }
        return oids;
	}

	protected ActionForward doPerform(ActionMapping mapping,
	                                  ActionForm form,
	                                  HttpServletRequest request,
	                                  HttpServletResponse response)
	    throws Exception
	{

		request.getSession();
		UserSearchForm searchForm = (UserSearchForm) form;
		ActionForward forward = mapping.findForward("success");

		// get the existing wizard state from the session (a new one when the session has none,
		// or the wizard of another job)
		Object wizardObject = getWizard(request, UserManagementWizard.class.getName());
		UserManagementWizard wizard = (UserManagementWizard) wizardObject;
		UserSearchComponent searchComponent = wizard.getUserSearchComponent();

		String nav = "users.manageUsers";

		String userEvent = searchForm.getUserEvent();
		if (userEvent == null) {
			userEvent = "init";
		}

		// the screen opened by its link searches the server's users, also after the directory's
		// search (SearchLDAPUsersAction) left its own component in the wizard
		if (searchComponent == null || userEvent.equals("none")) {
			searchComponent = new UserSearchComponent(false);
			wizard.setUserSearchComponent(searchComponent);
		}

		if (searchComponent.process(searchForm, request)) {
			List results = searchComponent.getResults();
			ArrayList selectedUsers = new ArrayList();
			for (int ii=0; ii < results.size(); ++ii) {
				selectedUsers.add(results.get(ii));
			}
			wizard.setSelectedUsers(selectedUsers);
			if (selectedUsers.size() > 1) {
				wizard.setMultipleUsers("true");
			} else {
				wizard.setMultipleUsers("false");
				User user = (User)selectedUsers.get(0);
				// remember the name to display on next page...
				wizard.setSingleUserName(user.getName());
				wizard.setSingleUserOid(user.getOid());
				PermissionModule pm = (PermissionModule)
					ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
                wizard.setSelectedRoleOids(
                        getRoleOidStringArray(pm.getAppliedRolesForUser(user)));
				// get automatic roles for this user
				MatchService ms = (MatchService)
					ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
				RoleMgr roleMgr = (RoleMgr)
					ServiceLocator.getService("com.ibm.workplace.elearn.permissions.RoleMgr");
				List arles = roleMgr.getAutomaticRoles();
				Collection c = ms.findMatches(arles, user);
				Iterator it = c.iterator();
				List autoRoles = new LinkedList();
				while (it.hasNext()) {
					AutomaticRoleAssignment e = (AutomaticRoleAssignment)it.next();
					Role role = e.getRole();
					if (!autoRoles.contains(role)) {
						autoRoles.add(role);
					}
				}
				wizard.setAutoRoles(autoRoles);
			}
			searchComponent.reset();
		}

		if (userEvent.equals("continue")) {
			nav = "users.manageUsers.roles";
			// Make a list of all Roles as we assign roles for each user in the list.
			PermissionModule pm = (PermissionModule)
				ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
			wizard.setRoles(pm.getAllRoles());
		}

		request.setAttribute("nav", nav);

		return forward;
	}
}
