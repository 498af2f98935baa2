/*
 * Handles entry into the course tree frame: it records "courseTree" as the current action frame
 * and forwards to "success", and it is one of the actions here that ask for the activity tree.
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
 * Action performed for entering the courseTree frame.
 */
public class FrameCourseTreeAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        FrameContext context = getFrameContext(request);
        context.setActionFrame("courseTree");

        return mapping.findForward("success");
    }

    /**
     * Answers true, so the activity tree is requested for this action, unlike most other frame
     * actions.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return true;
    }

}
