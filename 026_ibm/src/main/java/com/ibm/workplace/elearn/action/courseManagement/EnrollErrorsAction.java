/*
 * Reprocesses enrollments that failed in an earlier step, using the choice the user submitted for
 * each error. Subclasses supply the attempted enrollments and the next navigation key. doPerform
 * walks the request parameters and matches each ERRORACTION: parameter to an enrollment by id. It
 * then records the chosen action and retries the enrollment, adds the user to a wait list, or
 * marks it as none. Results are written back onto the same AttemptedEnrollment objects, so the
 * view sees the updated errors. With or without a valid token, the request forwards to success
 * with the nav attribute set.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class EnrollErrorsAction extends LMSAction
{
    
    /**
     * Supplies the enrollments the error page showed. They are changed in place, so the returned
     * objects must be the instances the view reads. The list's size is read whenever an
     * ERRORACTION: parameter is present, so it must not be null in that case.
     */
    protected abstract List getAttemptedEnrollments(HttpServletRequest request);
    
    /**
     * Navigation key stored in the nav request attribute just before forwarding, which lets each
     * subclass route to its own next step.
     */
    protected abstract String getNextMode();

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws MethodCheckException, IOException, ServletException, ServiceException,
            SystemBusinessException
    {
        
        List attemptedEnrollments = this.getAttemptedEnrollments(request);
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        // Processing runs only when the request's transaction token is valid, so a repeated submit
        // does not re-run enrollments. With an invalid token the enrollments are left untouched
        // and the page still forwards.
        if (isTokenValid(request))
        {
            try
            {
                // handle every error action submitted with the request
                for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
                {
                    String name = (String) e.nextElement();
                    // The enrollment id follows the prefix, so ERRORACTION:42 yields id 42. All
                    // other parameters are ignored.
                    if (name.startsWith("ERRORACTION:"))
                    {
                        // grab the enrollment for this action...
                        String id = name.substring("ERRORACTION:".length());
                        AttemptedEnrollment enrollment = null;
                        // Linear search by id; if ids repeat, the first match wins.
                        for (int i = 0; i < attemptedEnrollments.size(); i++)
                        {
                            AttemptedEnrollment candidate = (AttemptedEnrollment) attemptedEnrollments.get(i);
                            if (candidate.getId().equals(id))
                            {
                                enrollment = candidate;
                                break;
                            }
                        }
                        // An id with no matching enrollment, such as one from a stale page, is
                        // skipped rather than failing the whole request.
                        if (enrollment == null)
                        {
                            continue;
                        }
                        String action = request.getParameter(name);
                        // grab the action that was chosen for the parameter...
                        enrollment.setAction(action);
                        // Old errors are cleared before acting, so only a new failure leaves
                        // errors set. A successful retry or a wait-list join ends with no errors.
                        enrollment.setErrors(null);
                        
                        

                        OfferingHelper offeringHelper = enrollment.getOfferingHelper();
                        String cid = null;
                        String oid = null;
                        // A scheduled offering supplies both the catalog entry oid and the
                        // offering oid. Without an offering only the catalog entry oid is known
                        // and oid stays null.
                        if (offeringHelper != null)
                        {
                            cid = offeringHelper.getCatalogentryOid();
                            oid = offeringHelper.getOid();
                        }
                        else
                        {
                            cid = enrollment.getCatalogEntryHelper().getOid();
                        }
                        if (action.equals("enroll"))
                        {
                            // retry the enrollment for this user...
                            List users = new ArrayList();
                            // The module takes a list of users, so the single user is wrapped.
                            // Only the first returned state is inspected.
                            users.add(enrollment.getUser());
                            List adminEnrollmentStates = null;
                            if (offeringHelper != null)
                            {
                                adminEnrollmentStates = enrollmentModule
                                        .adminEnrollIntoScheduledEntry(users, cid, oid, true)
                                        .getItemStates();
                            }
                            else
                            {
                                adminEnrollmentStates = enrollmentModule
                                        .adminEnrollIntoNonScheduledEntry(users, cid, true)
                                        .getItemStates();
                            }
                            // An empty state list leaves errors cleared, which the view treats as
                            // success.
                            if (adminEnrollmentStates.size() > 0)
                            {
                                AdminEnrollUserState userState = (AdminEnrollUserState) adminEnrollmentStates
                                        .get(0);
                                // the enrollment failed again, so report it
                                if (!userState.canBeEnrolled() || userState.isAlreadyEnrolled())
                                {
                                    // The whole user state is stored as the error, so the view can
                                    // show why enrollment was refused or that the user is already
                                    // enrolled.
                                    enrollment.setErrors(userState);
                                }
                            }
                        }
                        else if (action.equals("joinWaitList"))
                        {
                            // Adds the user to the offering's wait list; errors stay cleared
                            // afterward.
                            enrollmentModule.addUserToWaitList(enrollment.getUser(), offeringHelper.getOid());

                        }
                        else
                        {
                            // any other action is treated as cancelled
                            enrollment.setAction("none");
                        }
                    }
                }
            }
            catch (ApplicationBusinessException abe)
            {
                // A business failure stops handling of any remaining parameters. Enrollments
                // already processed keep their new state, and the exception is handed to the view.
                request.setAttribute("businessException", abe);
            }
        }

        // Set on every path, including an invalid token and a caught business exception.
        request.setAttribute("nav", this.getNextMode());
        return mapping.findForward("success");
    }

}
