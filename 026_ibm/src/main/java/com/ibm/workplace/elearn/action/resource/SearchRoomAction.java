/*
 * Runs a room search using the session ManageRoomWizard. On every request, the capacity and
 * computer-count comparisons are set to ">=", and custom field values from the request are copied
 * into the wizard's helpers and given to the form. If the search finds a room, the first result
 * becomes the wizard's room, together with its location and its room custom fields, and the page
 * moves to the room view. Either way, a location oid on the form is turned back into a location
 * name so the page can show it again.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.RoomSearchComponent;
import com.ibm.workplace.elearn.action.search.RoomSearchForm;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchRoomAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping,
        ActionForm      baseform,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception {

        request.getSession();
        RoomSearchForm form = (RoomSearchForm)baseform;
        
        String forward = "success";
        // The wizard is cast before updateWizard runs, so a wizard of another type fails here.
        // validateWizard puts a ManageRoomWizard in place when the session has none of that type.
        RoomSearchComponent searchComponent = ((ManageRoomWizard) getWizard(request)).getSearchComponent();

        //by default stay on this page
        String nextState = "resources.searchRoom";
        // Overwrites any submitted operators, so capacity and computer count always act as lower
        // bounds.
        form.setCapacityOperator(">=");
        form.setComputerCountOperator(">=");
        
        ManageRoomWizard wizard = updateWizard(request);
        form.setCustomFields(wizard.getCustomFields());

        // if nothing in wizard make new one
        if(searchComponent==null)
        {
            searchComponent = new RoomSearchComponent();
            wizard.setSearchComponent(searchComponent);
        }

        ResourceModule resourceModel = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

        // do search and set attributes
        // if success, we plan to forward to search result and then view result
        if(searchComponent.process(form, request))
        {
            CustomFieldModule customFieldService = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
            // set attributes
            List searchResults = searchComponent.getResults();
            // Only the first result is used. get(0) relies on the results list being non-empty
            // whenever process returns true.
            RoomBean room = (RoomBean)searchResults.get(0);
            // The room's location is found with the ACL-bypassing lookup. The form's location
            // below uses findLocationByOID instead.
            LocationBean location = resourceModel.findLocationByOIDBypassAcl(room.getLocationOid());

            wizard.setRoom(room);
            wizard.setLocation(location);
            // Custom fields are replaced with the stored values for the found room, so values
            // typed into the search form are dropped.
            wizard.setCustomFields(customFieldService.findCustomFieldsByRefOid(room.getOid(), CustomFieldConst.DOMAIN_ROOM));
            
            // Reset after a room is chosen, so the next search does not start from this one's
            // state.
            searchComponent.reset();
            nextState = "resources.searchRoom.viewRoom";
        }

        String location_oid = form.getLocationOid();
        // A null or empty oid skips the lookup. Otherwise the location name is filled in again so
        // the search page can show the selected location.
        if( (location_oid != null) && (location_oid.length() > 0)){
            LocationBean location = resourceModel.findLocationByOID(location_oid);
            form.setLocationName(location.getName());
        }
        
        // set next state in session
        request.setAttribute("nav", nextState);
        return mapping.findForward(forward);
    }

    /**
    * Validate the session ManageRoomWizard object.
    */
    public boolean validateWizard(HttpServletRequest request)
    {
        // Always returns true. A missing or differently typed wizard is replaced with a new
        // ManageRoomWizard, so the cast in doPerform succeeds.
        Object wizardObject = getWizard(request);
        if ((wizardObject == null) || (!(wizardObject instanceof ManageRoomWizard))){
            request.getSession().setAttribute("wizard", new ManageRoomWizard()); 
        }
                return true;
    }
    
    /**
     * Copies submitted values into the helpers, looking each one up under "LMS_CF-" plus its
     * parameter name. Inactive fields and fields missing from the request keep their current
     * values.
     */
    private void updateCustomFields(HttpServletRequest request, List customFields)
    {
        for (int i=0; i<customFields.size(); i++)
        {
            CustomFieldHelper helper = (CustomFieldHelper) customFields.get(i);
            String parameterName = "LMS_CF-" + helper.getParameterName();
            //its possible some custom fields weren't rendered in the page
            if (helper.getActive() && request.getParameterMap().containsKey(parameterName))
            {
                String value = request.getParameter(parameterName);
                helper.setVal(value,JspUtil.getLocale(request));
            }
        }
    }

    /**
     * Returns the session wizard after updating its custom fields from the request. A null wizard
     * is returned as is, with nothing updated.
     */
    private ManageRoomWizard updateWizard(HttpServletRequest request) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, ServiceException {
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        
        if (wizard != null)
            updateCustomFields(request, wizard.getCustomFields());
        return wizard;
    }

}
