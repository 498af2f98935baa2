package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Viewing Results from User Search.  We need to retrieve the 
 * valid history list for this user.
 *
 * NOTE: this action extends ResultsAction, which is the base
 * action class for all of the Results actions.  It is not
 * the same base class as extended by all of the Master
 * actions.  This is necessary in order to deal with the
 * fact that the Results by User uses viewing lists which are persisted
 * in the ResultsWizard.
 *
 */
public final class ResultsByUserViewResultsAction extends ResultsAction 
{
  private static LogMgr _logger = ResultsLogMgr.get();
  
  protected ActionForward doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception 
  {    
    //make sure the request has an HttpSession
    request.getSession();
    
    //cast the form to the one used by the view results page
    ResultsByUserViewResultsForm resultsByUserViewResultsForm = (ResultsByUserViewResultsForm)form;
    
    String userAction = resultsByUserViewResultsForm.getUserEvent();
      
    if(_logger.isTraceDebugEnabled())
      _logger.traceDebug("ResultsByUserViewResultsAction", "doPerform", _logger.getString("DEBUG0001", new Object[] { userAction }));        

    // If either call below throws BusinessException, nav is not set, and the same page shows the
    // error from the request attribute.
    try 
    {
      if ( resultsByUserViewResultsForm.getUserEvent().equals("forceOnline")) 
      {
        // The forced change happens before the course list is reloaded below, so the list is read
        // after it.
        forceCourseOnline(resultsByUserViewResultsForm.getForcedOffLineEnrollmentOid());
        // Keeps the form from carrying "forceOnline" into its next submission.
        resultsByUserViewResultsForm.setUserEvent("none");
      }
      // Runs for every event, so the page always gets a freshly loaded course list.
      getTopLevelCoursesForUser(request);
      request.setAttribute("nav", "courseManagement.resultsByUser.viewResults");      
    } 
    catch (BusinessException bex) 
    {
      _logger.error("err_appbusinessexcep","Configure",new Object[] {bex.toString() },bex);
      //set the businessException variable into the request, the JSP page will grab it and display it.
      request.setAttribute("businessException",bex);
    }
    
    // Return the next page we will display
    return mapping.findForward("success");
  }
}
