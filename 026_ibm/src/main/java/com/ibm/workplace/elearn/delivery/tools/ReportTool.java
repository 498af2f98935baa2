package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

/**
 * A Study Tool for for invoking the Course Progress Report.
 */
public class ReportTool extends CourseTool {

    /**
     * {@inheritDoc}
     */
    public String getURL(HttpDeliveryContext ctx) {
        // A root context path is empty, so this step turns it into "/". "/lms" becomes "/lms/",
        // which avoids a double slash when "delivery" is appended.
        String contextPath = ctx.getRequest().getContextPath();
        if (!contextPath.endsWith("/")) {
            contextPath += "/";
        }
        StringBuffer url = new StringBuffer();
        url.append(contextPath)
            .append("delivery")
            .append("/")
            .append("progressReport.do");
        // encodeURL may append a session id, so it runs on the complete path.
        String encodedURL = ctx.getResponse().encodeURL(url.toString());
        return encodedURL;
    }

    /**
     * Determines whether the tool should be available for selection and display. This method overrides the base implementation
     * and additionally requires the user to be enrolled.
     * @param ctx a reference to the HttpDeliveryContext
     * @return true if course progress is available.
     */
    public boolean isAccessible(HttpDeliveryContext ctx) {
        // The tool needs both the base access rules and an enrolled user. Non-enrolled users never
        // see it.
        boolean accessible = super.isAccessible(ctx);

        if (accessible) {        
            /**
             * Show the link to enrolled users for all course types
             */
            if (ctx.isEnrolledUser()) {
                accessible = true;
            } else {
                accessible = false;
            }
        }        
        return accessible;
    }
}
