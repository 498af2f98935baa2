package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.Requirement;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BookingRequirementAction extends LMSAction
{
   /*
    *  (non-Javadoc)
    * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
      throws IOException, ServletException
   {
      // getSession() creates a session when none exists yet.
      request.getSession();
      RequirementsWizard wizard = (RequirementsWizard) getWizard(request);
      BookingRequirementForm reqForm = (BookingRequirementForm) form;
      String userEvent = reqForm.getUserEvent();

      ActionForward forward = null;
      BookingRequirementBean requirement = null;
      boolean fErrorsExist = false;

      // initialize form name when the page at the first time
      String formName = request.getParameter("formName");
      // The form name is stored on the first request that carries it; later responses pass it back
      // as the parent form to submit.
      if (null != formName)
      {
         wizard.setFormName(formName);
      }

      // To check which button the user clicked
      if ("save".equals(userEvent))
      {
         // create a new instance
         requirement = new BookingRequirementBean();
         // processForm returns false when validation fails, and the user stays on the form with
         // the errors shown.
         fErrorsExist = processForm(requirement, reqForm, request);
         // error occurs in the process
         if (false == fErrorsExist)
         {
            // Clear an empty requirement oid before the form is shown again
            if ("".equals(reqForm.getRequirementOid()))
            {
               // An empty requirement oid is turned into null before the form is shown again.
               reqForm.setRequirementOid(null);
            }
            
            // Continue wizard processing at the same spot
            return mapping.findForward("success");            
         }

         // Add requirement into the wizard data model
         addRequirementToWizard(wizard, request, requirement);

         // Set the request attribute to specify the parent form and the child form
         // name is the same
         request.setAttribute("formName", wizard.getFormName());

         // Continue wizard processing at the same spot
         forward = mapping.findForward("closePopupWithSubmit");
      }
      else if ("update".equals(userEvent))
      {
         // The requirement is matched by oid, and the matching entry must be a
         // BookingRequirementBean for the cast below.
         List requirements = wizard.getRequirements();
         // Find the requirement and modify it
         for (Iterator iterator = requirements.iterator(); iterator.hasNext();)
         {
            Requirement current = (Requirement) iterator.next();
            if (current.getOid().equals(reqForm.getRequirementOid()))
            {
               fErrorsExist = processForm((BookingRequirementBean) current, reqForm, request);
               
               // error occurs in the process
               if ( true != fErrorsExist)
               {
                 // Continue wizard processing at the same spot
                 return mapping.findForward("success");            
               }
                  
               // Only the first match is updated. If no requirement matches, nothing changes and
               // the popup still closes.
               break;
            }
         }

         // Set the request attribute to specify the parent form and the child form
         // name is the same
         request.setAttribute("formName", wizard.getFormName());

         // Continue wizard processing at the same spot
         forward = mapping.findForward("closePopupWithSubmit");
      }
      else
      {
         // For the sake of doPerform to be called in the first place
         forward = mapping.findForward("success");
      }

      return forward;
   }

   /**
    * Sets the values from the booking requirement form into the 
    * booking requirement bean.
    *  
    * @param requirement bean to populate
    * @param reqForm form posted in
    * @param request used for validation
    * @return true if the bean was populated; false if the form validation failed
    */
   private boolean processForm( BookingRequirementBean requirement, BookingRequirementForm reqForm, HttpServletRequest request )
   {
      // validate the content entered by user
      if ( false == validateForm( reqForm, request ) )
         return false;
         
       // populate the BookingRequirementBean from the BookingRequirementForm bean
      requirement.setBlocktype(reqForm.getBlockType());
      requirement.setActivitytype(
         reqForm.getActivityType());
      requirement.setComments(reqForm.getComments());
      requirement.setDispOrder(reqForm.getIndex());
      requirement.setDays(reqForm.getDays());
      // The hours per day stays 0 when the text cannot be parsed.
      double hrsperday = 0;
      try
      {
         // A decimal comma is accepted: "7,5" becomes "7.5", which is 7.5. Only the first comma is
         // replaced, so "1,234,5" becomes "1.234,5", fails to parse and leaves the value at 0.
         if (reqForm.getHoursperday().indexOf(",") != -1)
         {
            hrsperday =
               Double.parseDouble(
                  reqForm.getHoursperday().replaceFirst(",", "."));
         }
         else
         {
            hrsperday = Double.parseDouble(reqForm.getHoursperday());
         }
      }
      catch (NumberFormatException ex)
      {
         // Unparsable value leaves the hours per day at 0
      }
      requirement.setHrsperday(hrsperday);
      requirement.setRoomtype(reqForm.getRoomType());

      requirement.setInstructorCount (reqForm.getInstructorCount()) ;
      
      // Need to set this field irrespective of clicking update/save 
      requirement.setScheduleOnDay(reqForm.getScheduleOnDay());      
      
      return true;
   }   
   
   /**
     * Add Requirement to ArrayList
     * @param list the ArrayList that holds the requirements
     * @param reqmt the requirement to be added to the list
     */
    private void addRequirement(List list, Requirement reqmt)
    {
        // if the disporder of the requirement has been assigned then
        // insert requirement in the pre-assigned position in the list
        // and the list size will remain unchanged
        if (reqmt.getDispOrder() >= 0)
        {
            // A display order that is already assigned replaces the entry at that index; it must
            // be an existing index in the list.
            list.set(reqmt.getDispOrder(), reqmt);
        }
        // else disporder has not been assigned so assign it
        // with the value of the next position in the list
        // and add the requirement and so list size will increase
        else
        {        	
	        // For an unassigned order the requirement is appended at the end. For example, a list
	        // of 3 gives the new requirement order 3.
	        reqmt.setDispOrder(list.size());
	        list.add(reqmt);
        }        
    }	

   /**
    * Add a requirement to the wizard. The wizard may contain 
    * one or several requirements.
    * @param wizard into which the requirement is added
    * @param request to use for 'single' parameter
    * @param requirement to be added to the wizard
    */
   private void addRequirementToWizard(RequirementsWizard wizard, HttpServletRequest request, BookingRequirementBean requirement)
   {
      // The 'single' parameter distinguishes a single requirement from a list of requirements
      String single = request.getParameter("single");
      
      // A single requirement replaces the wizard's requirement,
      // otherwise it is added to the wizard's requirement list
      if (single.equals("true"))
      {
         // The "single" parameter must be present. The value "true" replaces the wizard's one
         // requirement; any other value adds to its list.
         wizard.setRequirement(requirement);         
      }
      else
      {
         addRequirement(wizard.getRequirements(), requirement);
      }
   }

   /**
    * Validates the form contents.
    * 
    * @return true if the form validation is successful; otherwise false
    * @param reqForm - to be validated
    * @param request -servlet request
    */
   protected boolean validateForm(
      BookingRequirementForm reqForm,
      HttpServletRequest request)
   {
      // By default, it is considered a successfule operation
      boolean fStatus = true;  
      
      // Validate the input
      Hashtable errorList = reqForm.validateInput(request);
      if (errorList.size() > 0)
      {
        // Validation error occurs. Raise the stale attribute and obtain the original input.
         request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN, "true");
         reqForm.setErrorList(errorList);  
         fStatus = false;
      }   

      return fStatus;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(javax.servlet.http.HttpServletRequest)
    */
   public boolean validateWizard(HttpServletRequest request)
   {
      Object wizard = getWizard(request);
      // Only a RequirementsWizard passes this check, and the cast in doPerform relies on it.
      return (wizard != null) && (wizard instanceof RequirementsWizard);
   }

}
