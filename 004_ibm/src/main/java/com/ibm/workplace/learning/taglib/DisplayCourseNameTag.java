package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * <P>
 * Write the course name to the HTTP response within a hyperlink 
 * to the course details page.  If the title is not available
 * assume that there is no bean available an then write nothing.
 * </P>
 * 
 *
 */
public class DisplayCourseNameTag
    extends
        DisplayCourseAttributeTag
{
    /**
     * Default serial version ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gets the a non-default String representing the output of the
     * course attribute.
     */
    protected String getOutput() throws JspException
    {
        // Returns null when there is no Course or it has no title, so doEndTag falls back to the
        // default output. The title is HTML-escaped with ResponseUtils.filter before it becomes
        // the link text.
        String output = null;

        // Create the URL for the link only if the title is not null.
        Course course = getCourse();
        if (course != null)
        {
            String title = course.getTitle();
            if (title != null)
            {
                // Determine the type of course.
                String courseType = course.getCourseType();
                String tileName = null;
                String idKey = null;

                // courseType is read without a null check, so a course with a title must also have
                // a type. "0" maps to curriculum, "1" to certificate, and every other type to a
                // course offering.
                if(courseType.equals("0"))
                {
                    tileName = "curriculumDetails";
                    idKey = "curriculumId";
                }
                else if(courseType.equals("1"))
                {
                    tileName = "certificateDetails";
                    idKey = "certificateId";
                }
                else
                {
                    tileName = "courseDetails";
                    idKey = "offeringId";
                }
               
                // Build the URL to the details page.
                final String link = new StringBuffer(128)
                    .append("/details.do?activeDetailsTile=")
                    .append(tileName)
                    .append("&")
                    .append(idKey)
                    .append("=")
                    .append(course.getCatalogEntryOid())
                    .toString();
                
                // Create an tag for the hyperlink.
                output = new StringBuffer(256)
                    .append("<a href=\"")
                    .append(PortletUtil.encodeUrl((HttpServletRequest)this.pageContext.getRequest(), link))
                    .append("\">")
                    .append(ResponseUtils.filter(title))
                    .append("</a>")
                    .toString();
            }
        }

        return output;
    }

}
