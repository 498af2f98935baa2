package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.InstructorSearchComponent;
import com.ibm.workplace.elearn.action.search.InstructorSearchForm;
import com.ibm.workplace.elearn.action.search.InstructorSearchWizard;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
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
 * Struts action behind the instructor search popup. Once a selection is complete, the chosen
 * instructor is stored in the wizard's catalog entry, its offering, or a booking or live virtual
 * classroom session, depending on the "target" parameter.
 */
public class FindInstructorAction extends LMSAction {
   
	protected ActionForward doPerform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

		request.getSession();
		String viewPage = null;
		InstructorSearchForm instructorSearchForm = (InstructorSearchForm)form;
		viewPage = "success";
		
		InstructorSearchWizard wizard = (InstructorSearchWizard)getWizard(request);		
		InstructorSearchComponent instructorSearchComponent = wizard.getInstructorSearchComponent();
		// "course", "offering" and "block" decide where the selection goes. Any other or missing
		// value runs the search but stores nothing.
		String currentScope = request.getParameter("target");
		
		// load resource lists for drop down
		ResourceModule resourceModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		instructorSearchForm.setSkills(resourceModule.findAllSkills());
		instructorSearchForm.setZones(resourceModule.findAllZones());
		instructorSearchForm.setInstructorGroup(resourceModule.findAllInstructorGroups());
		
        // remember which form opened the search
        String formName = request.getParameter("formName");
        if (null != formName) {
        	wizard.setFormName(formName);
        }
        
        // Index and slot change only when both are present, so a request without them keeps the
        // values from an earlier request. A non-numeric value makes parseInt throw.
        if ("block".equals(currentScope)) {
			String helperIndex = request.getParameter("index");
			String instructorSlot = request.getParameter("slot");
			// set / reset helper index and instructor slot
			if ((helperIndex != null) && (instructorSlot != null)) { 				
				wizard.setHelperIndex(Integer.parseInt(helperIndex));
				wizard.setHelperInstructorSlot(Integer.parseInt(instructorSlot));
			}
			// check whether this is a request to handle live virtual classroom instructor blocks
			String blocktype = request.getParameter("blocktype");
			if ("lvc".equals(blocktype)) {
				// Live virtual classroom blocks limit the search to internal instructors.
				instructorSearchForm.setInternalOnly(true);
			}
        } 
					
