/*
 * Handles a request to move to the previous activity. It points the response at the activity tools
 * frame and issues a previous navigation request with no target node. A sequencing failure becomes
 * an error message on the delivery context, and the same forward is returned either way.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that issues a previous navigation request.
 */
public class NavigationPreviousAction extends NavigationAction
{
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
   {
      // The forward is resolved before navigating, so a failed request still returns the "frame"
      // forward.
      ActionForward forward = getActionForward(mapping, request, "frame");
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      FrameContext frameContext = getFrameContext(request);
      // Set the action frame to the activity tools frame.
      frameContext.setActionFrame("activityTools");
      
      try
      {
         // A previous request names no target node, so null is passed.
         handleNavigationRequest(dCtx, NavigationRequest.TYPE_PREVIOUS, null);
      }
      catch (SequencingException e)
      {
         // The error key depends on both the request type and the exception's error type; the
         // exception is not rethrown.
         addErrorMessage(dCtx, dCtx.getSequencingErrorKey(NavigationRequest.TYPE_PREVIOUS, e.getErrorType()));
      }
      
      return forward;
   }
}
