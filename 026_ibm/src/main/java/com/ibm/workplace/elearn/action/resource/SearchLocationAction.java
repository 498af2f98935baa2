/*
 * Runs a location search. When it succeeds, the first matching location goes into the session
 * ManageLocationWizard and the user moves to the location view page; otherwise the user stays on
 * the search page. The search component is kept in the wizard between requests and created the
 * first time it is needed.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.LocationSearchForm;
import com.ibm.workplace.elearn.model.LocationBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SearchLocationAction extends LMSAction {

     protected ActionForward doPerform(ActionMapping mapping,
         ActionForm      baseform,
         HttpServletRequest request,
         HttpServletResponse response) throws Exception {
         request.getSession();
         LocationSearchForm form = (LocationSearchForm)baseform;
         // The cast depends on validateWizard having put a ManageLocationWizard in the session
         // when there was none of that type.
         ManageLocationWizard wizard = (ManageLocationWizard) getWizard(request);
         LocationSearchComponent searchComponent = wizard.getSearchComponent();
         String forward = "success";
         //by default, stay on this page
         String nextState = "resources.searchLocation";
         // if nothing in wizard make new one

         if(searchComponent==null)
         {
             searchComponent = new LocationSearchComponent();
             wizard.setSearchComponent(searchComponent);
         }

         // do search and set attributes
         // if success, we plan to forward
         if(searchComponent.process(form, request))
         {
              // set attributes
              List searchResults = searchComponent.getResults();
              // Only the first result is used. get(0) relies on the results list being non-empty
              // whenever process returns true.
              LocationBean location = (LocationBean)searchResults.get(0);
              wizard.setLocation(location);
              // Reset after a location is chosen, so a later visit does not start from this
              // search's state.
              searchComponent.reset();
              nextState = "resources.searchLocation.viewLocation";
         }

         // set next state in session
         request.setAttribute("nav", nextState);
         return mapping.findForward(forward);
     }

     /**
     * Validate the session ManageLocationWizard object.
     */
     public boolean validateWizard(HttpServletRequest request)
     {
       // Always returns true. A missing wizard, or one that is not a ManageLocationWizard, is
       // replaced with a new one so the cast in doPerform succeeds.
       Object wizardObject = getWizard(request);
       if ((wizardObject == null) || (!(wizardObject instanceof ManageLocationWizard)))
         request.getSession().setAttribute("wizard", new ManageLocationWizard());
       return true;
     }
}
