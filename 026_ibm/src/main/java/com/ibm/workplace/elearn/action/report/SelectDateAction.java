/*
 * Handles the report wizard step that sets a date range for a criterion. It validates the
 * SelectDateForm and writes one of three range kinds into the ReportSelectionBean for the current
 * step: "absolute" start and end timestamps in the user's time zone, a "relativeFixed" offset with
 * a unit, or a "relativeVariable" named range. In popup mode, the step comes from the request, and
 * the selection already stored at that step supplies the page content for the criterion. It also
 * preloads the form through presetForm unless the user is continuing. After a valid "continue",
 * the report is saved and the popup closed, or the wizard moves to the next criterion's nav key.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectDateAction extends BaseSelectAction
{
    /**
     * This controller does not use a search component. As a result we make the
     * respective callback methods return null.
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#createSearchComponent()
     */
    protected BaseSearchComponent createSearchComponent()
    {
        // The date step searches nothing, so no component is created.
        return null;
    }

    /**
     * Since there is no search component used, the interface method should
     * return null.
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#getOidFromObject(java.lang.Object)
     */
    protected String getOidFromObject(Object obj)
    {
        return null;
    }

    /**
     * @see com.ibm.workplace.elearn.action.stateful.BaseStatefulLMSAction#doPerform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SelectDateForm frm = (SelectDateForm) form;

        ReportWizard wizard = (ReportWizard) getWizard(request);
        // The nav key stays on the current step unless a valid "continue" moves it on.
        String nav = wizard.getCurrentSelectionNavKey();        
        
        boolean isPopup = false;
        String forward = "success";

        String popup = request.getParameter("popup");
        if (popup != null && popup.equalsIgnoreCase("true"))
        {
            isPopup = true;
            forward = "reportCriteriaPopup";
            
            try
            {
                // A missing or non-numeric currentStep throws here; the exception is swallowed and
                // the wizard's existing step is kept.
                int currentStep = Integer.parseInt(request.getParameter("currentStep"));
                wizard.setCurrentStep(currentStep);
            }
            catch (Exception e)
            {
                // ignore
            }
            
            
            // In popup mode a selection must already exist at the current step; List.get throws
            // IndexOutOfBoundsException when the index is past the end.
            ReportSelectionBean bean = 
                (ReportSelectionBean) wizard.getScheduledReport().getReportSelections().get(wizard.getCurrentStep());
            // The criterion's selection type is turned into a nav key, and the content of that
            // navigation item is passed on as the "jsp" request attribute.
            request.setAttribute("jsp", NavigationManager.getControllerInstance().getSelectedItem(ReportUtil.createNavKeyFromCriterion(bean.getSelectionType())).getContent());
            
            // Stored values are loaded only when the user is not continuing, so values just
            // submitted are not replaced by the saved ones.
            if (frm.getUserEvent() == null || !frm.getUserEvent().equalsIgnoreCase("continue"))
            {
                presetForm(request, bean, frm);
            }
        }

        if ((frm.getUserEvent() != null)
                && (frm.getUserEvent().equalsIgnoreCase("continue")))
        {
            Hashtable e = frm.validateForm();
            // On errors nothing is stored and nav is left unchanged, so the same step is shown
            // again with the error list on the form.
            if (e.size() > 0)
            {
                frm.setErrorList(e);
            }

            else
            {
                ReportSelectionBean selection;
                List selections = wizard.getScheduledReport().getReportSelections();
                int crtIdx = wizard.getCurrentStep();
                if (crtIdx < selections.size())
                {
                    selection = (ReportSelectionBean) selections.get(crtIdx);
                }
                else
                {
                    selection = new ReportSelectionBean();
                    selections.add(selection);
                }

                ReportUtil.initSelectionFromCriteria(selection, wizard
                        .getCurrentSelectionBean());

                // Clear the values of a previous selection, which may have had a different
                // date range type (relative or absolute).

                selection.setEndDate(null);
                // All five range fields are cleared first so only one range kind survives; for
                // example, switching from relativeFixed to absolute leaves offset 0 and unit null.
                selection.setOffset(0);
                selection.setRange(null);
                selection.setStartDate(null);
                selection.setUnit(null);

                // The form defaults to "absolute"; a value matching none of the three kinds leaves
                // every range field cleared.
                String dateRangeType = frm.getDateRangeType();

                if (dateRangeType.equals("absolute"))
                {
                    I18nFacade facade = JspUtil.getFacade(request);
                    String timezone = JspUtil.getUser(request).getTimezonePreference();
                    // The start is set to 12:00 AM and the end to 11:59 PM in the user's time zone
                    // preference, so the range runs from the first minute of the start day to the
                    // last minute of the end day.
                    selection.setStartDate(facade.getTimestamp(
                            timezone, 
                            frm.getStartYear(),
                            frm.getStartMonth(),
                            frm.getStartDay(),
                            "12",
                            "00",
                            "AM"));
                    selection.setEndDate(facade.getTimestamp(
                            timezone,
                            frm.getEndYear(),
                            frm.getEndMonth(),
                            frm.getEndDay(),
                            "11",
                            "59",
                            "PM"));
                }
                else if (dateRangeType.equals("relativeFixed"))
                {
                    // parseInt is reached only when validateForm found no errors, and that method
                    // applies the isInt and isIntPositive checks to the offset.
                    int offset = Integer.parseInt(frm.getOffset());
                    selection.setOffset(offset);
                    selection.setUnit(frm.getUnit());
                }

                else if (dateRangeType.equals("relativeVariable"))
                {
                    // The named range string is stored as submitted; offset and unit stay cleared.
                    selection.setRange(frm.getRange());
                }

                // A popup edit saves the whole scheduled report at once and closes the popup.
                if (isPopup)
                {
                    ((ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME))
                            .updateScheduledReport(wizard.getScheduledReport());
                    forward = "closePopup";
                }
                else 
                {
                    nav = wizard.getNextSelectionNavKey();
                    // A null key means no criteria remain, so the flow goes on to the format step.
                    if (nav == null)
                    {
                        nav = "reports.run.format";
                    }
                    else
                    {
                        prepareNextStep(request, wizard);
                    }
                }
            }
        }

        if (!isPopup)
        {        
            // Popup responses go to their own forwards and get no "nav" attribute.
            request.setAttribute("nav", nav);
        }
        return mapping.findForward(forward);
        
    }

    /**
     * Fills the form with initial values.
     */
    private void presetForm(HttpServletRequest request, ReportSelectionBean selection, 
            SelectDateForm frm)
    {
        // This reverses the continue branch. The range kind is chosen by which stored field is
        // set, checking the start date first, then the range, then the unit. A selection with none
        // of these set leaves the form's defaults.
        Timestamp startDate = selection.getStartDate();

        if (startDate != null)
        {
            I18nFacade facade = JspUtil.getFacade(request);
            String timezone = JspUtil.getUser(request).getTimezonePreference();
            // TimeZone.getTimeZone returns GMT for an unknown ID, so getID() below then yields
            // "GMT".
            TimeZone timezoneUser = TimeZone.getTimeZone(timezone);
            

            // Start date
            int startDay = facade.getDayOfMonth(JspUtil.getLocale(request), timezoneUser
                    .getID(), startDate);
            int startMonth = facade.getMonth(JspUtil.getLocale(request), timezoneUser
                    .getID(), startDate);
            int startYear = facade.getYear(JspUtil.getLocale(request), timezoneUser.getID(), startDate);

            frm.setStartDay(Integer.toString(startDay));
            frm.setStartMonth(Integer.toString(startMonth));
            frm.setStartYear(Integer.toString(startYear));

            // End date
            startDate = selection.getEndDate();

            // The end date is read only when a start date exists, because the absolute branch of
            // doPerform always sets both together.
            int endDay = facade.getDayOfMonth(JspUtil.getLocale(request), timezoneUser.getID(), startDate);
            int endMonth = facade.getMonth(JspUtil.getLocale(request), timezoneUser.getID(), startDate);
            int endYear = facade.getYear(JspUtil.getLocale(request), timezoneUser.getID(), startDate);

            frm.setEndDay(Integer.toString(endDay));
            frm.setEndMonth(Integer.toString(endMonth));
            frm.setEndYear(Integer.toString(endYear));

            frm.setDateRangeType("absolute");
        }
        else if (selection.getRange() != null)
        {
            // A stored range means the relativeVariable kind, and offset and unit are left empty.
            frm.setRange(selection.getRange());
            frm.setDateRangeType("relativeVariable");
        }
        else if (selection.getUnit() != null)
        {
            frm.setUnit(selection.getUnit());
            // The int offset is shown as text, for example 3 becomes "3".
            frm.setOffset(Integer.toString(selection.getOffset()));
            frm.setDateRangeType("relativeFixed");
        }
        
    }
    /**
     * This method validates that the wizard is of the correct class type.
     * 
     * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        // Returns false when no wizard is stored or it is not a ReportWizard, since doPerform
        // casts the wizard to that type.
        Object wizard = getWizard(request);

        if (wizard == null || !(wizard instanceof ReportWizard))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
