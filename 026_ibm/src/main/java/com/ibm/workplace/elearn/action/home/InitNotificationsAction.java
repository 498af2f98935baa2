/*
 * Loads the current user's notifications into the NotificationsWizard, with the page size taken
 * from the user's records-per-page preference, then forwards to "success". The cast in doPerform
 * succeeds only if the stored wizard is a NotificationsWizard, which validateWizard ensures by
 * replacing a missing or differently typed object in the session attribute "wizard".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.UserNotificationModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitNotificationsAction extends LMSAction {

    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, ServiceException,
            SQLException, MappingException, MethodCheckException {
        UserNotificationModule unm = (UserNotificationModule) ServiceLocator
                .getService(UserNotificationModule.SERVICE_NAME);

        List notifications = unm.findNotificationsByUser(JspUtil.getUser(request));
        NotificationsWizard wiz = (NotificationsWizard) getWizard(request);
        wiz.setPageSize(JspUtil.getUser(request).getRecordsPerPagePreference());
        wiz.setNotifications(notifications);

        return mapping.findForward("success");
    }
    
    public boolean validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);
        if (wizard == null || wizard instanceof NotificationsWizard == false) {
            request.getSession().setAttribute("wizard", new NotificationsWizard());
        }
        // Always returns true; the check only repairs the session state.
        return true;
    }

}
