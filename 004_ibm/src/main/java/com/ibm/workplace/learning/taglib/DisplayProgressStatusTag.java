/*
 * Builds an HTML img tag whose icon shows a top-level progress record's status. getProgress
 * supplies the record, and its integer status picks an icon file and a message key together. The
 * key is resolved through PortletUtil.getString into the alt and title text. The src is the
 * wpsBaseURL attribute followed by "/images/icons/" and the file. With no record or an unmapped
 * status, getOutput returns null.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * This tag will output an appropriate status icon image tag
 */
public class DisplayProgressStatusTag extends
        DisplayProgressAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String path = null;

        TopLevelProgress progress = getProgress();
        if (progress != null) {
            // findAttribute looks through all scopes. With "/wps", status 5 gives
            // src="/wps/images/icons/Failed.gif". A base ending in "/" would produce a double
            // slash.
            String baseURL = (String) pageContext.findAttribute("wpsBaseURL");
            String filename = null;
            String resourceKey = null;
            int status = progress.getStatus();

            // Statuses 2 and 6 share NotStarted.gif and its key. Each branch assigns both
            // variables, so a non-null filename implies a key.
            if ((status == 1)) {
                filename = "PendingApproval.gif";
                resourceKey = "shared.course.status.pendingApproval";
            } else if ((status == 2)
                    || (status == 6)) {
                filename = "NotStarted.gif";
                resourceKey = "shared.course.status.notStarted";
            } else if ((status == 3)) {
                filename = "InProgress.gif";
                resourceKey = "shared.course.status.inprogress";
            } else if ((status == 4)) {
                filename = "Completed.gif";
                resourceKey = "shared.course.status.completed";
            } else if ((status == 9)) {
                filename = "Passed.gif";
                resourceKey = "shared.course.status.passed";
            } else if ((status == 5)) {
                filename = "Failed.gif";
                resourceKey = "shared.course.status.failed";
            }

            if (filename != null) {
                // The localized text fills both alt and title.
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
