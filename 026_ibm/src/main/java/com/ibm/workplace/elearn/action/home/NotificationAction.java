/*
 * Handles the student-home notifications page for the signed-in user, using the
 * NotificationsWizard kept in the session. An id parameter deletes one notification, or all of
 * them for "*", and resets the wizard to page 0. A page parameter then moves the page cursor. The
 * user's notifications are fetched again into the wizard, the nav attribute is set and the request
 * forwards to success. Because deletion runs before paging, id=x&page=inc ends on page 1, counted
 * from the reset 0.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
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

public class NotificationAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, ServiceException, SQLException, MappingException, MethodCheckException, SystemBusinessException {

        UserNotificationModule mod = ((UserNotificationModule) ServiceLocator.getService(UserNotificationModule.SERVICE_NAME));
        String userOid = JspUtil.getUser(request).getOid();
        NotificationsWizard wizard = (NotificationsWizard) getWizard(request);

        // delete any chosen Notifications
        if (request.getParameter("id") != null) {
            // The literal "*" selects the delete-all path; any other value is passed on as the id
            // of a single notification.
            if (request.getParameter("id").equals("*")) {
                mod.userDeleteAllNotifications();
            } else {
                mod.userDeleteNotification(request.getParameter("id"));
            }

            // reset the wizard page to the beginning
            wizard.setPage(0);
        }

        // update the page
        if (request.getParameter("page") != null) {
            String page = request.getParameter("page");
            if (page.equals("dec")) {
                wizard.setPage(wizard.getPage() - 1);
            } else if (page.equals("inc")) {
                wizard.setPage(wizard.getPage() + 1);
            } else {
                // Any value other than dec or inc must be a whole number, or Integer.parseInt
                // throws NumberFormatException. Neither dec nor inc is clamped here, so dec from
                // page 0 stores -1.
                wizard.setPage(Integer.parseInt(request.getParameter("page")));
            }
        }

        // set the notifications for this view
        List notifs = mod.findNotificationsByUser(JspUtil.getUser(request));
        // The list is fetched after any deletion in this request, so the wizard's page slice
        // reflects that deletion.
        wizard.setNotifications(notifs);

        request.setAttribute("nav", "studenthome.notifications");
        return mapping.findForward("success");
    }

}
