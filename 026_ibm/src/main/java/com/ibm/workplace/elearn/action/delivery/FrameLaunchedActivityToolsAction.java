/*
 * Handles entry into the activity tools frame by recording "activityTools" as the current action
 * frame and forwarding to "success"; it asks for the activity tree through a constant.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action performed for entering the activityTools frame.
 */
public class FrameLaunchedActivityToolsAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws DeliveryException {
        getDeliveryContext(request);
        FrameContext fcontext = getFrameContext(request);
        fcontext.setActionFrame("activityTools");
        return mapping.findForward("success");
    }

    /**
     * Fixed answer for needsActivityTree; changing it switches whether the activity tree is
     * requested for this frame.
     */
    private static final boolean LOAD_ACTIVITY_TREE = true;

    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return LOAD_ACTIVITY_TREE;
    }

}
