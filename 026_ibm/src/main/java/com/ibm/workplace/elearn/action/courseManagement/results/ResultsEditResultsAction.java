package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Results Edit Results Action
 *
 *
 */
public class ResultsEditResultsAction extends ResultsAction {
  private static LogMgr _logger = ResultsLogMgr.get();

  /**
   * Two phases: "none" loads the results of one or more enrollments into the session;
   * "saveResults" writes them back and closes the popup.
   */
  protected ActionForward doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
  throws Exception {
    //get the HttpSession out of the HttpServletRequest object
    HttpSession httpSession = request.getSession();
    //get the form (SubmitResults.jsp)
    ResultsEditResultsForm editResultsForm = (ResultsEditResultsForm)form;

      
    String userAction = editResultsForm.getUserEvent();
      
    if(_logger.isTraceDebugEnabled())
       _logger.traceDebug("ResultsEditResultsAction", "doPerform", _logger.getString("DEBUG0001", new Object[] { userAction }));
      
    try 
    {
      ResultsWizard wizard = (ResultsWizard) getWizard(request);

       //Get the MastersModule service so that we can access our methods
       MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
       if (userAction.equals("none")) 
       {
           
            // Get the enrollmentOid from the request
            String enrollmentOid = request.getParameter("enrollmentOid");
                        
            ResultsHelper results  = null;
            ArrayList helperList = new ArrayList();

            // A comma in the enrollmentOid parameter marks several enrollments edited together,
            // for example "a,b" for two students. A null parameter takes the single path.
            ArrayList studentNames = new ArrayList();               
            // if we have multiple enrollmentOids, then
            if (enrollmentOid != null && enrollmentOid.indexOf(',') != -1)
            {
              //for multiple enrollments...
              //we want a list of results for this course for each enrollment
              helperList = getDetailedResultsArray(request);                
              // With several students, one shared result is edited. Its per-student values are
              // cleared so the form starts empty, and credit defaults to on.
              results = getAmendableResults(request);
              //set some default values
              results.setIsForCredit(true);
              results.setEndtime(null);
              results.setStarttime(null);
              results.setMinScore(null);
              results.setMaxScore(null);
              results.setRawScore(null);
              results.setCompletionAmount(null);
              results.setIsSatisfied(null);                 
              results.setNormalizedScore(null);                
            }
            else
            {
              // get detailed result for a single enrollment
              results = getDetailedResults(request);     
              // The list then holds exactly one helper, so on save isMultiple stays false.
              helperList.add(results);        
            }                                          
            helperList.trimToSize();
            String personDivStyle = null;
            // for each resultsHelper which contains the enrollmentOid,
            // get the personList, and store it...
            // it will be displayed above each tdd calendar for each student.  
            for (int i = 0; i < helperList.size(); i++)
            {
               // The name is read from the wizard straight after each call, so the list holds one
               // name per helper, in the same order.
               setCourseAndPersonName(((ResultsHelper)helperList.get(i)).getEnrollmentOid(),request);                      
               studentNames.add(wizard.getPersonName());                  
            }
            
            //set the names into the form and the helper list into the session
            
            editResultsForm.setStudentNames(studentNames);            
            results.setStudentNames(studentNames);            
            // Kept in the session, not the request, because "saveResults" arrives in a later
            // request and reads the list back from here.
            httpSession.setAttribute("helperArrayAttr",helperList);                            
            
            // Set the flag on the form indicating whether we have a course (type 1)
            if (mm.findMasterByEnrollmentOid(results.getEnrollmentBean().getOid()).getType() == 1)
            {
              // Only ever set to true here; for other master types the flag is not reset.
              editResultsForm.setIsCourse(true);
            }
            editResultsForm.setResults(results);
            request.setAttribute("strutsToken", "true");
       }
       else if(userAction.equals("saveResults")) 
       {
            // The list stored by the "none" load, with one helper per enrollment.
            ArrayList helpArray = (ArrayList)httpSession.getAttribute("helperArrayAttr");
            
            boolean isMultiple = false;
            
            // More than one helper means a bulk edit, and updateResults is told so.
            if (helpArray.size() > 1)
            {
              isMultiple=true;
            }
    
            // Checked before any write, so a stale or repeated submission changes nothing.
            if(!isTokenValid(request)) 
            {
              // If form is invalidated, generate HTML that alerts the user
              // and closes their window
              setInvalidForm(request);
              return mapping.findForward("invalidForm");
            }
            
            //for each helper in the list....(there may be only one)
            for (int i = 0; i < helpArray.size(); i++)
            {
                ResultsHelper results =  (ResultsHelper)helpArray.get(i);     
              
                results.setIsAllChecked(editResultsForm.getIsAllChecked());
                  
                ResultsModule resultsModule = (ResultsModule) ServiceLocator.getService(ResultsModule.SERVICE_NAME);
                
                EnrollmentBean enBean = results.getEnrollmentBean();
                // type 1 is a course
                if (mm.findMasterByEnrollmentOid(enBean.getOid()).getType() == 1)
                {
                  Hashtable inputErrorList = new Hashtable();
                  inputErrorList.putAll(editResultsForm.updateResults(results,request,isMultiple));    
                  // On the first input error, the page is shown again for this helper and the loop
                  // stops. Helpers earlier in the list have already been saved.
                  if (inputErrorList.size() > 0)
                  {
                    editResultsForm.setErrorList(inputErrorList);    
                    editResultsForm.setResults(results);    
                    editResultsForm.setIsCourse(true); 
                              
                    return mapping.findForward("success");  
                  }
                  else
                  {
                    // Progress rules are applied before saving, so the stored result includes
                    // their effect.
                    results.applyProgressRules(); 
                    // Push data for this course leaf to the DB
                    resultsModule.setResult(results);  
                  }
                }
                else
                {
                  // For non-course masters no result is edited; only the enrollment state changes,
                  // driven by the form's satisfied flag.
                  EnrollmentModule em = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");    
                  // Push data for this page to the DB: 110 when satisfied, 100 otherwise
                  if (editResultsForm.getSatisfied().equals(String.valueOf("1")))        
                    em.changeEnrollmentState(enBean.getOid(),110);
                  else
                    em.changeEnrollmentState(enBean.getOid(),100);                                            
                }                
            }            
          // Reset only after every helper is written, so an input-error return keeps the token
          // valid for the corrected resubmission.
          resetToken(request);
          return mapping.findForward("closePopup");                          
       }
        
       // Reached for "none" and any other event; "saveResults" always returns before this point.
       request.getSession().setAttribute("wizard",wizard);
    } 
    catch (ApplicationBusinessException bex) 
    {
      _logger.error("err_appbusinessexcep","Configure",new Object[] {bex.toString() }, bex);            
      //set the businessException variable into the request, the JSP page will grab it and display it.
      request.setAttribute("businessException",bex);
    }
      
    // Return the next page we will display
    return mapping.findForward("success");
  }
  
  
}
