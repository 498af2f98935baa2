package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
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
 * Action class that initializes course delivery and issues a start
 * navigation request.
 */
public class NavigationStartAction extends NavigationInitializationAction
{
   protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
     HttpServletRequest request, HttpServletResponse response)
     throws DeliveryException
   {
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      FrameContext frameContext = getFrameContext(request);
      
      // Set the action frame to the delivery frame.
      frameContext.setActionFrame("delivery");

      if (initialize(request, false) && ! isReloadingFrame(dCtx))
      {
         beginSequencingSession(dCtx);
         // A course left suspended is resumed where it was left.
         int requestType = dCtx.getSuspendedActivity() != null ? NavigationRequest.TYPE_RESUME_ALL : NavigationRequest.TYPE_START;
         try
         {
            // Issue the start navigation request.
            handleNavigationRequest(dCtx, requestType,
               null);
            
            incrementTimesAccessed(dCtx);
         
         }
         catch (SequencingException e)
         {
            addErrorMessage(dCtx, dCtx.getSequencingErrorKey(requestType,e.getErrorType()));
         }
      }
      return mapping.findForward("success");
   }
   
}
