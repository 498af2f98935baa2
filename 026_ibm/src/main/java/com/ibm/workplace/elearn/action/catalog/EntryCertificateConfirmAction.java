package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Struts action for the certificate entry confirmation page of the catalog
 * wizard.
 */
public class EntryCertificateConfirmAction extends LMSAction
{
   protected ActionForward doPerform(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
      throws IOException, ServletException
   {
      request.getSession();
      EntryCertificateConfirmForm actionForm = (EntryCertificateConfirmForm)form;

      String forward="";

         // If we continue on here, the wizard is done.
         if( "continue".equals(actionForm.getUserEvent()) ) 
         {
            // Removing the wizard ends it, so later wizard pages that need one find none.
            request.getSession().removeAttribute("wizard");            
            forward="catalog";
         }
         else //otherwise stay on the confirmation page
         {
            forward="catalog.createEntry.certificateEntry.confirm"; 
         }
      
      // The nav attribute picks the page, since the forward is always "success".
      request.setAttribute("nav", forward);   

      return mapping.findForward("success");
   }
}
