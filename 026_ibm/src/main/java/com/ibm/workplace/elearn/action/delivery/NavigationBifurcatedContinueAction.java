/*
 * Handles a continue request in two stages. When doesExitCurrentActivity reports that the current
 * activity has to be exited first, only the request type is saved in the delivery context for
 * later; otherwise the parent continue handling runs.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NavigationBifurcatedContinueAction extends NavigationContinueAction  {
	
   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      // The frame forward is computed up front so the error and deferred paths return it too; only
      // the last path replaces it with the parent's result.
      ActionForward forward = getActionForward(mapping, request, "frame");
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
      String errorKey = null;
      boolean activityExists = false;
      
      try
      {
         // Continue has no target, so null is passed along with the code 30.
         activityExists = doesExitCurrentActivity(deliveryContext, 30, null);
      }
      catch (SequencingException e)
      {
         errorKey = deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_CONTINUE, e.getErrorType());
      }
      
      if (errorKey != null)
      {
         addErrorMessage(deliveryContext, errorKey);
      }
      else if (activityExists)
      {
         // Defer the continue request until the current activity has been exited.
         deliveryContext.setBifurcatedNavigationRequestType(NavigationRequest.TYPE_CONTINUE);
      }
      else
      {
         forward = super.doPerform(mapping, form, request, response);
      }
      
      return(forward);
   }   
}
