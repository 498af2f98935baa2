/*
 * Runs a choice navigation request for the node given by the nodeID request parameter. It returns
 * the success forward whether or not the request fails, and it reports sequencing failures as
 * error messages in the delivery context.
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

public class NavigationChooseAction extends NavigationAction {

   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
      String nodeId = request.getParameter("nodeID");
      
      // The action frame is set to courseTree before navigating, so it is set even when the
      // request fails.
      getFrameContext(request).setActionFrame("courseTree");
      
      try
      {
         handleNavigationRequest(deliveryContext, NavigationRequest.TYPE_CHOICE, nodeId);
      }
      catch (SequencingException e)
      {
         // Failures are reported rather than rethrown; the key combines the choice request type
         // with the exception's error type.
         addErrorMessage(deliveryContext, deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_CHOICE, e.getErrorType()));
      }
      return(mapping.findForward("success"));
   }   
}
