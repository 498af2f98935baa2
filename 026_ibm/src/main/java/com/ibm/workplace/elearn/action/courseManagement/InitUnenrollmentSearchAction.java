/*
 * Starts the unenrollment flow at user selection. validateWizard makes sure the session holds an
 * EnrollmentWizard and reuses one that is already there. doPerform forwards to success with the
 * unenroll user-select navigation key.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitUnenrollmentSearchAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, ServiceException, SystemBusinessException
    {

        request.setAttribute("nav", "courseManagement.unenrollUserSelect");
        return mapping.findForward("success");
    }

    /**
     * Shares EnrollmentWizard with the enrollment flows, so an existing wizard keeps any
     * selections made there. A missing wizard or one of another type is replaced, and the request
     * is never rejected.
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
