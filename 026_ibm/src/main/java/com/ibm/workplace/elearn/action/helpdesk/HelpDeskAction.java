package com.ibm.workplace.elearn.action.helpdesk;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.HelpDeskSubmission;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.HelpDeskModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HelpDeskAction extends LMSAction
{

   // ## attributes:
   private String[] submissionRule =
   { "notNull", "messageRequired" };
   private static HelpDeskModule mHelpDeskModule = null;

   // ## operations:

   protected ActionForward doPerform(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response)
         throws ServiceException
   {

      try
      {

         // get the form, user Event
         HelpDeskForm myForm = (HelpDeskForm) form;
         String myUserEvent = myForm.getUserEvent();

         if (myUserEvent.equals("none"))
         {
            // if none do nothing but display the form.
            request.setAttribute("strutsToken", "true");
         }
         else
            if (myUserEvent.equals("submit"))
            {
               // check for valid form submission
               if (!isTokenValid(request))
               {
                  setInvalidForm(request);
                  return mapping.findForward("invalidForm");
               }

               // prepare to do business logic
               mHelpDeskModule = (HelpDeskModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.HelpDeskModule");
               // get the user info for the current session
               User user = JspUtil.getUser(request);
               // get the message
               String message = myForm.getSubmission();
             
               // check the input against the rules
               Hashtable errorList = new Hashtable();
               errorList = ValidationUtil.validate(errorList, message, submissionRule, "submission");
               // if there are errors set the error list to the form
               // otherwise submit the help desk
               if (errorList.size() > 0)
               {
                  myForm.setErrorList(errorList);
               }
               else
               {
                  mHelpDeskModule.submit(new HelpDeskSubmission(user, message));
                  myForm.setConfirmation(true);
                  // reset the token
                  this.resetToken(request);
               }

            }
          // set the state back to NONE
          myForm.setUserEvent("none");
      }
      
       catch (BusinessException businessException)
      {
            request.setAttribute("businessException", businessException);
      } 
      
      return mapping.findForward("success");
   } //doPerform()

} //HelpDeskAction
