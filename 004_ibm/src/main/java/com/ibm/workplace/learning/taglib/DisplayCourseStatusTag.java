package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningObject;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * <P>
 * This tag displays an image appropriate to the status of the user's 
 * enrollment in the course.  If the enrollment status has no matching
 * image nothing will be displayed.  When the course has a catalog entry
 * OID, the image links to the course progress page.
 * </P>
 *
 */
public class DisplayCourseStatusTag
    extends
        DisplayCourseAttributeTag
{

    /**
     * Default serial version ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Write the appropriate icon to the HTTP response.  If the enrollment
     * status of the course is not one we want to display the icon for,
     * leave this value <code>null</code>.
     */
    protected String getOutput() throws JspException
    {
        // The bean is tried as a Course first. Only when it is not a Course is it read as a
        // LearningObject, so a bean that is both goes through the Course path.
        String output = null;
        Course course = getCourse();
        if (course != null)
        {
            // Get the output for the course object.
            output = getOutputForCourse(course);
        }
        else
        {
            // Attempt to get the course as a learning folder
            // object.
            LearningObject folderCourse = getFolderCourse();
            if (folderCourse != null)
            {
                output = getOutputForLearningObject(folderCourse);
            }
        }
        
        return output;
    }
    
    /**
     * Return the String representing the output used when the bean is
     * a LearningObject and not a Course.  
     */
    private String getOutputForLearningObject(LearningObject course)
    {
        String progressUrl = null;

        String enrolledCourseID = course.getEnrollmentID();
        // Check the OID for a value.
        String courseObjectiveOID = course.getCatalogEntryOid();
        String objectiveTitle = course.getTitle();
        // A null or empty catalog entry OID gives no progress URL, so createOutput shows the icon
        // without a link.
        if (courseObjectiveOID != null && courseObjectiveOID.length() > 0)
        {
            // Build the URL to the progress page with the appropriate
            // parameters which match the ones used by the linkToForward command.
            progressUrl = createForwardUrl(course.getCourseType(),
                                           courseObjectiveOID,
                                           objectiveTitle);
        }
        
        // The icon depends only on the enrollment status. The OID only decides whether the icon is
        // linked.
        return createOutput(progressUrl,
                            course.getEnrollmentStatus());
    }

    /**
     * Create the URL used in the anchor tag.  This is based on the type and
     * OID of the course, as well as its title.
     * 
     * @param courseType The type of course being referenced.
     * @param oid The database unique identifier of the course.
     * @param title The title of the course.
     * 
     * @return (java.lang.String) A non-null URL linking to the progress.
     */
    private String createForwardUrl(String courseType,
                                    String oid,
                                    String title)
    {
        // Both "0" and "1" go to curriculumProgress, and any other type goes to courseProgress.
        // courseType must not be null. The title is URL-encoded because it is free text, while the
        // OID is appended unencoded.
        String forwardName = null;

        if (courseType.equals("0"))
        {
            forwardName = "curriculumProgress";
        }
        else if (courseType.equals("1"))
        {
            forwardName = "curriculumProgress";
        }
        else
        {
            forwardName = "courseProgress";
        }

        // Add the course type, OID, and title.
        final String link = new StringBuffer(128)
            .append("/linkToForward.do?forwardName=")
            .append(forwardName)
            .append("&type=")
            .append(PortletUtil.courseTypeToInt(courseType))
            .append("&oid=")
            .append(oid)
            .append("&title=")
            .append(encodeParameter(title))
            .toString();
        
        return PortletUtil.encodeUrl(
                (HttpServletRequest)pageContext.getRequest(),
                link);
    }
    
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
            // URLEncoder turns spaces into '+' and reserved characters into escapes. For example,
            // "Java & XML" becomes "Java+%26+XML".
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform is required to support UTF-8, so this is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Finished the creation of the string that is returned from the call
     * to {@link #getOutput()}.  The <code>progressUrl</code> parameter will be 
     * <code>null</code> if there is no link to the progress page.
     * 
     * @param progressUrl The link to the progress page or <code>null</code>.
     * @param enrollmentStatus The enrollment status of the course.
     * 
     * @return (java.lang.String) Returns the String that is printed using
     * {@link #getOutput()}.
     */
    private String createOutput(String progressUrl,
                                int enrollmentStatus)
    {
        // Starts as an empty string, not null. An unknown status therefore returns "", and
        // doEndTag writes nothing and does not use the default output.
        String output = "";
        
        // Determine which image to use based on the enrollment status of the
        // course.
        String imageName = null;
        String tooltip = null;
        // Status codes: 1 is pending; 2, 6 and 0 are not started; 3 is in progress; 4 is
        // completed; 9 is passed; 5 is failed. Any other code gets no icon. Unlike the progress
        // tags, 0 counts as not started here.
        if (enrollmentStatus == 1)
        {
            // The enrollment is waiting for approval.
            imageName = "PendingApproval.gif";
            tooltip = "view.enrolledCourses.status.pendingAlt";
        }
        else if (enrollmentStatus == 2 ||
                 enrollmentStatus == 6 ||
                 enrollmentStatus == 0)
        {
            // The course has not been started.
            imageName = "NotStarted.gif";
            tooltip = "view.enrolledCourses.status.notStartedAlt";
        }
        else if (enrollmentStatus == 3)
        {
            // The user is in the progress of taking the course.
            imageName = "InProgress.gif";
            tooltip = "view.enrolledCourses.status.inProgressAlt";
        }
        else if (enrollmentStatus == 4)
        {
            // The user has successfully taken the course.
            imageName = "Completed.gif";
            tooltip = "view.enrolledCourses.status.completedAlt";
        }
        else if (enrollmentStatus == 9)
        {
            // The user has passed the test associated with the course.
            imageName = "Passed.gif";
            tooltip = "view.enrolledCourses.status.passedAlt";
        }
        else if (enrollmentStatus == 5)
        {
            // The user has failed the course.
            imageName = "Failed.gif";
            tooltip = "view.enrolledCourses.status.failedAlt";
        }
        
        // Create the IMG tag so long as we have an image name.
        if (imageName != null)
        {
            // Get the absolute server path.
            String contextPath = (String)pageContext.findAttribute("wpsBaseURL");

            // Create the tooltip for the image.
            final String getTooltip = PortletUtil.getString(this.pageContext, tooltip);

            // If there is a progress URL available, create a link to the result
            // page.  The Status column could be blank.
            final String progressOpenLink;
            // Without a progress URL the image is written bare. The same condition decides below
            // whether the closing anchor is appended, which keeps the markup balanced.
            if (progressUrl != null)
            {
                progressOpenLink = new StringBuffer(64).append("<a href=\"").append(progressUrl).append("\">").toString(); 
            }
            else
            {
                // Set the link to a zero-length string when there is
                // no progress URL.
                progressOpenLink = "";
            }
            
            // Create the string that will be displayed for the status icon
            // including the image and any associated links.
            output = new StringBuffer(256)
                .append(progressOpenLink)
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
            if (progressUrl != null)
            {
                // Appended only when an anchor was opened above.
                output = new StringBuffer(16).append(output).append("</a>").toString();
            }
        }
        
        return output;
    }
    
    /**
     * Return the String representing the output used when the bean is
     * a Course.
     */
    private String getOutputForCourse(Course course)
    {
        // Mirrors getOutputForLearningObject for a Course bean. The URL and icon rules are shared
        // through createForwardUrl and createOutput.
        String progressUrl = null;

        // Check the OID for a value.
        String courseObjectiveOID = course.getCatalogEntryOid();
        String objectiveTitle = course.getTitle();
        // A null or empty OID leaves progressUrl null, which yields an unlinked icon.
        if (courseObjectiveOID != null && courseObjectiveOID.length() > 0)
        {
            // Build the URL to the progress page with the appropriate
            // parameters which match the ones used by the linkToForward command.
            progressUrl = createForwardUrl(course.getCourseType(),
                                           courseObjectiveOID,
                                           objectiveTitle);
        }
        
        return createOutput(progressUrl,
                            course.getEnrollmentStatus());
    }
}
