package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Only marks "courseTools" as the action frame and forwards to "success". Nothing is read from the
 * request or the delivery context.
 */
public class ToolKnowledgeSearchAction extends DeliveryAction
    {
    /**
     * @param mapping
     *        The ActionMapping used to select this instance.
     * @param form
     *        The optional ActionForm bean for this request (if any).
     * @param request
     *        The HTTP request we are processing.
     * @param response
     *        The HTTP response we are creating.
     * @return the forward to follow
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
        FrameContext fc = getFrameContext(request);
        fc.setActionFrame("courseTools");
        return mapping.findForward("success");
        }

    /**
     * @return false.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context)
        {
        // Answers false, while the progress report and tree actions in this package answer true.
        return false;
        }
    }
