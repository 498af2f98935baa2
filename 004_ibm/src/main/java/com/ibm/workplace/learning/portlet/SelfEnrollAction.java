/*
 * Handles a self-enroll or withdraw request for one learning offering, driven by the
 * "enrollAction", "offeringId" and "catalogEntryId" request parameters. An enrollment service
 * delegate does the work, and each outcome, success or failure, is turned into a message for the
 * portlet's message box rather than thrown. Whatever the outcome, the request is then pointed back
 * at the course details tile and the method forwards to the path taken from the breadcrumb it
 * pops.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.learning.Utils.ValuePair;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.exception.enrollment.AlreadyEnrolledException;
import com.ibm.workplace.learning.lms.exception.enrollment.CalendarConflictException;
import com.ibm.workplace.learning.lms.exception.enrollment.NotOnEnrolledListException;
import com.ibm.workplace.learning.lms.exception.enrollment.OutsideRegistrationPeriodException;
import com.ibm.workplace.learning.lms.exception.enrollment.UnmetPrerequisitesException;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action for enrolling the user into the learning object corresponding to the desired offering identifier.
 */
public class SelfEnrollAction extends Action
{
  /**
   * Perform the enrollment!
   * 
   * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {  
    // Update the message box's message bundle to nls.MyLearning
    request.setAttribute("messageBoxBundle", "nls.MyLearning");
    String locale = request.getLocale().toString();

    String enrollAction = request.getParameter("enrollAction");
    String offeringId = request.getParameter("offeringId");
    String catalogEntryId = request.getParameter("catalogEntryId");
    
    // When enrollAction is missing, only an error is logged; neither the enroll nor the withdraw
    // branch matches null, so the request still goes on to the details forward.
    if (enrollAction == null) {
        String[] substitutions = {"enrollAction"};
        Log.get(this).error("err_missing_parameter", "Stop", substitutions);
    }

    EnrollmentServiceDelegate delegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();
    // Handle enroll/withdraw cases
    String errorMessage = "";
    if ("enroll".equals(enrollAction))
    {
      try
      {
        // If any of the caught exceptions below is thrown here, the rest of this block is skipped,
        // so the success message is set only when enrollment returns normally.
        delegate.enrollInLearningObject(catalogEntryId, offeringId);

        // Tokenize the link to the enrolled courses view
        String viewEnrolledLink = request.getParameter("enrolledCoursesLink");
        String viewEnrolledLabel = PortletUtil.getString(request, "view.enrolledLearning");
        String pp_viewEnrolledCoursesLink = "<a href=\"" + viewEnrolledLink + "\">" + viewEnrolledLabel + "</a>";
        MessageFormat pp = new MessageFormat(PortletUtil.getString(request, "selfEnroll.viewEnrolledLink"));
        pp.format(new String[] { pp_viewEnrolledCoursesLink });

        // Tokenize the link to catalog search portlet
        String catalogSearchURL = request.getParameter("findCoursesLink");
        String catalogSearchLabel = PortletUtil.getString(request, "button.alt.catalogSearch.searchCatalog");
        String pp_catalogSearchURL = "<a href=\"" + catalogSearchURL + "\">" + catalogSearchLabel + "</a>";
        pp = new MessageFormat(PortletUtil.getString(request, "selfEnroll.findCoursesLink"));
        pp.format(new String[] { pp_catalogSearchURL });
         
        // Trigger message box
        ActionErrors e = new ActionErrors();
        // The success notice goes into an ActionErrors under the property "info" and is stored
        // under the standard Struts errors request key, which is where the message box reads it
        // from.
        ActionError info = new ActionError("selfEnroll.succeed");
        e.add("info", info);
        request.setAttribute("org.apache.struts.action.ERROR", e);
      }
      catch (OutsideRegistrationPeriodException or) {
      	// Every caught enrollment failure maps to the generic "selfEnroll.failed" key except unmet
      	// prerequisites, which gets its own "selfEnroll.failed.prereqNotMet" key.
      	errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      }
      catch (AlreadyEnrolledException ae) {
      	errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      }
      catch (CalendarConflictException ce) {
      	errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      }
      catch (NotOnEnrolledListException ne) {
      	errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      }
      catch (UnmetPrerequisitesException up) {
      	errorMessage = "selfEnroll.failed.prereqNotMet";
        PortletUtil.displayInformation(request, errorMessage);
      }
      catch(LmsSecurityException se)
      {
      	errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      } catch (LmsServiceException lese) {
        errorMessage = "selfEnroll.failed";
        PortletUtil.displayInformation(request, errorMessage);
      } 
    }
    else if ("withdraw".equals(enrollAction))
    {
      try
      {
        // A false return from the delegate and a thrown security or service exception all end in
        // the same "selfWithdraw.failed" message.
        if (delegate.unEnrollInLearningObject(catalogEntryId, offeringId))
          PortletUtil.displayInformation(request, "selfWithdraw.succeed");
        else
          PortletUtil.displayInformation(request, "selfWithdraw.failed");
      }
      catch (LmsSecurityException setu) {
       PortletUtil.displayInformation(request, "selfWithdraw.failed");
      }
      catch (LmsServiceException lese) {
        PortletUtil.displayInformation(request, "selfWithdraw.failed");
      }  
    }

    // Switch to details tile, set up offeringId/catalogEntryId in case of refresh
    request.setAttribute("activeDetailsTile", "courseDetails");
    // These attributes let the details tile show the same offering again on refresh, and each is
    // set only when its parameter was sent; both are written under the name "offeringId", so when
    // both are present the catalogEntryId value is the one left.
    if (offeringId != null)
      request.setAttribute("offeringId", offeringId);
    if (catalogEntryId != null)
      request.setAttribute("offeringId", catalogEntryId);
    
    // The returned forward takes its path from the secondary value of the breadcrumb popped here
    // and is named "details"; this runs for every outcome, including a missing enrollAction.
    ValuePair ret = PortletUtil.popBreadcrumb(request);
    ActionForward forward = new ActionForward(ret.getSecondaryValue());
    forward.setName("details");

    return forward;
  }
}
