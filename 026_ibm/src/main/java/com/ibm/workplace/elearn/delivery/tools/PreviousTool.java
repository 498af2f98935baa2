package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.SequencingUIHelper;

/**
 * A Study Tool for invoking Previous Activity command processing. This tool
 * invokes a loadURL javascript function to navigate to previous activity from
 * the current one.
 */
public class PreviousTool extends ActivityTool {

    /**
     * @see com.ibm.workplace.elearn.delivery.tools.CourseTool#getURL(HttpDeliveryContext)
     */
    public String getURL(HttpDeliveryContext ctx) {      
        // Only the inner path goes through encodeURL, so any session id is added to the action URL
        // and not to the javascript: wrapper. With context path /lms the result is
        // javascript:loadURL('/lms/delivery/bifurcatedPrevious.do?forward=<forward name>').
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
                            .append("bifurcatedPrevious.do?")
                            .append("forward")
                            .append("=")
                            .append(getForwardName())
                            .toString()))
                .append("\')").toString();
        return url;
    }
    
    /**
     * Overridden isAccessible to determine whether the previous tool should
     * be available for display and selection. For example, if the current
     * activity is the first in the course, then this tool would not be
     * available to the enrolled learner.
     *
     * @see com.ibm.workplace.elearn.delivery.tools.Tool#isAccessible(HttpDeliveryContext)
     */
    public boolean isAccessible(HttpDeliveryContext ctx) {
        // The base checks run first. The sequencing check is consulted only when they allow
        // access.
        boolean access = super.isAccessible(ctx);
        if (access) {
            access = SequencingUIHelper.isPreviousValid(
                ctx, ctx.getCurrentActivity());
        }
        return access;
    }

}
