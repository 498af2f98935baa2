/*
 * Prepares the course details tile. It makes sure the user has at least one learning folder and
 * loads the course detail for the offering id taken from the request data context or the request
 * attributes. It removes duplicate instructors, publishes the detail as the courseDetails request
 * attribute, and then passes the same request to EnrolledCoursesController. The finally block
 * sizes two session table models from values gathered along the way, even when loading fails, so
 * the page finds courseDetailsTableModel and offDetailsTableModel in the session.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Instructor;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Details page - Programmatic Controller for the course details tile <br>
 * user will not login to this page - so it is better to use EnrolledCoursesController here directly
 */
public class CourseDetailsController extends ControllerSupport implements Controller
{

    public void perform(
        ComponentContext context,
        HttpServletRequest request,
        HttpServletResponse response,
        ServletContext servletContext)
        throws ServletException, IOException
    {
        // These four values are declared outside the try so the finally block can read them. If
        // loading fails before they are set, the defaults (zero counts, not a seminar, eLearning)
        // give a 10-row details model and a 0-row offerings model.
        int instructorCount = 0;
        boolean seminarCourse = false;
        boolean eLearningCourse = true;
        int customFieldCount = 0;
        try
        {
            // Language used for the catalog lookup below; the folder lookup uses the request
            // locale instead.
            String locale = PortletUtil.getUserLanguageForCourse(request);

            LearningFolderServiceDelegate learningFolderDelegate =
                (LearningFolderServiceDelegate)LearningFolderServiceDelegateFactory.INSTANCE.create();
            LearningFolder[] folders =
                learningFolderDelegate.getAllLearningFoldersWithLearningObjectsForUser(request.getLocale().toString());
            // Only a null result creates the default folder; an empty array does not. Its name and
            // description are looked up by resource key.
            if (folders == null)
            {
                // if there are not folders, we need to create the default "My MyLearning" folder for the user
                learningFolderDelegate.createLearningFolder(
                    PortletUtil.getString(request, "manageFolders.defaultFolderName", "nls.MyLearning"),
                    PortletUtil.getString(request, "manageFolders.defaultFolderDescription", "nls.MyLearning"));
            }

            // get data from the request scope
            RequestDataContext requestDataCtx = RequestDataContext.getInstance(request);
            // Copies myFolder from the request data context into a plain request attribute so the
            // page can read it.
            request.setAttribute("myFolder", requestDataCtx.getData("myFolder"));

            String objOid = (String)requestDataCtx.getData("offeringId");
            // When the data context carries no offeringId, falls back to an offeringId request
            // attribute.
            if (objOid == null)
            {
                objOid = (String)request.getAttribute("offeringId");
            }
            CourseCatalogServiceDelegate catalogDelegate =
                (CourseCatalogServiceDelegate)CourseCatalogServiceDelegateFactory.INSTANCE.create();
            CourseDetail courseDetail = catalogDelegate.getCourseDetails(locale.toString(), objOid);

            Instructor[] instructors = courseDetail.getInstructors();
            if (instructors != null)
            {
                ArrayList instructorList = new ArrayList();
                // Removes duplicates and keeps the order of first occurrence, using Instructor
                // equality through ArrayList.contains; for example [A, B, A] becomes [A, B].
                for (int i = 0; i < instructors.length; i++)
                {
                    if (!instructorList.contains(instructors[i]))
                        instructorList.add(instructors[i]);
                }
                // The deduplicated array replaces the original on the detail object, so the page
                // sees each instructor once.
                courseDetail.setInstructors((Instructor[])instructorList.toArray(new Instructor[0]));
            }
            // Type "3" sets seminarCourse and "2" sets eLearningCourse. Any other type leaves both
            // false and selects the 9-row layout in the finally block.
            seminarCourse = courseDetail.getCourseType().equals("3") ? true : false;
            eLearningCourse = courseDetail.getCourseType().equals("2") ? true : false;

            if (courseDetail.getCustomFields() != null)
            {
                customFieldCount = courseDetail.getCustomFields().length;
            }
            if (courseDetail.getOfferings() != null)
            {
                // instructorCount is set to the number of offerings and becomes the row count of
                // the six-column offerings table.
                instructorCount = courseDetail.getOfferings().length;
            }

            // Set before the delegation below, which receives this same request.
            request.setAttribute("courseDetails", courseDetail);

            EnrolledCoursesController ece = new EnrolledCoursesController();
            ece.perform(context, request, response, servletContext);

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
        finally
        {
            // Table models live in the session and are reused across requests, so an existing
            // model is only resized.
            DefaultExtendedTableModel model =
                (DefaultExtendedTableModel)request.getSession().getAttribute("courseDetailsTableModel");
            DefaultExtendedTableModel offerModel =
                (DefaultExtendedTableModel)request.getSession().getAttribute("offDetailsTableModel");
            // Rows are a base count plus one per custom field: 8 for seminars, 10 for eLearning, 9
            // otherwise. For example, a seminar with 3 custom fields gets 11 rows. The column
            // count stays at 2.
            if (model == null)
            {
                if (seminarCourse)
                {
                    model = new DefaultExtendedTableModel(8 + customFieldCount, 2);
                }
                else
                    if (eLearningCourse)
                    {
                        model = new DefaultExtendedTableModel(10 + customFieldCount, 2);
                    }
                    else
                    {
                        model = new DefaultExtendedTableModel(9 + customFieldCount, 2);
                    }

            }
            else
                if (seminarCourse)
                {
                    model.setRowCount(8 + customFieldCount);
                }
                else
                    if (eLearningCourse)
                    {
                        model.setRowCount(10 + customFieldCount);
                    }
                    else
                    {
                        model.setRowCount(9 + customFieldCount);
                    }

            // The offerings table has 6 columns and one row per offering.
            if (offerModel == null)
            {
                offerModel = new DefaultExtendedTableModel(instructorCount, 6);
            }
            else
            {
                offerModel.setRowCount(instructorCount);
            }
            // Stored again even when reused, which is also what installs newly created models.
            request.getSession().setAttribute("courseDetailsTableModel", model);
            request.getSession().setAttribute("offDetailsTableModel", offerModel);

        }
    }

}
