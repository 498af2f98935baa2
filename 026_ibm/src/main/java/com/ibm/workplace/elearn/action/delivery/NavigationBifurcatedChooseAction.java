/*
 * Handles a choice request for the tree node named by the nodeID parameter in two stages. It first
 * asks doesExitCurrentActivity whether the current activity must be exited, and if so it records
 * the choice and its target in the delivery context instead of navigating. The parent choose
 * handling runs only when no exit is pending and no error occurred.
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

public class NavigationBifurcatedChooseAction extends NavigationChooseAction {

   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      ActionForward forward = null;
      HttpDeliveryContext deliveryContext = getDeliveryContext(request);
      String nodeId = request.getParameter("nodeID");
      
      String errorKey = null;
      boolean activityExists = false;
      
      try {
         // The code 50 is passed unchanged. A SequencingException leaves activityExists false and
         // sets errorKey, so the error branch wins over the other two.
         activityExists = doesExitCurrentActivity(deliveryContext, 50, nodeId);
      }      
      catch (SequencingException se) {
         errorKey = deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_CHOICE, se.getErrorType());
      }
      
      if (errorKey != null)
      {
         addErrorMessage(deliveryContext, errorKey);
         // The error path returns the same success forward as the parent without calling it, so no
         // choice is attempted.
         forward = mapping.findForward("success");
      }
      else if (activityExists)
      {
         // Defer the choose request until the current activity has been exited.
         deliveryContext.setBifurcatedNavigationRequestType(NavigationRequest.TYPE_CHOICE);
         // The target is stored alongside the type, since a deferred choice needs the node id; a
         // missing nodeID parameter is stored as null.
         deliveryContext.setBifurcatedNavigationRequestTarget(nodeId);
         forward = mapping.findForward("success");
      }
      else
         forward = super.doPerform(mapping, form, request, response);
      
      return(forward);
   }   
}
