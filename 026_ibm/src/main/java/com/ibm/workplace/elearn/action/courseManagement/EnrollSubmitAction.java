/*
 * Prepares the attempted enrollments for an enrollment wizard submission. validateWizard accepts
 * the request only when the session wizard is an EnrollmentWizard. handleEnrollments first flags
 * over-enrollment when a single wait-listed offering is chosen. It then builds one
 * AttemptedEnrollment per selected user and course and stores that list back on the wizard for the
 * view and the later error step.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class EnrollSubmitAction extends LMSAction
{

    /**
     * Returns false when no wizard is in the session or when it belongs to another flow.
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof EnrollmentWizard))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Both selected lists on the wizard must be non-null. Nothing is enrolled here; the method
     * only records what will be attempted and may set the overenrolled attribute.
     */
    protected void handleEnrollments(HttpServletRequest request, EnrollmentWizard wizard) throws ServiceException, SystemBusinessException, ApplicationBusinessException, MethodCheckException
    {
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        // flag when there are fewer slots than users being enrolled
        List courses = wizard.getSelectedCourses();
        // only checked when enrolling into a single offering
        if ((courses.size() == 1) && (courses.get(0) instanceof OfferingHelper))
        {
            OfferingHelper offeringHelper = (OfferingHelper) courses.get(0);
            EnrollableHelperBean ebean = enrollmentModule.getEnrollableHelper(offeringHelper.getCatalogentryOid());
            int max = enrollmentModule.getEnrollableHelper(offeringHelper.getCatalogentryOid()).getEnrollmax();
            // The overenrolled flag is raised only for enrollables that have a wait list. A max of
            // zero or less skips the check entirely.
            if (ebean.hasWaitList())
            {
                // Example: max 20, 18 already enrolled and 3 users selected gives 21 > 20, so
                // overenrolled is set. With 2 users the total is 20, which is not greater, so
                // nothing is set.
                if (max > 0
                        && (enrollmentModule.getEnrollmentCount(offeringHelper.getCatalogentryOid(), offeringHelper.getOid()) + wizard
                                .getSelectedUsers().size()) > max)
                {
                    request.setAttribute("overenrolled", "true");
                }
            }
        }
        // now build up the list of enrollments that will
        // be iterated thru by the view jsp (for each enrollment,
        // an exception may be shown and a different action taken)
        List enrollments = new ArrayList();
        // Users form the outer loop and courses the inner loop. For example, 2 users and 3 courses
        // give 6 enrollments, grouped by user.
        for (int i = 0; i < wizard.getSelectedUsers().size(); i++)
        {
            User user = (User) wizard.getSelectedUsers().get(i);
            for (int j = 0; j < wizard.getSelectedCourses().size(); j++)
            {
                Object helper = wizard.getSelectedCourses().get(j);
                // Each enrollment carries exactly one of an offering helper or a catalog entry
                // helper. Any element that is not an OfferingHelper is cast to CatalogEntryHelper.
                if (helper instanceof OfferingHelper)
                {
                    AttemptedEnrollment enrollment = new AttemptedEnrollment(user, null,
                            (OfferingHelper) helper);
                    enrollments.add(enrollment);
                }
                else
                {
                    AttemptedEnrollment enrollment = new AttemptedEnrollment(user,
                            (CatalogEntryHelper) helper, null);
                    enrollments.add(enrollment);
                }
            }
        }
        // Replaces any earlier list, so each submission starts from a fresh set of attempts.
        wizard.setAttemptedEnrollments(enrollments);

    }
}
