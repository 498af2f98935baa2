/*
 * Handles entry into the system frame by recording "system" as the current action frame and always
 * forwarding to the "success" mapping.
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
 * Action performed for entering the system frame.
 */
public class FrameSystemAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        FrameContext frameContext = getFrameContext(request);

        // indicate that the frame is within the system frame
        frameContext.setActionFrame("system");

        return mapping.findForward("success");
    }

    /**
     * Answers false, so the system frame is served without asking for the activity tree.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }

}
