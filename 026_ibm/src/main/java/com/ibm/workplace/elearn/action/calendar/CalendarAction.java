package com.ibm.workplace.elearn.action.calendar;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.navigation.NavigationManager;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CalendarAction extends LMSAction
{
	private static LogMgr _logger = CalendarLogMgr.get();

	/**
	 * Overrides superclass method; 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			MethodCheckException,
			IOException,
			ServletException,
			ServiceException,
			BusinessException
	{

		String reqView = request.getParameter("view");
		String reqEvent = request.getParameter("event");
		String reqYear = request.getParameter("year");
		String reqMonth = request.getParameter("month");
		String reqDate = request.getParameter("date");
		String reqOID = request.getParameter("oid");
		String reqOIDType = request.getParameter("oidType");

		// retrieve view information, if any, from wizard
		Object wizard = getWizard(request);
		if (wizard != null && wizard instanceof CalendarData)
		{
			CalendarData cdImp = (CalendarData) wizard;

			// CalendarDataBean retrieved from wizard (if any)
			CalendarDataBean calendarDataBean = cdImp.getCalendarDataBean();

			// If no CalendarDataBean obj, create a new one
			if (calendarDataBean == null)
			{
				calendarDataBean = new CalendarDataBean(request);
				cdImp.setCalendarDataBean(calendarDataBean);
			}

			// get required information contained in CalendarDataBean object
			String beanOID = calendarDataBean.getOid();
			String beanOIDType = calendarDataBean.getOidType();

			// proceed only if OID and OIDType are known from the bean or the request
			if ((beanOID != null && beanOIDType != null)
				|| (reqOID != null && reqOIDType != null))
			{
				// if request OID is different from the beanOID, 
				// replace the bean with a new one that updates itself on the request
				if (reqOID != null && !reqOID.equalsIgnoreCase(beanOID))
				{
					calendarDataBean = new CalendarDataBean(request);
					cdImp.setCalendarDataBean(calendarDataBean);
				}
				
				// update the calendar's user input (if needed)
				if (reqEvent != null) {
					calendarDataBean.updateCalendar(reqEvent);
				}

				// update the calendar's view (if needed)
				if (reqView != null) {
					calendarDataBean.setView(reqView);
				}

				// check if request indicates different time; if so, update the calendar
		    	if (reqYear != null && reqMonth != null && reqDate != null)
		    	{
		    		int month = Integer.parseInt(reqMonth);
		    		if ( month > 0 ) {
		    			month-- ;
		    		}
		    		calendarDataBean.setTime(Integer.parseInt(reqYear), month, Integer.parseInt(reqDate));	
		    	}

				// refresh the calendar entries after any time, user or view change 
				calendarDataBean.refreshCalendarEntries( 
					JspUtil.getLanguageAsString(request) );
			}
			else
			{
				setInvalidForm(request);
			}

			// set forward to 'success', or 'calendarPopup' when no nav key is present
			String forward = "success";
			NavigationManager.getControllerInstance();
			String navKey = NavigationUtil.getNavKey(request);
			if (navKey == null || "null".equals(navKey) || "".equals(navKey))
			{
				forward = "calendarPopup";
			}

			ActionForward af = mapping.findForward(forward);
			return af;
		}
		else
		{
			// Wizard (implementation) is missing
			_logger.error("err_CalendarAction_doPerform_missing_calandar_data_imp", "Dependency.NOT MET");
			throw new ServletException(
					_logger.getString("err_CalendarAction_doPerform_missing_calandar_data_imp"));
		}

	}

   	/**
   	 * validate form wizard
   	 */
   	public boolean validateWizard(HttpServletRequest request) {
		Object cd = getWizard(request);
	   	return (cd != null && cd instanceof CalendarData);
   	}	
}
