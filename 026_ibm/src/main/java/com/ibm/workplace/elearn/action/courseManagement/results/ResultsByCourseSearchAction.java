/*
 * Handles the course search step of results-by-course. Each request runs a search component, kept
 * in the session wizard, against the submitted form. On a continue event it stores the found
 * courses in the wizard and loads that course's top-level results for the view page. A search
 * event starts a fresh wizard, while other events reuse the existing one or create it if it is
 * missing. Business exceptions are logged, and the request still forwards to success.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.search.CourseResultsSearchComponent;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResultsByCourseSearchAction extends ResultsAction
{
    private static LogMgr _logger = ResultsLogMgr.get();

    protected ActionForward doPerform(ActionMapping mapping,
              ActionForm actionForm,
              HttpServletRequest request,
              HttpServletResponse response)
        throws Exception
    {
        ResultsWizard wizard = null;

        // Creates the session if none exists, since the wizard is read from and written to it
        // below.
        request.getSession();

        CourseSearchForm form = (CourseSearchForm) actionForm;
        String navigation = "courseManagement.resultsByCourse";

        String event = form.getUserEvent();
        _logger.traceDebug("ResultsByCourseSearchAction", "doPerform", _logger.getString("DEBUG0001", new Object [] {event}));

        try
        {
            // Only a new search discards the earlier selections and search state. Paging or
            // continue events build on them.
            if (event.equals("search"))
            {
                resetWizard(request);
            }
            else
            {
                validateWizard(request);
            }

            wizard = (ResultsWizard)getWizard(request);

            CourseResultsSearchComponent crs;

            // Keeping the component in the wizard lets later events of the same search reuse its
            // state.
            if ( wizard.getCourseResultsSearchComponent() == null)
            {
                crs = new CourseResultsSearchComponent();
                wizard.setCourseResultsSearchComponent(crs);
            }
            else
            {
                crs = wizard.getCourseResultsSearchComponent();
            }
            //set if admin
            form.setIsAdminSearch( true );
            crs.process( form, request );

            if (event.equals("continue"))
            {
                wizard.setSelectedCourses( crs.getResults());

                // Throws when the result list is null or holds more than one course. Only
                // ApplicationBusinessException is caught below, so that failure propagates.
                getTopLevelResultsForCourse(request);
                wizard.setSource(SOURCE_BY_COURSE);
                navigation = "courseManagement.resultsByCourse.viewResults"; 
            }

            request.setAttribute("select", "single");
            request.getSession().setAttribute("wizard", wizard);
            request.setAttribute("nav", navigation);
        }
        catch (ApplicationBusinessException ex)
        {
            _logger.error("err_appbusinessexcep", "Configure", new Object [] {ex.toString()}, ex);
        }
        
        return mapping.findForward("success");
    }
}
