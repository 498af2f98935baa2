/*
 * Fetches the delivery context, marks "activityTools" as the action frame and forwards to
 * "success". It is the one action in this group that asks for an activity tree.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameActivityToolsAction extends DeliveryAction {

    /**
     * The constant returned by needsActivityTree, so this action always reports that it needs the
     * tree.
     */
    private static final boolean LOAD_ACTIVITY_TREE = true;

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm aForm,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
               throws DeliveryException 
    {
        // The return value is discarded. A DeliveryException thrown while getting the context
        // leaves doPerform before the frame is set.
        getDeliveryContext(request);
        getFrameContext(request).setActionFrame("activityTools");
        ActionForward forward = mapping.findForward("success");
        return forward;
    }

    protected boolean needsActivityTree( HttpDeliveryContext dctx )
    {
        return LOAD_ACTIVITY_TREE;
    }
}
