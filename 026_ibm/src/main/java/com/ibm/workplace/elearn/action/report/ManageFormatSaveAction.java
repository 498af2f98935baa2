/*
 * Saves the format step when an existing scheduled report is being edited. The submitted format,
 * locale and name are copied from the FormatForm onto the ScheduledReportHelper held by the
 * ReportWizard. The report is then persisted through the ScheduledReportModule service, and the
 * request goes back to the format page.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageFormatSaveAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm actForm, HttpServletRequest req, HttpServletResponse resp)
            throws Exception {
        FormatForm format = (FormatForm) actForm;
        ReportWizard wizard = (ReportWizard) getWizard(req);
        ScheduledReportHelper scheduledReport = wizard.getScheduledReport();
        scheduledReport.setFormat(format.getFormat());
        scheduledReport.setLocale(format.getLocale());
        //update the name in case the user was editing it
        scheduledReport.setName(format.getName());
        // All three fields are set before this single update call, so the one update stores them
        // together.
        ScheduledReportModule time = (ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
        time.updateScheduledReport(scheduledReport);
        req.setAttribute("nav", "reports.manage.format");

        // forward to success
        return mapping.findForward("success");
    }

    /**
     * Accepts the request only when getWizard yields a ReportWizard, which is the type that
     * doPerform casts it to.
     */
    public boolean validateWizard(HttpServletRequest req) {
        Object wizard = getWizard(req);
        if (wizard != null && wizard instanceof ReportWizard) {
            return true;
        } else {
            return false;
        }
    }
}
