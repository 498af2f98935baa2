package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * <P>
 * This tag writes out an icon for the status of a course, linked to
 * the progress page of the course.
 * </P> 
 * <P>
 * If the status has no matching icon, nothing is written.
 * </P>
 * 
 *
 */
public class DisplayProgressDetailsLinkTag
    extends
        DisplayProgressAttributeTag
{
    /**
     * Default serial version ID number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * URL-encodes a query parameter value, leaving <code>null</code> as is.
     */
    private static String encodeParameter(String value)
    {
        // A null value is returned unchanged rather than encoded.
        if (value == null)
        {
            return null;
        }
        try
        {
            // Spaces become '+' and reserved characters are escaped. For example, "Java & XML"
            // becomes "Java+%26+XML".
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this is rethrown unchecked.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Gets a String representing the output of this tag that is
     * not the default output.  This is the method that
     * is called by {@link #doEndTag() doEndTag} to find the output
     * for the tag.
     * 
     * @return (java.lang.String) Returns the non-default output
     * of the tag or <code>null</code> to indicate that the
     * default output should be used.
     * 
     * @throws an appropriate JspException.
     */
    protected String getOutput() throws JspException
    {
        // Returns null when there is no progress bean or its status has no icon, and doEndTag then
        // uses the default output.
        String output = null;
        TopLevelProgress progress = getProgress();
        if (progress != null)
        {
            // Create a link to the course progress page
            // through the linkToForward action.
            String link = null;
            String forward = null;
            
            // Find the course title and type.
            String courseType = progress.getCourseType();
            // courseType must not be null. "0" and "1" link to curriculumProgress, and all other
            // types link to courseProgress.
            String title = progress.getTitle();

            // Determine the forward used to find the control to display.
            if (courseType.equals("1") || 
                courseType.equals("0"))
            {
                forward = "curriculumProgress";
            }
            else
            {
                forward = "courseProgress";
            }
            
            if (forward != null)
            {
                // The parameters match the ones DisplayCourseStatusTag sends to linkToForward.
                // Only the title is URL-encoded; the objective OID is appended as is.
                link = new StringBuffer(128)
                .append("/linkToForward.do?forwardName=")
                .append(forward)
                .append("&")
                .append("type=")
                .append(PortletUtil.courseTypeToInt(courseType))
                .append("&")
                .append("oid=")
                .append(progress.getObjectiveOid())
                .append("&title=")
                .append(encodeParameter(title))
                .toString();
            
            // Encode the link.
            link = PortletUtil.encodeUrl((HttpServletRequest)this.pageContext.getRequest(), link);
            }
        
            // Prepare the icon name and alt/tooltip text based on the status of the
            // course.
            String imageName = null;
            String tooltip = null;
            int linkStatus = progress.getStatus();
            // Status codes: 1 is pending; 2 and 6 are not started; 3 is in progress; 4 is
            // completed; 9 is passed; 5 is failed. Unlike DisplayCourseStatusTag, 0 gets no icon
            // here.
            if (linkStatus == 1)
            {
                // The enrollment is waiting for approval.
                imageName = "PendingApproval.gif";
                tooltip = "view.enrolledCourses.status.pendingAlt";
            }
            else if (linkStatus == 2 ||
                     linkStatus == 6)
            {
                // The course has not been started.
                imageName = "NotStarted.gif";
                tooltip = "view.enrolledCourses.status.notStartedAlt";
            }
            else if (linkStatus == 3)
            {
                // The user is in the progress of taking the course.
                imageName = "InProgress.gif";
                tooltip = "view.enrolledCourses.status.inProgressAlt";
            }
            else if (linkStatus == 4)
            {
                // The user has successfully taken the course.
                imageName = "Completed.gif";
                tooltip = "view.enrolledCourses.status.completedAlt";
            }
            else if (linkStatus == 9)
            {
                // The user has passed the test associated with the course.
                imageName = "Passed.gif";
                tooltip = "view.enrolledCourses.status.passedAlt";
            }
            else if (linkStatus == 5)
            {
                // The user has failed the course.
                imageName = "Failed.gif";
                tooltip = "view.enrolledCourses.status.failedAlt";
            }
            
            // Generate the output only if an icon was chosen.
            String link2 = "";
            // output stays null when no icon was chosen, so unlike DisplayCourseStatusTag the
            // default output is used.
            if (imageName != null)
            {
                // Get the absolute server path.
                String contextPath = (String)pageContext.findAttribute("wpsBaseURL");
    
                // Create the tooltip for the image.
                final String getTooltip = PortletUtil.getString(this.pageContext, tooltip);

                // link is built on every path above, so the icon is in practice always wrapped in
                // an anchor.
                if (link != null)
                {
                    link2 = new StringBuffer(64).append(link2).append("<a href=\"").append(link).append("\">").toString(); 
                }
                
                // Create the string that will be displayed for the status icon
                // including the image and any associated links.
                output = new StringBuffer(256)
                    .append(link2)
                    .append("<img border=\"0\" src=\"")
                    .append(contextPath)
                    .append("/images/icons/")
                    .append(imageName)
                    .append("\" alt=\"")
                    .append(getTooltip)
                    .append("\" title=\"")
                    .append(getTooltip)
                    .append("\">")
                    .toString();

                // Close the A tag for the hyperlink if it was opened.
                if (link != null)
                {
                    // Appended under the same condition that opened the anchor, which keeps the
                    // markup balanced.
                    output = new StringBuffer(16).append(output).append("</a>").toString();
                }
            };
        }
        return output;
    }
}
