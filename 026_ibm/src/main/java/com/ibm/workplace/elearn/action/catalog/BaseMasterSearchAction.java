package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.action.search.CourseSearchForm;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class searches for Masters.
 */
public class BaseMasterSearchAction extends LMSAction
{
    /**
     * Runs the master search through the wizard's <code>MasterSearchComponent</code>.
     * When the search completes, the results are stored on the wizard and the popup
     * is closed with a submit; otherwise the search page is shown again.
     *
     * @return ActionForward
     */
    protected ActionForward doPerform(
        ActionMapping actionMapping,
        ActionForm actionForm,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        String forwardTo = "success";
        // Creates a session if the request has none.
        request.getSession();
        //get form
        CourseSearchForm form = (CourseSearchForm) actionForm;

        // get action from the form
        String action = form.getUserEvent();
        //get searchwizard
        BaseMasterSearchWizard searchWizard = (BaseMasterSearchWizard) getWizard(request);
        String actionForm2 = request.getParameter("formName");
        // must search on passed value

        if (null != request.getParameter("preReqCourseNum")
            && !(request.getParameter("preReqCourseNum").equalsIgnoreCase("null"))
            && request.getParameter("preReqCourseNum").length() > 0
            && action.equals("search")
            && (request.getParameter("preReqCourseNum").toString().equalsIgnoreCase(form.getCourseCode())
                || form.getCourseCode().length() < 1))
        {
            // A passed prerequisite course number, non-empty and not the text "null", is used only
            // on a "search" whose form code is empty or already equals it. The event then becomes
            // "searchNoId".
            form.setCourseCode(request.getParameter("preReqCourseNum").toString());
            action = "searchNoId";
            form.setUserEvent(action);
        }

        // if no action form name is passed lets keep the search wizards name.
        if (null != actionForm2)
        {
            // Without a formName parameter, the wizard keeps its earlier form name, which is
            // handed back when the popup closes.
            searchWizard.setFormName(actionForm2);
        }

        // A missing parameter gives false, so multiple selection is the default.
        form.setIsSingleSelect(Boolean.valueOf(request.getParameter("isSingleSelect")));

        // The component is created once and kept on the wizard across requests.
        MasterSearchComponent msComponent = searchWizard.getMasterSearchComponent();
        if (null == msComponent)
        {
            msComponent = new MasterSearchComponent();
            searchWizard.setMasterSearchComponent(msComponent);
        }
        
        // Course type is forced to 1 on every request.
        form.setCourseType(1);
        request.setAttribute("displayType", "false");

        // When the search completes, its results move to the wizard and the component is reset, so
        // the next popup starts empty.
        if (msComponent.process(form, request))
        {
            searchWizard.setMasters(msComponent.getResults());

            //pass back the actions from the action form
            msComponent.reset();
            request.setAttribute("formName", searchWizard.getFormName());
            forwardTo = "closePopupWithSubmit";
        }
        //put params back so that multiple searches can be executed
        if (null != request.getParameter("preReqCourseNum"))
        {
            String preRec = request.getParameter("preReqCourseNum").toString();
            // The course code is cleared and the number is echoed as a request attribute so
            // further searches can resubmit it.
            form.setCourseCode("");
            request.setAttribute("preReqCourseNum", preRec);
        }

        return actionMapping.findForward(forwardTo);
    }
}
