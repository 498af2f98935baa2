/*
 * Handles saving the schedule step while an existing scheduled report is being managed, reusing
 * ScheduleAction's handling and supplying navigation keys for the manage flow.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.model.ScheduledReportHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageScheduleSaveAction extends ScheduleAction {

    protected String getDefaultNavKey() {
        return "reports.manage.scEdit";
    }

    protected String getSaveNavKey() {
        return "reports.manage.schedule";
    }

    protected ActionForward doPerform(ActionMapping mapping, ActionForm actForm, HttpServletRequest req, HttpServletResponse resp)
            throws Exception {
        ScheduleForm schedform = (ScheduleForm) actForm;
        ReportWizard wizard = (ReportWizard) getWizard(req);
        ScheduledReportHelper scheduledReport = wizard.getScheduledReport();
        String name = scheduledReport.getName();
        // The name comes from the report already held in the wizard and is placed in the form
        // before delegating, so the inherited handling works with that name rather than whatever
        // the form carried.
        schedform.setName(name);
        return super.doPerform(mapping, actForm, req, resp);
    }
}
