/*
 * Prepares the enrolled-courses view. perform asks the enrollment service delegate for the user's
 * courses in the portal locale, stores them as a list in the session, and sizes a single session
 * table model to one row per course. Failures are shown through PortletUtil and logged in the
 * finally block with the user's display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class EnrolledCoursesController extends ControllerSupport implements Controller {
    /**
     * Fixed column count for the courses table model.
     */
    private static final int NUM_COLUMNS = 7;
    
    private static LogMgr _logger = Log.get(AnnouncementsController.class);

    public static final String ERROR_RETRIEVING_ENROLLED_COURSES = "err_retrieving_enrolled_courses";

    @Override
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
        throws ServletException, IOException {
        EnrolledCourse[] returnedEnrollChildren = null;
        EnrollmentServiceDelegate delegate = null;
        int nRows = 0;
        boolean hadError = false;
        // Captured before the try so the finally block can still name the user when the service
        // call fails.
        String displayName = PortletUtil.getDisplayName(request);
        try {

            // Guarded so the trace message string is built only when trace debugging is on.
            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug(EnrolledCoursesController.class,
                    "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)",
                    "Retrieving enrolled courses for user " + displayName);
            delegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();
            List enrollChildList = new ArrayList();
            
            request.setAttribute("myFolder", request.getAttribute("myFolder"));
            // Get the enrolled course objects
            returnedEnrollChildren = delegate.getEnrolledCourses(PortletUtil.getPortalGlobalizationPreferences(request).getLocale().toString());
            // Null from the service becomes an empty array, which yields a list of size zero and a
            // table of zero rows.
            if (returnedEnrollChildren == null) {
                returnedEnrollChildren = new EnrolledCourse[0];
            }

            for (int i = 0; i < returnedEnrollChildren.length; i++) {
                enrollChildList.add(returnedEnrollChildren[i]);
            }

            // One table row per enrolled course; for example, three courses give a model of 3 rows
            // and 7 columns.
            nRows = enrollChildList.size();
            request.getSession().setAttribute("enrolledCourses", enrollChildList);

            // The model lives across requests; reusing it and changing only its row count keeps
            // any other state it holds.
            DefaultExtendedTableModel model = (DefaultExtendedTableModel) request.getSession().getAttribute("enrolledCoursesTableModel");

            if (model == null) {
                model = new DefaultExtendedTableModel(nRows, NUM_COLUMNS);
            }
            else {
                model.setRowCount(nRows);
            }
            request.getSession().setAttribute("enrolledCoursesTableModel", model);
            
        }
        catch (Throwable aex) {
            hadError = true;
            PortletUtil.displayException(request, "error.generic", aex);
            // Returns right after reporting; the finally block still runs after this return, so
            // the error is logged before the method exits.
            return;
        }
        // Handle errors by writting it to the log file
        finally {
            // hadError is set only in the catch, so a normal run passes through the finally block
            // without logging.
            if (hadError) {
                if (_logger.isErrorEnabled()) {
                    _logger.error(ERROR_RETRIEVING_ENROLLED_COURSES, "Configure", new Object[] { displayName });
                }
            }
        }
    }

}
