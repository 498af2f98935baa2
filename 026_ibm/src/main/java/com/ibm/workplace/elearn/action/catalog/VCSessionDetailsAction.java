/*
 * Handles the popup that edits the live virtual-classroom session currently selected in the
 * catalog offerings wizard. The form's userEvent picks the path. "save" validates the form, copies
 * its fields into the session helper, and on success forwards to a close-and-submit page.
 * "updateWizard" first runs a subclass hook, then does the same copy but keeps the "success"
 * forward. Any other event only records the helper index given in the request. Subclasses supply
 * the vendor-specific options through processOptions.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class VCSessionDetailsAction extends LMSAction
{
   /**
    * userEvent must not be null, because it is compared with equals directly. The forward is
    * "success" unless a save passes validation, so a failed save and every other event show the
    * same page again.
    */
   protected ActionForward doPerform(ActionMapping mapping,
                                     ActionForm f,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws IOException, ServletException
   {
      CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);
      VCSessionDetailsForm form = (VCSessionDetailsForm)f;
      String userEvent = form.getUserEvent();
      String forwardName = "success";

      if(userEvent.equals("save") ){
         VCSessionHelper vch = wizard.getSelectedLvcSession();
         if(processForm(request, vch, form)){
            forwardName = "closePopupWithSubmit";
            // Clearing this flag makes the form's next prepopulate read the saved values back from
            // the helper, instead of rebuilding them from the virtual classroom request.
            vch.setInitUsingVCReq(false);
            // Submit the form on the parent page once the popup closes
            request.setAttribute("formName", "offeringDetailsForm");
         }else{
            forwardName = "success";
         }
      }else if(userEvent.equals("updateWizard")){
         // The hook runs before validation, so a subclass can change form values that processForm
         // then checks and copies.
         preProcessFormUpdate(wizard, form);
         VCSessionHelper vch = wizard.getSelectedLvcSession();
         if(processForm(request, vch, form)){
            vch.setInitUsingVCReq(false);
         }
      }else{
         String index = request.getParameter("index");
         if (index != null){
            // A non-numeric index makes Integer.parseInt throw NumberFormatException. With no
            // index parameter, the wizard's selection is left unchanged.
            wizard.setHelperIndex(Integer.parseInt(index));
         }
      }
      return mapping.findForward(forwardName);
   }
   
   /**
    * Hook for subclasses to perform actions on the form before processing updates
    */
   protected void preProcessFormUpdate(CatalogOfferingsWizard wizard, VCSessionDetailsForm form){
      
   }

   /**
    * Validation runs first, and on failure the helper is not touched. Both timestamps are built
    * from the separate date and time parts in the user's preferred time zone, and the vendor
    * options are copied last.
    */
   private boolean processForm(HttpServletRequest request, VCSessionHelper helper, VCSessionDetailsForm form)
   {
      if (!validateForm(form, request))
         return false;
      
      I18nFacade i18n = JspUtil.getFacade(request);
      User user = JspUtil.getUser(request);
      String timeZone = user.getTimezonePreference();

      helper.setName(form.getName());
      helper.setDescription(form.getDescription());
      helper.setEndTime(i18n.getTimestamp(timeZone, form.getEndYear(),form.getEndMonth(), form.getEndDay(),form.getEndHour(), form.getEndMin(), form.getEndAMPM()));
      helper.setStartTime(i18n.getTimestamp(timeZone, form.getStartYear(), form.getStartMonth(), form.getStartDay(), form.getStartHour(), form.getStartMin(), form.getStartAMPM()));
      processOptions(helper, form);
      return true; 
   }
   
   // Process the options that are specific to the vendor
   protected abstract void processOptions(VCSessionHelper helper, VCSessionDetailsForm form);
   
   /**
    * When there are errors, the request attribute makes the form's prepopulate skip reloading, so
    * the submitted values are shown again with the error list.
    */
   protected boolean validateForm(VCSessionDetailsForm vcForm, HttpServletRequest request)
   {
      boolean success = true;     
      Hashtable errorList = vcForm.validateInput(request);
      if (errorList.size() > 0) {         
         request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN, "true");
         vcForm.setErrorList(errorList);         
         success = false;
      }
      return success;
   }

}
