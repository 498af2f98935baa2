package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <P>
 * Displays the chat link if the course is chatEnabled and all the necessary data, such as 
 * course type code is available.
 * </P>
 *
 * <P>
 * This is a trivial tag that depends on its container to provide the 
 * the body of the tag.
 * </P>
 * 
 */
public class DisplayCourseChatTag
    extends
        DisplayCourseAttributeTag
{

    /**
     * Closing tag for the anchor link if the output is not default.
     */
    private static final String CLOSE_ANCHOR = "</a>";

    /**
     * Ends the quoted href value and the opening anchor element.
     */
    private static final String CLOSE_ANCHOR_TAG = "\">";

    /**
     * Opening tag for the anchor link if the output is not default.
     */
    private static final String OPEN_ANCHOR_TAG = "<a href=\"";

    /**
     * Whether the opening anchor tag has been written.
     */
    private boolean _tagBegun;

    public DisplayCourseChatTag()
    {
        super();
        _tagBegun = false;
    }

    /**
     * Writes the opening anchor before the body, so the body the container renders becomes the
     * link text. doEndTag closes it through getOutput.
     */
    public int doStartTag()
        throws JspException
    {
        // Reset the state left over from a previous use of this handler.
        _tagBegun = false;

        // Get the "course".
        Course course = getCourse();

        // Determine if the tag will display anything.
        EnrolledCourse enrolledCourse = null;
        // Only an EnrolledCourse carries the chat flag. A plain Course or a null bean leaves the
        // tag writing just its body.
        if (course instanceof EnrolledCourse)
        {
            enrolledCourse = (EnrolledCourse)course;
        }
        
        if (enrolledCourse != null && enrolledCourse.isChatEnabled())
        {
            String tileName = null;
            String idKey = null;

            String courseType = enrolledCourse.getCourseType();
            // "0" is a curriculum and "1" a certificate; every other type links to the course
            // details tile keyed by offering ID.
            if ("0".equals(courseType))
            {
                tileName = "curriculumDetails";
                idKey = "curriculumId";
            }
            else if ("1".equals(courseType))
            {
                tileName = "certificateDetails";
                idKey = "certificateId";
            }
            else
            {  
                tileName = "courseDetails";
                idKey = "offeringId";
            }
            
            final String link = new StringBuffer(128)
                .append("/chat.do?activeDetailsTile=")
                .append(tileName)
                .append("&")
                .append(idKey)
                .append("=")
                .append(enrolledCourse.getCatalogEntryOid())
                .toString();
            
            // Create an tag for the hyperlink.
            final String linkTag = new StringBuffer(128)
                .append(OPEN_ANCHOR_TAG)
                .append(PortletUtil.encodeUrl((HttpServletRequest)this.pageContext.getRequest(), link))
                .append(CLOSE_ANCHOR_TAG)
                .toString();

            JspWriter out = this.pageContext.getOut();
            try
            {
                out.write(linkTag);
                // Set only after the write succeeds, so a closing tag is emitted only when a
                // matching opening tag went out.
                _tagBegun = true;
            }
            catch (IOException e)
            {
                throw new JspException(e);
            }
        }

        // Now return to let the container write the body.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Returns the closing anchor only when doStartTag wrote the opening one. Otherwise it returns
     * null, so the default output, if any, is written instead.
     */
    protected String getOutput()
        throws JspException
    {
        String output = null;

        // Determine if we need to display the closing anchor tag.
        if (_tagBegun)
        {
            // The tag was begun so we will need to write the
            // closing tag.
            output = CLOSE_ANCHOR;
        }

        return output;
    }

}
