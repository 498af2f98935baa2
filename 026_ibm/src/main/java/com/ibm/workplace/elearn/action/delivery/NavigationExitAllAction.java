/*
 * Issues an exit-all navigation request with no target, marks delivery as the action frame, and
 * returns the success forward. A SequencingException is reported as an error message in the
 * delivery context rather than propagated.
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

public class NavigationExitAllAction extends NavigationAction {

   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
      // Unlike the single exit, this targets the delivery frame and returns the success forward
      // instead of a frame forward.
      getFrameContext(request).setActionFrame("delivery");
      try
      {
         handleNavigationRequest(deliveryContext, NavigationRequest.TYPE_EXIT_ALL, null);
      }
      catch (SequencingException e)
      {
         addErrorMessage(deliveryContext, deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_EXIT_ALL, e.getErrorType()));
      }
      return(mapping.findForward("success"));
   }
}
