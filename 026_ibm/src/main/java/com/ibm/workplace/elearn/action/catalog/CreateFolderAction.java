/*
 * Handles a Struts request to create a folder in a tree. A GET only shows the form through the
 * "success" forward. A POST builds a folder bean from the form's title and description, validates
 * it, and asks the catalog module to create it under the parent folder held by the session wizard.
 * Subclasses pick the concrete folder type through createFolderBean.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class CreateFolderAction extends LMSAction
{
   protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response )
         throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException
   {
      Folder folder = null;
      HttpSession session = request.getSession();
      FolderForm folderForm = (FolderForm) form;
      if ( "POST".equalsIgnoreCase( request.getMethod() ) )
      {
         try
         {
            String folderID = null;
            // The parent comes from the session "wizard" only when it is a TreeStateController;
            // otherwise folderID stays null and createFolder receives null as the parent.
            Object wizardObject = session.getAttribute( "wizard" );
            if ( wizardObject != null && wizardObject instanceof TreeStateController )
            {
               TreeStateController tsc = (TreeStateController)wizardObject;
               folderID = tsc.getParentFolderID();
            }
            CatalogModule catMod = (CatalogModule) ServiceLocator.getService( CatalogModule.SERVICE_NAME );
            folder = createFolderBean(folderForm.getTitle(), folderForm.getDescription());
            Hashtable errors = folder.validate();
            // Validation errors go back to the form through "success" before createFolder runs, so
            // an invalid folder is never created; a null or empty table counts as valid.
            if ( errors != null && errors.size() > 0 )
            {
               // Pass the validation errors back to the form
               folderForm.setErrorList( errors );
               return mapping.findForward( "success" );
            }
            catMod.createFolder( folderID, folder );
         }catch (ApplicationBusinessException e)
         {
			// A business failure from createFolder is put on the request as "businessException"
			// and shown through "success" instead of "closePopup".
			request.setAttribute("businessException", e);
			return mapping.findForward("success");
         }
         return mapping.findForward( "closePopup" );
      }
      else
      {
         return mapping.findForward( "success" );
      }
   }

   /**
    * Factory hook: each subclass returns its own Folder type built from the given title and
    * description.
    */
   public abstract Folder createFolderBean(String title, String description);
}
