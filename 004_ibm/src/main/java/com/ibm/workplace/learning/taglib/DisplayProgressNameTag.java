package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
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
public class DisplayProgressNameTag
    extends
        DisplayProgressAttributeTag
{
    
    /**
     * Default serial version ID number
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gets the a non-default String representing the output of the
     * course attribute.
     */
    protected String getOutput() throws JspException
    {
        // Returns null when there is no progress bean or it has no title. The link uses the
        // objective OID as its ID, and the title is HTML-escaped with ResponseUtils.filter.
        String output = null;

        TopLevelProgress progress = getProgress();
        if (progress != null)
        {
            String title = progress.getTitle();

            if (title != null)
            {
                // Determine the type of course.
                String courseType = progress.getCourseType();
                String tileName = null;
                String idKey = null;
               
                // courseType must not be null once a title exists. "0" maps to curriculum, "1" to
                // certificate, and every other type to a course offering.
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
                    .append(progress.getObjectiveOid())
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
