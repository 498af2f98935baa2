package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Used to handle the processing for SearchUsers components.
 */
public final class SearchLDAPUsersAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
	                                  ActionForm form,
	                                  HttpServletRequest request,
	                                  HttpServletResponse response)
	throws Exception {

		request.getSession();
		UserSearchForm searchForm = (UserSearchForm) form;
		ActionForward forward = mapping.findForward("success");

		// get the existing wizard state from the session
		Object wizardObject = getWizard(request);
		UserManagementWizard wizard = (UserManagementWizard) wizardObject;
		UserSearchComponent searchComponent = wizard.getUserSearchComponent();

		String nav = "users.rosterUsers.search";

		String userEvent = searchForm.getUserEvent();
		if (userEvent == null) {
			userEvent = "init";
		}

		// the screen opened by its link searches the directory, also after the search of the
		// server's users (SearchUsersManageUsersAction) left its own component in the wizard
		if (searchComponent == null || userEvent.equals("none")) {
			searchComponent = new UserSearchComponent(true);
			wizard.setUserSearchComponent(searchComponent);
		}

		boolean searchSuccess = searchComponent.process(searchForm, request);
		if (searchSuccess) {
			List results = searchComponent.getResults();

			ArrayList selectedUsers = new ArrayList();
			for (int ii = 0; ii < results.size(); ++ii) {
				selectedUsers.add(results.get(ii));
			}
			wizard.setSelectedUsers(selectedUsers);
			searchComponent.reset();
		}

		// if we are done with this part of the wizard then apply the changes
		// right away
		if (userEvent.equals("continue")) {
			// we are not checking UserPermissions for the roster user operation
			UserModule userModule = (UserModule)
				ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

			nav = "users.rosterUsers.search.confirm";

			List selectedUsers = wizard.getSelectedUsers();
			for (int ii = 0, size = selectedUsers.size(); ii < size; ++ii) {
				userModule.rosterUser((User) selectedUsers.get(ii));
			}
		}

		request.setAttribute("nav", nav);

		return forward;
	}
	
	@Override
	public boolean validateWizard(HttpServletRequest request) {
		Object wizardObject = getWizard(request);
		if( wizardObject==null|| ! (wizardObject instanceof UserManagementWizard) ) {
			request.getSession().setAttribute("wizard", new UserManagementWizard());
		}
		return true;
	}
}
