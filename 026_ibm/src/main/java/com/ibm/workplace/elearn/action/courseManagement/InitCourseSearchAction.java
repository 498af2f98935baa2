/*
 * Starts the enroll-by-course search flow. validateWizard makes sure the session holds an
 * EnrollmentWizard and stores a new one when the wizard is missing or of another type. doPerform
 * then forwards to success with the course-search navigation key.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitCourseSearchAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {

        request.setAttribute("nav", "courseManagement.enrollByCourseSearchForCourses");
        return mapping.findForward("success");
    }

    /**
     * Always returns true, so this step never rejects a request. An EnrollmentWizard that is
     * already present is kept along with its selections.
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof EnrollmentWizard))
        {
            request.getSession().setAttribute("wizard", new EnrollmentWizard());
        }
        return true;
    }
}
