package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.UserProgress;

/**
 * A Study Tool for setting the completed indicator on an activity or course.
 * This tool invokes a loadURL javascript function specifying the mark complete
 * URL ({@link #setURLFile(String)}), and the forward to the calling page
 * ({@link #setForwardName(String)}).
 * <P>
 * The node id is obtained depending on the operating mode
 * specified via the {@link CourseTool#setMode(int)} method invocation.
 * <p>
 * <p>If the mode is called with <code>CONTENT_WINDOW</code>
 * constant, this tool will look for {@link HttpDeliveryContext.getLaunchedNodeIDForWindow()}
 * value encapsulated in the HTTP request for determining the activity.
 * <p>If the mode set to <code>CONTENT_FRAME</code>, this tool will first look for 
 * {@link HttpDeliveryContext#getLaunchedNodeIDForFrame()} and if not found (which
 * is the case when the tool is top-link or when a different activity has 
 * overwritten the content frame.) will set the {@link HttpDeliveryContext#getSelectedNodeID}
 * as the activity ID of the tool.
 */
public final class SetCompleteTool extends ActivityTool {

    /**
     * Obtains the node id for the current location
     * @param ctx the http delivery context
     * @return the node id
     */
    private String getNodeID(HttpDeliveryContext ctx) {
        // Returns null for any mode other than 1 or 2, and when no id is found. isAccessible hides
        // the tool in that case.
        String nodeID = null;
        switch(getMode()) {

            /**
             * Content frame mode.
             * This ID is set by ContentServlet after a mime type
             * of IMS CP is determined and appended as an attribute to
             * the HttpServletRequest - see ContentServlet and 
             * HttpDeliveryContext constructor
             */
            case 1:
                // Content frame mode. The launched node id for the frame is preferred.
                nodeID = ctx.getLaunchedNodeIDForFrame();
                
                /**
                 * If the current content frame has not been set with
                 * an activity, get the currently selected activity's
                 * ID
                 */
                if(nodeID == null) {
                    // Falls back to the selected node when the frame holds no launched activity,
                    // for example a top-link tool.
                    nodeID = ctx.getSelectedNodeID();
                }
                
                break;

            /**
             * Content window mode.
             * This ID is set by ContentViewerTool
             */
            case 2:
                // Content window mode has no fallback, so a missing id stays null.
                nodeID = ctx.getLaunchedNodeIDForWindow();
                break;

            // Other modes leave nodeID null.
            default:
        }
        return nodeID;
    }

    /**
     * Get the url for the specified context
     *
     * @param ctx a reference to the HttpDeliveryContext
     * @return the url
     */
    public String getURL(HttpDeliveryContext ctx) {
        /**
         * invoke a TOC Activity for the selected item
         */
        String url = 
            new StringBuffer()
                .append("javascript:loadURL(\'")
                .append(
                    ctx.getResponse().encodeURL(
                        new StringBuffer()
                            .append(ctx.getRequest().getContextPath())
                            .append("/")
                            .append("delivery")
                            .append("/")
                            .append("setComplete.do?")
                            .append("nodeID")
                            .append("=")
                            .append(getNodeID(ctx))
                            .append("&")
                            .append("forward")
                            .append("=")
                            .append(getForwardName()).toString()))
                .append("\')").toString();
        return url;
    }
    
    /**
     * isAccessible overridden
     *
     * @see com.ibm.workplace.elearn.delivery.tools.Tool#isAccessible(HttpDeliveryContext)
     */
    public boolean isAccessible(HttpDeliveryContext ctx) {
        // Stays false unless every check below passes.
        boolean access = false;
        
        /**
         * The link is only displayed for for credit courses to enrolled 
         * learners
         */
        if(ctx.isEnrolledUser() && ctx.isForCredit()) {
            /**
             * Check the basics - e.g., is the learner enrolled
             * and do they have the correct learner role?
             */
            access = super.isAccessible(ctx);

            // access is reset to false here, and only a found, web tracked, not yet completed node
            // turns it back on.
            if(access == true) {
                /**
                 * Only proceed with the below rules if an activity is
                 * found, otherwise don't show the link
                 */
                access = false;

                // Get the activity ID from the HTTP request
                String nodeID = getNodeID(ctx);

                // A missing node id or a missing tree node hides the link.
                if(nodeID != null) {
                    // Obtain the activity node
                    ActivityTreeNode node = ctx.getActivityTreeNode(nodeID);
                    if(node != null) {

                        /**
                         * Only show the link if the activity is web tracked
                         * and not yet completed
                         */
                        if (node.getStaticNode().getMetaData()
                                 .getIbmTracking() 
                             == 2) {

                            // With no progress record the activity counts as not completed, so the
                            // link is shown.
                            boolean notCompleted = true;
                            UserProgress prog = node.getUserProgress();
                            if(prog != null) {
                                Double completionAmount =
                                    prog.getCompletionAmount();
                                if(completionAmount != null) {
                                    // Amounts above 0.99999, such as 1.0 or 0.999995, count as
                                    // complete and hide the link. 0.5 shows it.
                                    notCompleted = 
                                    completionAmount.doubleValue() <= 0.99999;
                                }
                                else {
                                    // A null completion amount counts as not completed.
                                    notCompleted = true;
                                }
                            }
                            access = notCompleted;
                        } /**
                         * the ibm tracking attribute is not web tracking
                         */
                        else {
                            // Any tracking value other than 2 hides the link.
                            access = false;
                        } 
                    }
                }

            }
        }
        
        return access;
    }
}
