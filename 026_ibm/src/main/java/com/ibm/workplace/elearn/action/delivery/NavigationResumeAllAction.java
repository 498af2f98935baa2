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
 * Action class for navigation requests that represent a return to a suspended course.
 */
public class NavigationResumeAllAction extends NavigationInitializationAction
{
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
   {
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      FrameContext frameContext = getFrameContext(request);
      
      // Set the action frame to the delivery frame.
      frameContext.setActionFrame("delivery");
      
      
      if (initialize(request, true) && ! isReloadingFrame(dCtx))
      {
         beginSequencingSession(dCtx);
         try
         {
            
            // If no activity has been assigned yet, issue a navigation request
            // that assigns one.
            if (dCtx.getCurrentActivity() == null)
            {
               handleNavigationRequest(dCtx, NavigationRequest.TYPE_RESUME_ALL, null);
            }
            
            incrementTimesAccessed(dCtx);
            
         }
         catch (SequencingException e)
         {
            addErrorMessage(dCtx, dCtx.getSequencingErrorKey(NavigationRequest.TYPE_RESUME_ALL, e.getErrorType()));
         }
      }
      return mapping.findForward("success");
   }

}
