package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Results by userSearch action. This action is responsible for all processing 
 * from the Results by User search screen.NOTE: this action extends 
 * ResultsAction, which is the base action class for all of the Results 
 * actions. It is not the same base class as extended by all of the User 
 * Search actions (SearchAction). This is necessary in order to deal with the
 * fact that the Results by User uses viewing lists which are persisted
 * in the ResultsWizard.
 * 
 *
 */
public final class ResultsByUserSearchAction extends ResultsAction 
{
  private static LogMgr _logger = ResultsLogMgr.get();

  /**
   * Implements the doPerform method of the Action interface 
   * in order to cover the processing which needs to take place 
   * from the Results by User Search JSP page. This action is where any 
   * of the business logic, error handling, and routing is 
   * performed. Once processing is complete, this method returns 
   * the correct struts actionForward so that the container/framework 
   * knows which view to select/display for the user to see.
   *  
   * @param mapping - The <code>ActionMapping</code> used to select this instance.
   * @param form - The optional <code>ActionForm</code> bean for this request.
   * @param request - The HTTP request we are processing.
   * @param response - The HTTP response we are creating.
   * @return - The <code>ActionForward</code> instance which describes the next view 
   * to display to the user. This includes forward, redirect, etc.
   * @throws Exception if the application business logic throws an exception
   */
  protected ActionForward doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception 
  {  
    //get the HttpSession out of the HttpServletRequest object
    HttpSession httpSession = request.getSession();
      
    //get my instance of the UserSearchForm object from the ActionForm param supplied
    UserSearchForm resultsUserForm = (UserSearchForm)form;

    //set the default action flag (for the return fwd)
    String nav = "courseManagement.resultsByUser";
      
    //get the useraction
    String userAction = resultsUserForm.getUserEvent();
      
    if(_logger.isTraceDebugEnabled())
       _logger.traceDebug("ResultsByUserSearchAction", "doPerform", _logger.getString("DEBUG0001", new Object[] { userAction }));
      
    // Only ApplicationBusinessException is caught. The same "success" page shows it through the
    // businessException attribute, and the wizard is then not stored back in the session.
    try 
    {
      // a new search starts with a fresh wizard, otherwise the current one is validated
      if (userAction.equals("search"))
      {
        resetWizard(request);
      } 
      else 
      {
        validateWizard(request);
      }
     
      ResultsWizard wizard = (ResultsWizard) getWizard(request);
      // get the component from the wizard and update it, or create it if needed
      UserSearchComponent userSearch = null;
      // The search component lives in the wizard so its state carries across requests of one
      // search. It is created only when the wizard has none.
      if ( wizard.getUserSearchComponent() == null ) 
      {
        userSearch = new UserSearchComponent(false);
        wizard.setUserSearchComponent(userSearch);
      } 
      else
        userSearch = wizard.getUserSearchComponent();
         
      // The form is processed before "continue" is checked, so the results read below reflect this
      // submission.
      userSearch.process(resultsUserForm, request);
      if ( userAction.equals("continue")) 
      {
        //set the results into the top-level wizard (ResultsWizard) for sharing with the CourseView page.
        wizard.setSelectedUsers( userSearch.getResults());
        // The course lookup takes only the request, so the selected users are placed in the wizard
        // before it runs.
        getTopLevelCoursesForUser(request);
        // Lets ResultsCourseTreeAction route back to the byUser tree when its request has no
        // source parameter.
        wizard.setSource("byUser");
        nav="courseManagement.resultsByUser.viewResults";
      }
      // Set for every event, not just "continue".
      request.setAttribute("select","single");
      // Writes the wizard back so this request's changes are kept in the session.
      httpSession.setAttribute("wizard",wizard);
      request.setAttribute("nav", nav);
    } catch (ApplicationBusinessException bex) 
    {
      _logger.error("err_appbusinessexcep","Configure",new Object[] {bex.toString() }, bex);           
      //set the businessException variable into the request, the JSP page will grab it and display it.
      request.setAttribute("businessException",bex);
    }
      
    // Return the next page we will display
    return mapping.findForward("success");
  }
}
