/*
 * Builds the data for the enrolled-certificates view. perform asks the enrollment service delegate
 * for the user's enrolled certificates in the portal locale and puts them in a request list. It
 * keeps one session table model per certificate, keyed by the certificate's position, with one row
 * per requirement course, per group course and per group heading. With no certificates, a single
 * empty model is stored under the unindexed key instead. Any failure is shown through PortletUtil
 * and then logged with the user's display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.GroupRequirement;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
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

public class EnrolledCertificatesController extends ControllerSupport implements Controller {
    /**
     * Column count given to every table model this controller creates; only the row count changes
     * between requests.
     */
    private static final int NUM_COLUMNS = 5;

    private static LogMgr _logger = Log.get(AnnouncementsController.class);

    public static final String INFO_RETRIEVING_CERTIFICATES = "info_retrieving_enrolled_certificates";

    public static final String ERROR_RETRIEVING_CERTIFICATES = "err_retrieving_enrolled_certificates";

    @Override
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
        throws ServletException, IOException {
        EnrolledCertificate[] enrolledCertificates = null;
        EnrollmentServiceDelegate delegate = null;
        int count = 0;
        boolean hadError = false;
        // Read before the try block so the error log entry below can name the user even when the
        // service call fails.
        String displayName = PortletUtil.getDisplayName(request);

        try {

            delegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();

            count = 0;
            // Get the enrolled certificate objects
            enrolledCertificates = delegate.getEnrolledCertificates(PortletUtil.getPortalGlobalizationPreferences(request).getLocale().toString());
            // A null answer from the service is treated as no certificates, so the code below only
            // has to handle arrays.
            if (enrolledCertificates == null) {
                enrolledCertificates = new EnrolledCertificate[0];
            }

            count = enrolledCertificates.length;
            List objects = new ArrayList(count);

            int rowCount = 0;
            DefaultExtendedTableModel model = null;
            EnrolledCertificate curEnrolledCertificate = null;
            Course[] requirements = null;
            GroupRequirement[] groupRequirements = null;
            // Cleared before the empty check, so the unindexed model exists only while the current
            // list is empty.
            request.getSession().removeAttribute("enrolledCertificatesTable");
            // set the table model for the empty table
            if(count==0){
                // initialize the table here
                model = new DefaultExtendedTableModel(0, NUM_COLUMNS );
                request.getSession().setAttribute("enrolledCertificatesTable", model);
            }
            for (int i = 0; i < enrolledCertificates.length; i++) {
                curEnrolledCertificate = enrolledCertificates[i];
                objects.add(curEnrolledCertificate);
                requirements = curEnrolledCertificate.getRequirements();
                groupRequirements = curEnrolledCertificate.getGroupRequirements();

                // Reset for each certificate, so each indexed table is sized from that
                // certificate's own requirements alone.
                rowCount = 0;
                if (requirements != null) {
                    rowCount += requirements.length;
                }
                if (groupRequirements != null) {
                    // Each group adds its courses plus one row for the group itself. Example: 2
                    // direct requirements and one group with 3 courses give 2 + 3 + 1 = 6 rows; a
                    // group whose courses are null still adds 1.
                    for (int j = 0; j < groupRequirements.length; j++) {
                        if (groupRequirements[j].getCourses() != null) {
                            rowCount += groupRequirements[j].getCourses().length;
                        }
                        rowCount++;
                    }
                }
                // An existing model under "enrolledCertificatesTable" plus the index is reused and
                // only resized, so any other state it holds stays in the session across requests;
                // the third certificate uses "enrolledCertificatesTable2".
                model = (DefaultExtendedTableModel) request.getSession().getAttribute("enrolledCertificatesTable" + Integer.toString(i));
                if (model == null) {
                    model = new DefaultExtendedTableModel(rowCount, NUM_COLUMNS);
                }
                else {
                    model.setRowCount(rowCount);
                }
                request.getSession().setAttribute("enrolledCertificatesTable" + Integer.toString(i), model);
            }
            
            // Set only after every table model is in place; when anything above fails, this
            // attribute is not set.
            request.setAttribute("enrolledCertificates", objects);
        }
        catch (Throwable aex) {
            hadError = true;
            PortletUtil.displayException(request, "error.generic", aex);
        }
        // Handle errors by writting it to the log file
        if (hadError) {
            // Logging runs after the try, using the message key and the display name captured at
            // the start.
            if (_logger.isErrorEnabled()) {
                _logger.error(ERROR_RETRIEVING_CERTIFICATES, "Configure", new Object[] { displayName });
            }
        }
    }

}
