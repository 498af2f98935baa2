package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;

/**
 * <P>
 * Display a GIF associated with the type of course.  An HTML IMG tag will
 * be written to the HTTP response.  If the course type has no matching
 * image, the response will not include any output.
 * </P>
 *
 */
public class DisplayCourseTypeTag
    extends
        DisplayCourseAttributeTag
{

    /**
     * Default serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Write the course type GIF on the HTTP response.  If the image
     * is not found, nothing will be written.
     */
    protected String getOutput() throws JspException
    {
        // Stays null when there is no Course or its type has no icon, so doEndTag falls back to
        // the default output.
        String output = null;

        Course course = getCourse();
        if (course != null)
        {
            // Test the course type for a match.
            String name = null;
            String tooltip = null;
            
            final String courseType = course.getCourseType();
            // courseType must not be null. "3" is physical classroom, "4" virtual classroom, "2"
            // self-paced, "5" blended, "0" curriculum and "1" certificate. Any other type gets no
            // image.
            if (courseType.equals("3"))
            {
                name = "PhysicalClassroom.gif";
                tooltip = "shared.course.type.physicalClassroom.altText";
            }
            else if (courseType.equals("4"))
            {
                name = "VirtualClassroom.gif";
                tooltip = "shared.course.type.virtualClassroom.altText";
            }
            else if (courseType.equals("2"))
            {
                name = "SelfPaced.gif";
                tooltip = "shared.course.type.selfPacedCourse.altText";
            }
            else if (courseType.equals("5"))
            {
                name = "Blended.gif";
                tooltip = "shared.course.type.blendedCourse.altText";
            }
            else if (courseType.equals("0"))
            {
                name = "Curriculum.gif";
                tooltip = "shared.course.type.curriculum";
            }
            else if (courseType.equals("1"))
            {
                name = "Certificate.gif";
                tooltip = "shared.course.type.certificate";
            }
            // Create the IMG string if the icon was found.
            if (name != null)
            {
                // Build the absolute path to the image.
                String contextPath = (String)pageContext.findAttribute("wpsBaseURL");
            
                // The same text fills both alt and title, so the icon has alternative text and a
                // hover tip. contextPath comes from findAttribute, which searches the page,
                // request, session and application scopes in that order.
                String getTooltip = PortletUtil.getString(this.pageContext, tooltip);
                
                // Create the HTML IMG tag.
                output = new StringBuffer(256)
                    .append("<img src=\"")
                    .append(contextPath)
                    .append("/images/icons/")
                    .append(name)
                    .append("\" alt=\"")
                    .append(getTooltip)
                    .append("\" title=\"")
                    .append(getTooltip)
                    .append("\" border=\"0\">")
                    .toString();
            }
        }
        
        return output;
    }

}
