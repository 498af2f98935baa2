/*
 * Prepares the wait-list page for the offering selected in the session's ManageCourseWizard. It
 * queries the wait-listed students by offering oid and puts only the first page of results, as a
 * plain list, in the students attribute. Errors are swallowed and traced at debug level, and the
 * page then forwards to success.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitManageCourseWaitListAction extends LMSAction
{

    private static LogMgr _logger = CourseManagementLogMgr.get();

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {

        try
        {
            EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
            ManageCourseWizard wizard = (ManageCourseWizard) request.getSession().getAttribute("wizard");
            PageIterator studentsIter = null;
            // Only the offering oid is used. If no offering is selected, the resulting exception
            // is caught below and students stays unset.
            studentsIter = enrollmentModule.findStudentsWaitListedForOffering(wizard.getOfferingHelper().getOid());
            // No page size or JspUtil paging is applied here, so the first page holds however many
            // rows the iterator starts with.
            request.setAttribute("students", ((DomainObjectList) studentsIter.getNextPage()).getObjects());
        }
        catch (Exception e)
        {
            // Traced with a generic message only; the forward below still happens.
            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("InitManageCourseNoShowsAction", "doPerform",
                        _logger.getString("DEBUGGEN", new Object[] { "DEBUGGEN" }));
        }

        request.setAttribute("nav", "courseManagement.manageByCourse.enrollByCourseWaitList");
        return mapping.findForward("success");
    }
}
