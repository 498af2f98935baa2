/*
 * Turns a top-level progress record's status into a localized label. The inherited getProgress
 * supplies the TopLevelProgress, the integer status selects a message key, and
 * PortletUtil.getString resolves it against the page context. A missing record or an unmapped
 * status makes getOutput return null.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * This tag will output an appropriate status string
 */
public class DisplayProgressStatusLabelTag extends
        DisplayProgressAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String text = null;

        TopLevelProgress progress = getProgress();
        if (progress != null) {
            String resourceKey = null;
            int status = progress.getStatus();

            // Statuses 2 and 6 both map to the not-started key. Values 7, 8 and any others outside
            // the chain leave the key null, so the tag returns null.
            if ((status == 1)) {
                resourceKey = "shared.course.status.pendingApproval";
            } else if ((status == 2)
                    || (status == 6)) {
                resourceKey = "shared.course.status.notStarted";
            } else if ((status == 3)) {
                resourceKey = "shared.course.status.inprogress";
            } else if ((status == 4)) {
                resourceKey = "shared.course.status.completed";
            } else if ((status == 9)) {
                resourceKey = "shared.course.status.passed";
            } else if ((status == 5)) {
                resourceKey = "shared.course.status.failed";
            }

            if (resourceKey != null) {
                text = PortletUtil.getString(pageContext, resourceKey);
            }
        }

        return text;
    }

}
