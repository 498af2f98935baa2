/*
 * Loads one notification by the oid request parameter, turns each newline in its message text into
 * an HTML line break, and exposes the result as the msgText request attribute before forwarding to
 * success. validateWizard installs a new NotificationsWizard in the session when the current
 * wizard is absent or of another type. It always returns true.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.manager.UserNotificationManager;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpenNotificationsAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, ServiceException, SQLException, MappingException, MethodCheckException {

        UserNotificationManager usrNotificationMgr = ((UserNotificationManager) ServiceLocator.getService(UserNotificationManager.SERVICE_NAME));

        // when in html - carriage return/linefeeds appear as one space
        String msgText = usrNotificationMgr.getNotificationByOID(request.getParameter("oid")).getMsgtext()
                .replaceAll(OpenNotificationsAction.NEW_LINE_FORMATTER, OpenNotificationsAction.NEW_LINE_FORMATTER_HTML);
        request.setAttribute("msgText", msgText);

        return mapping.findForward("success");
    }

    private static final String NEW_LINE_FORMATTER = "\n";
    private static final String NEW_LINE_FORMATTER_HTML = "<br />";

    public boolean validateWizard(HttpServletRequest request) {
        Object wizardObject = getWizard(request);
        // A NotificationsWizard that is already there is kept, so its page index and list carry
        // over from earlier requests.
        if ((wizardObject == null) || !(wizardObject instanceof NotificationsWizard)) {
            request.getSession().setAttribute("wizard", new NotificationsWizard());
        }

        return true;
    }
}
