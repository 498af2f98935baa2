package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.reporter.ReportCriterionBean;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class does not use a search component -- it simply handles a table of results that we
 * expect to be displayed in the frontend. The method getSelectedOids is abstract because the way of
 * detecting which rows are part of the list of selected Oids differs depending on the 
 * specific type. 
 * 
 */
public abstract class SelectFixedListAction extends BaseSelectAction
{
    /**
     * This controller does not use a search component. As a result we
     * make the respective callback methods return null.
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#createSearchComponent()
     */
    protected BaseSearchComponent createSearchComponent()
    {
        // This step has no search component, so both search callbacks return null.
        return null;
    }

    /**
     * Since there is no search component used, the interface method should return null.
     * 
     * @see com.ibm.workplace.elearn.action.search.BaseSearchAction#getOidFromObject(java.lang.Object)
     */
    protected String getOidFromObject(Object obj)
    {
        return null;
    }

    /**
     * The subclasses of this class differ only in getSelectedOids in order to
     * accommodate the different objects (courses, categories, users).
     * 
     * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SelectFixedListForm frm = (SelectFixedListForm) form;

        ReportWizard wizard = (ReportWizard) getWizard(request);
        String nav = wizard.getCurrentSelectionNavKey();        
        ScheduledReportHelper bean = wizard.getScheduledReport();
        
        boolean isPopup = false;
        boolean isMultiple = false;
        String forward = "success";

        String popup = request.getParameter("popup");
        if (popup != null && popup.equalsIgnoreCase("true"))
        {
            isPopup = true;
            forward = "reportCriteriaPopup";
            
            // The step update and the first prepareNextStep share one try block. A missing or bad
            // currentStep skips that call too, and any exception it throws is swallowed.
            try
            {
                int currentStep = Integer.parseInt(request.getParameter("currentStep"));
                wizard.setCurrentStep(currentStep);
                
                prepareNextStep(request, null);
            }
            catch (Exception e)
            {
                // ignore
            }
            
            ReportCriterionBean criterionBean = wizard.getCurrentSelectionBean();
            
            // A criterion type containing "multiple" makes the popup add to the existing items
            // instead of replacing them. It also flags the request with popupMultiple.
            if (criterionBean.getType().indexOf("multiple") >= 0)
            {
                isMultiple = true;
                request.setAttribute("popupMultiple", "popupMultiple");
            }
            
            request.setAttribute("jsp", 
                    NavigationManager.getControllerInstance().getSelectedItem(ReportUtil.createNavKeyFromCriterion(criterionBean)).getContent());
            
            // Runs after the step index and criterion are settled, this time with the wizard.
            prepareNextStep(request, wizard);
        }
        
        String userEvent = frm.getUserEvent();

        // The constant comes first so that a null userEvent simply fails the match. Unlike the
        // other steps, this match is case-sensitive.
        if ("continue".equals(userEvent))
        {
            // List of objects that the user wants to add
            Iterator it = getSelectedOids(frm, request, wizard).iterator();
            // Items keep the order that getSelectedOids returns them in.
            List list = new ArrayList(20);          
            
            while (it.hasNext()) 
            {
                String oid = (String) it.next();
                
                ReportSelectionItemBean item = new ReportSelectionItemBean();
                item.setPtrOid(oid);
                
                list.add(item);
            }

            ReportSelectionBean selection;
            List selections = bean.getReportSelections();
            int crtIdx = wizard.getCurrentStep();
            // An index at or past the end means this criterion has no selection yet, so one is
            // appended.
            if (crtIdx < selections.size())
            {
                selection = (ReportSelectionBean) selections.get(crtIdx);
            }
            else
            {
                selection = new ReportSelectionBean();
                selections.add(selection);
            }

            // Only a multiple-choice popup passes the new items, together with the existing list,
            // to appendItemsToList. Every other case replaces the items outright.
            if (isPopup && isMultiple)
            {
                appendItemsToList(selection.getReportSelectionItems(), list);
            }
            else 
            {
                selection.setReportSelectionItems(list);
            }
            ReportUtil.initSelectionFromCriteria(selection, wizard.getCurrentSelectionBean());

            // Popup edits are saved right away. Inside the wizard the flow moves to the next
            // criterion, or to the format step when none is left.
            if (isPopup) // editing from the popup, so save the changed report
            {
                ((ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME))
                        .updateScheduledReport(wizard.getScheduledReport());
                forward = "closePopup";
            }
            else
            {
                
                nav = wizard.getNextSelectionNavKey();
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
        
        if (!isPopup)
        {        
            request.setAttribute("nav", nav);
        }
        
        request.setAttribute("nav", nav);

        return mapping.findForward(forward);
    }

    /**
     * Value a browser posts for a checked checkbox that has no value attribute. Unchecked boxes
     * send no parameter at all.
     */
    protected static final String ON = "on";

    /**
     * Returns the oids the user selected. Each subclass detects the selected
     * rows in its own way.
     * <p>
     * The parameters are the same as the ones passed to doPerform.
     * 
     */
    protected abstract List getSelectedOids(SelectFixedListForm frm,
                                            HttpServletRequest request,
                                            ReportWizard wizard)
            throws MappingException, SQLException;
}
