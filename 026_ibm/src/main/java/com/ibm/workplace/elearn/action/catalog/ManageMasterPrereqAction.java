/*
 * Processes the master prerequisites page. The base class's processPrerequisites applies the
 * submitted changes to the wizard's course master, and then the master is saved. An access control
 * failure, or a system exception whose message contains CLQAH1507E, switches the form to read-only
 * instead of failing the request. Any other system exception propagates, and business exceptions
 * are stored for the page. The master's code and the navigation key are then set for the page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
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

/**
 * This class handles the processing of the Master prerequisite editting page.
 * 
 */
public class ManageMasterPrereqAction extends BaseMasterPrereqAction {
   /**
    * This method does the actual request processing.
    */
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws MethodCheckException,
         IOException, ServletException,
         ServiceException,
         SystemBusinessException {
      request.getSession();
      JspUtil.getLanguageAsString(request);
      BaseMasterPrereqForm mprForm = (BaseMasterPrereqForm) form;
      CatalogMastersWizard wizard = (CatalogMastersWizard) getWizard(request);
      mprForm.getUserEvent();

      // Uses the wizard's course master, not its selected node.
      MasterHelper masterHelper = wizard.getCourseMaster();

      // Must run before the save, since it is what changes masterHelper.
      super.processPrerequisites(mprForm, masterHelper, wizard,
            request);

      try {
         // Save the master with its prerequisites.
         MastersModule mMasterModule = (MastersModule) ServiceLocator
               .getService("com.ibm.workplace.elearn.module.MastersModule");
         mMasterModule.updateMaster(masterHelper);
      } catch (AccessControlException ace) {
         // The page is redisplayed read-only instead of reporting an error.
         mprForm.setReadOnly(true);
      } catch (ApplicationBusinessException abe) {
         request.setAttribute("businessException", abe);
      } catch (SystemBusinessException sbe) {
          // Only a message containing that code is absorbed; any other system exception is
          // rethrown to the caller.
          if( sbe.getMessage().indexOf("CLQAH1507E") == -1)
          {
             throw sbe;
          }
          else
          {
             mprForm.setReadOnly(true);
          }
      }
      // Set on every path, so the page always shows the course code.
      request.setAttribute("preReqCourseNum", masterHelper.getCode());
      String nav = "catalog.manageMasters.masterPrereqs";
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
   };
}
