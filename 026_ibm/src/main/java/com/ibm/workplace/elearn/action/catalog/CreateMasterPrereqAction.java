package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateMasterPrereqAction extends BaseMasterPrereqAction
{
   /**
    * Process the prerequisites of the master being created. On continue,
    * navigation goes to catalog.createMaster.courseMaster.prereq.setFolder
    * if the master has content, otherwise to
    * catalog.createMaster.courseMaster.scheduleOutline.
    * 
    * @param mapping The ActionMapping used to select this instance
    * @param form The ActionForm bean for this request (if any)
    * @param request The HTTP request we are processing
    * @param response The HTTP response we are creating
    * @return destination to go to
    */
   protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response )
         throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException
   {
      request.getSession();
      JspUtil.getLanguageAsString( request );
      CreateMasterPrereqForm prereqForm = (CreateMasterPrereqForm) form;
      CreateMasterWizard wizard = (CreateMasterWizard) getWizard( request );
      String userEvent = prereqForm.getUserEvent();
      // Any event other than "continue" leaves the user on the prerequisites step.
      String destination = "catalog.createMaster.courseMaster.prereq";
      MasterHelper currentMaster = wizard.getCurrentMaster();
      // Runs for every user event, and before the continue branch below, which then reads the
      // master's hasContent state.
      super.processPrerequisites( prereqForm, currentMaster, wizard, request );

      if ( "continue".equals( userEvent ) )
      {
         // Prereqs are now saved/cleared. If has content... set the folder
         if ( currentMaster.getHasContent() )
         {
            destination = "catalog.createMaster.courseMaster.prereq.setFolder";
            // Records the prerequisites step as the cancel target for the folder selection page.
            request.setAttribute( "cancelKey", "catalog.createMaster.courseMaster.prereq" );
            CatalogModule catMod = (CatalogModule) ServiceLocator.getService( CatalogModule.SERVICE_NAME );
            // The folder list is fetched here and kept on the wizard, so the setFolder page can
            // page through it without refetching.
            PageIterator folders = catMod.getFolderContentsFoldersOnly( 0, null, 200, JspUtil
                  .getLanguageAsString( request ) );
            JspUtil.initializePageIterator( request, folders );
            wizard.setFolders( folders );
         }
         else
         {
            destination = "catalog.createMaster.courseMaster.scheduleOutline";
         }
      }
      // The destination travels in "nav". The Struts forward is always "success".
      request.setAttribute( "nav", destination );
      return mapping.findForward( "success" );
   }

   /**
    * Callback to validate the form to make sure it has the object it needs
    * 
    * @param request request to check
    * @return true if form is ok, false otherwise
    */
   public boolean validateWizard( HttpServletRequest request )
   {
      // Rejects a missing wizard or one of another type, so the cast in doPerform cannot fail.
      Object wizard = getWizard( request );
      if (wizard == null || !(wizard instanceof CreateMasterWizard))
         return false;
      return true;
   }

}
