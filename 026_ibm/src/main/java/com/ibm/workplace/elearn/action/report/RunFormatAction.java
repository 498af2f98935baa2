/*
 * Handles the submit from the report wizard's format page. The chosen format and locale are copied
 * from FormatForm onto the wizard's ScheduledReportHelper before the user event is examined, so
 * both branches see them. A "run" event records an immediate report and starts its generation as
 * background work. A "schedule" event works out the display name that the scheduling step will
 * use. The next page is chosen through the "nav" request attribute, and the "success" forward is
 * returned in every case.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.system.AsynchReportGenerator;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RunFormatAction extends LMSAction {

	/**
	 * This method leads the user forward in the report wizard from the Report
	 * Format Page.
	 * 
	 * @param mapping
	 *                The ActionMapping used to select this instance
	 * @param form
	 *                The FormBean specified in the config.xml file for this
	 *                action
	 * @param request
	 *                The HttpServletRequest we are processing
	 * @param response
	 *                The HttpServletResponse we are creating
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response)
	        throws Exception {
		
		FormatForm fForm = (FormatForm) form;
		ReportWizard wizard = (ReportWizard) getWizard(request);
		String userEvent = fForm.getUserEvent();
		ScheduledReportHelper report = wizard.getScheduledReport();

		ActionForward forward = mapping.findForward("success");
		// navigation depends on event
		String navkey = "reports.run.format";

		report.setFormat(fForm.getFormat());
		report.setLocale(fForm.getLocale());
		// Any event other than "run" or "schedule" leaves navkey as "reports.run.format", which
		// keeps the user on this step.
		if (userEvent.equals("run")) {
			ScheduledReportModule repmod = (ScheduledReportModule) ServiceLocator
			        .getService(ScheduledReportModule.SERVICE_NAME);
			repmod.createImmediateReport(report);
			// The wizard is passed to the generator as the ImmediateReport for this run.
			// createImmediateReport is called before the work is started.
			AsynchReportGenerator generator = new AsynchReportGenerator(JspUtil.getUser(request), report, wizard);
			WorkManagerService.getInstance().startAsynchWork(generator);
			navkey = "reports";
		} 
		else if (userEvent.equals("schedule")) {
			navkey = "reports.run.schedule";
			ReportBean r = report.getReport();
			String name = r.getName();
			// For a localized report, the name is passed through the facade's getString in the
			// report locale. When the form left the locale null or empty, for example "", the
			// request's locale is used instead.
			if (r.isLocalize()) {
				Locale reportLocale = null;
				String locale = report.getLocale();
				if (locale != null && locale.length() != 0) {
					reportLocale = LocaleUtil.createLocale(locale);
				} else {
					reportLocale = JspUtil.getLocale(request);
				}

				name = JspUtil.getFacade(request).getString(reportLocale, name);
			}
			report.setName(name);

		}
		request.setAttribute("nav", navkey);

		return forward;
	}

	public boolean validateWizard(HttpServletRequest request) {
		return getWizard(request) instanceof ReportWizard;
	}
}
