package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Expands the tree node named by the "nodeID" request parameter and redisplays the course tree
 * through the "success" forward.
 */
public class TreeExpandAction extends TreeAction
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
        HttpDeliveryContext deliveryContext = getDeliveryContext(request);
       FrameContext frameContext = getFrameContext(request);

        // Passed on as read, so a missing parameter reaches expandNode as null.
        String nodeID = request.getParameter("nodeID");
        
        // Set here because this doPerform replaces TreeAction's without calling super.
        frameContext.setActionFrame("courseTree");

        // Only the delivery context is passed, unlike collapseNode and selectNode.
        expandNode(deliveryContext, nodeID);
        
        return mapping.findForward("success");
    }

    /**
     * @return true.
     */
    protected boolean needsActivityTree(HttpDeliveryContext deliveryContext)
    {
        return true;
    }
}
