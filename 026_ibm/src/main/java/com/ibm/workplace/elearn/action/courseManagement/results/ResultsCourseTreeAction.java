package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterTextHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Controller for the Results Course Tree page.
 *
 *
 */
public class ResultsCourseTreeAction extends ResultsAction {
  private static LogMgr _logger = ResultsLogMgr.get();

  /**
   * Builds the results tree for one enrollment and picks the tree page that matches the search
   * which led here.
   */
  protected ActionForward doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
  throws Exception {
    //get the HttpSession out of the HttpServletRequest object
    HttpSession httpSession = request.getSession();

    // Get the form
    ResultsCourseTreeForm resultsCourseTreeForm = (ResultsCourseTreeForm)form;

    // Get the user event
    String userAction = resultsCourseTreeForm.getUserEvent();

    if(_logger.isTraceDebugEnabled())
       _logger.traceDebug("ResultsCourseTreeAction", "doPerform", _logger.getString("DEBUG0001", new Object[] { userAction }));

    try {

      ResultsWizard wizard = (ResultsWizard)getWizard(request);

      MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

      // Obtain the enrollment from the request
      String enrollmentOid = request.getParameter("enrollmentOid");

      // Fall back to the wizard's enrollment oid, or remember the new one
      if(enrollmentOid == null)
        enrollmentOid = wizard.getEnrollmentOid();
      else
        wizard.setEnrollmentOid(enrollmentOid);

      if(_logger.isTraceDebugEnabled())
        _logger.traceDebug("ResultsCourseTreeAction", "doPerform", _logger.getString("DEBUG0002", new Object[] { enrollmentOid }));

      // Determine the master type.
      MasterBean masterBean = mm.findMasterByEnrollmentOid(enrollmentOid);

      // type 1 is a course
      if(masterBean.getType() == 1)
      {
        // Courses get no title here; only non-course masters set one, in the request's language.
        resultsCourseTreeForm.setIsCourse(true);
      }
      else
      {
        resultsCourseTreeForm.setIsCourse(false);
        MasterTextHelper mth = new MasterTextHelper(masterBean,JspUtil.getLanguageAsString(request));
        resultsCourseTreeForm.setTitle(mth.getTitle());
      }

      // Same fallback as the enrollment oid: a request parameter overrides and is remembered,
      // otherwise the wizard's stored source is used.
      String source = request.getParameter("source");

      // Set the source
      if(source == null)
        source = wizard.getSource();
      else
        wizard.setSource(source);

      setCourseAndPersonName(enrollmentOid,request );

      // Determine if the master is of type course or page.
      ResultsEnrollmentHelper resultsEnrollmentHelper;
      if(resultsCourseTreeForm.getIsCourse())
      {
         // The flag passed matches the type check above: true only for type 1 masters.
         resultsEnrollmentHelper = getEnrollementResultsHelper(enrollmentOid,true);
      }
      else
      {
         resultsEnrollmentHelper = getEnrollementResultsHelper(enrollmentOid,false);
      }

      // The helper is kept in the wizard as well as copied into the form list below.
      wizard.setResultsEnrollmentHelper(resultsEnrollmentHelper);
      // Get the list from the resultsEnrollmentHelper
      int size = resultsEnrollmentHelper.getNumEntries();

      // Capacity matches the entry count. List position i holds entry i, so entry 0 is at position
      // 0.
      List resultsHelperList = new ArrayList(size);

      for(int i = 0;i < size; i++)
      {
        ResultsHelper helper = resultsEnrollmentHelper.getResultsHelper(i);
        // Inserting at i while the list has i elements appends, so the order of the entries is
        // kept.
        resultsHelperList.add(i,helper);
      }

      resultsCourseTreeForm.setResultsList(resultsHelperList);

      // Set the page that the action invoked from
      if(source.equals("byUser"))
      {
       // Only byUser, byCourse and byInstructor set nav; any other source leaves it unset.
       request.setAttribute("nav", "courseManagement.resultsByUser.courseTree");
      }
      else if(source.equals("byCourse"))
      {
       request.setAttribute("nav", "courseManagement.resultsByCourse.courseTree");
      }
      else if(source.equals("byInstructor"))
      {
       request.setAttribute("nav", "courseManagement.resultsByInstructor.courseTree");
      }
      httpSession.setAttribute("wizard",wizard);
    } catch (ApplicationBusinessException bex) {
      _logger.error("err_appbusinessexcep","Configure",new Object[] { bex.toString() }, bex);
      //set the businessException variable into the request, the JSP page will grab it and display it.
      request.setAttribute("businessException",bex);
    }

    // Return the next page we will display
    return mapping.findForward("success");
  }
}
