package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement;
import com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegateFactory;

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

/**
 * Pre-processor for curriculumProgress.jsp
 */
public class CurriculumProgressController extends ControllerSupport implements Controller, MyLearningConst
{
    /**
     * Type 4 selects the curriculum branch; every other type is handled as a certificate.
     */
    private static int CURRICULUM = 4; // object type id is 4 for a Curriculum generically

    /**
     * Perform the task of controling the Curriculum Progress page.
     *
     * The following steps are implemented in this method:
     *  1. Extract data from request scope (type, oid)
     *  2. Get user preffered language for Curriculum info
     *  3. Get the LTPA token
     *  4. Call the Progress Service delegate to get the collection of CurriculumProgressItems
     *     by calling getCurriculumItemLevelProgress() or getCertificateItemLevelProgress()
     *  5. Process the returned collection
     *  6. Register the table models in the session.
     */
    public void perform(
        ComponentContext context,
        HttpServletRequest request,
        HttpServletResponse response,
        ServletContext servletContext)
        throws ServletException, IOException
    {
        // A missing or non-numeric type fails in parseInt, is caught as Throwable and shows the
        // generic error; no table models are registered then.
        try
        {
            ProgressServiceDelegate progressDelegate =
                (ProgressServiceDelegate)ProgressServiceDelegateFactory.INSTANCE.create();
            CourseCatalogServiceDelegate ccDelegate =
                (CourseCatalogServiceDelegate)CourseCatalogServiceDelegateFactory.INSTANCE.create();

            // get existing data in request scope
            RequestDataContext requestDataCtx = RequestDataContext.getInstance(request);

            // 1. Extract data from request scope (type, oid)
            int type = Integer.parseInt((String)requestDataCtx.getData("type"));
            // unlike most requests, the new oid is passed via a parameter tag and not a form input
            String oid = (String)requestDataCtx.getData("oid");

            // 2. Get user preffered language for Curriculum info
            String locale_courseOffering = PortletUtil.getUserLanguageForCourse(request);

            // 3. Get the LTPA token
            String ltpaToken = PortletUtil.getLtpaTokenString(request);

            // 4. Call the Progress Service delegate to get the collection of CurriculumProgressItems
            //    by calling getCurriculumItemLevelProgress() or getCertificateItemLevelProgress()
            TopLevelProgress topProgress = null;
            List progressRequirement = null;
            List progressGroups = null;
            CurriculumDetail curriculumDetail = null;
            CertificateDetail certificateDetail = null;
            Course[] tmpCourses = null;
            CourseGroupRequirement[] tmpGroups = null;
            CourseItemLevelProgress courseItemLevelProgress = null;

            // Both branches fetch progress and details for the same oid and locale; only the
            // services called differ.
            if (type == CURRICULUM)
            {
                // call curriculum progress service
                courseItemLevelProgress =
                    progressDelegate.getCurriculumItemLevelProgress(
                        locale_courseOffering,
                        oid);

                // Get Curriculum Details
                curriculumDetail = ccDelegate.getCurriculumDetails(locale_courseOffering, oid);
                tmpCourses = curriculumDetail.getRequirements();
                tmpGroups = curriculumDetail.getGroupRequirements();
                // The requirement and group lists are only built when progress came back, so a
                // null progress leaves them null as well.
                if (courseItemLevelProgress != null)
                {
                    topProgress = courseItemLevelProgress.getTopLevelProgress();
                    if (tmpCourses != null)
                    {
                        progressRequirement = arrayToList(tmpCourses);
                    }
                    if (tmpGroups != null)
                    {
                        progressGroups = arrayToList(tmpGroups);
                    }
                }
            }
            else
            {
                // call certificate progress service
                courseItemLevelProgress =
                    progressDelegate.getCertificateItemLevelProgress(
                        locale_courseOffering,
                        oid);
                // Get Certificate Detail
                certificateDetail = ccDelegate.getCertificateDetails(locale_courseOffering, oid);
                tmpCourses = certificateDetail.getRequirements();
                tmpGroups = certificateDetail.getGroupRequirements();
                if (courseItemLevelProgress != null)
                {
                    topProgress = courseItemLevelProgress.getTopLevelProgress();
                    if (tmpCourses != null)
                    {
                        progressRequirement = arrayToList(tmpCourses);
                    }
                    if (tmpGroups != null)
                    {
                        progressGroups = arrayToList(tmpGroups);
                    }
                }
            }

            // 5. Process the returned collection
            // test the number of courses and groups then
            // Set the tableSize, then we will check the empty lists for
            // the size again to display the appropriate messages
            int tableSize = 0;
            // Without top-level progress a generic error is shown, but the table models below are
            // still registered with 0 rows.
            if (topProgress != null)
            {
                request.setAttribute("progressCurriculumProgressKey", topProgress);
                if (progressRequirement != null)
                {
                    request.setAttribute("progressCurriculumRequirementKey", progressRequirement);
                    // tableSize counts the flat requirements plus every course inside the groups,
                    // with no heading row per group. For example, 2 requirements and groups of 3
                    // and 1 courses give 6 rows.
                    tableSize = progressRequirement.size();
                }
                if (progressGroups != null)
                {
                    request.setAttribute("progressCurriculumGroupKey", progressGroups);
                    // Add to tableSize the number of group requirements
                    for (int k = 0; k < progressGroups.size(); k++)
                    {
                        // get the courses array
                        tmpCourses = ((CourseGroupRequirement)progressGroups.get(k)).getCourses();
                        // A group with a null course array adds nothing to the size.
                        if (tmpCourses != null)
                        {
                            tableSize += tmpCourses.length;
                        }
                    }
                }
                // Set the error message for no requirements/classes
                if (tableSize == 0)
                {
                    // The warning key follows the type, so a certificate gets its own message.
                    String message = "";
                    if (type == CURRICULUM)
                    {
                        message = "progress.curriculum.no.courses";
                    }
                    else
                    {
                        message = "progress.certificate.no.courses";
                    }
                    PortletUtil.displayWarning(request, message);
                }
            }
            else
            {
                // No Progress & Course Details data, display error warning
                PortletUtil.displayError(request, "error.generic");
            }
            // 6. Register the table models in the session.
            DefaultExtendedTableModel model = null;
            Object table = null;
            // Create/Initialize the Progress-Curriculum table model
            table = request.getSession().getAttribute("progressCurriculumTableModel");
            // The 3 by 2 progress table is created only when absent; an existing one is not
            // resized.
            if (!(table instanceof DefaultExtendedTableModel))
            {
                // Create/Initialize the Progress-Curriculum table model
                model = new DefaultExtendedTableModel(3, 2);
                // View bean needs access to table model
                request.getSession().setAttribute("progressCurriculumTableModel", model);
            }

            // Create/Initialize course requirement table model
            table = request.getSession().getAttribute("progressCurriculumRequirementTableModel");
            // The requirement table has 3 columns and is resized on every call to the current
            // tableSize.
            if (!(table instanceof DefaultExtendedTableModel))
            {
                model = new DefaultExtendedTableModel(tableSize, 3);
                // View bean needs access to table model
                request.getSession().setAttribute("progressCurriculumRequirementTableModel", model);
            }
            else
            {
                model = (DefaultExtendedTableModel)table;
                model.setRowCount(tableSize);
            }
        }
        catch (LmsSecurityException ex)
        {
            // Security and service failures show their own message as a warning; anything else
            // shows the generic error.
            PortletUtil.displayWarning(request, ex.getMessage());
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

    /**
     * Copies the array into a new list in the same order; a null array gives an empty list.
     */
    private List arrayToList(Object[] array)
    {
        List list = new ArrayList();
        if (array != null)
        {
            for (int i = 0; i < array.length; i++)
            {
                list.add(array[i]);
            }
        }
        return list;
    }
}
