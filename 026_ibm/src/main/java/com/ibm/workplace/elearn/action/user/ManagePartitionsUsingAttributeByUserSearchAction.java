package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry action for managing partitions of a single user. It runs the user search and loads that
 * user's type 0 partitions into the wizard.
 */
public final class ManagePartitionsUsingAttributeByUserSearchAction extends LMSAction
{
	private String[] getRoleOidStringArray(List roles){
		
		// Null roles give an empty array, not null.
		String[] roleOids = new String[roles == null ? 0 : roles.size()];
        if( roles != null) {
        	for( int i = 0; i < roles.size(); i++ ) {
        		roleOids[i] = ((Role)roles.get( i )).getOid(); 
        	}
        }
       return roleOids;	 
	}
	
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		request.getSession();

		String resultForward = "success";

		ManagePartitionsWizard mWizard = getManagePartitionsWizard( request );
		String nav = "users.managePartitions.attByUser";

		ManagePartitionsForm mForm = (ManagePartitionsForm) form;
		mWizard.setFormName("usersManagePartitionsByUserForm");
		
		PartitionModule partitionModule = (PartitionModule) ServiceLocator.getService( PartitionModule.SERVICE_NAME );
		

		String userEvent = mForm.getUserEvent();
		// Null and "none" become "init", so the equals call below never sees a null event.
		if (null == userEvent || userEvent.equalsIgnoreCase("none"))
		{
			// If we don't have a userEvent, set to the default.
			userEvent = "init";
		}

		// do the search if appropriate
		ManagePartitionsUserSearchComponent submc = ((ManagePartitionsUserSearchComponent) mWizard
				.getUserSearchComponent());
		// Created once per wizard and kept in it, so the search state lasts across requests.
		if (submc == null)
		{
			// First pass through. Load up the function name
			// so the search portion of the wizard knows what to do.
			submc = new ManagePartitionsUserSearchComponent(false);
			mWizard.setUserSearchComponent(submc);
		}
		
		// A true result means the search produced users, and the first one is taken as the single
		// user.
		if (submc.process(mForm, request))
		{
			// Yes, we got here via an intial search so there is only one user either directly
			// or via the custom search results page.
			List results = submc.getResults();
			User user = (User)results.get(0);
			// Name and OID are copied into the wizard before the component is reset, because the
			// add, modify and remove popups read them from there.
			mWizard.setSingleUserName(user.getName());
			mWizard.setSingleUserOid(user.getOid());
			
			// Reset the search component.
			submc.reset();
			
			// Now fetch the partition assignments
			mWizard.setHelpers(partitionModule.findUserPartitions( user.getOid(), 
					0 ) );
		}
		
		// Only "continue" changes the navigation key; every event forwards to "success".
		if (userEvent.equals("continue"))
		{
			// we need to create a partition based on this user
			nav = "users.managePartitions.attByUser.addRemoveModify";
		}

		request.setAttribute("nav", nav);

		return mapping.findForward(resultForward);
	}


	/**
	 * Reuses the session wizard only if it is a ManagePartitionsWizard. Otherwise a new one
	 * replaces it under the session attribute "wizard".
	 */
	private ManagePartitionsWizard getManagePartitionsWizard(HttpServletRequest request)
	{
		ManagePartitionsWizard mWizard = null;
		Object wizard = getWizard(request);
		if ((null != wizard) && (wizard instanceof ManagePartitionsWizard))
		{
			// Yes, it is our wizard type.
			mWizard = (ManagePartitionsWizard) wizard;
		}
		else
		{
			// must be either null or the wrong type. Just create our
			// object and store it.
			mWizard = new ManagePartitionsWizard();
			request.getSession().setAttribute("wizard", mWizard);
		}

		return mWizard;
	}
}
