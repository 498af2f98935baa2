/*
 * Forwards straight to the "success" mapping without naming an action frame or touching any
 * context or request state.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameICLAdapterAction extends DeliveryAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("success");
    }

    /**
     * Answers false, so no activity tree is requested for this pass-through forward.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }

}
