/*
 * Removes checked items from a scheduled report's selection criteria. On the "delete" user event
 * it walks every selection helper of the wizard's scheduled report. It drops each item whose
 * request parameter, "_" followed by the item's oid, is "on". It saves the report through the
 * scheduled report module only if something was removed. Any other event just redisplays the
 * criteria page, with the same nav key and "success" forward.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ReportSelectionHelper;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCriteriaAction extends LMSAction
{

    private static final String ON = "on";
    public static final String FORM_NAME_PREPEND = "_";
    
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse res) throws Exception
    {
        ManageCriteriaForm manageCriteriaForm = (ManageCriteriaForm)form;
        ReportWizard wizard = (ReportWizard)getWizard(req);
        ScheduledReportHelper helper  = wizard.getScheduledReport();
        // Only the exact event string "delete" changes anything.
        if(manageCriteriaForm.getUserEvent().equals("delete")){
            helper = wizard.getScheduledReport();
            List selHelpers = helper.getReportSelectionHelpers();
            boolean updateHelper = false;
            if (selHelpers != null)
            {
                Iterator iulSelHelpers = selHelpers.iterator();
                while (iulSelHelpers.hasNext())
                {
                    ReportSelectionHelper selHelper = (ReportSelectionHelper)iulSelHelpers
                            .next();
                    List items = selHelper.getReportSelection().getReportSelectionItems();
    
                    if (items != null)
                    {
                        // Walking from the end keeps each removal from shifting indexes not yet
                        // visited; a forward loop would skip the item after every removed one.
                        for (int i = items.size() -1; i >= 0; --i)
                        {
                            ReportSelectionItemBean item = (ReportSelectionItemBean)items.get(i);
                            // Checkbox names are the prefix followed by the item oid, and a
                            // checked box submits the value "on".
                            String name = FORM_NAME_PREPEND + item.getOid();
                            String selected = req.getParameter(name);
                            if ( selected != null && selected.equals(ON) )
                            {
                                items.remove(item);
                                updateHelper = true;
                            }
                        }
                    }
                }
            }
            // The save runs only when at least one item was removed, so a delete with nothing
            // checked makes no update call.
            if (updateHelper){
                ScheduledReportModule scheduledReportModule = (ScheduledReportModule) ServiceLocator
                        .getService(ScheduledReportModule.SERVICE_NAME);
                scheduledReportModule.updateScheduledReport(helper);
            }
        }

        req.setAttribute("nav", "reports.manage.criteria");

        return mapping.findForward("success");
    }
    
    /**
     * Accepts the request only when getWizard yields a ReportWizard, which doPerform casts without
     * checking.
     */
    public boolean validateWizard(HttpServletRequest req)
    {
        Object wizardCandidate = getWizard(req);
        if (wizardCandidate == null || ! (wizardCandidate instanceof ReportWizard) )
        {
            return false;
        }
        return true;
    }    

}
