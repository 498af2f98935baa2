/*
 * Marks the course activity node named by the "nodeID" request parameter as complete for the
 * current user and saves that progress. It sets the completion amount to 1.0 and puts runtime
 * status 2 on an open attempt, or on a short new attempt when none is open, then commits. On
 * success it asks the course tree and activity tools frames to reload, plus the content frame when
 * no node is launched; on any failure it adds an error message. The "frame" forward is returned
 * either way.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.UserAttempt;
import com.ibm.workplace.elearn.delivery.UserProgress;

import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TrackingCompleteAction extends DeliveryAction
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
        // The forward is resolved first so the same one is returned whether marking succeeds or
        // fails.
        ActionForward af = getActionForward(mapping, request, "frame");
        boolean success = false;
        
        HttpDeliveryContext deliveryContext = getDeliveryContext(request);
        FrameContext frameContext = getFrameContext(request);

        frameContext.setActionFrame("activityTools");

        // The node comes from the request parameter, not from the delivery context's current node.
        String nodeID = request.getParameter("nodeID");

        if (nodeID != null)
        {
            ActivityTreeNode node = deliveryContext.getActivityTreeNode(nodeID);

            if (node != null)
            {
                try
                {
                    UserProgress progress = node.getUserProgress();

                    // A node without progress leaves success false, so the error message below is
                    // added.
                    if (progress != null)
                    {
                        progress.setCompletionAmount(new Double(1D));

                        UserAttempt latestUserAttempt = progress.getLatestUserAttempt();

                        // A missing or already terminated attempt cannot take the status, so a
                        // fresh attempt is begun, given status 2 and ended at once.
                        if (latestUserAttempt == null || latestUserAttempt.isTerminated())
                        {
                            node.beginAttempt();
                            node.getLatestUserAttempt().setRuntimeStatus(2);
                            node.endAttempt(false);
                        }
                        else
                        {
                            latestUserAttempt.setRuntimeStatus(2);
                        }

                        // Persists the completion amount and attempt status set above.
                        progress.commit();

                        success = true;

                        frameContext.addFrameToReload("courseTree");
                        frameContext.addFrameToReload("activityTools");
                        
                        // The content frame is reloaded only when no node is recorded as launched
                        // for the frame.
                        if (deliveryContext.getLaunchedNodeIDForFrame() == null)
                        {
                            frameContext.addFrameToReload("content");
                        }
                    }
                }
                catch (Exception e)
                {
                    // Exceptions are logged at WARNING and leave success false.
                    LOGGER.log(Level.WARNING, "warn_complete_status_not_set", e);
                }
            }
        }

        // Covers a missing parameter, an unknown node, a node without progress and any exception.
        if (!success)
        {
            addErrorMessage(deliveryContext, "error.CANT_MARK_AS_COMPLETE");
        }

        return af;
    }

    /**
     * @return true.
     */
    protected boolean needsActivityTree(HttpDeliveryContext deliveryContext)
    {
        // Returns true because doPerform looks the node up in the delivery context's activity
        // tree.
        return true;
    }
}
