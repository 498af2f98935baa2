/*
 * Base for navigation actions: handleNavigationRequest wraps the request type and target node in a
 * NavigationRequestImpl, runs it through SequencingProcess, and selects and launches the activity
 * it returns. launchNode records the node as launched either in the frame or in a new window and
 * clears the other. exitLaunchedNode clears both after a successful exit, and both methods mark
 * courseTree, activityTools and content for reload. doesExitCurrentActivity runs a request through
 * NavigationRequestProcess only to learn whether it would exit the current activity.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.NavigationRequestImpl;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.SequencingProcess;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequestProcess;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationResponse;

/**
 * Abstract base action for navigational requests, such as continue, etc.
 */
public abstract class NavigationAction extends DeliveryAction {

    /**
     * Answers true, since navigation works on the activity tree, unless a subclass overrides it.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {

        return true;
    }

    /**
     * True only when the navigation request process returns a response carrying an exit request; a
     * null response, or one without an exit request, gives false. A SequencingException from the
     * process propagates.
     */
    protected boolean doesExitCurrentActivity(HttpDeliveryContext context, int requestType, String targetNodeID)
        throws SequencingException {
        NavigationRequest request = new NavigationRequestImpl(context, context, requestType, targetNodeID);
        NavigationResponse response = NavigationRequestProcess.handleRequest(request);
        boolean isExit = false;
        if (response != null && response.getExitRequest() != null) {
            isExit = true;
        }
        return isExit;

    }

    protected void exitLaunchedNode(HttpDeliveryContext context, FrameContext fcontext) {
        // no launched node exists
        context.setLaunchedNodeIDForFrame(null);
        context.setLaunchedNodeIDForWindow(null);

        // reload frames that depend on launched activity
        fcontext.addFrameToReload("courseTree");
        fcontext.addFrameToReload("activityTools");
        fcontext.addFrameToReload("content");
    }

    /**
     * The request is built with the context passed in twice, as NavigationRequestImpl takes it in
     * two roles; a SequencingException from sequencing propagates to the caller after any exit
     * cleanup.
     */
    protected void handleNavigationRequest(HttpDeliveryContext context, int requestType, String targetNodeID) throws SequencingException {
        // get the frame context to indicate what state to set when stepping
        // completes
        FrameContext fcontext = getFrameContext(context.getRequest());
        NavigationRequest request = new NavigationRequestImpl(context, context, requestType, targetNodeID);
        Activity activity = null;
        try {
            activity = SequencingProcess.handleRequest(context, request);
        } finally {
            // Runs in finally, so a successful exit is cleaned up even when sequencing then
            // throws.
            if (request.getExitSucceeded()) {
                exitLaunchedNode(context, fcontext);
            }
        }

        // this may be null on termination
        if (activity != null) {
            String nodeID = activity.getID();

            if (nodeID != null) {
                // The node is selected before it is launched; a null activity or node ID skips
                // both, leaving any cleared launch state in place.
                selectNode(context, fcontext, nodeID);
                launchNode(context, fcontext, nodeID);
            }
        }
    }

    protected void launchNode(HttpDeliveryContext context, FrameContext fcontext, String nodeID) {
        // get the current activity
        ActivityTreeNode activityNode = context.getActivityTreeNode(nodeID);

        if (activityNode != null) {
            // A forced new window or the node's own new-window flag sends the launch to a window;
            // for example, forced false with the flag true sets the window ID to nodeID and the
            // frame ID to null.
            if (context.getForceLaunchInNewWindow() || activityNode.getStaticNode().getMetaData().getIbmLaunchNewWindow()) {
                context.setLaunchedNodeIDForFrame(null);
                context.setLaunchedNodeIDForWindow(nodeID);
            } else {
                context.setLaunchedNodeIDForWindow(null);
                context.setLaunchedNodeIDForFrame(nodeID);
            }
        } else {
            // A node ID not in the activity tree clears both launch IDs, yet the frames are still
            // reloaded below.
            context.setLaunchedNodeIDForFrame(null);
            context.setLaunchedNodeIDForWindow(null);
        }

        // reload frames that depend on launched activity
        fcontext.addFrameToReload("courseTree");
        fcontext.addFrameToReload("activityTools");
        fcontext.addFrameToReload("content");
    }

}
