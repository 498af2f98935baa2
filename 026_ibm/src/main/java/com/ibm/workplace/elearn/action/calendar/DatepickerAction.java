/*
 * Shows or updates the date picker popup. It reads the "event" and "action" request parameters and
 * finds the wizard, or creates one and stores it in the session under "wizard". It makes sure the
 * wizard holds a CalendarDataBean, sends the event and the select action to that bean, and
 * forwards to "success". If the wizard object is not a CalendarData, the action logs an error and
 * throws.
 */
package com.ibm.workplace.elearn.action.calendar;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the date picker popup: keeps the calendar wizard in the session and
 * applies the requested date picker event and select action to its data bean.
 */
public final class DatepickerAction extends LMSAction
{
    private static LogMgr _logger = CalendarLogMgr.get();
    
    protected ActionForward doPerform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception 
    {
    	CalendarDataBean db = null;
    	String onSelectAction = null, eventType = null;
    	
        eventType = request.getParameter("event");
        onSelectAction = request.getParameter("action");
        Object wiz = this.getWizard(request);
        CalendarData wizard = null;
        // With no wizard, a new CalendarWizard and bean are put in the session under "wizard".
        // DatepickerForm.prepopulate reads them from that key.
        if(wiz == null)
        {
	        wizard = new CalendarWizard();
	        db = new CalendarDataBean(request);
			wizard.setCalendarDataBean(db);
			request.getSession().setAttribute("wizard", wizard);
        }
        else
        {
			if(wiz instanceof CalendarData)
			{
				wizard = (CalendarData)wiz;
			}
			else
			{
				_logger.error("err_DatepickerAction_doPerform_missingwiz_calendardata_imp", "Dependency.NOT MET");
				throw new Exception(_logger.getString("err_DatepickerAction_doPerform_missingwiz_calendardata_imp"));
			}
        }
		if(wizard != null)
		{
	        db = wizard.getCalendarDataBean();
	        // An existing wizard may carry no bean yet, so one is created and attached before the
	        // calls below use it.
	        if(db == null)
	        {
	            db = new CalendarDataBean(request);
				wizard.setCalendarDataBean(db);
	        }
	        // Each parameter is applied only when present. A missing "event" or "action" leaves
	        // that part of the bean's state unchanged.
	        if(eventType != null)
	        {
				db.updateDatepicker(eventType);
	        }
	        if(onSelectAction != null)
	        {
	        	db.setOnSelectAction(onSelectAction);
	        }
        }

		return mapping.findForward("success");
    }

    /**
     * Override this if you need different behavior during the validation phase.
     *
     * validateWizard
     * @param request HttpServletRequest
     * @return boolean
     */
    public boolean validateWizard(HttpServletRequest request)
    {
    	Object wizard = this.getWizard(request);
    	// Returns true only for a CalendarData wizard, the same type doPerform accepts without
    	// throwing.
    	if(wizard != null &&  wizard instanceof CalendarData)
    	{
    		return true;
    	}
    	return false;
    }
}
