/*
 * Prepares the course progress page. It fetches the user's activity results for the oid held in
 * the request data context and exposes them as the progressContents request list. It then sizes
 * the eight-column progressCourseTableModel in the session to the number of activities. An empty
 * or missing result shows the shared.no.items warning, and service or other failures are shown on
 * the request instead of propagating.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegateFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Pre-processor for courseProgress.jsp
 */
public class CourseProgressController extends ControllerSupport implements Controller, MyLearningConst
{
    public void perform(
        ComponentContext context,
        HttpServletRequest request,
        HttpServletResponse response,
        ServletContext servletContext)
        throws ServletException, IOException
    {
        try
        {
            // Stays 0 when the service returns null, which leaves the table empty and triggers the
            // warning below.
            int tableSize = 0;
            ProgressServiceDelegate progressDelegate =
                (ProgressServiceDelegate)ProgressServiceDelegateFactory.INSTANCE.create();

            // get existing data in request scope
            RequestDataContext requestDataCtx = RequestDataContext.getInstance(request);
            // unlike most requests, the new oid is passed via a parameter tag and not a form input
            String oid = (String)requestDataCtx.getData("oid");
            // Get user preferred locale for course info
            String locale_courseOffering = PortletUtil.getUserLanguageForCourse(request);
            String title = (String)requestDataCtx.getData("title");
            // Get LTPA token
            String ltpa = PortletUtil.getLtpaTokenString(request);

            List content = new ArrayList();
            // Call the service
            ActivityResult[] activities = progressDelegate.getActivitiesForUser(oid, null);
            // Only a single-activity result is renamed to the title from the data context; with
            // several activities each keeps its own name.
            if (activities != null && activities.length == 1)
            {
                activities[0].setActivityName(title);
            }

            if (activities != null)
            {
                // Convert the array to a list
                int length = activities.length;
                for (int m = 0; m < length; m++)
                {
                    content.add(activities[m]);
                }
                tableSize = length;
                // Set only when activities is non-null, so the page must cope with a missing
                // progressContents attribute.
                request.setAttribute("progressContents", content);
            }
            // Process the returned collection
            DefaultExtendedTableModel model = null;
            HttpSession session = request.getSession();
            Object table = session.getAttribute("progressCourseTableModel");
            // instanceof also treats a missing (null) attribute as absent, so a new model is
            // created and stored.
            if (table instanceof DefaultExtendedTableModel)
            {
                model = (DefaultExtendedTableModel)table;
                // The reused model is the same object held by the session, so resizing it needs no
                // second setAttribute.
                model.setRowCount(tableSize);
            }
            else
            {
                model = new DefaultExtendedTableModel(tableSize, 8);
                session.setAttribute("progressCourseTableModel", model);
            }
            // Covers both a null result and an empty array.
            if (tableSize == 0)
            {
            	PortletUtil.displayWarning(request, "shared.no.items");
            }
        }
        catch(LmsServiceException ex)
        {
        	PortletUtil.displayWarning(request, ex.getMessage());
        }
        catch (Throwable ex)
        {
            PortletUtil.displayException(request, "error.generic", ex);
        }
    }
}
