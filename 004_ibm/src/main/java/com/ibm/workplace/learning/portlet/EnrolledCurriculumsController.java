/*
 * Builds the data for the enrolled-curriculums view. perform asks the enrollment service delegate
 * for the user's curriculums in the portal locale and stores them as a session list. It keeps one
 * session table model per curriculum under "enrolledCurriculumsTable" plus its index, sized from
 * that curriculum's requirements and group requirements. An empty result stores one zero-row model
 * under the unindexed key. Failures are shown through PortletUtil and then logged with the user's
 * display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.GroupRequirement;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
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

public class EnrolledCurriculumsController extends ControllerSupport implements Controller {
    /**
     * Column count for each curriculum table model.
     */
    private static final int NUM_COLUMNS = 5;
    
    private static LogMgr _logger = Log.get(AnnouncementsController.class);

    public static final String INFO_RETRIEVING_CURRICULUMS = "info_retrieving_enrolled_curriculums";

    public static final String ERROR_RETRIEVING_CURRICULUMS = "err_retrieving_enrolled_curriculums";

    @Override
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
        throws ServletException, IOException {
        EnrolledCurriculum[] enrollChildren = null;
        EnrolledCurriculum curEnrolledCur = null;
        EnrollmentServiceDelegate delegate = null;
        int nRows = 0;
        Course[] requirements = null;
        GroupRequirement[] groupRequirements = null;
        List childList;
        boolean hadError = false;
        // Taken before the try so the log entry after a failure can still name the user.
        String displayName = PortletUtil.getDisplayName(request);
        
        try {
            delegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();

            // Get the enrolled curriculum objects
            enrollChildren = delegate.getEnrolledCurriculums(PortletUtil.getPortalGlobalizationPreferences(request).getLocale().toString());
            // A null result is handled as an empty array, which leads to the zero-row table below
            // and an empty session list.
            if (enrollChildren == null) {
                enrollChildren = new EnrolledCurriculum[0];
            }

            nRows = 0;
            int count = enrollChildren.length;

            DefaultExtendedTableModel model = null;
            // Removed every time and recreated only when the list is empty, so the unindexed key
            // holds a model only in that case.
            request.getSession().removeAttribute("enrolledCurriculumsTable");
            if( count == 0){
                model = new DefaultExtendedTableModel(0, NUM_COLUMNS);
                request.getSession().setAttribute("enrolledCurriculumsTable", model);
            }
            childList = new ArrayList(count);

            for (int i = 0; i < enrollChildren.length; i++) {
                curEnrolledCur = enrollChildren[i];
                childList.add(curEnrolledCur);
                requirements = curEnrolledCur.getRequirements();
                groupRequirements = curEnrolledCur.getGroupRequirements();
                
                // Starts each curriculum at zero so counts do not carry over from the previous
                // one.
                nRows = 0;
                if (requirements != null) {
                    nRows += requirements.length;
                }
                if (groupRequirements != null) {
                    // Each group contributes its courses plus one row of its own: 1 direct
                    // requirement and two groups with 2 and 0 courses give 1 + (2 + 1) + (0 + 1) =
                    // 5 rows.
                    for (int j = 0; j < groupRequirements.length; j++) {
                        if (groupRequirements[j].getCourses() != null) {
                            nRows += groupRequirements[j].getCourses().length;
                        }
                        nRows++;
                    }
                }

                // The curriculum's position in the returned array picks the key, so the tables
                // line up with the order of the list stored below.
                model = (DefaultExtendedTableModel) request.getSession().getAttribute("enrolledCurriculumsTable" + Integer.toString(i));

                if (model == null) {
                    model = new DefaultExtendedTableModel(nRows, NUM_COLUMNS);
                }
                else {
                    model.setRowCount(nRows);
                }
                request.getSession().setAttribute("enrolledCurriculumsTable" + Integer.toString(i), model);

            }
            // The list goes to session scope, unlike the request-scoped certificates list, and is
            // replaced only when the whole loop succeeds.
            request.getSession().setAttribute("enrolledCurriculums", childList);

        }
        catch (Throwable aex) {
            // Throwable is caught so the view still renders with the error shown; nothing is
            // rethrown.
            hadError = true;
            PortletUtil.displayException(request, "error.generic", aex);
        }
        // Handle errors by writting it to the log file
        if (hadError) {
            // Runs only after a failure, logging the message key with the display name read at the
            // start.
            if (_logger.isErrorEnabled()) {
                _logger.error(ERROR_RETRIEVING_CURRICULUMS, "Configure", new Object[] { displayName });
            }
        }
    }

}
