/*
 * Prepares the roster page for the course or offering in the session's ManageCourseWizard, listing
 * only enrollments that are not yet complete. The query depends on whether an offering is
 * selected. The resulting iterator is paged through JspUtil and stored as students, with
 * isOffering and hasWaitlist flags added. Any exception is caught and traced at debug level, and
 * the page forwards to success either way.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitManageCourseRosterAction extends LMSAction
{

    /**
     * Logger used only for the debug trace in the catch block.
     */
    private static LogMgr _logger = CourseManagementLogMgr.get();

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        try
        {
            EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
            ManageCourseWizard wizard = (ManageCourseWizard) request.getSession().getAttribute("wizard");
            // Use methods that don't retrieve already complete enrollments.
            PageIterator studentsIter = null;
            // Example: a wizard holding only a catalog entry takes the non-scheduled query and
            // leaves isOffering unset. A wizard with an offering queries by offering oid and sets
            // isOffering to true.
            if (wizard.getOfferingHelper() == null)
            {
                studentsIter = enrollmentModule.findStudentsInNonScheduledUncompletedOffering(wizard.getCatalogEntryHelper().getOid());    
            } else {            
                studentsIter = enrollmentModule.findStudentsInScheduledUncompletedOffering(wizard.getOfferingHelper().getOid());
                request.setAttribute("isOffering", "true");
            }
            // Initializes paging on the iterator from the request before the iterator is exposed
            // to the view.
            JspUtil.initializePageIterator(request, studentsIter, true);
            request.setAttribute("students", studentsIter);

            // The wait-list check always uses the catalog entry oid, even when an offering is
            // selected.
            EnrollableHelperBean enrollableHelper = enrollmentModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid());
            if(enrollableHelper.hasWaitList())
            {
                request.setAttribute("hasWaitlist", "true");
            }            
        }
        catch (Exception e)
        {
            // Failures are traced without detail. Attributes set before the failure remain, so
            // isOffering may be present while students is absent.
            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("InitManageCourseNoShowsAction", "doPerform",
                        _logger.getString("DEBUGGEN", new Object[] { "DEBUGGEN" }));
        }

        request.setAttribute("nav", "courseManagement.manageByCourse.enrollByCourseRoster");
        return mapping.findForward("success");
    }
}
