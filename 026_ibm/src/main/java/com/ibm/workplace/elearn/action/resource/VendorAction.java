package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.VendorBean;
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
 * Creates or updates a vendor from a VendorForm. A non-empty oid on the form means update; a null
 * or empty oid means create.
 */
public final class VendorAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		// Get the locale from the request
		Locale locale = JspUtil.getLocale(request);

		// Get a reference to the session
		request.getSession();
		boolean isUpdate = false;

		// Get a reference to the details form
		VendorForm locationForm = (VendorForm) form;

		// See if the form has a goodOid, if it does, then this
		// is an update. If not, then this is a creation
		isUpdate = (locationForm.getOid() != null && locationForm.getOid()
				.length() > 0) ? true : false;

		// Check to see if the token has already been used. If the token is invalid
		// do not do any create or update work, but remind the user what they are
		// doing and go back to the confirm screen.
		if (!isTokenValid(request) ) {
			if ( isUpdate ) {
				// Store the navigation name.
				request.setAttribute("nav",
						"resources.searchVendor.viewVendor.editVendor.confirm");
			} else {
				// Store the navigation name.
				request.setAttribute("nav","resources.createVendor.confirm");
			}
		} 
		else {
			try {
				// Get the ResourceModule EJB from local context
				ResourceModule rm = (ResourceModule) 
					ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

				VendorBean bean = isUpdate ? rm.findVendorByOID(locationForm.getOid())
						: new VendorBean();
				
				// Name, city, state and country are set with the request locale. The other fields
				// are stored as the form gives them.
				VendorBean vendorBean = setVendorValues(bean, locationForm, locale);

				// validate can go here, if there are errors return them.
				Hashtable<Object, Object> errorList = new Hashtable<Object, Object>();
				// The empty Hashtable above is discarded; validate's result is used instead.
				errorList = vendorBean.validate();
				if (errorList.size() > 0) {
					locationForm.setErrorList(errorList);
					if (isUpdate) {
						// Store the navigation name.
						request.setAttribute("nav",
										"resources.searchVendor.viewVendor.editVendor");
					} else {
						// Store the navigation name.
						request.setAttribute("nav",
										"resources.createVendor");
					}
				} 
				else {
					if (isUpdate) {
						rm.updateVendor(vendorBean);

						// Store the navigation name.
						request.setAttribute("nav",
								"resources.searchVendor.viewVendor.editVendor.confirm");
					} else {

						rm.createVendor(vendorBean);

						// Store the navigation name.
						request.setAttribute("nav",
								"resources.createVendor.confirm");
					}
				}
				
				// This is reached after a save and also after a validation failure. In both cases
				// the wizard then holds the bean as edited, even if it was not saved.
				updateVendorWizard(request, vendorBean);

			} catch (ApplicationBusinessException e) {
				// Even on a business exception the confirm nav is set, with the exception on the
				// request for display.
				request.setAttribute("businessException", e);
				
				if (isUpdate) {
					// Store the navigation name.
					request.setAttribute("nav",
							"resources.searchVendor.viewVendor.editVendor.confirm");
				} else {
					// Store the navigation name.
					request.setAttribute("nav",
							"resources.createVendor.confirm");
				}
			}
		}

		return mapping.findForward("success");
	}

	/**
	 * Guarantees a ManageVendorWizard in the session, so the cast in updateVendorWizard holds.
	 * This method always returns true.
	 */
	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizard = getWizard(request);
		
		if (wizard == null || !(wizard instanceof ManageVendorWizard) )
			request.getSession().setAttribute("wizard", new ManageVendorWizard());

		return true;
	}
	
	private VendorBean setVendorValues( VendorBean bean,
			VendorForm form,
			Locale locale) {
		// Set the values from the form
		bean.setName(form.getName(), locale);
		bean.setAddrLine1(form.getAddrLine1());
		bean.setAddrLine2(form.getAddrLine2());
		bean.setCity(form.getCity(), locale);
		bean.setState(form.getState(), locale);
		bean.setZipcode(form.getZipCode());
		bean.setCountry(form.getCountry(), locale);
		bean.setContactFax(form.getContactFax());
		bean.setContactName( form.getContactName() );
		bean.setContactEmail( form.getContactEmail() );
		bean.setContactPhone( form.getContactPhone() );
		// The form's contact billing property is stored as the bean's company billing info.
		bean.setCompanyBillingInfo(form.getContactBillingInfo());
		
		return bean;
	}
	
	private void updateVendorWizard(HttpServletRequest request, VendorBean vendorBean)
	{
		ManageVendorWizard mvw = (ManageVendorWizard )getWizard(request);
		// A null wizard gets a new one, and the result is always written back to the session.
		if ( mvw == null ) mvw = new ManageVendorWizard();
		
		mvw.setVendor(vendorBean);
		request.getSession().setAttribute("wizard", mvw);		
	}
	
}
