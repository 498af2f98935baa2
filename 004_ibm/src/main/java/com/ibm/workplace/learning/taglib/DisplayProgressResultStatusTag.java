/*
 * Builds an HTML img tag whose icon shows a progress result's enrollment status. getResult
 * supplies the Result, and the status picks an icon file name and a message key together.
 * PortletUtil.getString turns the key into the alt and title text. The src joins the wpsBaseURL
 * attribute with "/images/icons/" and the file name. A missing result or an unmapped status builds
 * nothing, and getOutput then returns null.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * This tag will output an appropriate status icon image tag
 */
public class DisplayProgressResultStatusTag extends
        DisplayProgressResultAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String path = null;

        Result result = getResult();
        if (result != null) {
            // findAttribute searches the page, request, session and application scopes in turn.
            // The value is appended unchanged, so a base of "/wps" with status 4 gives
            // src="/wps/images/icons/Completed.gif".
            String baseURL = (String) pageContext.findAttribute("wpsBaseURL");
            String filename = null;
            String resourceKey = null;
            int enrollmentStatus = result.getEnrollmentStatus();

            // Each branch sets filename and resourceKey as a pair, so a non-null filename below
            // always comes with a non-null key.
            if ((enrollmentStatus == 1)) {
                filename = "PendingApproval.gif";
                resourceKey = "shared.course.status.pendingApproval";
            } else if ((enrollmentStatus == 2)
                    || (enrollmentStatus == 6)) {
                filename = "NotStarted.gif";
                resourceKey = "shared.course.status.notStarted";
            } else if ((enrollmentStatus == 3)) {
                filename = "InProgress.gif";
                resourceKey = "shared.course.status.inprogress";
            } else if ((enrollmentStatus == 4)) {
                filename = "Completed.gif";
                resourceKey = "shared.course.status.completed";
            } else if ((enrollmentStatus == 9)) {
                filename = "Passed.gif";
                resourceKey = "shared.course.status.passed";
            } else if ((enrollmentStatus == 5)) {
                filename = "Failed.gif";
                resourceKey = "shared.course.status.failed";
            }

            if (filename != null) {
                // The same localized text fills both alt and title.
                String text = PortletUtil.getString(pageContext, resourceKey);

                StringBuffer tag = new StringBuffer();
                tag.append("<img border=\"0\" src=\"").append(baseURL).append(
                        "/images/icons/").append(filename).append("\" alt=\"")
                        .append(text).append("\" title=\"").append(text)
                        .append("\">");

                path = tag.toString();
            }
        }

        return path;
    }

}
