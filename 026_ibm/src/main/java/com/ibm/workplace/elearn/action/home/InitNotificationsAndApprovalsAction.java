/*
 * Builds a combined page of notifications and pending approvals. Notifications go into the session
 * NotificationsWizard. Pending approval requests where the user is the approver are fetched only
 * if the user holds the "Home_Approvals" permission. Each request with state 1 becomes an
 * ApprovalUIHelper carrying the requester, the catalog entry title, its oids and the action type.
 * It is kept only when the requester is in the same partition as the current user. The helpers go
 * into "approvals", and validateWizard keeps the wizard of the right type.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.ApprovalUIHelper;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.UserNotificationModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitNotificationsAndApprovalsAction extends LMSAction {

    /**
     * Used only to trace an ApplicationBusinessException swallowed while gathering approvals.
     */
    private static LogMgr _logger = HomeLogMgr.get();

    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws MethodCheckException, IOException, ServletException,
            ServiceException, SystemBusinessException, SQLException,
            MappingException {
        
        User user = JspUtil.getUser(request);
        
        /* Get the list of notifications */
        UserNotificationModule unm = (UserNotificationModule) ServiceLocator.getService(UserNotificationModule.SERVICE_NAME);
        List notifications = unm.findNotificationsByUser(user);
        // The cast depends on validateWizard having stored a NotificationsWizard under "wizard".
        NotificationsWizard wiz = (NotificationsWizard) getWizard(request);
        wiz.setPageSize(user.getRecordsPerPagePreference());
        wiz.setNotifications(notifications);
        
        /* Find the pending approvals, if any */
        ApprovalModule am = (ApprovalModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ApprovalModule");
        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        UserMgr userMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
        OfferingsModule om = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        // The permission is looked up by name, and its id is then checked against the user's
        // permission set.
        Permission apPerm = ((PermissionModule)ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule")).getPermission("Home_Approvals");
        PermissionSet perms = user.getPermissions();
        try {
            // The list is created before the permission check, so a user without the permission
            // still gets an empty "approvals" list.
            ArrayList approvals = new ArrayList();
            // Only get these if the user is allowed to review them.
            if(perms.contains(apPerm.getPermId())){
                // Only page number 0 of the pending requests is read, so at most one page of
                // requests is considered.
                List approvalsList = ((DomainObjectList) am.getPendingRequestsForApprover(user.getOid()).getPageByNumber(0)).getObjects();
                for (int i=0; i<approvalsList.size(); i++) {
                    ApprovalRequestBean b = (ApprovalRequestBean) approvalsList.get(i);
                    // state 1: request still pending
                    if(b.getState()==1){
                        // The catalog entry is read bypassing ACLs, only to get its title for
                        // display.
                        String catalogTitle = om.findCatalogEntryBypassAcl(b.getCatalogentryOid(), new CatalogEntryHelper.Options(1024)).getTitle();
                        User u = userMgr.getUserFromUserBean(userMgr.findUserByOid(b.getUserOid()));	
                        // Requests from users in another partition are dropped without notice.
                        if(um.isUserInSamePartition(u)){
                            ApprovalUIHelper helper = new ApprovalUIHelper(u,null,catalogTitle,b.getOid(),b.getCatalogentryOid(),b.getOfferingOid(),b.getActionType());
                            approvals.add(helper);
                        }                       
                    }
                }
               
            }
            request.setAttribute("approvals",approvals);
        } catch (ApplicationBusinessException e1) {
            // On an ApplicationBusinessException, "approvals" is not set at all. The error is only
            // traced at debug level, and the page still forwards to "success".
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("EnrolledAction", "doPerform", _logger.getString("DEBUG001", new Object[] { e1.toString() }));
            }
        }
        request.setAttribute("nav", "studenthome.notificationsApprovals");
        return mapping.findForward("success");
    }
    
    /**
     * Same repair as in the notifications action: a missing or foreign object under "wizard" is
     * replaced with a new NotificationsWizard; always returns true.
     */
    public boolean validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);
        if (wizard == null || wizard instanceof NotificationsWizard == false) {
            request.getSession().setAttribute("wizard", new NotificationsWizard());
        }
        return true;
    }

}
