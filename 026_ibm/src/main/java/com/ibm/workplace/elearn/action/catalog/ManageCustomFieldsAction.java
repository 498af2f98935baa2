package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.PopupWizard;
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

/**
 * This class provides the action functionality back of the popup window that
 * provides the ability to maintain custom fields.
 * 
 */
public class ManageCustomFieldsAction extends
      ManageCatalogEntryCustomFieldsAction {

   /**
    * Handles one event from the custom fields popup, chosen by the form's user event: add, save,
    * selection, delete or close. Any other value just repaints the list. Save can return early
    * with the form reopened on validation errors. An ApplicationBusinessException skips the final
    * list reload and is handed to the page as the businessException attribute.
    */
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws MethodCheckException,
         ServiceException,
         SystemBusinessException {

      String forwardUrl = "success";
      ManageCustomFieldsForm manageCustomFieldsForm = (ManageCustomFieldsForm) form;
      PopupWizard popupWizard = (PopupWizard) getWizard(request);

     
      // The parent form's name is stored on the wizard only when the request carries it, so later
      // requests without the parameter keep the earlier name. The close event reads it back.
      String parameterFN = request.getParameter("formName");
      if( null != parameterFN )
      {
         popupWizard.setFormName( parameterFN );
      }

      try
      {
         CustomFieldModule customFieldModule = (CustomFieldModule)ServiceLocator
               .getService("com.ibm.workplace.elearn.module.CustomFieldModule");

         String userEvent = manageCustomFieldsForm.getUserEvent();

         if ("add".equals(userEvent))
         {
            // When the add button is pressed, display the custom fields form
            // in blank mode and prepare it for save by setting hidden
            // parameter fields to indicate that this is a save of a new custom
            // field.
            manageCustomFieldsForm.setDisplayForm(true);
            // Every field is reset so values from a previously selected field do not carry over.
            // Clearing both oids is what makes the next save create a field instead of updating
            // one.
            manageCustomFieldsForm.setName("");
            
            // The domain id defaults to the catalog entry domain.
            manageCustomFieldsForm.setType(0);
            manageCustomFieldsForm.setDomainId(2);
            manageCustomFieldsForm.setDefaultValue( "");
            manageCustomFieldsForm.setRequired( false);
            manageCustomFieldsForm.setSearchable( false);
            manageCustomFieldsForm.setActive( false);
            manageCustomFieldsForm.setCustomFieldOid( null);
            manageCustomFieldsForm.setSelectedCustomFieldOid( null);
            manageCustomFieldsForm.setDisplayForm( true);
         }
         else if ("save".equals(userEvent))
         {
            // When the save button is pressed, an existing custom field
            // is either updated or a new one is created prior to returning
            // to the custom fields list with the new or modified field
            // contained within the list box.

            String customFieldOid = manageCustomFieldsForm
                  .getCustomFieldOid();
            CustomFieldHelper customFieldHelper;
            // An empty oid is treated like a missing one, so a blank hidden field also leads to a
            // new field.
            if ((null != customFieldOid) && (customFieldOid.length() > 0))
            {
               // Since an oid exist to save the custom field under, this is an
               // update to an existing field. So finding the field and updating
               // it.
               customFieldHelper = customFieldModule
                     .findCustomFieldByOid(customFieldOid);
            }
            else
            {
               // Since no oid exists for this custom field, this is a new
               // field and the field needs to be created.
               customFieldHelper = new CustomFieldHelper();            
            }

            // If no field is found for the oid, nothing is saved and the list is simply repainted.
            if (null != customFieldHelper)
            {
               customFieldHelper.setName(manageCustomFieldsForm.getName());
               customFieldHelper.setType(manageCustomFieldsForm.getType());
               // The domain string must parse as an int, or Integer.parseInt throws
               // NumberFormatException, which this method does not catch.
               customFieldHelper.setDomainId(Integer.parseInt(manageCustomFieldsForm.getDomain()));
               customFieldHelper.setDefaultValue(manageCustomFieldsForm.getDefaultValue());
               customFieldHelper.setRequired(manageCustomFieldsForm.getRequired());
               customFieldHelper.setSearchable( manageCustomFieldsForm.getSearchable());
               customFieldHelper.setActive( manageCustomFieldsForm.getActive());

               // Only fields of type 2 carry options here; for any other type the options text is
               // ignored.
               if( customFieldHelper.getType() == 2)
               {
                  // convert options from comma delimited string to list of values
                  // in order to save this type of custom field, the options must be
                  // separated from the string of comma delimited text
                  
                  // Need to check the options string as initially when the page is 
                  // put up the options text is initialized with the options
                  // leader message. If the user did not update
                  // the options box then no option values will be saved in the custom
                  // field. If the field is an existing custom field then its options
                  // should be already assigned.
                  List valueList = null;
                  String optionsAsString = manageCustomFieldsForm.getOptionsAsString();
                  // The comparison is against the leader text localized for this request. If that
                  // text is left untouched, the list stays null and no options are changed.
                  if( false == optionsIsLeader( optionsAsString, request) )
                  {
                     valueList = CatalogUtil.unDelimit(manageCustomFieldsForm
                           .getOptionsAsString(), ',');
                  }
                  // check to see if either its a new custom field so
                  // that the options need to be added to the custom field
                  if( (null == customFieldHelper.getOid()) && (null != valueList))
                  {
                     // Only a field without an oid takes the parsed list directly. An existing
                     // field is changed only when the text differs from the copy stored on
                     // selection, so resubmitting unchanged options leaves them alone.
                     customFieldHelper.setOptions(valueList);
                  }
                  else if( (null != customFieldHelper.getOid()) && 
                           (null != valueList) && 
                           (optionsAsString.compareTo(manageCustomFieldsForm.getUnmodifiedOptionsAsString()) !=0)
                            )
                  {  
                     // there is a new list of options to update the existing ones
                     customFieldHelper.replaceOptions(valueList);
                  }
               }
               
               // before saving the custom field make sure that all of the custom fields data is valid 
               // and that the name is unique. If not then display the errors.
               Hashtable errorList = customFieldHelper.validate();
               
               // The name check runs only after the field's own validation passes, so a field with
               // other errors gets no duplicate-name error yet. The form's oid is passed along
               // with the name and the domain.
               if( 0 == errorList.size() )
               {
               	  if (!customFieldModule.checkCustomFieldName(customFieldHelper.getName(), manageCustomFieldsForm.getCustomFieldOid(), customFieldHelper.getDomainId())) {
               	  	List errors = new ArrayList();
               	  	errors.add(new ValidationError("error.CUSTOM_FIELD_DUPLICATE"));
               	  	// Filed under the NAME key as a one-element list of errors.
               	  	errorList.put("NAME", errors);
               	  }
               }
               
               // On any error, the form stays open with the user's input and the error list. The
               // list is reloaded with the inherited two-argument setCustomFields, not the
               // domain-based one used below.
               if( 0 < errorList.size() )
               {          
                  manageCustomFieldsForm.setErrorList( errorList);
                  manageCustomFieldsForm.setDisplayForm( true);
                  setCustomFields(customFieldModule, manageCustomFieldsForm);
                  return mapping.findForward(forwardUrl); 
               }               
               
               // A helper found by its oid is updated; one built new has no oid and is created.
               if (null != customFieldHelper.getOid())
               {
                  customFieldModule.updateCustomField(customFieldHelper);
               }
               else
               {
                  customFieldModule.createCustomField(customFieldHelper);
               }
            }
         }
         else if ("selection".equals(userEvent))
         {
            // When a custom field is selected from the custom fields list,
            // it needs to be prepared for editting. This is achieved by
            // setting the hidden parameter field to indicate that this is an
            // edit of an existing custom field. The fields displayed in the
            // individual text boxes are prepared and the edit form is painted.
            String selectedCustomFieldOid = manageCustomFieldsForm
                  .getSelectedCustomFieldOid();
            if (null != selectedCustomFieldOid)
            {
               CustomFieldHelper customFieldHelper = customFieldModule
                     .findCustomFieldByOid(selectedCustomFieldOid);
               
               if (null != customFieldHelper)
               {
                  manageCustomFieldsForm.setCustomFieldOid( customFieldHelper
                        .getOid());
                  manageCustomFieldsForm
                        .setName( customFieldHelper.getName());
                  manageCustomFieldsForm.setType(customFieldHelper.getType());
                  
                  // convert the options to a delimited string for display
                  String displayOptions = getOptionsAsString( customFieldHelper.getOptionValues());
                  // The same string is stored twice: once shown for editing, and once kept as the
                  // baseline that save compares against before replacing options.
                  manageCustomFieldsForm.setOptionsAsString(displayOptions);
                  
                  // save a copy of the options string 
                  manageCustomFieldsForm.setUnmodifiedOptionsAsString(displayOptions);
                  
                  manageCustomFieldsForm.setDefaultValue(customFieldHelper.getDefaultValue());
                  manageCustomFieldsForm.setRequired(customFieldHelper.getRequired());
                  manageCustomFieldsForm.setSearchable( customFieldHelper.getSearchable());
                  manageCustomFieldsForm.setActive( customFieldHelper.getActive());
                  manageCustomFieldsForm.setDisplayForm( true);
               }
            }
         }
         else if ("delete".equals(userEvent))
         {
            // When the delete button is pressed, delete the selected custom
            // field, if any. Then repaint the page displaying a list of the
            // custom fields.
            String selectedCustomFieldOid = manageCustomFieldsForm
                  .getSelectedCustomFieldOid();

            // Both a missing and an empty selection are ignored, so pressing delete with nothing
            // chosen only repaints the list.
            if ((null != selectedCustomFieldOid)
                  && (selectedCustomFieldOid.length() > 0))
            {
               customFieldModule
                     .deleteCustomFieldByOid(selectedCustomFieldOid);
            }
         }
         else if( "close".equals( userEvent) )
         {
         	// When the close button is selected the popup window needs to close and do a submit
         	// of the parent so that the custom fields appear in place on the parent form.
         	
            request.setAttribute("formName", popupWizard.getFormName());
            // The close forward uses the formName request attribute to submit the parent. The list
            // is still reloaded below before forwarding.
            forwardUrl = "closePopupWithSubmit";         	
         }

         // finish by repainting the custom fields
         setCustomFields(customFieldModule, manageCustomFieldsForm, request.getParameter("domain"));
      }
      catch (ApplicationBusinessException abe)
      {
         // The exception reaches the page as a request attribute, and the current forward is still
         // used.
         request.setAttribute("businessException", abe);
      }

      return mapping.findForward(forwardUrl);
   }
   
   /**
    * 
    * Provides a delimited string of the options in the given list.
    * 
    * @param optionValues
    * @return String of delimited values
    */
   private String getOptionsAsString( List optionValues)
   {
      String optionsAsString = null;
      
      // Uses the same comma delimiter that save splits the options text on.
      optionsAsString = CatalogUtil.delimitList( optionValues, ',');
      
      return optionsAsString;
   }
   
   /**
    * 
    * Determines if the options string is equal to the leader message.
    * 
    * @param options
    * @param request
    * @return boolean true if the options are the same as the leader
    *         message false if the options are not the leading message
    */
   private boolean optionsIsLeader( String options, HttpServletRequest request)
   {
	   boolean isLeader = false;
	   // This is an exact, case-sensitive match against the localized leader. String.compareTo
	   // throws NullPointerException if options is null.
	   if(JspUtil.getLocalizedString(request, "catalog.createEntry.customFields.optionsLeader").
			                                  compareTo(options) ==0)
	   {
		   isLeader = true;
	   }
	   return isLeader;
   }
   
   /**
    * Builds the list of custom fields to be displayed on the form. Will consult the domain from the request object to
    * determine which custom fields to retrieve and display within the list. Defaults to display only catalog entry
    * custom fields when domain is not provided.
    * 
    * @param customFieldModule the interface to the fetch custom field information from the database.
    * @param manageCustomFieldsForm the form bean representing the page.
    * @param domain the domain id representing the custom fields to be retrieved.
    * @throws MethodCheckException invalid permissions to retrieve the custom fields.
    * @throws SystemBusinessException catastrophic problems.
    */
   private void setCustomFields(CustomFieldModule customFieldModule,
           ManageCustomFieldsForm manageCustomFieldsForm, String domain) throws MethodCheckException, SystemBusinessException {
       // A null or empty domain falls back to 2, the same value the add event sets. A non-numeric
       // value makes Integer.parseInt throw NumberFormatException.
       if (null != domain && domain.length() > 0) {
           setCustomFields(customFieldModule, manageCustomFieldsForm, Integer.parseInt(domain));
       } else {
           setCustomFields(customFieldModule, manageCustomFieldsForm, 2);
       }
   }

   /**
    * Builds the list of custom fields to be displayed on the form from the custom fields of the given domain.
    * 
    * @param customFieldModule the interface to the fetch custom field information from the database.
    * @param manageCustomFieldsForm the form bean representing the page.
    * @param domainId domain id representing the custom fields to be retrieved.
    * @throws MethodCheckException invalid permissions to retrieve the custom fields.
    * @throws SystemBusinessException catastrophic problems.
    */
   private void setCustomFields(CustomFieldModule customFieldModule, ManageCustomFieldsForm manageCustomFieldsForm
           , int domainId) throws MethodCheckException, SystemBusinessException {
       manageCustomFieldsForm.setCustomFields(customFieldModule.findCustomFieldsByDomain(domainId));
   }
}
