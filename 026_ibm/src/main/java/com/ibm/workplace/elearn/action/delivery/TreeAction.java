package com.ibm.workplace.elearn.action.delivery;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base for course tree actions. Its doPerform only marks "courseTree" as the action frame and
 * forwards to "success". The subclasses here replace it without calling super.
 */
public abstract class TreeAction extends DeliveryAction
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
        getFrameContext(request).setActionFrame("courseTree");
        
        return mapping.findForward("success");
    }
}
