/*
 * Handles each request from the group search screen of the user-management wizard. It takes the
 * wizard from the session and the GroupSearchComponent kept inside it, creating the component on
 * first use. A completed search copies its results into the wizard's selected groups. A "continue"
 * event then rosters the users of every selected group through UserModule. The view key ends up in
 * the "nav" request attribute, and the forward is always "success".
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.GroupSearchComponent;
import com.ibm.workplace.elearn.action.search.GroupSearchForm;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.Group;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Used to handle the processing for group search components.
 */
public final class SearchLDAPGroupsAction extends LMSAction {
	
	protected ActionForward doPerform(ActionMapping mapping,
	                                  ActionForm form,
	                                  HttpServletRequest request,
	                                  HttpServletResponse response)
	    throws Exception
	{
		
		request.getSession();
		GroupSearchForm searchForm = (GroupSearchForm) form;
		ActionForward forward = mapping.findForward("success");
		
		// get the existing wizard state from the session
		Object wizardObject = getWizard(request);
		UserManagementWizard wizard = (UserManagementWizard) wizardObject;
		GroupSearchComponent searchComponent = wizard.getGroupSearchComponent();
		
		String nav = "users.rosterUsers.groupSearch";
		
		// A missing event is treated as "init", so the string comparison further down never runs
		// on null.
		String userEvent = searchForm.getUserEvent();
		if (userEvent == null) {
			userEvent = "init";
		}
		
		// The component lives in the wizard, so its state carries over between requests of the
		// same wizard.
		if (searchComponent == null) {
			searchComponent = new GroupSearchComponent(true);
			wizard.setGroupSearchComponent(searchComponent);
		}
		
		// The search runs before the "continue" step, so groups found in this same request are
		// rostered right away.
		if (searchComponent.process(searchForm, request)) {
			List results = searchComponent.getResults();
			
			// The wizard gets its own list, separate from the list object the component returned,
			// and the component is reset only after that copy.
			ArrayList selectedGroups = new ArrayList();
			for (int ii=0; ii < results.size(); ++ii) {
				selectedGroups.add(results.get(ii));
			}
			wizard.setSelectedGroups(selectedGroups);
			searchComponent.reset();
		}
		
		// if we are done with this part of the wizard then apply the changes
		// right away
		if (userEvent.equals("continue")) {
			// we are not checking UserPermissions for the roster user operation
			UserModule userModule = (UserModule)
			ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			
			nav = "users.rosterUsers.groupSearch.confirm";
			
			// This list can also hold groups chosen in an earlier request of the same wizard.
			List selectedGroups = wizard.getSelectedGroups();
			for (int ii=0; ii < selectedGroups.size(); ++ii) {
				Group selected = (Group) selectedGroups.get(ii);
				userModule.rosterUsersByGroup((Group) selectedGroups.get(ii));
			}
		}
		
		// "nav" stays "users.rosterUsers.groupSearch" unless the continue branch changed it.
		request.setAttribute("nav", nav);
		return forward;
	}
}
