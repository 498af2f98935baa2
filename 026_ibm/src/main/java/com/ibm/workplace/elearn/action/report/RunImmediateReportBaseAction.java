/*
 * Runs a fixed report in a single request, without the wizard. Subclasses name the report and its
 * format, and doPerform builds a ScheduledReportHelper whose selections mirror the report's
 * criteria in the same order. Each criterion gets a ReportSelectionBean with the criterion's type
 * and parameter. addReportSelectionItemBeans then routes that bean by its type string to one of
 * the public hooks, all of which do nothing here; subclasses override the hooks their report
 * needs, to fill values from the request or form. The finished report is recorded through
 * ScheduledReportModule and generated as background work, with an ImmediateReportImpl left on the
 * request.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.system.AsynchReportGenerator;
import com.ibm.workplace.elearn.action.system.ImmediateReportImpl;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.reporter.ReportCriterionBean;
import com.ibm.workplace.elearn.reporter.ReporterModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class RunImmediateReportBaseAction extends LMSAction
{
	// subclasses supply the report ID and format to run
	public abstract String getReportId();
	/**
	 * Both values are read on every doPerform. getReportId is called twice, once for the lookup
	 * and once for the helper, so it should return the same ID each time.
	 */
	public abstract String getReportFormat();
	
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response)
	        throws Exception
	{
		// look up the report itself

		ReporterModule repmod = (ReporterModule)ServiceLocator.getService(ReporterModule.SERVICE_NAME);
		// The report is looked up for the requesting user, and a null result is tolerated below
		// rather than treated as an error.
		ReportBean r = repmod.getReportBean(getReportId(), JspUtil.getUser(request));
		
		// With no report bean an empty iterator is used, so the helper is still created and run
		// with an empty selection list.
		Iterator selectionIter = (r != null) ? r.getSelectionCriteria().iterator() : (new Vector()).iterator();
		ScheduledReportModule rmod = (ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
		ScheduledReportHelper report = new ScheduledReportHelper();
		report.setReportId(getReportId());
		// The locale is stored as the request Locale's string form, for example "en_US".
		report.setLocale(JspUtil.getLocale(request).toString());
		report.setFormat(getReportFormat());

		// 10 is only an initial capacity; the list grows to hold one selection per criterion.
		List selections = new ArrayList(10);
		while (selectionIter.hasNext())
		{
			ReportCriterionBean criterion = (ReportCriterionBean) selectionIter.next();
			ReportSelectionBean selection = new ReportSelectionBean();
			selection.setSelectionType(criterion.getType());
			selection.setParameter(criterion.getParameter());
			// The hook runs after type and parameter are set, so an override can read them. The
			// selection is added whether or not the hook changed it.
			addReportSelectionItemBeans(criterion.getType(), selection, request, form);
			selections.add(selection);
		}
		// Example: criteria [dateRange, multipleUser] give two selections in that order, each
		// passed to its matching hook.
		report.setReportSelections(selections);
		// The end date comes from the database system time rather than from the web server's
		// clock.
		report.setEndDate(PMSettings.getPersistenceModule().getDBSystemTime());


		// The report is recorded before the background work starts. The same ImmediateReportImpl
		// is both placed on the request as "report" and handed to the generator.
		rmod.createImmediateReport(report);
	    ImmediateReportImpl wizard = new ImmediateReportImpl();
	    request.setAttribute("report", wizard);
	    AsynchReportGenerator generator = new AsynchReportGenerator(JspUtil.getUser(request), report, wizard);
	    WorkManagerService.getInstance().startAsynchWork(generator);
 
		
		return mapping.findForward("success");
	}
	
	
    /**
     * Dispatches on the exact, case-sensitive type string. A type with no branch, such as "label",
     * reaches no hook, and its selection keeps only the type and parameter.
     */
    private void addReportSelectionItemBeans(String selType, ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        if (selType.equals("singleActivity"))
            addSingleActivityReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleCertificate"))
            addMultipleCertificateReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleCertificate"))
            addSingleCertificateReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleCourse"))
            addMultipleCourseReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleCourse"))
            addSingleCourseReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleCurriculum"))
            addMultipleCurriculumReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleCurriculum"))
            addSingleCurriculumReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("dateRange"))
            addDateRangeReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleEnrollable"))
            addMultipleEnrollableReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleEnrollable"))
            addSingleEnrollableReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleEnrolledCourse"))
            addMultipleEnrolledCourseReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleEnrolledCourse"))
            addSingleEnrolledCourseReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleEnrolledUser"))
            addMultipleEnrolledUserReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleEnrolledUser"))
            addSingleEnrolledUserReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleInstructor"))
            addMultipleInstructorReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleInstructor"))
            addSingleInstructorReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleInstrGroup"))
            addMultipleInstructorGroupReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleInstrGroup"))
            addSingleInstructorGroupReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("locale"))
            addLocaleReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleLocation"))
            addMultipleLocationReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleLocation"))
            addSingleLocationReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleProfile"))
            addMultipleProfileReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleProfile"))
            addSingleProfileReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleRoom"))
            addMultipleRoomReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleRoom"))
            addSingleRoomReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleUser"))
            addMultipleUserReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleUser"))
            addSingleUserReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("multipleVendor"))
            addMultipleVendorReportSelectionItemBeans(sel, request, form);
        else if (selType.equals("singleVendor"))
            addSingleVendorReportSelectionItemBeans(sel, request, form);
    }

    /**
     * Default for "singleActivity": does nothing, so the selection goes into the report with only
     * the criterion's type and parameter. Override it to add item beans.
     */
    public void addSingleActivityReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addMultipleCertificateReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "singleCertificate". The dispatcher checks it after "multipleCertificate", but
     * the order doesn't matter because each match is exact.
     */
    public void addSingleCertificateReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * The single and multiple course hooks are separate methods, so a subclass that overrides only
     * one leaves the other type unfilled.
     */
    public void addMultipleCourseReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleCourseReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addMultipleCurriculumReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleCurriculumReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "dateRange" criteria. Whatever values a subclass adds here are the ones the
     * immediate run uses, since no wizard step collects them in this flow.
     */
    public void addDateRangeReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addMultipleEnrollableReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleEnrollableReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleEnrolledCourse", which is distinct from "multipleCourse" and routes
     * here rather than to the course hook.
     */
    public void addMultipleEnrolledCourseReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleEnrolledCourseReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleEnrolledUser". An override receives the same form instance that was
     * passed to doPerform and casts it as needed.
     */
    public void addMultipleEnrolledUserReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleEnrolledUserReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleInstructor"; instructor groups have their own hooks below.
     */
    public void addMultipleInstructorReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleInstructorReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * The type string here is the short "multipleInstrGroup", not the method's spelled-out name.
     */
    public void addMultipleInstructorGroupReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Likewise reached for the short "singleInstrGroup".
     */
    public void addSingleInstructorGroupReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "locale" criteria. The default adds nothing, even though the report locale is
     * already set from the request.
     */
    public void addLocaleReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleLocation"; rooms are dispatched separately to the room hooks.
     */
    public void addMultipleLocationReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleLocationReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleProfile". Overrides may throw, and any exception propagates out of
     * doPerform before the report is recorded.
     */
    public void addMultipleProfileReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleProfileReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleRoom". Like every hook here, it is called once per criterion, so it
     * runs more than once if the report lists the type in several criteria.
     */
    public void addMultipleRoomReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleRoomReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "multipleUser", which is distinct from "multipleEnrolledUser" and its own hook
     * above.
     */
    public void addMultipleUserReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addSingleUserReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    public void addMultipleVendorReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }

    /**
     * Reached for "singleVendor", the last type the dispatcher checks. A new type needs both a
     * branch there and a hook here.
     */
    public void addSingleVendorReportSelectionItemBeans(ReportSelectionBean sel, HttpServletRequest request, ActionForm form) throws Exception
    {
        // Implemented in subclass
    }	
	
}
