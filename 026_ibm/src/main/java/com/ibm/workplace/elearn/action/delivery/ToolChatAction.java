package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for handling chat requests.
 * 
 * @see DeliveryAction
 */
public class ToolChatAction extends DeliveryAction
{
   protected ActionForward doPerform(ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
   {
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      FrameContext frameContext = getFrameContext(request);
      
      // Obtain the course node OID from the delivery context.
      String strNodeOID = dCtx.getCourseNodeID();

      // Set the action frame to the course tools frame.
      frameContext.setActionFrame("courseTools");
      
      // Add the course node to the delivery context, if there is one.
      if (strNodeOID != null)
      {
         try
         {
            addNodeToDeliveryContext(dCtx, strNodeOID);
         }
         catch (DeliveryException exc)
         {
            LOGGER.log(Level.WARNING, "warn_url_should_have_being_validated", 
               exc.getMessageKey());
         }
      }
      
      return mapping.findForward("success");
   }
   
   
   
   /**
    * Determines if this type of navigation action requires an activity tree.
    *
    * @param deliveryContext The delivery context.
    * @return <code>true</code> if the navigation requires an activity tree;
    * <code>false</code> otherwise.
    */
   protected boolean needsActivityTree(HttpDeliveryContext deliveryContext)
   {
      return false;
   }

}
