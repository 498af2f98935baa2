/*
 * Drives the list page for managing scheduled reports. doPerform dispatches on the form's user
 * event. It can list the reports the user may see, delete the checked ones, pick the page for an
 * edit or navigation request, or load a chosen report into the ReportWizard for editing. The
 * chosen page key goes into the request attribute "nav", and every path forwards to "success".
 * validateWizard stores a new ReportWizard under the session attribute "wizard" when getWizard
 * yields none or another type.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageSelectAction extends LMSAction {
    private static final String ON = "on";
    /**
     * Prefix of the request parameter name for each report's checkbox: a report with oid X is
     * posted as "_X" and counts as checked when its value is "on".
     */
    public static final String FORM_NAME_PREPEND = "_";

    public static final String SUBMODE_CRITERIA = "criteria";
    public static final String SUBMODE_FORMAT = "format";
    public static final String SUBMODE_SCHEDULE = "schedule";

    protected ActionForward doPerform(ActionMapping mapping, ActionForm actForm, HttpServletRequest req, HttpServletResponse resp)
            throws Exception {
        ListForm list = (ListForm) actForm;
        ReportWizard wizard = (ReportWizard) getWizard(req);
        ScheduledReportModule time = (ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
        // Default page key. An edit or navigation event whose sub-mode matches none of the
        // constants leaves it unchanged, so the list page is shown again.
        String nav = "reports.manage";
        // An event other than those tested below only sets the default key and loads no reports
        // into the form.
        String userEvent = list.getUserEvent();
        User user = JspUtil.getUser(req);

        if (userEvent.equals("none")) {
            // Initial display: list the reports accessible to the user.
            list.setReports(getAccessibleReports(req, time));

        } else if (userEvent.equals("delete")) {
            List reports = getAccessibleReports(req, time);

            // Iterates from the end so that removing index i does not shift the entries still to
            // be visited; the surviving list is then shown without a second query.
            for (int i = reports.size() - 1; i >= 0; i--) {
                ScheduledReportHelper report = (ScheduledReportHelper) reports.get(i);
                String post = req.getParameter(FORM_NAME_PREPEND + report.getOid());
                if (post != null && post.equals(ON)) {
                    time.deleteScheduledReportByOid(report.getOid(), user);
                    reports.remove(i);
                }
            }
            list.setReports(reports);

        } else if (userEvent.equals("edit")) {
            String subMode = list.getSubMode();
            if (subMode.equalsIgnoreCase(SUBMODE_FORMAT)) {
                nav = "reports.manage.foEdit";
            } else if (subMode.equalsIgnoreCase(SUBMODE_SCHEDULE)) {
                nav = "reports.manage.scEdit";
            }

        } else if (userEvent.equals("navigation")) {
            String subMode = list.getSubMode();
            if (subMode.equalsIgnoreCase(SUBMODE_CRITERIA)) {
                nav = "reports.manage.criteria";
            } else if (subMode.equalsIgnoreCase(SUBMODE_FORMAT)) {
                nav = "reports.manage.format";
            } else if (subMode.equalsIgnoreCase(SUBMODE_SCHEDULE)) {
                nav = "reports.manage.schedule";
            }

        } else if (userEvent.equals("selection")) {
            // Loads the chosen report by oid into the wizard, where ManageFormatSaveAction and
            // ManageScheduleSaveAction read it through getScheduledReport.
            wizard.setScheduledReport(time.findScheduledReportByOid(list.getSelectedId(), user));
            nav = "reports.manage.format";
        }
        req.setAttribute("nav", nav);

        // forward to success
        return mapping.findForward("success");
    }

    /**
     * Always returns true, replacing a missing or wrongly typed wizard with a new, empty
     * ReportWizard.
     */
    public boolean validateWizard(HttpServletRequest req) {
        Object wizard = getWizard(req);
        if (wizard == null || !(wizard instanceof ReportWizard)) {
            req.getSession().setAttribute("wizard", new ReportWizard());
        }
        return true;
    }

    /**
     * Returns a list of all ScheduledReportHelper's that are accessible to
     * the current user.
     * Users allowed to manage all scheduled reports get every report;
     * other users get only the reports they own.
     */
    private List getAccessibleReports(HttpServletRequest req, ScheduledReportModule time) throws Exception {
        List vachy = null;
        User user = JspUtil.getUser(req);
        List reports = null;

        if (JspUtil.userHasPermission(req, "Manage_All_Scheduled_Reports")) {
            // Users with the manage-all permission may see all
            reports = time.getAllScheduledReports(true);
        } else {
            // For other users, only show reports they own.

            reports = time.findScheduledReportsByOwner(user.getOid());

        }
        return reports;
    }
}
