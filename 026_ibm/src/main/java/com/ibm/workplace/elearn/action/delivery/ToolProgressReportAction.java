package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Marks "courseTools" as the action frame and forwards to "success" without reading any request
 * data.
 */
public class ToolProgressReportAction extends DeliveryAction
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
        getFrameContext(request).setActionFrame("courseTools");
        return mapping.findForward("success");
        }

    /**
     * @return true.
     */
    protected boolean needsActivityTree(HttpDeliveryContext deliveryContext)
        {
        // Of the course tool actions here, this is the only one that answers true for the activity
        // tree.
        return true;
        }
    }
