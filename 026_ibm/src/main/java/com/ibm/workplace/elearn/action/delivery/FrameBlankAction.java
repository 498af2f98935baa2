/*
 * Forwards straight to the mapping's "success" entry without touching the frame context or the
 * session. It asks for no activity tree.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameBlankAction extends DeliveryAction
{

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm aForm,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
    {
      ActionForward forward = mapping.findForward("success");
      return forward;
    }

    protected boolean needsActivityTree( HttpDeliveryContext dctx )
    {
        // Returns false whatever context is passed.
        return false;   // activity tree not required
    }
}