		//	populate Searchable Instructor Custom Fields (domain 6 = instructor)
		CustomFieldModule customFieldModule = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
		List customFields = customFieldModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR);
		List filteredCustomFields = new ArrayList();
		
		//	Only Searchable Instructor CustomFields should be displayed
		for (int i = 0; i < customFields.size(); i++) {
			
			CustomFieldHelper instructorCustomFieldHelper = (CustomFieldHelper) customFields.get(i);
			if(instructorCustomFieldHelper.getSearchable()) {
				
				//	Set the Required attribute of the Instructor Custom Field to false as we are now searching.
				if(instructorCustomFieldHelper.getCustomFieldBean() != null){
					instructorCustomFieldHelper.getCustomFieldBean().setRequired(false);
				}
				filteredCustomFields.add(instructorCustomFieldHelper);
			}
		}
		
		// This must come before the update below, which reads the list back through
		// getCustomFields.
		instructorSearchForm.setCustomFields(filteredCustomFields);
		
		//	update the searchable Instructor CustomFields with the values from the request
		updateInstructorCustomFields(request,instructorSearchForm.getCustomFields());
		
		// The component is kept on the wizard so the search state survives across popup requests
		// until reset() is called.
		if (instructorSearchComponent == null) {
			instructorSearchComponent = new InstructorSearchComponent();
			wizard.setInstructorSearchComponent(instructorSearchComponent);
		}

		if (instructorSearchComponent.process(instructorSearchForm,request)) {
      		// after selection of instructor(s) is complete, retrieve the helperObj to add the selected items to
      		if ("course".equals(currentScope)) {
      			// Only the first result is used. An empty result list throws
      			// IndexOutOfBoundsException here.
      			InstructorBean chosenInstructor = ((InstructorHelper)instructorSearchComponent.getResults().get(0)).getInstructor();
     		    List allInstructors = wizard.getCatalogEntry().getInstructors();
     		    int allInstructorsSize = allInstructors.size();
     		    int index = 0;
     		    // check to see if the instructor oid is already in the list
     		    for (Iterator i = allInstructors.iterator();i.hasNext() && !((InstructorBean)i.next()).getOid().equals(chosenInstructor.getOid());index++);
     		    if (index == allInstructorsSize) { // if index == size of list, instructor oid must not be in the list
     		    	allInstructors.add(chosenInstructor);
     		    }
      		} else if ("offering".equals(currentScope)) {
      			// Same duplicate check as the course branch, applied to the offering's instructor
      			// list.
      			InstructorBean chosenInstructor = ((InstructorHelper)instructorSearchComponent.getResults().get(0)).getInstructor();
     		    List allInstructors = wizard.getOffering().getInstructors();
     		    int allInstructorsSize = allInstructors.size();
     		    int index = 0;
     		    // check to see if the instructor oid is already in the list
     		    for (Iterator i = allInstructors.iterator();i.hasNext() && !((InstructorBean)i.next()).getOid().equals(chosenInstructor.getOid());index++);
     		    if (index == allInstructorsSize) { // if index == size of list, instructor oid must not be in the list
     		    	allInstructors.add(chosenInstructor);
     		    }
      		} else if ("block".equals(currentScope)) {
      		    // This is typed as Object because the live virtual classroom path replaces it with
      		    // an InstructorBookingHelper wrapper.
      		    Object chosenInstructor = ((InstructorHelper)instructorSearchComponent.getResults().get(0)).getInstructor();
      		    //find instructor booking helpers
      		    BookingHelper bookingHelper = wizard.getSelectedBooking();
      		    VCSessionHelper lvcSession = wizard.getSelectedLvcSession();
      		    
      		    /* determine whether to operate on instructor booking or lvc session */ 
      		    List newInstructorList = null;
      		    // A selected booking takes precedence. Otherwise a live virtual classroom session
      		    // must be selected, or line 132 throws NullPointerException.
      		    if (bookingHelper != null) { //edit instructor set in existing booking
      		    	newInstructorList = bookingHelper.getInstructors();
      		    } else { //add instructor to lvc session's instructor booking list
      		    	newInstructorList = lvcSession.getInstructorBookings();
      		    	InstructorBookingHelper helper = new InstructorBookingHelper();
      		    	helper.setInstructorBean((InstructorBean)chosenInstructor);
      		    	helper.setInstructorOid(((InstructorBean)chosenInstructor).getOid());
      		    	// The primary flag is set only when isPrimary is exactly "true".
      		    	if ("true".equals(request.getParameter("isPrimary"))) {
      		    		helper.setIsPrimaryInstructor(true);
      		    	}
					chosenInstructor = helper;
      		    }
      		    	      		    
				//insert chosen instructor in proper index and re-set list
				int slot = wizard.getHelperInstructorSlot();
				
				// A slot inside the list replaces that entry, and a slot at or past the end
				// appends. With size 2, slot 1 replaces the second entry and slot 5 adds a third.
				if (slot < newInstructorList.size()) {
					newInstructorList.remove(slot);
					newInstructorList.add(slot, chosenInstructor);
				} else { 
					newInstructorList.add(chosenInstructor);
				}
				
				/* set the updated list to the appropriate element */ 
				if (bookingHelper != null) {
					bookingHelper.setInstructors(newInstructorList);
				} else {
					lvcSession.setInstructorBookings(newInstructorList);
				}
      		}
  			// Resetting makes the next popup start a fresh search instead of finishing again on
  			// old results.
  			instructorSearchComponent.reset();
         	// The closing page submits the form that opened the search, as recorded by the wizard.
         	request.setAttribute("formName",wizard.getFormName());
			viewPage = "closePopupWithSubmit";
		}
		return mapping.findForward(viewPage);	

	}

    /**
     * doPerform casts the wizard to InstructorSearchWizard. This returns false when there is no
     * wizard or it has another type.
     */
    public boolean  validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);

        if (null == wizard || !(wizard instanceof InstructorSearchWizard)) {
            return false;
        }
        return true;
    }

    
    /**
     * Only active fields are updated. A field whose "LMS_CF-" parameter is absent keeps its value
     * rather than being cleared.
     */
    private void updateInstructorCustomFields(HttpServletRequest request,List instructorCustomFields){
		
		for (int i = 0;i < instructorCustomFields.size(); i++) {
			CustomFieldHelper instructorCustomFieldHelper = (CustomFieldHelper)instructorCustomFields.get(i);
			
			String parameterValueName = "LMS_CF-" + instructorCustomFieldHelper.getParameterName();
			
			if (instructorCustomFieldHelper.getActive()) {
                // get and set the value from the request
				if(request.getParameterMap().containsKey(parameterValueName)){
					instructorCustomFieldHelper.setVal(request.getParameter(parameterValueName), JspUtil.getLocale(request));
				}
			} 
		}
    }
}
