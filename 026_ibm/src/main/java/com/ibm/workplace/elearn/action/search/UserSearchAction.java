package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action is used to handle requests for people searches.
 * <p>
 */
public class UserSearchAction extends LMSAction {
    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control will be forwarded, or <code>null</code> if the response has
     * already been completed.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param actionform The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if the application business logic throws
     *  an exception
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm actionform,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Exception {

        request.getSession();

        UserSearchForm form = (UserSearchForm)actionform;
        String forward = "success";

        form.getUserEvent();

        UserSearchWizard wizard =
            (UserSearchWizard)getWizard(request);

        String invokingForm = null;

        // get the form name from the request, if possible (always when starting the search)
        invokingForm = request.getParameter("formName");
        if (null != invokingForm) {
            wizard.setFormName(invokingForm);
            UserSearchComponent mComponent = wizard.getUserSearchComponent();
            if (null != mComponent) {
                mComponent.reset();
            }
        }

        // And also the search id
        String mSearchId = request.getParameter("searchId");
        if (null != mSearchId) {
            wizard.setSearchId(mSearchId);
        }

        UserSearchComponent component = wizard
            .getUserSearchComponent();
        if (null == component) {
	        component = new UserSearchComponent(false);
	        wizard.setUserSearchComponent(component);
        }

        // If process returns false the search criteria were invalid
        if (component.process(form,request)) {
            request.setAttribute("formName", wizard.getFormName());

            forward = "closePopupWithSubmit";
        }

        return mapping.findForward(forward);
    }
}
