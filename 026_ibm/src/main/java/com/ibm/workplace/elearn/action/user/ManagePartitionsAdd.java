/*
 * Runs the user search popup for managing partitions. It ties any searchId from the request to the
 * session wizard and keeps one search component in that wizard across requests. Once the component
 * reports its flow complete, it closes the popup with a submit.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.search.UserSearchAction;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsAdd extends UserSearchAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        request.getSession();
        UserSearchForm thisForm = (UserSearchForm) form;
        String userEvent = thisForm.getUserEvent();
        String nextPage = "success";
        UserSearchWizard wizard = (UserSearchWizard) getWizard(request);
        ManagePartitionsUserSearchComponent usc = null;
        String searchId = request.getParameter("searchId");


        if(null != searchId)
        {
            // initialize the wizard with the search id passed to the action
            wizard.setSearchId(searchId);
        }

        // Get the user search component (or create a new one)
        usc = (ManagePartitionsUserSearchComponent) wizard.getUserSearchComponent();
        // The component is stored in the wizard so its state carries over between requests. It is
        // created only when the wizard has none, with singleUserSearch set to false.
        if (usc == null) {
            usc = new ManagePartitionsUserSearchComponent(false);
            wizard.setUserSearchComponent(usc);
        }

        // A "none" event resets the stored component before processing, so an earlier search is
        // not resumed.
        if (userEvent.equals("none")) {
            usc.reset();
        }

        // While process returns false, the default "success" forward is used. When it returns
        // true, the wizard's form name is placed on the request as "formName" for the closing
        // page.
        if (usc.process(thisForm, request)) {// keep processing until the
            // SearchComponent
            // flow is complete
            request.setAttribute("formName", wizard.getFormName());
            nextPage = "closePopupWithSubmit";
        }

        return (mapping.findForward(nextPage));
    }
}
