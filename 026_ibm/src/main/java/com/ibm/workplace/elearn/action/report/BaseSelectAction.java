package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.BaseSearchForm;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.InstructorSearchForm;
import com.ibm.workplace.elearn.action.search.RoomSearchForm;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.reporter.ReportCriterionBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for report wizard steps that choose items through a search. Each result's oid becomes
 * a selection item for the wizard's current step.
 */
public abstract class BaseSelectAction extends LMSAction
{
    public static final String FORM_NAME_PREPEND = "_";
    
    /**
     * Create a SearchComponent to process the search request from the user
     * @return a SearchComponent
     */
    protected abstract BaseSearchComponent createSearchComponent();
    
    /**
     * Since we cache off the search component in the wizard, we must ensure that the
     * type of search component is appropriate for the current value of the search form.
     * @param comp A candidate search component cached off in the wizard
     * @return true if the component is appropriate, else false
     */
    protected boolean validateSearchComponent(BaseSearchComponent comp)
    {
        // The default accepts any cached component. Subclasses return false to force a new one to
        // be created.
        return true;
    }
    
    /**
     * Adds the items specified from a new list of selections to an old set.
     * @param initialItems The list of pre-existing items that gets augmented by the new items
     * @param newItems The list of items which would be appended to the original list
     */
    protected void appendItemsToList(List initialItems, List newItems) {
    	
		// Adds each new item whose ptrOid is not already present, and changes initialItems in
		// place. New items join the list as they are added, so repeats inside newItems are added
		// only once. Duplicates already in initialItems stay.
		Iterator newSelItems = newItems.iterator();
		while(newSelItems.hasNext()) {
		    ReportSelectionItemBean newItem = (ReportSelectionItemBean)newSelItems.next();
		    boolean isMissingItem = true;

		    Iterator iInitialItems = initialItems.iterator();
		    while(iInitialItems.hasNext() && isMissingItem) {
		        ReportSelectionItemBean initialItem = (ReportSelectionItemBean)iInitialItems.next();
		        if(newItem.getPtrOid().equals(initialItem.getPtrOid())) {
		            isMissingItem = false;
		        }
		    }
		    if(isMissingItem) {
		        initialItems.add(newItem);
		    }
		}    	
    }
    
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse res) throws Exception
    {
        BaseSearchForm baseForm = (BaseSearchForm)form;
        ReportWizard wizard = (ReportWizard)getWizard(req);
        String nav = wizard.getCurrentSelectionNavKey();
        String forward = "success";
		boolean popup = false;
		boolean popupMulti = false;

        BaseSearchComponent searchComp = wizard.getSearchComponent();
        
        // The new component is stored in the wizard so the next request for this step reuses its
        // results.
        if (searchComp == null || !validateSearchComponent(searchComp))
        {
            searchComp = createSearchComponent();
            wizard.setSearchComponent(searchComp);
        }
        
		// flag read by the course search jsp
		if(baseForm instanceof CourseSearchForm)
			req.setAttribute("ENDREGIGNORE", "true");
		
		String popupString = req.getParameter("popup");
		// In popup mode the step number comes from the request, and a successful search saves the
		// report and closes the popup.
		if (popupString != null && popupString.equalsIgnoreCase("true"))
		{
			popup = true;
			forward = "reportCriteriaPopup";
			
			// for popups, we have to get the current step from the jsp.
			try {
				wizard.setCurrentStep(Integer.parseInt(req.getParameter("currentStep")));	
			} catch (Exception e) {
				// keep the current step if the parameter is missing or invalid
			}
			
			ReportCriterionBean currentCrit = wizard.getCurrentSelectionBean();
			// In a popup, criterion types containing "multiple" add to the existing selections
			// instead of replacing them.
			if ( currentCrit.getType().indexOf("multiple") >= 0 )
			{
				popupMulti = true;
				req.setAttribute("popupMultiple", "popupMultiple");
			}
			
			req.setAttribute("jsp", NavigationManager.getControllerInstance().getSelectedItem(
					ReportUtil.createNavKeyFromCriterion(currentCrit)).getContent());
			
			// get the lists for the popup
			prepareNextStep(req, wizard);
		}
        
        // restrict the course search to the type of the current criterion
        preprocessForm(baseForm, wizard);
        
        // update the custom fields held by the wizard from the request
        wizard = updateWizard(req);

        // if we did a room or instructor search, we have to update the custom field lists
        if(baseForm instanceof RoomSearchForm)
            ((RoomSearchForm)baseForm).setCustomFields(wizard.getCustomFields());
        else if(baseForm instanceof InstructorSearchForm)
            ((InstructorSearchForm)baseForm).setCustomFields(wizard.getCustomFields());
        
        // course searches from reports are admin searches
        if(baseForm instanceof CourseSearchForm)
            ((CourseSearchForm)baseForm).setIsAdminSearch(true);

        // process the inputted search criteria. 
        if (searchComp.process(baseForm, req))
        {

            // Each search result becomes one selection item, using the oid the subclass extracts.
            ArrayList items = new ArrayList(20);
            for (Iterator iter = searchComp.getResults().iterator(); iter.hasNext();)
            {
                Object result = iter.next();
                String oid = getOidFromObject(result);
                ReportSelectionItemBean item = new ReportSelectionItemBean();
                item.setPtrOid(oid);
                items.add(item);
            }

            List wizSels = wizard.getScheduledReport().getReportSelections();
            int currStep = wizard.getCurrentStep();
            ReportSelectionBean beanToSet;
            // A missing bean is appended at the end of the list. It only sits at index currStep
            // when currStep equals the list size.
            if (currStep < wizSels.size())
                beanToSet = (ReportSelectionBean)wizSels.get(currStep);
            else
            {
                beanToSet = new ReportSelectionBean();
                wizSels.add(beanToSet);
            }

			// Only a multiple-type popup keeps earlier items. Every other case replaces them with
			// this search's results.
			if( popup && popupMulti )
				appendItemsToList( beanToSet.getReportSelectionItems(), items );
			else
            	beanToSet.setReportSelectionItems(items);

            ReportUtil.initSelectionFromCriteria(beanToSet, wizard.getCurrentSelectionBean());
            
            // A popup saves the report immediately. The main flow instead moves on, and a null
            // next key means the last criterion step is done, so it goes to the format step.
            if ( popup )
            {
            	ScheduledReportModule ms =
            		(ScheduledReportModule)ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
            	ms.updateScheduledReport(wizard.getScheduledReport());
                forward = "closePopup";
            }
            else 
            {
                // they have successfully entered the step, so therefore go onto the next step
                nav = wizard.getNextSelectionNavKey();
                if (nav == null)
                    nav = "reports.run.format";
                else
                {
                	// get the lists
                    prepareNextStep(req, wizard);
                }
            }
            
            // blow away our result cache
            wizard.setSearchComponent(null);
            // Clears the form's results so the next step starts from an empty search.
            baseForm.setPageIterator(null);
            baseForm.setSelectedResults(null);
            baseForm.setSelectedResultsAsObjects(null);
        }
        
        // A popup keeps its own page, so nav is only set for the main flow.
        if ( !popup )
        	req.setAttribute("nav", nav);

        return mapping.findForward(forward);
    }
    
    /**
     * Extract the oid from an object
     * @param obj Obj that has oid
     * @return the oid
     */
    protected abstract String getOidFromObject(Object obj);

    
    /**
     * Prepopulates any fixed lists needed for the next step.  Subclasses may override this
     * @param req
     * @param wizard
     * @throws Exception
     */
    protected void prepareNextStep( HttpServletRequest req, ReportWizard wizard ) throws Exception
    {
        ReportUtil.prepareFixedList(req, wizard);
    }
    
    /**
     * Course, curriculum and certificate criteria require a CourseSearchForm. Any other criterion
     * type leaves the form unchanged.
     */
    private void preprocessForm(BaseSearchForm baseForm, ReportWizard wizard)
    {
        // set the course type to search for from the criterion type
        String crit = wizard.getCurrentSelectionBean().getType();
        if(crit.equals("multipleCertificate") || crit.equals("singleCertificate"))
            ((CourseSearchForm)baseForm).setCourseType(3);
        else if(crit.equals("multipleCourse") || crit.equals("singleCourse"))
            ((CourseSearchForm)baseForm).setCourseType(1);
        else if(crit.equals("multipleCurriculum") || crit.equals("singleCurriculum"))
            ((CourseSearchForm)baseForm).setCourseType(2);

    }
    
    /**
     * Returns false when the request has no wizard or its wizard is not a ReportWizard.
     */
    public boolean validateWizard(HttpServletRequest req)
    {
        Object wizardCandidate = getWizard(req);
        if (wizardCandidate == null || !(wizardCandidate instanceof ReportWizard))
        {
            return false;
        }
        return true;
    }

    /**
     * Each field is read from the parameter "LMS_CF-" plus its parameter name. Inactive fields,
     * and fields absent from the request, keep their previous value.
     */
    private void updateCustomFields(HttpServletRequest req, List customFieldHelpers) {
    	
        if (customFieldHelpers != null)
        {
        	for (int i = 0; i < customFieldHelpers.size(); i++) {
        		
        		CustomFieldHelper helper = (CustomFieldHelper)(customFieldHelpers.get(i));
				StringBuffer sb = new StringBuffer("LMS_CF-");
				sb.append(helper.getParameterName() );
				String customFieldName = sb.toString();
				
                if (helper.getActive() && req.getParameterMap().containsKey(customFieldName))
                {
                    helper.setVal(req.getParameter(customFieldName), JspUtil.getLocale(req));
                }
        	}
        }
    }
    
    /**
     * Returns null, without touching custom fields, when the request has no wizard.
     */
    private ReportWizard updateWizard(HttpServletRequest req)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException,
               ServiceException
    {
        ReportWizard wizard = (ReportWizard)getWizard(req);
        
        if (wizard != null)
        {
        	updateCustomFields( req, wizard.getCustomFields() );
        }
        
        return wizard;
    }
}
