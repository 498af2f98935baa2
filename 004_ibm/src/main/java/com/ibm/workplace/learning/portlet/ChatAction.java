package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/***********************************************************************
 * Struts action for the chat mode.
 * 
 */
public class ChatAction extends LearningAction {

    /**
     * Constant to hold the name of the forward associated with the Chat Mode.
     */
    private static final String FORWARD = "chat";

    /**
     * The logger (Java Logger).
     */
    private static Logger _logger = Logger.getLogger(ChatAction.class.getName(),
            "com.ibm.workplace.learning.portlet.portlet");

    /**
     * Default constructor.
     */
    public ChatAction() {

        super();
    }

    /**
     * Generates the applicable forward to the Chat View tiles.
     * 
     * @param mapping
     *            The <code>ActionMapping<code> used to select this 
     *            instance
     * @param form
     *            The <code>ActionForm</code> instance describing the current
     *            request
     * @param request
     *            The <code>HttpServletRequest</code> instance describing the
     *            current HTTP request we are processing
     * @param response The <code>HttpServletResponse</code> instance describing the
     *            HTTP response we are creating
     * @return org.apache.struts.action.ActionForward
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     * 
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {

        // set parameters on the request data context that may be needed in chat portlet
        RequestDataContext rdc = RequestDataContext.getInstance(request);
        // save the old active tile mode for MLF and filter view
        Object oldActiveTileDetailsMode = rdc.getData("activeDetailsTile");
        // filter and myFolder are read before clearData so they survive the clear for the go-back
        // links.
        String filter = (String) rdc.getData("filter");
        String myFolder = (String) rdc.getData("myFolder");
        // clear existing
        rdc.clearData();
        // fill in go back 
        rdc.setData("filter", filter);
        rdc.setData("myFolder", myFolder);

        // active tile mode
        Object activeTileDetailsMode = request
                .getParameter("activeDetailsTile");

        // Missing parameters are stored as null, which replaces any value from earlier requests.
        String curriculumId = request.getParameter("curriculumId");
        String offeringId = request.getParameter("offeringId");
        String certificateId = request.getParameter("certificateId");
        String roomId = request.getParameter("roomId");

        // Without the request parameter, the previously active details tile is kept.
        if (activeTileDetailsMode == null) {
            activeTileDetailsMode = oldActiveTileDetailsMode;
        }
        rdc.setData("activeDetailsTile", activeTileDetailsMode);
        rdc.setData("curriculumId", curriculumId);
        rdc.setData("offeringId", offeringId);
        rdc.setData("certificateId", certificateId);
        rdc.setData("roomId", roomId);
        // A tile that is still missing is only logged, and the chat page is shown anyway.
        if (activeTileDetailsMode == null) {
            // The message key is looked up in the logger's resource bundle, with
            // "activeDetailsTile" as its argument.
            _logger.log(Level.SEVERE, "err_missing_parameter",
                    new Object[] { "activeDetailsTile" });
        }

        // retrieve the offeringId if present - see if we can get course details
        if (offeringId != null && offeringId.length() > 0) {
            // An empty offeringId is skipped just like a missing one.
            CourseDetail courseDetail = null;
            CourseCatalogServiceDelegate delegate = (CourseCatalogServiceDelegate)
                    CourseCatalogServiceDelegateFactory.INSTANCE.create();
            try {
                // Only the language code is sent, e.g. "en" for an en_US locale.
                courseDetail = delegate.getCourseDetails(request.getLocale().getLanguage(),
                        offeringId);
            } catch (LmsSecurityException e) {
                // OK we can ignore the exception here and just let the chat page display with
                // a default message for lack of course
            } catch (LmsServiceException e) {
                // OK we can ignore the exception here and just let the chat page display with
                // a default message for lack of course
            }
            // When no detail is found, chatCourse is not removed, so a course stored by an earlier
            // request stays in the session.
            if (courseDetail != null) {
                // store the course in session so that the chat portlet can retrieve it
                request.getSession().setAttribute("chatCourse", courseDetail);
            }
        }

        // The "chat" forward must be defined in the mapping, or findForward returns null.
        return mapping.findForward(FORWARD);
    }
}
