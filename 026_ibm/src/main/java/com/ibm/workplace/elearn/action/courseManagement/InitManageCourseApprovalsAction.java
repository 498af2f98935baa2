/*
 * Builds the approvals page for the course or offering chosen in the session's ManageCourseWizard.
 * It reads only the first page of pending approval requests, sized by the user's records-per-page
 * preference or else the system setting. For each request in state 1 it loads the approvers and
 * the requesting user into an ApprovalUIHelper. These helpers go into the students attribute,
 * together with isOffering and hasWaitlist flags for the view. Exceptions are not caught here.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.ApprovalUIHelper;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitManageCourseApprovalsAction extends LMSAction
{

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        ApprovalModule approvalModule = (ApprovalModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ApprovalModule");
        // Expects an earlier step to have stored a ManageCourseWizard under the wizard key; no
        // check is made here.
        ManageCourseWizard wizard = (ManageCourseWizard) request.getSession().getAttribute("wizard");

        UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        PageIterator pIter = null;
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        
        // Retrieve the pending approval requests for the course or the offering.
        if (wizard.getOfferingHelper() == null)
        {
            // Without an offering, requests are looked up by catalog entry oid. Only the offering
            // branch sets isOffering.
            pIter = approvalModule.getPendingRequestsForNonscheduledOffering(wizard.getCatalogEntryHelper().getOid());    
        } else {            
            pIter = approvalModule.getPendingRequestsForClass(wizard.getOfferingHelper().getOid());
            request.setAttribute("isOffering", "true");            
        }

        // Set the page size.
        SettingsModule settingsModule = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);
        // The system setting is parsed first as the default page size. A non-numeric value throws
        // NumberFormatException out of doPerform.
        int recordsPerPage = Integer.parseInt(settingsModule.getSettingManagerSetting("preferences@recordPerPage"));
        User currentUser = JspUtil.getUser(request);
        // A logged-in user's preference overrides the setting. For example, a setting of 25 and a
        // preference of 10 give pages of 10.
        if (currentUser != null)
        {
            recordsPerPage = currentUser.getRecordsPerPagePreference();
        }
        pIter.setPageSize(recordsPerPage);

        // Get the first page.
        List approvalRequests = ((DomainObjectList) pIter.getNextPage()).getObjects();

        ArrayList students = new ArrayList();
        enrollmentModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid());
        // Only the first page is walked, so requests beyond recordsPerPage are not shown.
        for (int i = 0; i < approvalRequests.size(); i++)
        {
            ApprovalRequestBean req = (ApprovalRequestBean) approvalRequests.get(i);
            // only pending requests
            if (req.getState() == 1)
            {
                // Approvers are paged with the same size, and only their first page is passed on.
                PageIterator approvals = approvalModule.getApproversForRequest(req);
                approvals.setPageSize(recordsPerPage);
                List approversList = ((DomainObjectList) approvals.getNextPage()).getObjects();
                User uxBean = userModule.getUserByOid(req.getUserOid());
                students.add(new ApprovalUIHelper(uxBean, approversList, null, req.getOid(), req.getCatalogentryOid(), req.getOfferingOid(), req.getActionType()));
            }

        }
        request.setAttribute("students", students);
        // The enrollable is looked up by catalog entry oid to decide the wait-list flag. The
        // attribute stays unset when there is no wait list.
        if (enrollmentModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid()).hasWaitList())
        {
            request.setAttribute("hasWaitlist", "true");
        }
        request.setAttribute("nav", "courseManagement.manageByCourse.enrollByCourseApprovals");
        return mapping.findForward("success");
    }
}
