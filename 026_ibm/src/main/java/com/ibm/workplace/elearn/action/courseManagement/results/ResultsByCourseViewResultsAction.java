/*
 * Redisplays the top-level results for the course held in the session wizard, after an optional
 * force-online event. The wizard's source decides the lookup: by course re-reads the selected
 * course list, by instructor uses the stored course id, and any other source loads nothing.
 * Business exceptions are logged and placed on the request as businessException for the page.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResultsByCourseViewResultsAction extends ResultsAction
{
    private static LogMgr _logger = ResultsLogMgr.get();

    protected ActionForward doPerform(ActionMapping mapping,
              ActionForm actionForm,
              HttpServletRequest request,
              HttpServletResponse response)
        throws Exception
    {
        request.getSession();

        ResultsByCourseViewResultsForm form = (ResultsByCourseViewResultsForm) actionForm;
        // The wizard and its source must already be set by an earlier step, since both are
        // dereferenced without a null check.
        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        String event = form.getUserEvent();
        if( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("ResultsByCourseViewResultsAction","doPerform",_logger.getString("DEBUG0001", new Object [] {event}));
        }
        try
        {
            if (form.getUserEvent().equals(FORCE_ONLINE_EVENT))
            {
                forceCourseOnline(form.getForcedOffLineEnrollmentOid());
                // Clearing the event keeps the force-online step from running again if this form
                // instance is reused.
                form.setUserEvent("none");
            } 
            String source = wizard.getSource();
            if(source.equals(SOURCE_BY_COURSE))
            {
                getTopLevelResultsForCourse(request);
                request.setAttribute("nav", "courseManagement.resultsByCourse.viewResults");
            }
            else if(source.equals(SOURCE_BY_INSTRUCTOR))
            {
                getTopLevelResultsForCourseId(wizard.getCourseId(), request);
                request.setAttribute("nav", "courseManagement.resultsByInstructor.viewResults");
            }
        }
        catch (ApplicationBusinessException ex)
        {
            _logger.error("err_appbusinessexcep", "Configure", new Object [] { ex.toString() }, ex);
            request.setAttribute("businessException", ex);
        }
        
        return mapping.findForward("success");
    }
}
