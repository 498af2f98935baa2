package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the Struts action helper for all JSPs for the entry details section of the catalog
 * wizard pages.
 */
public abstract class CurriculumEntryAction extends CatalogEntryDetailsAction
{
   /**
    * This copies the five enrollment flags from the form onto the helper, one setter per flag.
    */
   private void processEnrollmentInput( CatalogEntryHelper catEntryHelper, CurriculumEntryDetailsForm theForm ) {
      catEntryHelper.setAllowselfenrollment       ( theForm.getAllowSelfEnrollment() );
      catEntryHelper.setAllowselfunenrollment     ( theForm.getAllowSelfUnEnrollment() );
      catEntryHelper.setRequiresmanagerapproval   ( theForm.getRequiresManagerApproval() );
      catEntryHelper.setRequiresapproverapproval  ( theForm.getRequiresApproverApproval() );
      catEntryHelper.setRequiresstudentoncanattendlist (theForm.getRequiresStudentOnCanAttendList() );
   }

   /**
    * Adds discussion server-specific information to this screen's form.
    *
    * @param wizard stores the discussion server.
    * @param form has its discussion server fields updated.
    * 
    */
   protected void updateServerSelection(SelectServerWizard wizard, CurriculumEntryDetailsForm form)
   {
      ServerBean server;

      server = wizard.getDiscussionServer();
      // When the wizard has no discussion server, both server id fields keep their current values.
      if (server != null) {
         // Both setters write the same form field. They are set together so the display and
         // submitted values agree.
         form.setDiscussionDbServerIdDisplay(server.getServerId());     
         form.setDiscussionDbServerId(server.getServerId());  
      }
   }

   /**
    * This method is expected to return the helper bean after casting it
    *
    * @param    wizard action wizard
    *
    * @return   CatalogEntryHelper object
    *
    */
    protected CatalogEntryHelper getCatalogEntryHelper(Object wizard)
   {
      // The cast fails unless the wizard is a CatalogOfferingsWizard whose selected node is a
      // CatalogEntryHelper. validateWizard checks only the first of these.
      return (CatalogEntryHelper) (((CatalogOfferingsWizard)wizard).getSelectedNode());
   }

   /**
    *   Saves the catalog entry helper.
    *
    *   @param catalogEntryHelper is the CatalogEntryHelper to save.
    */
   protected void saveCatalogEntry(CatalogEntryHelper catalogEntryHelper) throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException
   {
      // The module is looked up by its class name on every save.
      OfferingsModule module = (OfferingsModule) ServiceLocator.getService(OfferingsModule.class.getName());
      module.updateCatalogEntry(catalogEntryHelper);
   }

   /**
    * This method validates the presence of the action wizard bean of right type 
    *    in the session.
    *
    * @param    request -HttpServletRequest
    *
    * @return   true if the wizard is present and of the right type, false otherwise
    */
   public boolean validateWizard( HttpServletRequest request ) {
      Object   theWizard = getWizard(request);
      
      //If the wizard does not exist, no instance, or is null
      if ( theWizard == null || (!(theWizard instanceof CatalogOfferingsWizard)) ) {
         // A missing or wrong wizard is reported as false here. No replacement wizard is created.
         return false;
      }
      return true;
   }

   /**
    * The Wizard goes into the InitialActionMode when it is created.  At this point, nothing is initialized.
    * The default / InitialMode should be followed by the next mode using this initNextMode method so that when the
    * user pushes "next", the app can be in the right state.  This method should be used to populate the
    * wizard for the next mode just prior to forwarding to the next mode.
    * <br>
    * *Note*: For the catalog, the initNextMode method does nothing, since the pre-populate works fine.
    * 
    * @param wizard - the wizard
    * @param request - The HttpServletRequest of the JSP
    */
   protected void initNextMode(Object wizard, HttpServletRequest request)
   throws MethodCheckException, ServiceException, SystemBusinessException
   {
   }

}
