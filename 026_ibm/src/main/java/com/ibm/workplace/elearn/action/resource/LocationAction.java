package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Class file representing the action to perform after creating a
 * location or editing a location
 *
 */
public final class LocationAction extends LMSAction {

	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			
		Locale usrLocal = JspUtil.getLocale(request);
	    // Creates the session if there is none yet, so the wizard can be stored in it later; the
	    // returned session is not used here.
	    request.getSession();
		LocationForm locationForm = (LocationForm)form;
		
		// An oid that is null or empty means a new location is being created; any other value
		// means an existing one is being edited.
		boolean isEditing = locationForm.getOid()!=null && locationForm.getOid().length()>0 ? true : false;
				
		// With an invalid Struts transaction token, such as a resubmitted form, nothing is
		// validated or saved and only the next page is chosen.
		if( !this.isTokenValid(request) )  {
			if(isEditing) 
				request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
			else
				request.setAttribute("nav", "resources.createLocation");			
		}
	    else {
	    	try {
				ResourceModule resourceModule = (ResourceModule)
					ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
				
				LocationBean locationBean = null;
								
				// When editing, the stored bean is loaded first, so any fields the form does not
				// set keep their saved values.
				if(isEditing)
					locationBean = resourceModule.findLocationByOID(locationForm.getOid());
				else
					locationBean = new LocationBean();
				
				locationBean = setLocationValues(locationBean,locationForm,usrLocal);				
				
				// Validation returns a table of problems; an empty table means the bean can be
				// saved.
				Hashtable invalid = locationBean.validate();
				if(invalid.size()>0) {
					locationForm.setErrorList(invalid);
					if(isEditing)
						request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation");
					else
						request.setAttribute("nav", "resources.createLocation");
					// The unsaved bean is kept in the wizard so the form can be refilled with what
					// the user entered.
					updateLocationWizard(request,locationBean);
				}
				else {
					if(isEditing) {
						// The oid from the form is put back on the bean before the update.
						locationBean.setOid(locationForm.getOid());
						resourceModule.updateLocation(locationBean);
						request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
					}
					else {
						resourceModule.createLocation(locationBean);
						request.setAttribute("nav", "resources.createLocation.confirm");
					}
					updateLocationWizard(request,locationBean);
				}
			}
			catch(ApplicationBusinessException ae) {		
				// Business and access errors go to the request under the same attribute and pick
				// the confirm page, for both edit and create.
				request.setAttribute("businessException", ae);
				if(isEditing)
					request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
				else
					request.setAttribute("nav", "resources.createLocation.confirm");
			}
			catch(AccessControlException ace) {		
				request.setAttribute("businessException", ace);
				if(isEditing)
					request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
				else
					request.setAttribute("nav", "resources.createLocation.confirm");
			}
	    }
		
		// Every outcome forwards to "success"; only the "nav" attribute set above differs.
		return mapping.findForward("success");		
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(javax.servlet.http.HttpServletRequest)
	 */
	public boolean validateWizard( HttpServletRequest request ) {
		
		Object wizardObj = getWizard(request);
		// Any missing wizard, or one of another type, is replaced with a fresh one, and so is the
		// wizard of a page opened by its link (not posted), so that a new location starts blank
		// and not as the location saved last. This method never fails validation.
		if(wizardObj == null || !(wizardObj instanceof ManageLocationWizard) || !isPost(request))
			request.getSession().setAttribute("wizard", new ManageLocationWizard());
		return true;
	}
	
	/**
	 * 
	 * Assigns the values retrieved from the created/edited location form 
	 * to the appropriate locationBean object
	 * to allow for later insertion into the database
	 * 
	 * @param locationBean the location bean to be updated with the location form data
	 * @param locationForm the form data entered by th user to update the location bean
	 * @param usrLocale the user's locale
	 * @return the updated location bean with data retrieved from the location form
	 */
	private LocationBean setLocationValues(LocationBean locationBean, LocationForm locationForm, Locale usrLocale) {
	
		// Name, city, state and country are stored for the user's locale; the other fields take no
		// locale.
		locationBean.setName( locationForm.getName(),usrLocale);
		locationBean.setAddrLine1( locationForm.getAddrLine1());
		locationBean.setAddrLine2( locationForm.getAddrLine2());
		locationBean.setCity( locationForm.getCity(),usrLocale);
		locationBean.setState( locationForm.getState(),usrLocale);
		locationBean.setZipcode( locationForm.getZipCode());
		locationBean.setCountry( locationForm.getCountry(),usrLocale);
		locationBean.setDrivingDirections( locationForm.getDirections());
		locationBean.setContactComment( locationForm.getContactComment());
		locationBean.setContactEmail( locationForm.getContactEmail());
		locationBean.setContactName( locationForm.getContactName());
		locationBean.setContactPhone( locationForm.getContactPhone());
		// The form's contact oid is stored as the bean's contact user oid.
		locationBean.setContactUserOid( locationForm.getContactOid());
		
		return locationBean;
	}
		
	/**
	 * 
	 * Replaces the existing locaiton object inside the 
	 * wizardObject with a new update locationBean object
	 * 
	 * @param request the web request sent by the user
	 * @param locationBean the created/updated location bean stored within the wizardObject
	 */
	private void updateLocationWizard( HttpServletRequest request, LocationBean locationBean ) {
				
		// This cast relies on the session wizard being a ManageLocationWizard, which
		// validateWizard puts in place.
		ManageLocationWizard wizardObj = (ManageLocationWizard)getWizard( request);
		if(wizardObj == null) wizardObj = new ManageLocationWizard();
		
		wizardObj.setLocation(locationBean);
		request.getSession().setAttribute("wizard",wizardObj);
	}		
}
