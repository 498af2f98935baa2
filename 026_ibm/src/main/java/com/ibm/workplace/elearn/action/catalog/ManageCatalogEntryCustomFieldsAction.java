/*
 * Handles the custom-field popup for catalog entries. Each request carries a user event (add,
 * save, selection, delete or close), and doPerform dispatches it against a CustomFieldModule
 * fetched from the ServiceLocator. The ManageCatalogEntryCustomFieldsForm serves as both input and
 * output: it holds the field being edited, the oid of the selected grid row and the grid list.
 * setCustomFields reloads that list after every event except a save that fails validation. Options
 * travel as comma-delimited strings, turned into lists by CatalogUtil and back by
 * getOptionsAsString, and optionsIsLeader filters out the localized placeholder that the form puts
 * in an empty options box.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.PopupWizard;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCatalogEntryCustomFieldsAction extends LMSAction {

   protected ActionForward doPerform(ActionMapping mapping, ActionForm form, 
                                     HttpServletRequest request, 
                                     HttpServletResponse response) 
      throws MethodCheckException, ServiceException, SystemBusinessException {    
      String forward = "success";
      
      // the form name is passed as parameter and handed on to the popup wizard
      ManageCatalogEntryCustomFieldsForm customFieldForm = 
         (ManageCatalogEntryCustomFieldsForm)form;
      PopupWizard popupWizard = (PopupWizard)getWizard(request);
      // The popup wizard keeps the caller's form name between requests. A request without formName
      // keeps the stored one, which the close event later puts back in the request.
      String formName = request.getParameter("formName");
      if (null != formName) { popupWizard.setFormName(formName); }

      try {
         // Create service  
         CustomFieldModule module =
            (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
         
         // An unknown or null event runs none of the branches below and only reloads the grid.
         String userEvent = customFieldForm.getUserEvent();
         
         if ("add".equals(userEvent)) {
            
            // fill the form values
            customFieldForm.setName("");
            // Blanks the form for a new field. Type 0 is neither of the two listed types (1 and
            // 2), and clearing both oids makes the next save take the create path.
            customFieldForm.setType(0);            
            customFieldForm.setDomainId(2);
            customFieldForm.setDefaultValue("");
            customFieldForm.setRequired(false);
            customFieldForm.setSearchable(false);
            customFieldForm.setActive(false);
            customFieldForm.setCustomFieldOid(null);
            customFieldForm.setSelectedCustomFieldOid(null);
            // the add form should be selected in the front-end now
            customFieldForm.setDisplayForm(true);
         
         } else if ("save".equals(userEvent)) {    

            // retrieve the helper or create one
            CustomFieldHelper helper = null;
            // A missing or empty oid means a new field; otherwise the stored one is loaded. If no
            // field has that oid, nothing is saved and only the grid is reloaded.
            String oid = customFieldForm.getCustomFieldOid();
            if ( null == oid || oid.length() <= 0 ) {
               helper = new CustomFieldHelper();
            } else {
               helper = module.findCustomFieldByOid(oid);
            }
            
            if ( null != helper ) {
               // add values to helper
               helper.setName(customFieldForm.getName());
               helper.setType(customFieldForm.getType());
               // The domain id is fixed to 2 here, whatever value the form holds.
               helper.setDomainId(2);
               helper.setDefaultValue(customFieldForm.getDefaultValue());
               helper.setRequired(customFieldForm.getRequired());
               helper.setSearchable(customFieldForm.getSearchable());
               helper.setActive(customFieldForm.getActive());

               // Type 2 is the code the form pairs with the drop-down label, and only that type
               // has its options text parsed.
               if (helper.getType() == 2) {
                  List optionsList = null;
                  String optionsString = customFieldForm.getOptionsAsString();
                  // If the box still holds the localized placeholder text, optionsList stays null
                  // and the stored options are left alone. Otherwise CatalogUtil.unDelimit splits
                  // the text on commas into the list handed to the helper.
                  if (!this.optionsIsLeader(optionsString, request)) {
                     optionsList = CatalogUtil.unDelimit(
                        customFieldForm.getOptionsAsString(),',');
                  }
                  // check if insert
                  if (null == helper.getOid() && null != optionsList) {
                     helper.setOptions(optionsList);
                  // check if update
                  } else if (null != helper.getOid() && null != optionsList &&
                          optionsString.compareTo(
                             customFieldForm.getUnmodifiedOptionsAsString()) != 0) {
                     helper.replaceOptions(optionsList);
                  }
               }
            
               // next validate values
               Hashtable errors = helper.validate();
               
               // check name
               if ((errors.size() == 0) && !module.checkCustomFieldName(
                          helper.getName(), customFieldForm.getCustomFieldOid(), 
                          helper.getDomainId())) {
                  ArrayList tmpList = new ArrayList();
                  tmpList.add(new ValidationError("error.CUSTOM_FIELD_DUPLICATE"));
                  errors.put("NAME", tmpList);
               }
               
               // Drop-down options are rejected when the text is null, empty, or longer than one
               // character without a comma at index 1 or later. For example, "red,blue" passes
               // (comma at index 3), while "red" and ",red" fail and a single character such as
               // "r" passes.
               if ((errors.size() == 0) &&
                   helper.getType() == 2 && 
                   (customFieldForm.getOptionsAsString() == null ||
                    customFieldForm.getOptionsAsString().length() < 1 ||
                    (customFieldForm.getOptionsAsString().indexOf(',') < 1 && 
                     customFieldForm.getOptionsAsString().length() > 1))) {
                  ArrayList tmpList = new ArrayList();
                  tmpList.add(new ValidationError("error.FIELD_NULL"));
                  errors.put("options", tmpList);
               }
               
               // if any errors -> display them again
               if ( errors.size() > 0 ) {
                  customFieldForm.setErrorList(errors);
                  customFieldForm.setDisplayForm(true);
                  this.setCustomFields(module, customFieldForm);
                  return mapping.findForward("success");
               }

               // all is well -> update custom field
               if ( null != helper.getOid() ) {
                  module.updateCustomField(helper);
               } else {
                  module.createCustomField(helper);
               }
            }
            
         } else if ("selection".equals(userEvent)) {
            
            // Copies the stored field into the form for editing. The joined options string is also
            // kept as the unmodified snapshot that a later save compares against.
            String oid = customFieldForm.getSelectedCustomFieldOid();
            if ( null != oid ) {
                // select an existing form and fill the fields
                CustomFieldHelper helper = module.findCustomFieldByOid(oid);
                if ( null != helper ) {
                    customFieldForm.setCustomFieldOid(helper.getOid());                    
                    customFieldForm.setName(helper.getName());
                    customFieldForm.setType(helper.getType());
                    String options = this.getOptionsAsString(helper.getOptionValues());
                    customFieldForm.setOptionsAsString(options);
                    customFieldForm.setUnmodifiedOptionsAsString(options);
                    customFieldForm.setDefaultValue(helper.getDefaultValue());
                    customFieldForm.setRequired(helper.getRequired());
                    customFieldForm.setSearchable(helper.getSearchable());
                    customFieldForm.setActive(helper.getActive());

                    customFieldForm.setDisplayForm(true);
                }
            }
         } else if ("delete".equals(userEvent)) {

            // A null or empty selection deletes nothing, and the grid is still reloaded.
            String oid = customFieldForm.getSelectedCustomFieldOid();
            if ( null != oid && oid.length() > 0) {
               // do the deletion
               module.deleteCustomFieldByOid(oid);
            }
         } else if ("close".equals(userEvent)) {
             
             // Hands the remembered form name to the view and switches the forward from success to
             // closePopupWithSubmit.
             request.setAttribute("formName", popupWizard.getFormName());
             forward = "closePopupWithSubmit";
         }
         
         // always reload the list
         this.setCustomFields(module, customFieldForm);
         
      } catch (ApplicationBusinessException e) {
         // put the exception in the request so it can be displayed
         request.setAttribute("businessException", e);
      }
      // After a business exception, the forward is whatever was chosen before it was thrown, and
      // the grid reload may not have run.
      return mapping.findForward(forward);
   }
   
   /**
    * Joins the option values with commas through CatalogUtil.delimitList. The result fills both
    * the editable text and its snapshot.
    */
   private String getOptionsAsString(List options) {
       String optionsString = null;
       
       optionsString = CatalogUtil.delimitList(options, ',');
       
       return optionsString;
   }
    
   /**
    * Replaces the form's grid list with the fields that the module finds for the CustomFieldConst
    * catalog-entry domain.
    */
   protected void setCustomFields(CustomFieldModule module, 
      ManageCatalogEntryCustomFieldsForm form) 
      throws MethodCheckException, SystemBusinessException {
       
       List tempList = module.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_CATALOGENTYRY);
       
       form.setCustomFields(tempList);     
    }
   
   /**
    * Looks up the same localized placeholder key that the form's prepopulate inserts. Only an
    * exact, case-sensitive match returns true.
    */
   private boolean optionsIsLeader(String optionsString, HttpServletRequest request) {
       String leader = 
           JspUtil.getLocalizedString(request, 
                "catalog.createEntry.customFields.optionsLeader");
       
       if (leader.compareTo(optionsString) == 0) {
           return true;
       }
       
       return false;
   }

}
