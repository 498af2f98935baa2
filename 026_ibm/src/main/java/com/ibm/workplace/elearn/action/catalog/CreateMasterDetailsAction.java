package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateMasterDetailsAction extends MasterDetailsAction
{
   /**
    * Process the details of the master being created. If the form is
    * processed successfully, navigation continues to
    * catalog.createMaster.courseMaster.prereq, otherwise it stays on
    * catalog.createMaster.courseMaster.details.
    * 
    * @param mapping The ActionMapping used to select this instance
    * @param form The ActionForm bean for this request (if any)
    * @param request The HTTP request we are processing
    * @param response The HTTP response we are creating
    * @return destination to go to
    * @exception IOException if an input/output error occurs
    * @exception ServletException if a servlet exception occurs
    */
   protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response )
         throws IOException, ServletException
   {
      request.getSession();
      String language = JspUtil.getLanguageAsString( request );
      CreateMasterDetailsForm detailsForm = (CreateMasterDetailsForm) form;
      // Relies on validateWizard having accepted the session wizard. Any other type throws
      // ClassCastException here.
      MasterHelper master = ((CreateMasterWizard)getWizard( request )).getCurrentMaster();
      // A false result keeps the user on the details step. Both branches forward "success", and
      // the page shown is chosen only by the "nav" attribute.
      boolean processed = processForm( master, detailsForm, language, request );
      if ( !processed )
      {
         request.setAttribute( "nav", "catalog.createMaster.courseMaster.details" );
         return mapping.findForward( "success" );
      }
      request.setAttribute( "nav", "catalog.createMaster.courseMaster.prereq" );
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
