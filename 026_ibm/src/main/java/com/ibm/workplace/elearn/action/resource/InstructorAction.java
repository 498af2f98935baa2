package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An Action that creates and maintains the wizard that edits and creates Internal
 * and External Instructors.
 *
 */
public final class InstructorAction extends LMSAction
{

    /**
     * Process the specified HTTP request, and create the corresponding ActionForward
     * that should be returned as the response.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm describing the form that was submitted
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @exception Exception if an exception occurs
     *
     * @return result mapping
     */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		// Nav keys that choose which page and breadcrumb the single "success" forward renders.
		final String SUCCESS = "success";
		final String METHOD_CREATE = "resources.createInstructor";
		final String METHOD_CREATE_CONFIRM = "resources.createInstructor.confirm";
		final String METHOD_UPDATE =  "resources.searchInstructor.viewInstructor.editInstructor";
		final String METHOD_UPDATE_CONFIRM = "resources.searchInstructor.viewInstructor.editInstructor.confirm";
		
		ResourceModule resourceModule;
		CustomFieldModule customFieldModule;
		String methodName = "";		
		InstructorForm instructorForm = (InstructorForm) form;
		ManageInstructorWizard aWizard = (ManageInstructorWizard) getWizard(request);

		// A non-empty form oid means an existing instructor is being edited. A null or empty oid
		// means a new one is being created.
		boolean isUpdate = (instructorForm.getOid() != null) && (instructorForm.getOid().length() > 0);
		
