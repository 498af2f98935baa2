package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action handler deletes the selected offerings of a catalog entry.
 *
 */
public class DeleteOfferingAction extends LMSAction 
{
  private static final String ON = "on";

  /** A String used to prepend the option values submitted so as not to
      clash with other form elements. */
  public final static String FORM_NAME_PREPEND = "_";  

  /**
   *  The default perform action method that receives the incoming parameteres
   *  from the form browser.
   *
   * @param mapping is the struts action mapping.
   * @param form is the struts action form.
   * @param request is the server request data.
   * @param response is the server response data.
   *
   * @return the redirect response.
   *
   * @exception MethodCheckException
   * @exception IOException
   * @exception ServletException
   * @exception ServiceException
   *
   */
   protected ActionForward doPerform(ActionMapping mapping,
		   										  ActionForm form,
		   										  HttpServletRequest request,
		   										  HttpServletResponse response)
   throws MethodCheckException, IOException, ServletException,  ServiceException 
   {
   	// This call creates the session if none exists.
   	request.getSession();
        DeleteOfferingForm actionForm = (DeleteOfferingForm) form;
        CatalogOfferingsWizard curWizard = (CatalogOfferingsWizard) getWizard(request);
        try {
           // The user event must be non-null. Any value other than "delete", compared without
           // case, leaves the offerings untouched.
           if (actionForm.getUserEvent().equalsIgnoreCase("delete")) {
              OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService(OfferingsModule.class.getName());
              CatalogEntryHelper catalogEntryHelper = (CatalogEntryHelper)curWizard.getSelectedNode();
              if ( catalogEntryHelper != null ) {
                 // The offerings are read from the module, not from the wizard, so every current
                 // offering is checked.
                 List allOfferings = offeringsModule.findOfferingsByCatalogEntry(catalogEntryHelper.getOid());
                 
                 for (int i = 0; i < allOfferings.size(); ++i) {
                    OfferingHelper offeringHelper = (OfferingHelper) allOfferings.get(i);
                    
                    // For offering oid 123 the parameter is "_123". The offering is deleted only
                    // when it equals "on", the value a checked box without a value attribute
                    // sends.
                    String deleteStr = FORM_NAME_PREPEND + offeringHelper.getOid();
                    String tempStr = request.getParameter(deleteStr);
                    
                    if (tempStr != null  &&  tempStr.equals(ON)) {
                       // A BusinessException stops the loop. Offerings deleted before it stay
                       // deleted, and the wizard list is not refreshed.
                       offeringsModule.deleteOffering(offeringHelper.getOid());
                    } 
                 }
                 // The list is reloaded so the wizard no longer shows the deleted offerings.
                 curWizard.setOfferings(offeringsModule.findOfferingsByCatalogEntry(catalogEntryHelper.getOid()));
              }
           }
           // else if cancel do nothing
        } catch (BusinessException ex) {
           // The error is passed to the page, and the forward is still "success".
           request.setAttribute("businessException", ex);
        }

        request.setAttribute("nav", "catalog.manageOfferings.courseOfferings");   
        return mapping.findForward("success");    

   }//endof doPerform

   /**
    * This method validates the wizard and sets it in the session if it is not set.
    *
    * @param request is the server http request data.
    *
    */
   public boolean validateWizard(HttpServletRequest request) 
   {
   	
   	Object wizards = getWizard(request);
   	// A missing or wrong wizard is replaced with a new one, so this always returns true.
   	if ( wizards == null || (!(wizards instanceof CatalogOfferingsWizard)) ) {
   		HttpSession httpSession = request.getSession();
   		httpSession.setAttribute("wizard", new CatalogOfferingsWizard());
   	}
	  return true;
   }

}
