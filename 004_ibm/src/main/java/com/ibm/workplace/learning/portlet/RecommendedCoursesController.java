/*
 * Fetches the current student's recommended courses through the learning plan service delegate and
 * hands them to the view as a request-scoped list. It also sizes a session-held table model to
 * match that list. The table model is reused across requests, and only its row count changes. Any
 * failure is shown to the user as a warning or error message and then logged once with the user's
 * display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegateFactory;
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

/**
 * A controller to get all the recommended courses for the student to display.
 * 
 */
public  class RecommendedCoursesController extends ControllerSupport implements Controller{

    /**
     * Used only when a fresh table model is built; a reused session model keeps the columns it
     * already has.
     */
    private static final int NUM_COLUMNS = 4;

	private static LogMgr _logger = Log.get(RecommendedCoursesController.class);
	
	public static final String INFO_RETRIEVING_RECOMMENDATIONS = "info_retrieving_recommendations";
	public static final String ERROR_RETRIEVING_RECOMMENDATIONS = "err_retrieving_recommendations";

    /**
     * Get the student's recommended courses from service delegate 
     * and set up the table model.
     */
    public void perform(ComponentContext context, HttpServletRequest request, 
                        HttpServletResponse response, ServletContext servletContext)
    throws ServletException, IOException
    {
        boolean error = false;
        String displayName;

        // Read before the try block so the display name is still available for the error log after
        // any failure inside it.
        displayName = PortletUtil.getDisplayName(request);
        
        try {
            LearningPlanServiceDelegate learningPlanServiceDelegate = (LearningPlanServiceDelegate) (LearningPlanServiceDelegateFactory.INSTANCE).create();
            
            RecommendedCourse[] recCourses = learningPlanServiceDelegate.getRecommendedCourses();

            // A null array from the delegate yields an empty list, so the view and the table model
            // both see zero rows instead of null.
            List recommendedCoursesList = new ArrayList();
            if( recCourses != null ){
                for (int i = 0; i < recCourses.length; i++){
                    recommendedCoursesList.add(recCourses[i]);
                }
            }
            int tableModelRows = recommendedCoursesList.size();

            DefaultExtendedTableModel recommendedCoursesTable = (DefaultExtendedTableModel) request.getSession().getAttribute("recommendedCoursesTable");
            // An existing session model is resized in place, e.g. five courses set its row count
            // to 5. Otherwise a new model is built with that many rows and four columns.
            if (recommendedCoursesTable != null) {
                recommendedCoursesTable.setRowCount(tableModelRows);
            }
            else  {
                recommendedCoursesTable = new DefaultExtendedTableModel(tableModelRows, NUM_COLUMNS);
            }
            
            request.setAttribute("recommendedCourses", recommendedCoursesList);
            // Stored back under the same key so the next request finds and resizes this model
            // instead of building another.
            request.getSession().setAttribute("recommendedCoursesTable", recommendedCoursesTable);
        }
        catch (LmsSecurityException e) {
			error = true;
            PortletUtil.displayWarning(request, e.getMessage());
        }
        catch (LmsServiceException e) {
			error = true;
            PortletUtil.displayWarning(request, e.getMessage());
        }
        catch (Throwable t) {
			error = true;
            PortletUtil.displayException(request, "error.generic", t);
        }

		// Set by each of the three catch blocks, so one error log entry follows any failure, after
		// the user-facing message has been recorded.
		if (error){
			if(_logger.isErrorEnabled()){
				_logger.error(ERROR_RETRIEVING_RECOMMENDATIONS, "Configure", new Object[]{displayName});
			}
		}
    } // end perform
}
