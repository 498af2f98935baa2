/*
 * Prepares the curriculum details page. It loads the curriculum detail for the id from the request
 * data context, falling back to an offeringId request attribute, and publishes it as
 * curriculumDetails. It then sizes two session table models. The summary model is reset to 7 rows
 * and 2 columns on each call. The requirements model gets one row per plain requirement course,
 * plus one row per course and one extra row for each group that has a course array.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Pre-processor for CurriculumDetails.jsp
 */
public class CurriculumDetailsController extends ControllerSupport implements Controller
{
    /**
     * Fixed size of the summary table, reapplied on every call so a reused model never keeps
     * another row count.
     */
    private static final int CURRICULUM_NUM_ROWS = 7;
    private static final int CURRICULUM_NUM_COLUMNS = 2;
    /**
     * Column count of the requirements list table sized below.
     */
    private static final int REQUIREMENTS_NUM_COLUMNS = 2;

    public void perform(
        ComponentContext context,
        HttpServletRequest request,
        HttpServletResponse response,
        ServletContext servletContext)
        throws ServletException, IOException
    {
        try
        {
            // get existing data in request scope
            RequestDataContext requestDataCtx = RequestDataContext.getInstance(request);

            // get curriculum oid from request data context
            String curriculumId = (String)requestDataCtx.getData("curriculumId");
            // Falls back to the offeringId request attribute when the data context has no
            // curriculumId.
            if (curriculumId == null)
            {
                curriculumId = (String)request.getAttribute("offeringId");
            }

            CourseCatalogServiceDelegate ccDelegate =
                (CourseCatalogServiceDelegate)CourseCatalogServiceDelegateFactory.INSTANCE.create();
            // Uses the request locale rather than the user's course language.
            CurriculumDetail curriculumDetail =
                ccDelegate.getCurriculumDetails(request.getLocale().toString(), curriculumId);

            // add detail object to request scope
            request.setAttribute("curriculumDetails", curriculumDetail);

            int numCourseListRows = 0;
            // Get the group requirements count
            int numGroupRequirements = 0;
            CourseGroupRequirement[] courseGroupRequirements = curriculumDetail.getGroupRequirements();
            Course[] groupCourses = null;
            if (courseGroupRequirements != null)
            {
                numGroupRequirements = courseGroupRequirements.length;
                // Example: groups with 2 and 3 courses plus 4 plain requirements give
                // (2+1)+(3+1)+4 = 11 rows.
                for (int tmpRow = 0; tmpRow < numGroupRequirements; tmpRow++)
                {
                    groupCourses = courseGroupRequirements[tmpRow].getCourses();
                    // A group whose course array is null adds no rows, not even its extra row.
                    if (groupCourses != null)
                    {
                        int tmpLen = groupCourses.length;
                        // Count the group requirements rows added
                        numCourseListRows += tmpLen + 1;
                    }
                }
            }
            // Get the course requirements count
            Course[] curCourses = curriculumDetail.getRequirements();
            if (curCourses != null)
            {
                // Plain requirement courses take one row each, with no extra row.
                numCourseListRows += curCourses.length;
            }
            // Create the TableModel from the main table, which has two columns,
            // then for each, add the model to the session scope
            // create the table model for the top table
            DefaultExtendedTableModel model = null;
            DefaultExtendedTableModel courseListModel = null;
            // A null session attribute means first use, so a model is created; otherwise the
            // stored one is reused and resized.
            if (request.getSession().getAttribute("curriculumTableModel") == null)
            {
                model = new DefaultExtendedTableModel(CURRICULUM_NUM_ROWS, CURRICULUM_NUM_COLUMNS);
                // View bean needs access to table model
                request.getSession().setAttribute("curriculumTableModel", model);
            }
            else
            {
                model = (DefaultExtendedTableModel)request.getSession().getAttribute("curriculumTableModel");
                model.setRowCount(CURRICULUM_NUM_ROWS);
            }
            // View bean needs access to table model
            request.getSession().setAttribute("curriculumTableModel", model);

            // create the table model for requirements list table
            courseListModel = null;
            // Same create-or-resize pattern as the summary model, sized to the counted requirement
            // rows.
            if (request.getSession().getAttribute("curriculumCourseListTableModel") == null)
            {
                courseListModel =
                    new DefaultExtendedTableModel(numCourseListRows, REQUIREMENTS_NUM_COLUMNS);
                request.getSession().setAttribute("curriculumCourseListTableModel", courseListModel);
            }
            else
            {
                courseListModel =
                    (DefaultExtendedTableModel)request.getSession().getAttribute("curriculumCourseListTableModel");
                courseListModel.setRowCount(numCourseListRows);
            }
            // View bean needs access to table model
            request.getSession().setAttribute("curriculumCourseListTableModel", courseListModel);
        }
        catch (LmsSecurityException ex)
        {
            // Security and service failures show their message as a warning; any other failure is
            // reported under error.generic.
            PortletUtil.displayWarning(request, ex.getMessage()); // May want to display an access denied warning
        }
        catch (LmsServiceException ex)
        {
            PortletUtil.displayWarning(request, ex.getMessage());
        }
        catch (Throwable ex)
        {
            PortletUtil.displayException(request, "error.generic", ex);
        }
    }
}