		try
		{
			// A request that is not a post, or a post with no wizard in the session, starts a
			// fresh wizard instead of applying form values.
			if (!isPost(request) || getWizard(request) == null)
			{
				aWizard = createWizard(request);
				request.getSession().setAttribute("wizard", aWizard);
			   	methodName = METHOD_CREATE;
			}
			else 
			{			
				// Form values are copied into the wizard before validation, so validate checks the
				// submitted values. Custom field errors are added to the form during this step.
				aWizard = updateWizard(request, instructorForm);
			    	request.getSession().setAttribute("wizard", aWizard);
	
				// Merged into the error list, which already holds any custom field errors.
				HashMap errList = validate(request, instructorForm);
			    	instructorForm.getErrorList().putAll(errList);
	
				// The "internal" and "external" events only switch the instructor type and show
				// the edit page again. They never save, even when there are no errors.
				String event = instructorForm.getUserEvent();
				if(event != null && event.equals("internal"))
				{
					instructorForm.setInstructorType("internal");
			    		methodName = isUpdate ? METHOD_UPDATE : METHOD_CREATE;
				}
				else if(event != null && event.equals("external"))
				{
					instructorForm.setInstructorType("external");
					methodName = isUpdate ? METHOD_UPDATE : METHOD_CREATE;
				} 
				else if ((instructorForm.getErrorList().size() > 0) || 
						"updateWizard".equals(instructorForm.getUserEvent()))
					methodName = isUpdate ? METHOD_UPDATE : METHOD_CREATE;
				else 
				{	
		        	// The save path is reached only when there are no errors and no redisplay
		        	// event.
		        	resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		        	customFieldModule = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
		        	if (!isUpdate)
		        		resourceModule.createInstructor(aWizard.getInstructor());
		        	else
		        		resourceModule.updateInstructor(aWizard.getInstructor());
		        	// Custom fields are saved after the instructor and are keyed by the
		        	// instructor's oid.
		        	customFieldModule.updateCustomFields(aWizard.getCustomFields(), aWizard.getInstructor().getOid());
		        	methodName  = isUpdate ?  METHOD_UPDATE_CONFIRM : METHOD_CREATE_CONFIRM;
				}                        
		 	}
		}
		catch (ApplicationBusinessException e)
		{
			// Business and access errors go to the confirm page with the exception attached, not
			// back to the edit page.
			request.setAttribute("businessException", e);
			methodName  = isUpdate ?  METHOD_UPDATE_CONFIRM : METHOD_CREATE_CONFIRM;
		}
		catch (AccessControlException e)
		{
			request.setAttribute("businessException", e);
			methodName  = isUpdate ?  METHOD_UPDATE_CONFIRM : METHOD_CREATE_CONFIRM;
		}
		// The nav key is set on every path that returns, including the caught exceptions.
		request.setAttribute("nav", methodName);
		ActionForward success = mapping.findForward(SUCCESS );
        return success;
	}
	
	/**
	 * A method to init the ManageInstructorWizard
	 */
	private ManageInstructorWizard createWizard(HttpServletRequest request) 
		throws MethodCheckException, SystemBusinessException, ServiceException
	{
		// Reuses the wizard from the session when there is one, but always replaces its instructor
		// and custom fields. Earlier edits are therefore discarded.
		ManageInstructorWizard aWizard = (ManageInstructorWizard) getWizard(request);
		if(aWizard == null)
		{
			aWizard = new ManageInstructorWizard();
		}
		InstructorHelper instructorBean = new InstructorHelper();
		aWizard.setInstructor(instructorBean);
		aWizard.setCustomFields(getDefaultCustomFields());
		return aWizard;
	}

	/**
	 * A method to return a list of custom field values.  
	 * These are the current values that have been linked to the given reference oid.
	 */
	private List getCustomFields(String refOid)
	{
		// Returns an empty list when refOid is null or empty, or when the lookup fails. Failures
		// are not reported.
		List customFields = new ArrayList();
		if(refOid != null && refOid.length() > 0)
		{
			try
			{
				CustomFieldModule customFieldModule = 
					(CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
				// Uses the same domain value as getDefaultCustomFields.
				customFields = customFieldModule.findCustomFieldsByRefOid(refOid, CustomFieldConst.DOMAIN_INSTRUCTOR);
			}
			catch (MethodCheckException ignore){}catch (SystemBusinessException ignore){}catch (ServiceException ignore){}
		}
		return customFields;  
	}
	
	/**
	 * A method that returns a list of custom fields to be displayed
	 */
	private List getDefaultCustomFields()
	{
		// Returns an empty list if the service or the lookup fails.
		List customFields = new ArrayList();
		try
		{
		  CustomFieldModule customFieldModule =
			(CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
		  customFields = customFieldModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR);
	  }
	  catch (MethodCheckException ignore){}catch (SystemBusinessException ignore){}catch (ServiceException ignore){}
	  return customFields; 
	}

	/**
	 * A method that returns a User bean if a User Oid is present
	 */
	private User getUser(InstructorHelper aBean)
	{
		// Returns null when the bean is null, has no user oid, or the lookup fails.
		User aUser = null;
		if(aBean != null && aBean.getUserOid() != null && aBean.getUserOid().length() > 0) 
		{
			try
			{
				UserModule aModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
				aUser = aModule.getUserByOid(aBean.getUserOid());
			}
			catch (MethodCheckException ignore){}catch (SystemBusinessException ignore){}catch (ServiceException ignore){}
		}
		return aUser;
	}

	/**
	 * A method that returns a Vendor bean if a vendor Oid is present on the InstructorBean. 
	 */
	private VendorBean getVendor(String aVendorOid)
	{
		// Returns null when the oid is null or empty, or when the lookup fails.
		VendorBean aVendor = null;
		if(aVendorOid != null && aVendorOid.length() > 0)
		{
			try
			{
                ResourceModule aModule =    (ResourceModule)
					ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

				aVendor = aModule.findVendorByOID(aVendorOid);
			}
			catch (MethodCheckException ignore){}catch (SystemBusinessException ignore){}catch (ServiceException ignore){}
		}
		return aVendor;

	}
    /**
     * Update the Custom Fields for the instructor; this method does field validation
     *
     *
     */
	private void updateCustomFields(
		HttpServletRequest request,
		List aCustomFields,
		InstructorForm aForm)
	{
		// Only active fields whose parameter is present in the request are changed. Fields without
		// a parameter keep their current value.
		for(int i = 0; i<aCustomFields.size(); i++)
		{
			CustomFieldHelper aCField = (CustomFieldHelper) aCustomFields.get(i);
			// For example, parameter name "dept" is read from the request parameter "LMS_CF-dept".
			String paramName = new StringBuffer("LMS_CF-").append(aCField.getParameterName()).toString();
            		if(aCField.getActive() && request.getParameterMap().containsKey(paramName))
			{
				aCField.setVal(request.getParameter(paramName), JspUtil.getLocale(request));
				// Errors from both checks go into the same map, so a key returned by both keeps
				// the second message.
				aForm.getErrorList().putAll(aCField.validate());
				aForm.getErrorList().putAll(aCField.validateValue());
			}
    		}
	}
	
	/**
     * Update the instructor bean from the wizard with the values from the form 
     *
     *
     */
	private void updateInstructor(
		InstructorHelper helper,		
		InstructorForm aForm,
		Locale loc,
		I18nFacade facade)
	{
		// A non-empty user oid marks an internal instructor. Names, email and display name are
		// then taken from the user record; the phone is the form's for either kind (for an internal
		// instructor the user's phone that the user search popup put there).
		helper.setInstructorPhone(aForm.getInstructorPhone());
		if (aForm.getUserOid() != null && aForm.getUserOid().length() > 0)
		{ 
			//The instructor is an Internal Instructor
			helper.setUserOid(aForm.getUserOid());
		    User usr = getUser(helper);
		    helper.setLastName(usr.getLastName(), loc);
		    helper.setFirstName(usr.getFirstName(), loc);
		    helper.setInstructorEmail(usr.getEmailAddress());
            helper.setSecondName(usr.getSecondName(), loc);
            helper.setSecondLastName(usr.getSecondLastName(), loc);
            helper.setDisplayName(usr.getDisplayName());
		}
		else
		{
			//The Instructor is an External Instructor
			helper.setLastName(aForm.getLastName(), loc);
			helper.setFirstName(aForm.getFirstName(), loc);
		    helper.setSecondName(aForm.getSecondName(), loc);
			helper.setInstructorEmail(aForm.getInstructorEmail());
            helper.setSecondLastName(aForm.getSecondLastName(), loc);
            // The display name is built from the four form name parts in the order the locale's
            // facade uses.
            helper.setDisplayName(facade.formatName(loc, aForm.getFirstName(), 
                    aForm.getSecondName(), aForm.getLastName(), aForm.getSecondLastName()));
		}
		// The vendor oid is always copied. The vendor bean is replaced only for a non-empty oid,
		// so clearing the oid leaves the earlier vendor bean on the helper.
		helper.setVendorOid(aForm.getVendorOid());
		if(helper.getVendorOid() != null && helper.getVendorOid().length() > 0)
		{
			helper.setVendor(getVendor(helper.getVendorOid()));
		}
		helper.setInstructorGroupOid(aForm.getInstructorGroupOid());
		
		// If the resource module can't be found, zones and skills keep their previous values.
		ResourceModule resMod= null;
		try {
			resMod = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		} catch (ServiceException e1) {
		}
		if (resMod != null)
		{
			try 
			{
				// Zones are rebuilt entirely from the form, and a null oid array gives an empty
				// list. If any lookup fails, setZones is skipped and the previous zones remain.
				ArrayList zones = new ArrayList();
				String[] zoneOids = aForm.getZoneOids();
				if( zoneOids != null)
				{
					for( int i=0; i<zoneOids.length; i++)
					{
						zones.add( resMod.findZoneByOID(zoneOids[i]));
					}
				}
				helper.setZones(zones);
			}
			catch (MethodCheckException ignore) {} 
			catch (SystemBusinessException ignore) {}

			try 
			{
				// Same rule as zones: rebuilt from the form, or left unchanged if any lookup
				// fails.
				ArrayList skills = new ArrayList();
				String[] skillOids = aForm.getSkillOids();
				if( skillOids != null)
				{
					for( int i=0; i<skillOids.length; i++)
					{
						skills.add( resMod.findSkillByOID(skillOids[i]));
					}
				}
				helper.setSkills( skills );
			}
			catch (MethodCheckException ignore) {} 
			catch (SystemBusinessException ignore) {}
		}
	}

	/**
     * Updates the wizard's instructor and custom fields with the values from the form 
     *
     */
	private ManageInstructorWizard updateWizard(
		HttpServletRequest request,
		InstructorForm aForm)
		throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, ServiceException
	{
		ManageInstructorWizard aWizard = (ManageInstructorWizard) getWizard(request);

		// With no wizard in the session this returns null and changes nothing.
		if(aWizard != null && aForm != null)
		{
			updateInstructor(
				aWizard.getInstructor(),
				aForm,
				JspUtil.getLocale(request),
				JspUtil.getFacade(request));
			
			// Custom fields are reloaded on every post, either stored values for an existing
			// instructor or defaults. Only values present in this request then override them.
			if(aWizard.getInstructor() != null
				&& aWizard.getInstructor().getOid() != null
				&& aWizard.getInstructor().getOid().length() > 0)
				aWizard.setCustomFields(getCustomFields(aWizard.getInstructor().getOid()));
			else
				aWizard.setCustomFields(getDefaultCustomFields());	 
			         
			updateCustomFields(request, aWizard.getCustomFields(), aForm);
		}
		return aWizard;
	}

	/**
     * Constructs a list of errors and checks for empty fields due to validation 
     *
     */
	private HashMap validate(HttpServletRequest aRequest, InstructorForm aForm)
	{
		// Checks only the instructor bean. Custom field errors are collected in updateCustomFields
		// instead.
		HashMap aList = new HashMap();
	    ManageInstructorWizard aWizard = (ManageInstructorWizard) getWizard(aRequest);
		if (aWizard.getInstructor() != null)
			aList.putAll(aWizard.getInstructor().getInstructor().validate());
		return aList;
	}
	
}// end InstructorAction class
