/*
 * Turns a top-level progress record's course type code into a localized label. getProgress
 * supplies the record, its string course type selects a message key, and PortletUtil.getString
 * resolves that key against the page context. Types outside "0" to "5" return null.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * This tag will output the course/curriculum/classrom, etc description as a
 * simple text string
 */
public class DisplayProgressTypeLabelTag extends
        DisplayProgressAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String text = null;

        TopLevelProgress progress = getProgress();

        String resourceKey = null;
        // The codes are matched as exact strings, so "03" or " 3" find no key and no lookup is
        // made.
        String type = progress.getCourseType();

        if (type.equals("3")) {
            resourceKey = "shared.course.type.physicalClassroom";
        } else if (type.equals("4")) {
            resourceKey = "shared.course.type.virtualClassroom";
        } else if (type.equals("2")) {
            resourceKey = "shared.course.type.selfPacedCourse";
        } else if (type.equals("5")) {
            resourceKey = "shared.course.type.blendedCourse";
        } else if (type.equals("0")) {
            resourceKey = "shared.course.type.curriculum";
        } else if (type.equals("1")) {
            resourceKey = "shared.course.type.certificate";
        }

        if (resourceKey != null) {
            text = PortletUtil.getString(pageContext, resourceKey);
        }

        return text;
    }

}
