/*
 * Loads the student's completed enrollments from the enrollment module three times, once each for
 * certificates, curriculums and courses. Each page iterator is prepared through JspUtil and stored
 * on the request under its own attribute. The action then forwards to "success", along with a nav
 * value for the course history tab.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * This action can be used to display the "Course History" tab in the student's workplace
 *
 */
public class CourseHistoryAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Some services we will need
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.EnrollmentModule");

        // We need the user
        User user = JspUtil.getUser(request);

        // Get the completed enrollments: 3 certificates, 2 curriculums, 1 courses
        PageIterator pageIt = enrollmentModule.findCompletedEnrollmentsForUser(user, JspUtil.getLanguageAsString(request),
                3);
        // Each iterator is passed to JspUtil.initializePageIterator with the request before it is
        // stored; the variable is then reused, but each attribute keeps its own iterator.
        JspUtil.initializePageIterator(request, pageIt, true);
        request.setAttribute("certificates", pageIt);

        pageIt = enrollmentModule.findCompletedEnrollmentsForUser(user, JspUtil.getLanguageAsString(request),
                2);
        JspUtil.initializePageIterator(request, pageIt, true);
        request.setAttribute("curriculums", pageIt);

        pageIt = enrollmentModule.findCompletedEnrollmentsForUser(user, JspUtil.getLanguageAsString(request),
                1);
        JspUtil.initializePageIterator(request, pageIt, true);
        request.setAttribute("completeCourses", pageIt);

        // The page reads this nav value together with the three enrollment lists stored above.
        request.setAttribute("nav", "studenthome.courseHistory");
        return (mapping.findForward("success"));
    }

}
