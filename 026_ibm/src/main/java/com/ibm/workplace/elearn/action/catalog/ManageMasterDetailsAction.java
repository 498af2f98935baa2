/*
 * Handles a submit of the master details page in the masters wizard. processForm applies the
 * form's values to the wizard's selected master. When it succeeds, the master is saved through
 * MastersModule and the page stays on the details view. A rejected form or a business exception
 * from the save switches navigation to the edit view, where the stored exception can be shown.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class processes the Master Details JSP.
 * 
 */
public class ManageMasterDetailsAction extends MasterDetailsAction {
   /**
    * This method does the actual request processing.
    */
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws MethodCheckException,
         IOException, ServletException,
         ServiceException,
         SystemBusinessException {

      ManageMasterDetailsForm masterDetailForm = (ManageMasterDetailsForm) form;
      CatalogMastersWizard wizard = (CatalogMastersWizard) getWizard(request);
      // The selected node must be a MasterHelper; it is changed in place by processForm and then
      // saved.
      MasterHelper masterHelper = (MasterHelper) wizard.getSelectedNode();
      String nav = "catalog.manageMasters.masterDetails";

      Hashtable customFieldValueErrors = new Hashtable(15);
     
      // A false result skips the save entirely and sends the user back to the edit view.
      if (processForm(masterHelper, masterDetailForm, JspUtil
            .getLanguageAsString(request), request)) {

         try {
            // Update the catalog with any changes to this master object
            MastersModule mastersModule = (MastersModule) ServiceLocator
                  .getService("com.ibm.workplace.elearn.module.MastersModule");
            mastersModule.updateMaster(masterHelper);
         }  catch (ApplicationBusinessException abe) {
            // Marks the changed master rollback-only so the failed edits are not kept, then shows
            // the exception on the edit view.
            setRollbackOnly(masterHelper);
            request.setAttribute("businessException", abe);
            nav = "catalog.manageMasters.mdEdit";
         }

      } else {
         nav = "catalog.manageMasters.mdEdit";
      }
      // Navigation is chosen by the nav attribute; the forward is always "success".
      request.setAttribute("nav", nav);
      return mapping.findForward("success");
   }

  
   /**
    * Allows this action only while the session wizard is a CatalogMastersWizard.
    */
   public boolean validateWizard(HttpServletRequest request) {
       Object wizard = getWizard(request);

       if (wizard == null || !(wizard instanceof CatalogMastersWizard)) {
          return false;
       }

       return true;
   } 
   
}
