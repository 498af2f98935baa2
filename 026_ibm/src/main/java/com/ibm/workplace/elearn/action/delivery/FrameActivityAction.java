/*
 * Marks "activity" as the current action frame on the request's frame context and forwards to
 * "success". It asks for no activity tree.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameActivityAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm aForm,
                                      HttpServletRequest request,
                                      HttpServletResponse response) 
    {
      // The frame name is set before the forward is looked up, so it is on the frame context
      // whichever view the forward leads to.
      getFrameContext(request).setActionFrame("activity");
      ActionForward forward = mapping.findForward("success");
      return forward;
    }

    protected boolean needsActivityTree( HttpDeliveryContext dctx )
    {
        // Returns false for any context.
        return false;   // activity tree not required
    }
}
