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
 * A single page user search represents a step in the wizard.
 */
public final class ManagePartitionsUsingDirectoryContextByUserSearchAction extends LMSAction {
    /**
     * Return array of role id as strings
     */
    private String[] getRoleOidStringArray(List roles) {
        String[] roleOids = new String[roles.size()];
        
        if (roles != null) {
            for (int i = 0; i < roles.size(); ++i) {
                roleOids[i] = ((Role)roles.get(i)).getOid();
            }
        }
        
        return roleOids;
    }
    
    /**
     * Process the single user search and load the directory contexts of the selected user.
     * 
     * @param mapping used to select this instance
     * @param actionForm The bean instance associated with this wizard
     * @param request The servlet request being processed
     * @param response The servlet response that will be created
     * @return the leaf forward
     */
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm actionForm,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        // Ensure a valid session exists
        request.getSession();
        // This never changes, so every path forwards to "success"; only the nav state differs.
        String forwardName = "success";
        // Retrieve the wizard, creating it if necessary
        ManagePartitionsWizard manageDirectoryContextWizard = getManagePartitionsWizard(request);
        
        // Set the left navigation state for this page.....
        String navState = "users.managePartitions.dcByUser";
        
        String[] singleAdmin = null;
        // Cast the passed actionform to one of our ActionForm types.
        ManagePartitionsForm theForm = (ManagePartitionsForm) actionForm;

        // The popup actions hand this name back as "formName" when they handle cancel.
        manageDirectoryContextWizard.setFormName("usersManagePartitionsByUserForm");

        // Retrieve the module
        PartitionModule partitionModule = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);

        // If the user pressed continue to go on to add/edit, set the
        // navigation widget accordingly and fall down to move into the wizard
 
        String event = theForm.getUserEvent();
        if (null == event || event.equalsIgnoreCase("none")) {
            // It is an 'init' event
            event = "init";
        }
        
		// Retrieve the user search component from the wizard
		ManagePartitionsUserSearchComponent userSearchComponent =
            (ManagePartitionsUserSearchComponent)manageDirectoryContextWizard.getUserSearchComponent();

        // The component is created once and kept in the wizard, so search state carries over
        // between requests.
        if(userSearchComponent == null){
            userSearchComponent = new ManagePartitionsUserSearchComponent(false);
            manageDirectoryContextWizard.setUserSearchComponent(userSearchComponent);
        }

        // Allow the component first crack at the incoming parameters. If the search component
		// finds an appropriate UI event, then it will set the form properties for name, 
        // ldapid, etc. appropriately based on the event. The boolean result
		// of the method indicates whether or not the component took action on the parameter set.
		if (userSearchComponent.process(theForm, request)) {
			// Retrieve the results from the search component
			List results = userSearchComponent.getResults();
			
			// For this 'page' there is only ever one user
			User theUser = (User)results.get(0);
			// results.get(0) above needs at least one result whenever process returns true. Any
			// further results are ignored.
			manageDirectoryContextWizard.setSingleUserName(theUser.getName());
			manageDirectoryContextWizard.setSingleUserOid(theUser.getOid());
			// Reset once the user's name and oid are in the wizard. The helpers loaded next are
			// the ones the popup actions search by oid.
			userSearchComponent.reset();
			
			// Fetch a collection of partition helpers
			manageDirectoryContextWizard.setHelpers(partitionModule.findUserPartitions(theUser.getOid(), 1));
		} 
		
        // Only "continue" changes the nav state. Init and other events stay on the dcByUser page.
        if (event.equals("continue")) {
            // A transition state
            navState = "users.managePartitions.dcByUser.addRemoveModify";
        }

        request.setAttribute("nav", navState);
        return mapping.findForward(forwardName);
    }

    private ManagePartitionsWizard getManagePartitionsWizard(HttpServletRequest request) {
    	Object bean = null;
        ManagePartitionsWizard theWizard = null;
        bean = getWizard(request);
        if (bean != null && bean instanceof ManagePartitionsWizard) {
            theWizard = (ManagePartitionsWizard) bean;
        } else {
            // Create a new wizard and store it in the session
            theWizard = new ManagePartitionsWizard();
            // If the session has no wizard, or holds another type under "wizard", it is replaced
            // by a new empty one and its state is lost.
            request.getSession().setAttribute("wizard", theWizard);
        }
        return theWizard;
    }
}
