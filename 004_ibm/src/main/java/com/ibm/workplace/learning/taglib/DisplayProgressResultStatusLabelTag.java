/*
 * Turns a progress result's enrollment status into a localized label for a JSP page. The inherited
 * getResult supplies the Result, the integer status selects a message key, and
 * PortletUtil.getString resolves that key against the page context; getOutput returns the text, or
 * null when there is no result or the status is unmapped.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

public class DisplayProgressResultStatusLabelTag extends
        DisplayProgressResultAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String text = null;

        Result result = getResult();
        if (result != null) {
            String resourceKey = null;
            int enrollmentStatus = result.getEnrollmentStatus();

            // Statuses 2 and 6 share the not-started key. Any status other than 1, 2, 3, 4, 5, 6
            // or 9 leaves resourceKey null.
            if ((enrollmentStatus == 1)) {
                resourceKey = "shared.course.status.pendingApproval";
            } else if ((enrollmentStatus == 2)
                    || (enrollmentStatus == 6)) {
                resourceKey = "shared.course.status.notStarted";
            } else if ((enrollmentStatus == 3)) {
                resourceKey = "shared.course.status.inprogress";
            } else if ((enrollmentStatus == 4)) {
                resourceKey = "shared.course.status.completed";
            } else if ((enrollmentStatus == 9)) {
                resourceKey = "shared.course.status.passed";
            } else if ((enrollmentStatus == 5)) {
                resourceKey = "shared.course.status.failed";
            }

            // A null key skips the lookup, so the method returns null.
            if (resourceKey != null) {
                text = PortletUtil.getString(pageContext, resourceKey);
            }
        }

        return text;
    }

}
