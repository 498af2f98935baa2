/*
 * Handles the report wizard step where one activity is picked for a criterion. It reads the
 * ReportWizard stored for the request and, on a "continue" event, stores the form's selected oid
 * as the only item of the ReportSelectionBean at the wizard's current step. In popup mode (request
 * parameter popup=true), the step index comes from the request, the whole scheduled report is
 * saved through ScheduledReportModule and control goes to "closePopup". Otherwise the wizard moves
 * to the next criterion's nav key, or to "reports.run.format" when none remains, and that key is
 * put on the request as "nav".
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectActivityAction extends BaseSelectAction
{
    /**
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#createSearchComponent()
     */
    protected BaseSearchComponent createSearchComponent()
    {
        // No search component is built for this step, so the search callbacks yield null.
        return null;
    }

    /**
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#getOidFromObject(java.lang.Object)
     */
    protected String getOidFromObject(Object obj)
    {
        return null;
    }

    /**
     * @see com.ibm.workplace.elearn.action.BaseStatefulLMSAction#doPerform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SelectActivityForm frm = (SelectActivityForm) form;
        
        ReportWizard wizard = (ReportWizard) getWizard(request);
        // The nav key starts as the current criterion's key, so any request without "continue"
        // shows the same step again.
        String nav = wizard.getCurrentSelectionNavKey();        
        
        boolean isPopup = false;
        String forward = "success";

        String popup = request.getParameter("popup");
        // The match ignores case, so "TRUE" also counts; a missing parameter keeps the normal
        // wizard flow.
        if (popup != null && popup.equalsIgnoreCase("true"))
        {
            isPopup = true;
            forward = "reportCriteriaPopup";
            
            try
            {
                // A missing or non-numeric currentStep makes parseInt throw, and the catch below
                // swallows it, so the wizard keeps the step it already had.
                int currentStep = Integer.parseInt(request.getParameter("currentStep"));
                wizard.setCurrentStep(currentStep);
            }
            catch (Exception e)
            {
                // ignore
            }
            // Called after setCurrentStep, so it receives the wizard with the step taken from the
            // request.
            prepareNextStep(request, wizard);
        }
        
        if ((frm.getUserEvent() != null) && 
                (frm.getUserEvent().equalsIgnoreCase("continue")))
        {
            // The oid is stored as given, even when nothing was chosen.
            String objectToAdd = frm.getSelectedOid();

            ReportSelectionItemBean item = new ReportSelectionItemBean();
            // The new list always holds exactly one item, and it replaces any items stored earlier
            // for this step.
            List list = new ArrayList();

            item.setPtrOid(objectToAdd);
            list.add(item);

            ReportSelectionBean selection;
            List selections = wizard.getScheduledReport().getReportSelections();
            int crtIdx = wizard.getCurrentStep();
            // With two stored selections, step 1 reuses the bean at index 1, while step 2 appends
            // a new bean at index 2.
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
            selection.setReportSelectionItems(list);

            // A popup edit writes the whole scheduled report back right away instead of moving the
            // wizard forward.
            if (isPopup)
            {
                ((ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME))
                        .updateScheduledReport(wizard.getScheduledReport());
                forward = "closePopup";
            }
            else 
            {
                nav = wizard.getNextSelectionNavKey();
                // A null key means no criteria remain, so the flow goes on to choosing the output
                // format.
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
        
        // Popup responses go to their own forwards and get no "nav" attribute.
        if (!isPopup)
        {        
            request.setAttribute("nav", nav);
        }
        return mapping.findForward(forward);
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
