package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to render the content of the node launched in a new window.
 */
public class FrameLaunchedContentAction extends DeliveryAction {

    /**
     * Uses the same launch handling as the content frame, but for the node launched in a new
     * window. The action frame is still set to content.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        ActionForward forward = null;
        HttpDeliveryContext context = getDeliveryContext(request);
        FrameContext frameContext = getFrameContext(request);

        String launchNodeID = context.getLaunchedNodeIDForWindow();

        // indicate that the frame is within the content frame
        frameContext.setActionFrame("content");

        // A launch failure is logged and reported to the user. It leaves forward null, so the
        // blank page is shown.
        if (launchNodeID != null) {
            try {
                addNodeToDeliveryContext(context, launchNodeID);

                // check the node type to decide if it's a link or we need to do any content render
                forward = createContentForward(context, launchNodeID);
            } catch (DeliveryException de) {
                LOGGER.log(Level.WARNING, "warn_FrameContentAction_doPerform_add_activ_node_failed", de.getMessageKey());
                addErrorMessage(context, "error.sequencing.choose.invalidResource");
            }
        }
        // There is no details fallback here. With no launched node, or no content forward, the
        // window gets the blank page.
        if (forward == null) {
            forward = mapping.findForward("blank");
        }

        return forward;

    }

    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }

}
