/*
 * Builds an HTML img tag for the course type icon of a top-level progress record. The string
 * course type selects an icon file and a message key. PortletUtil.getString resolves the key into
 * the alt and title text. The src joins the wpsBaseURL attribute, "/images/icons/" and the file
 * name. Unmatched types return null.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * This tag will output an image tag for the course/curriculum/classroom, etc
 * icon.
 */
public class DisplayProgressTypeTag extends
        DisplayProgressAttributeTag {

    private static final long serialVersionUID = 1L;

    @Override
    protected String getOutput() throws JspException {

        String text = null;

        TopLevelProgress progress = getProgress();
        // findAttribute searches all page-context scopes. With "/wps" and type "3", the src
        // becomes "/wps/images/icons/PhysicalClassroom.gif".
        String path = (String) pageContext.findAttribute("wpsBaseURL");

        String filename = null;
        String resourceKey = null;
        String type = progress.getCourseType();

        if (type.equals("3")) {
            filename = "PhysicalClassroom.gif";
            resourceKey = "shared.course.type.physicalClassroom.altText";
        } else if (type.equals("4")) {
            filename = "VirtualClassroom.gif";
            resourceKey = "shared.course.type.virtualClassroom.altText";
        } else if (type.equals("2")) {
            filename = "SelfPaced.gif";
            resourceKey = "shared.course.type.selfPacedCourse.altText";
        } else if (type.equals("5")) {
            filename = "Blended.gif";
            resourceKey = "shared.course.type.blendedCourse.altText";
        } else if (type.equals("0")) {
            // Curriculum and certificate use the plain label keys. The other four types use their
            // ".altText" keys.
            filename = "Curriculum.gif";
            resourceKey = "shared.course.type.curriculum";
        } else if (type.equals("1")) {
            filename = "Certificate.gif";
            resourceKey = "shared.course.type.certificate";
        }

        if (filename != null) {
            String label = PortletUtil.getString(pageContext, resourceKey);

            StringBuffer tag = new StringBuffer();
            tag.append("<img src=\"").append(path).append("/images/icons/")
                    .append(filename).append("\" alt=\"").append(label).append(
                            "\" title=\"").append(label).append(
                            "\" border=\"0\">");

            text = tag.toString();
        }

        return text;
    }

}
