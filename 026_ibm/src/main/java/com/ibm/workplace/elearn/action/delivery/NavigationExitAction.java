/*
 * Sends an exit navigation request without a target node and returns the frame forward fetched
 * before navigating. A SequencingException becomes an error message keyed by the exit request
 * type.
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

public class NavigationExitAction extends NavigationAction  {
	
   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      ActionForward forward = getActionForward(mapping, request, "frame");
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
  
      // The action frame is set to activityTools ahead of the request, so it holds on both success
      // and failure.
      getFrameContext(request).setActionFrame("activityTools");
      try
      {
         handleNavigationRequest(deliveryContext, NavigationRequest.TYPE_EXIT, null);
      }
      catch(SequencingException e)
      {
         // Errors are caught here, so the caller gets the same forward whether or not the exit
         // succeeded.
         addErrorMessage(deliveryContext, deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_EXIT, e.getErrorType()));
      }
      
      return(forward);
   }
}
