/*
 * Handles submissions of the prerequisite step of the curriculum master wizard. The inherited
 * prerequisite processing runs on the wizard's current master. The user event then decides whether
 * the next page is the course list step or the prerequisite step again.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MasterCurriculumPrereqAction
extends BaseMasterPrereqAction
{

    /**
     * Accepts the request only when the session wizard is a MasterCurriculumWizard; a null wizard
     * also fails the instanceof test.
     */
    public boolean validateWizard( HttpServletRequest request )
    {
        Object wizard = getWizard( request );

        if ( null != wizard && wizard instanceof MasterCurriculumWizard ) {
            return true;
        }
        else {
            return false;
        }
    }

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        request.getSession();
        JspUtil.getLanguageAsString( request );
        MasterCurriculumPrereqForm prereqForm = (MasterCurriculumPrereqForm)form;
        MasterCurriculumWizard wizard = (MasterCurriculumWizard)getWizard(request);
        String userEvent = prereqForm.getUserEvent();

        // Prerequisites are processed for every event, before the navigation choice is made.
        super.processPrerequisites(prereqForm, wizard.getCurrentMaster(), wizard, request);
        // Only the exact event "continue" advances; null or any other event keeps the user on the
        // prerequisite page.
        if (null != userEvent && userEvent.equals("continue")) {
            // At this point if all validations pass, go ahead and move to the next page in the wizard.
            request.setAttribute("nav", "catalog.createMaster.curriculumMaster.courseList"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else {
            request.setAttribute("nav", "catalog.createMaster.curriculumMaster.prereq"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // The forward is always "success"; only the "nav" attribute set above makes the result
        // differ.
        return mapping.findForward( "success" ); //$NON-NLS-1$
    }

}
