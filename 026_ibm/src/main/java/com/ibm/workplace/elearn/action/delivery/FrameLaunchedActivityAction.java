/*
 * Handles entry into the frame that hosts the launched activity by recording "activity" as the
 * current action frame and forwarding to "success".
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action performed for entering the activity frame.
 */
public class FrameLaunchedActivityAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        FrameContext context = getFrameContext(request);
        context.setActionFrame("activity");

        return mapping.findForward("success");
    }

    /**
     * Answers false, so entering the activity frame does not ask for the activity tree.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }

}
