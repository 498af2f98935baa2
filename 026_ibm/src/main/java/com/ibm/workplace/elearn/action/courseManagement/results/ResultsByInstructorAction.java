/*
 * Handles the results-by-instructor screen. When the user event is "courseSearch", it checks the
 * chosen course id, stores the id and source in the session results wizard, loads that course's
 * top-level results and name, and targets the view-results page. Any other event lists the
 * instructor's courses. Either way, the navigation key goes into the request attribute "nav" and
 * the "success" forward is returned.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResultsByInstructorAction extends ResultsAction
{
   private static LogMgr _logger = ResultsLogMgr.get();   

   protected ActionForward doPerform(
     ActionMapping mapping,
     ActionForm form,
     HttpServletRequest request,
     HttpServletResponse response)
   throws Exception
   {    
      ResultsByInstructorForm resultsInstructorForm = (ResultsByInstructorForm)form;
      String userAction = resultsInstructorForm.getUserEvent();
      
      if(_logger.isTraceDebugEnabled())
		 _logger.traceDebug("ResultsByCourseViewResultsAction", "doPerform", _logger.getString("DEBUG0001", new Object[] { userAction }));        

      String nav = "courseManagement.resultsByInstructor";  

      if (userAction.equals("courseSearch"))
      {    
        String selectedId = resultsInstructorForm.getSelectedId();
         
        // Null, empty and "-1" ids are rejected before the wizard is touched, so a rejected search
        // leaves the wizard's earlier course and source unchanged.
        if ( (selectedId == null) || (selectedId.equals("")) || (selectedId.equals("-1")) )
        {
          throw new JspException(_logger.getString("err_invalid_courseid", new Object[] { selectedId }));
        }

        ResultsWizard wizard = (ResultsWizard) getWizard(request);
        // The course tree page reads this source when the request has none, and uses it to choose
        // its instructor navigation key.
        wizard.setSource("byInstructor");
        wizard.setCourseId(selectedId);
        getTopLevelResultsForCourseId(selectedId,request);
        getCourseName(selectedId,resultsInstructorForm.getSelectedCourse(),request);
        nav = "courseManagement.resultsByInstructor.viewResults";
      } 
      // otherwise list the courses of the instructor
      else 
      {
        getInstructorCourses(request);
      }

      request.setAttribute("nav", nav);    
      
      return mapping.findForward("success");
   }
}
