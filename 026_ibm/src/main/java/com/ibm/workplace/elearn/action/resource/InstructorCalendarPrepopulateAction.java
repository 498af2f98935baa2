package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorCalendarPrepopulateAction extends LMSAction
{

    /**
     * Process the specified HTTP request, and create the corresponding ActionForward
     * that should be returned as the response.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm describing the form that was submitted
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @exception Exception if an exception occurs
     *
     * @return result mapping
     */
	protected ActionForward doPerform(
										ActionMapping mapping,
										ActionForm form,
										HttpServletRequest request,
										HttpServletResponse response)
		throws Exception
	{
		CalendarDataBean calendarDataBean = new CalendarDataBean(request);
		// The cast requires the session wizard to be a ManageInstructorWizard, the only kind
		// validateWizard accepts.
		ManageInstructorWizard aWizard = (ManageInstructorWizard) getWizard(request);

		// The calendar is loaded for the instructor being edited, so that instructor must already
		// be set on the wizard.
		calendarDataBean.setOid(aWizard.getInstructor().getOid());
		calendarDataBean.setOidType("INSTRUCTOR");
		// Entries are fetched in the request's language, and only after the oid and type are set.
		calendarDataBean.refreshCalendarEntries(JspUtil.getLanguageAsString(request));
		aWizard.setCalendarDataBean(calendarDataBean);

		// Sets the page and breadcrumb for the instructor calendar view.
		request.setAttribute("nav", "resources.searchInstructor.viewInstructor.viewInstructorCalendar");

		return mapping.findForward("success");
	}
	 /**
     * Validate the wizard associated with the specified request.
     *
     * @param request HTTP request we are processing
     *
     * @return true if the wizard is a ManageInstructorWizard
     */
   public boolean validateWizard(HttpServletRequest request) {

        Object aWizard = getWizard(request);
        if ( aWizard != null && (aWizard instanceof ManageInstructorWizard) )
           return true;
       else
            return false;
   }

}
