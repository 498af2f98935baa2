/*
 * Handles an exit request in two stages. A SequencingException from the exit check becomes an
 * error message keyed by the exit request type. A pending exit of the current activity stores the
 * exit type in the delivery context for later, and otherwise the parent exit handling runs.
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

public class NavigationBifurcatedExitAction extends NavigationExitAction  {
	
   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      ActionForward forward = getActionForward(mapping, request, "frame");
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
      
      String errorKey = null;
      boolean activityExists = false;
      
      try
      {
         // Passes the code 60 and no target; if this throws, activityExists stays false and only
         // the error branch runs.
         activityExists = doesExitCurrentActivity(deliveryContext, 60, null);
      }
      catch (SequencingException e)
      {
         errorKey = deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_EXIT, e.getErrorType());
      }
      
      if (errorKey != null)
      {
         addErrorMessage(deliveryContext, errorKey);
      }
      else if (activityExists)
      {
         // Defer the exit request until the current activity has been exited.
         deliveryContext.setBifurcatedNavigationRequestType(NavigationRequest.TYPE_EXIT);
      }
      else
         forward = super.doPerform(mapping, form, request, response);
      
      return(forward);
   }
}
