/*
 * Runs one request of the room search popup for an offering's booking requirements, keeping state
 * on the session's CatalogOfferingsWizard. It records the booking index, and on a GET it
 * preselects that requirement's room type. It then loads the room custom fields that can be
 * searched and fills them from request parameters. Finally it hands the form to a
 * RoomSearchComponent stored on the wizard. When that search finishes, the first result becomes
 * the selected booking's room, the booking's location is set to the room's location, and the popup
 * closes and submits "offeringDetailsForm".
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.RoomSearchComponent;
import com.ibm.workplace.elearn.action.search.RoomSearchForm;
import com.ibm.workplace.elearn.manager.LocationMgr;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FindRoomAction extends LMSAction {
   
	protected ActionForward doPerform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {

		request.getSession();
		String viewPage = null;
		RoomSearchForm roomSearchForm = (RoomSearchForm) form;
		viewPage = "success";
		// The cast relies on the session wizard being a CatalogOfferingsWizard, the same type
		// validateWizard accepts.
		CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)getWizard(request);		
		RoomSearchComponent roomSearchComponent = wizard.getRoomSearchComponent();

		String helperIndex = request.getParameter("index"); // booking index
        // Stays -1 when no "index" parameter is sent, which later skips the room type
        // preselection; a value that is not numeric makes parseInt throw NumberFormatException.
        int indexVal = -1;
        
		if (helperIndex != null) {
            indexVal = Integer.parseInt(helperIndex);
			wizard.setHelperIndex(indexVal);
		} 
        
        // if this is a fresh load of the form, set the appropriate room type drop down
        if ("GET".equals(request.getMethod())) {
            // preselect the requirement's room type
            if (null != wizard.getOffering()) {
               List requirements = wizard.getAllRequirementHelpers();
               // The bounds check guards the lookup: index 2 with three requirements preselects
               // the third one's room type, while -1 or 3 leaves the form's room type unchanged.
               if (null != requirements && indexVal >= 0 && requirements.size() > indexVal) {
                  roomSearchForm.setRoomType(((BookingHelper)requirements.get(indexVal)).getBookingRequirement().getRoomtype());
               }
            }
        }
		
		//	populate Searchable Room Custom Fields (domain 5 = room)
		CustomFieldModule customFieldModule = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
		List customFields = customFieldModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_ROOM);
		List filteredCustomFields = new ArrayList();
		//	Only Searchable Room CustomFields should be displayed
		for (int i = 0; i < customFields.size(); i++) {
			
			CustomFieldHelper roomCustomFieldHelper = (CustomFieldHelper) customFields.get(i);
			// Fields that cannot be searched are dropped; the required flag is cleared on each
			// kept field that has a bean, so search criteria may be left empty.
			if(roomCustomFieldHelper.getSearchable()) {
				//	Set the Required attribute of the Room Custom Field to false as we are now searching.
				if(roomCustomFieldHelper.getCustomFieldBean() != null){
					roomCustomFieldHelper.getCustomFieldBean().setRequired(false);
				}
				filteredCustomFields.add(roomCustomFieldHelper);
			}
		}
		roomSearchForm.setCustomFields(filteredCustomFields);
		
		//	update the searchable Room CustomFields with the values from the request
		updateRoomCustomFields(request,roomSearchForm.getCustomFields());

		// Created lazily and stored on the wizard so the same component, with its results, serves
		// the later requests of this popup.
		if (roomSearchComponent == null) {
			roomSearchComponent = new RoomSearchComponent();
			wizard.setRoomSearchComponent(roomSearchComponent);
		}

		// Only the first result is used; the selected booking receives both the room and its
		// location, found by the room's location oid.
		if (roomSearchComponent.process(roomSearchForm,request)) {
      		// after selection of the room is complete, retrieve helperObj to add selected item to 
			RoomBean chosenRoom = (RoomBean)roomSearchComponent.getResults().get(0);			
	        BookingHelper helper = wizard.getSelectedBooking();
	        helper.setRoom(chosenRoom);		  
			LocationMgr partLocMgr = (LocationMgr) ServiceLocator.getService(LocationMgr.SERVICE_NAME);
	  	    helper.setLocation(partLocMgr.findLocationByOID(chosenRoom.getLocationOid()));
			// Reset after use so the next room search starts without the previous results.
			roomSearchComponent.reset();
			request.setAttribute("formName","offeringDetailsForm");
			viewPage = "closePopupWithSubmit";
		}
		return mapping.findForward(viewPage);	

	}

    /**
     * Returns true only for a non-null wizard of type CatalogOfferingsWizard.
     */
    public boolean  validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);

        if (null == wizard || !(wizard instanceof CatalogOfferingsWizard)) {
            return false;
        }
        return true;
    }
    
    /**
     * Each active field reads the parameter named "LMS_CF-" plus its parameter name, parsed with
     * the request locale; inactive fields and absent parameters keep their current values.
     */
    private void updateRoomCustomFields(HttpServletRequest request,List roomCustomFields){
		
		for (int i = 0;i < roomCustomFields.size(); i++) {
			
			CustomFieldHelper roomCustomFieldHelper = (CustomFieldHelper)roomCustomFields.get(i);
			
			String parameterValueName = "LMS_CF-" + roomCustomFieldHelper.getParameterName();
			
			if (roomCustomFieldHelper.getActive()) {
                // get and set the value from the request
				if(request.getParameterMap().containsKey(parameterValueName)){
					roomCustomFieldHelper.setVal(request.getParameter(parameterValueName), JspUtil.getLocale(request));
				}
			} 
		}
    }
}
