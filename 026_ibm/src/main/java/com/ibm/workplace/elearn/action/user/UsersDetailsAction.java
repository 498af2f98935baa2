package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.permissions.AutomaticRoleAssignment;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.permissions.RoleMgr;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Retrieves all the User details from the database and passes that to the
 * JSP page.
 * </p>
 * 
 */
public class UsersDetailsAction extends LMSAction
{

  // *****************************************************************************
  // Helper Methods

  private String getFirstFromList(List l) {
    // A null list yields the empty string. A non-null list must hold at least one element, and
    // only the first of several values is shown.
    String item = "";
    if (l != null) {
      item = (String)l.get(0);
    }
    return item;
  }
  // *****************************************************************************

  protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
      throws Exception
    {
      
        // Get the User Bean from the form
        UsersDetailsForm usersDetailsForm = (UsersDetailsForm) form;

        // Make sure a session exists
        request.getSession();
        
        // ******************************************************************
        // Get the passed in attributes for the selected user
        String userId = request.getParameter("oid");

        // Get the user based on the parameter
        UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        
        // The oid comes straight from the "oid" request parameter. The rest of the method assumes
        // a user was found for it.
        User user= userModule.getUserByOid(userId);


        
        // Get the list of attributes for a User from the table
        // this is done by passing in a field name. Each field can
        // contain 1 of more values.  That is why the List object is used
        
        // Person name and ID

        String name = user.getDisplayName();
        String id = user.getUserId();

	// Job Title
	String jobTitle = getFirstFromList( userModule.getUserAttribute_unchecked(user, "Title") );

	// Manager
	String manager = null;
	// When the user has no manager, the manager field stays null, not the empty string the other
	// text fields get.
	User mgr = userModule.getManager(user);
	if (null != mgr)
	  manager = mgr.getDisplayName();

	// Organization
	String organization = getFirstFromList( userModule.getUserAttribute_unchecked(user,"Organization") );

	// DepartmentNumber
	String departmentNumber = getFirstFromList( userModule.getUserAttribute_unchecked(user,"DepartmentNumber") );

	// E-mail
	String email = getFirstFromList( userModule.getUserAttribute_unchecked(user, "EmailAddress" ) );

	// Phone Number
	String phone = getFirstFromList( userModule.getUserAttribute_unchecked(user, "PhoneNumber") );

	// Location
	String location = getFirstFromList( userModule.getUserAttribute_unchecked(user,"Location") );

	// Business Address 1
	String businessAddress1 = getFirstFromList( userModule.getUserAttribute_unchecked(user,"Address_1") );

	// Business Address 2
	String businessAddress2  = getFirstFromList( userModule.getUserAttribute_unchecked(user,"Address_2") );

	// Set into bean
	usersDetailsForm.setName(name);
	usersDetailsForm.setId(id);
	usersDetailsForm.setTitle(jobTitle);
	usersDetailsForm.setManager( manager );
	usersDetailsForm.setOrganization( organization );
	usersDetailsForm.setDepartmentNumber( departmentNumber );
	usersDetailsForm.setEmail( email );
	usersDetailsForm.setPhone( phone );
	usersDetailsForm.setLocation( location );
	usersDetailsForm.setBusinessAddress1( businessAddress1 );
	usersDetailsForm.setBusinessAddress2( businessAddress2 );

        // The dates below are formatted in the locale and time-zone preference of the user making
        // the request, not those of the user being shown.
        Locale locale = JspUtil.getLocale(request);
        I18nFacade facade = JspUtil.getFacade(request);
        String timezone = JspUtil.getUser(request).getTimezonePreference();
		// A missing attribute leaves the form field unset. The first value must be a Timestamp, or
		// the cast fails.
		List createdTime = userModule.getUserAttribute_unchecked(user, "Created");
        if (createdTime != null) {
			usersDetailsForm.setCreatedTime(facade.formatDateTime(locale, timezone,
				(Timestamp) createdTime.get(0), DateFormat.LONG, DateFormat.LONG));
        }
		List updateTime = userModule.getUserAttribute_unchecked(user, "Updated");
        if (updateTime != null) {
			usersDetailsForm.setUpdatedTime(facade.formatDateTime(locale, timezone,
				(Timestamp) updateTime.get(0), DateFormat.LONG, DateFormat.LONG));
        }
        
        // When IsManager is missing, the form keeps its default of false. A present value must be
        // a Boolean.
        List isManager = userModule.getUserAttribute_unchecked(user,"IsManager");
        if (isManager != null) {
            usersDetailsForm.setIsManager(((Boolean)isManager.get(0)).booleanValue());
        }
        
        // Get the list of roles 
        PermissionModule permissionModule = (PermissionModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
        
        List appliedRoles = permissionModule.getAppliedRolesForUser(user);

        // Set
        usersDetailsForm.setAppliedRoles( appliedRoles );
        
        // Get the list of automatic roles
        RoleMgr roleMgr = (RoleMgr)ServiceLocator.getService("com.ibm.workplace.elearn.permissions.RoleMgr");
        List allautoRoles = roleMgr.getAutomaticRoles();
        MatchService matchService = (MatchService) ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
        // The result is treated as AutomaticRoleAssignment objects, as the loop below casts each
        // element.
        Collection assingedautoRoles = matchService.findMatches ( allautoRoles , user );
        
      //convertting automatic roles to role again from automatic role assignement
        LinkedList tmpRoles = new LinkedList();
        // Several automatic assignments can grant the same role. contains, using Role.equals,
        // drops the repeats while keeping the first-seen order.
        for(Iterator iter = assingedautoRoles.iterator(); iter.hasNext(); ) {
			Role r = ((AutomaticRoleAssignment)iter.next()).getRole();
			if(!tmpRoles.contains(r)) {
				tmpRoles.add(r);
			}
        }

        // Set
        usersDetailsForm.setAutoRoles( tmpRoles );


        // Get the user profiles for the details
        UserProfileModule userProfileModule = (UserProfileModule) 
        ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");

        // Profiles are looked up by the oid string from the request, not by the User object.
        List userProfiles = userProfileModule.findUserProfilesByUser( userId );
        usersDetailsForm.setUserProfiles(userProfiles);
        
        		
      // A "success" forward must be defined for this mapping in the Struts configuration.
      return mapping.findForward("success");
    }
}
