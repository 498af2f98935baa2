package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * This controller sets up Learning Manager Course Announcements.
 * 
 */
public class AnnouncementsController extends ControllerSupport implements Controller {

    private static LogMgr _logger = Log.get(AnnouncementsController.class);

    /**
     * Error: Unable to retrieve announcements for user
     */
    public static final String ERROR_RETRIEVING_ANNOUNCEMENTS = "err_retrieving_announcements";

    /**
     * Default constructor.
     */
    public AnnouncementsController() {

        super();

    }

    /**
     * Perform sets up Learning Manager Course Announcements.
     * 
     * @param tileContext
     *            The Struts tiles context
     * @param request
     *            The HttpServletRequest instance describing the current HTTP
     *            request we are processing
     * @param response
     *            The HttpServletResponse instance describing the HTTP response
     *            we are creating
     * @param context
     *            The servlet context
     * @exception IOException
     *                if an input/output error has occurred
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public void perform(ComponentContext tileContext, HttpServletRequest request,
            HttpServletResponse response, ServletContext context)
            throws ServletException, IOException {

        // Only LmsServiceException sets this. Any other exception leaves it false and propagates
        // without the error log below.
        boolean fail = false;
        Announcement[] annoucements = null;
        // The user is read before the try so the finally block can name them in the log.
        String user = PortletUtil.getDisplayName(request);

        try {

            if (_logger.isTraceDebugEnabled()) {

                StringBuffer sb = new StringBuffer();
                sb.append("Retrieving announcements for user ");
                sb.append(user);
                _logger.traceDebug(AnnouncementsController.class, "perform(ComponentContext, "
                        + "HttpServletRequest, HttpServletResponse, ServletContext servletContext", sb
                        .toString());

            }

            AnnouncementsServiceDelegate delegate = (AnnouncementsServiceDelegate) AnnouncementsServiceDelegateFactory.INSTANCE
                    .create();
            // get the announcements for learner
            annoucements = delegate.getMyAnnouncements();
            // A null result is treated as no announcements, so the JSP and the row count always
            // get an array.
            if (annoucements == null) {
                annoucements = new Announcement[0];
            }
            int numAnnouncements = annoucements.length;
            request.setAttribute("announcements", annoucements);

            // DefaultExtendedTableModel to represent announcements
            DefaultExtendedTableModel dtm = (DefaultExtendedTableModel) request.getSession()
                    .getAttribute("announcementsTableModel");
            // The table model is kept in the session and reused. Only its row count follows the
            // current number of announcements, and it has one column.
            if (dtm == null) {
                dtm = new DefaultExtendedTableModel(numAnnouncements, 1);
            } else {
                dtm.setRowCount(numAnnouncements);
            }
            request.getSession().setAttribute("announcementsTableModel", dtm);

        } catch (LmsServiceException e) {
            fail = true;
            PortletUtil.displayWarning(request, e.getLocalizedMessage());

        } finally {
            // This runs in finally but logs only when the service call failed, after the warning
            // has been shown.
            if (fail && _logger.isErrorEnabled()) {
                _logger.error(ERROR_RETRIEVING_ANNOUNCEMENTS, "Configure",
                        new Object[] { user });
            }
        }

    }

}
