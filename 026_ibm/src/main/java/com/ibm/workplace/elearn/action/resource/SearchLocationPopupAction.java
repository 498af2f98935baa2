/*
 * Runs a location search inside a popup. If the session wizard is a PopupLocationSearch, its
 * location search component is reused; otherwise a new ManageRoomWizard takes its place in the
 * session. When the search finds a match, the chosen location's name and oid go into request
 * attributes and the closePopup forward is used. Otherwise the success forward shows the popup
 * again.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.LocationSearchForm;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;
import com.ibm.workplace.elearn.model.LocationBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchLocationPopupAction extends LMSAction {

     protected ActionForward doPerform(ActionMapping mapping,
         ActionForm      baseform,
         HttpServletRequest request,
         HttpServletResponse response) throws Exception {

         LocationSearchForm form = (LocationSearchForm)baseform;
         PopupLocationSearch wizard;
         LocationSearchComponent searchComponent;
         
         if (getWizard(request) instanceof PopupLocationSearch)
         {
        	 wizard = (PopupLocationSearch)getWizard(request);
        	 searchComponent = wizard.getLocationSearchComponent();
         }
         else
         {
        	 // Any other session wizard, or none, is replaced, so this popup search discards the
        	 // earlier wizard state.
        	 wizard = new ManageRoomWizard();
        	 searchComponent = null;
        	 request.getSession().setAttribute("wizard", wizard);
         }
         
    	 String forward = "success";

         //by default, stay on this page
         if(searchComponent == null)
         {
        	 searchComponent = new LocationSearchComponent();
             // Stored in the wizard so the next popup request reuses the same component.
             wizard.setLocationSearchComponent(searchComponent);
         }

         // do search and set attributes
         // if success, we plan to forward to search result and then view result
         if(searchComponent.process(form, request))
         {
              // set attributes
              List searchResults = searchComponent.getResults();
              LocationBean location = (LocationBean)searchResults.get(0);
              searchComponent.reset();
              
              // The result is passed only through request attributes; the wizard does not store
              // the chosen location.
              request.setAttribute("locationName", location.getName());
              request.setAttribute("locationOid", location.getOid());
              
              forward = "closePopup";
         }
         
         return mapping.findForward(forward);
     }

     /**
     * Validate the session PopupLocationSearch object.
     */
     public boolean validateWizard(HttpServletRequest request)
     {
         // Always returns true. A session wizard of any other type is cleared (setting a null
         // attribute removes it), so doPerform then installs a ManageRoomWizard.
         Object wizardObject = getWizard(request);
         if((wizardObject!=null) && (wizardObject instanceof PopupLocationSearch))
             return true;
         else
         {
             request.getSession().setAttribute("wizard", null);
             return true;
         }
     }
}
