/*
 * Entry point of the manage-by-course pages. validateWizard makes sure the session wizard is a
 * ManageCourseWizard and stores a new one when it is missing or of another type. doPerform
 * forwards to success with the manage-by-course navigation key.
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

public final class InitManageCourseAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {

        request.setAttribute("nav", "courseManagement.manageByCourse");
        return mapping.findForward("success");
    }

    /**
     * Always accepts the request. A ManageCourseWizard already in the session keeps its chosen
     * course and offering, which the later manage actions read.
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageCourseWizard))
        {
            request.getSession().setAttribute("wizard", new ManageCourseWizard());
        }
        return true;
    }
}
