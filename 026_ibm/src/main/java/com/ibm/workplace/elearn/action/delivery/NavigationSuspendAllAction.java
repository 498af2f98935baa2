/*
 * Suspends the whole course. It points the response at the delivery frame and issues a suspend-all
 * navigation request with no target node. Any sequencing failure is recorded as an error message
 * keyed by request type and error type, and control still forwards to success.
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
 * Action class for navigation requests that represent a suspension of a course.
 */
public class NavigationSuspendAllAction extends NavigationAction
{
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
   {  
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      FrameContext frameContext = getFrameContext(request);
        
      // Set the action frame to the delivery frame.
      frameContext.setActionFrame("delivery");

      try
      {
         // No target node is given, because suspend-all applies to the course as a whole.
         handleNavigationRequest(dCtx, NavigationRequest.TYPE_SUSPEND_ALL, 
            null);
      }
      catch (SequencingException e)
      {
         // The failure is turned into a message rather than thrown, so the success forward below
         // is still reached.
         addErrorMessage(dCtx, dCtx.getSequencingErrorKey(NavigationRequest.TYPE_SUSPEND_ALL, e.getErrorType()));
      }
     
      // Success is returned whether or not the suspend request failed.
      return mapping.findForward("success");
   }

}
