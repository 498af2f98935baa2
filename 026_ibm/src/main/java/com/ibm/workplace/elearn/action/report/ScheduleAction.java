/*
 * Base Struts action for the report schedule page, editing the ScheduledReportHelper held by the
 * ReportWizard. The form is validated first; errors stop all event handling and flag the request
 * so the form keeps the user's input. Otherwise one event is applied: "add", "change", "remove",
 * "save" or "updateWizard". Each of these copies the form into the helper through
 * updateScheduledReport, and only "save" persists it through ScheduledReportModule. Subclasses
 * supply the key for staying on the page and the key used after a save.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ReportRecipientBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class ScheduleAction extends LMSAction
{
	/**
	 * Unlike the select step, this creates no wizard: it returns false when getWizard gives null
	 * or another type.
	 */
	public boolean validateWizard (HttpServletRequest request)
	{
		Object wizard = getWizard(request);
		return (wizard != null && wizard instanceof ReportWizard);
	}

	protected ActionForward doPerform (ActionMapping mapping,
									   ActionForm form,
									   HttpServletRequest request,
									   HttpServletResponse response) throws Exception
	{
		ScheduleForm scheduleForm = (ScheduleForm)form;
		ReportWizard wizard = (ReportWizard)getWizard(request);
		ScheduledReportHelper scheduledReport = wizard.getScheduledReport();
		String userEvent = scheduleForm.getUserEvent();
		String nextNavKey = getDefaultNavKey();
		// The FRESH_INPUT_STALE_BEAN flag set below makes ScheduleForm.prepopulate skip reloading
		// from the helper, so the rejected values stay visible next to their errors.
		Hashtable errorList = scheduleForm.validateForm(request);
		if (errorList.size() > 0)
		{
			scheduleForm.setErrorList(errorList);
			request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN, "true");
		}
		else if (userEvent.equals("add"))
		{
			ReportRecipientBean recipient = new ReportRecipientBean();
			recipient.setEmailAddress(scheduleForm.getEmailAddress());
			// The recipient goes into the helper's own list, the form is then given that same list
			// to display, and the email field is emptied for the next entry.
			scheduledReport.getReportRecipients().add(recipient);
			updateScheduledReport(request, scheduleForm, scheduledReport);
			scheduleForm.setEmailAddress(null);
			scheduleForm.setRecipients(scheduledReport.getReportRecipients());							
		}
		else if (userEvent.equals("change"))
		{
			updateScheduledReport(request, scheduleForm, scheduledReport);
			// A change of termination type resets the fields of the other modes: "repetition"
			// starts at one repetition with no end date, "date" proposes tomorrow as the end date,
			// and "never" stores -1 repetitions.
			if (scheduleForm.getTerminationType().equals("repetition"))
			{
				scheduleForm.setRepetitions(1);
				scheduleForm.setEndDay(null);
				scheduleForm.setEndMonth(null);
				scheduleForm.setEndYear(null);
			}
			else if (scheduleForm.getTerminationType().equals("date"))
			{
			
                // Create the default date for the end date.
                // Note: The default date should be one day after the current date.
				
                I18nFacade facade = JspUtil.getFacade(request);
			    Locale locale = JspUtil.getLocale(request);
                String tzPref = JspUtil.getUser(request).getTimezonePreference();
 				Date currentDate = new Date(System.currentTimeMillis());
 				Calendar localizedCalendar = facade.getCalendar(locale, tzPref, currentDate);
 				// The day is added on a calendar built for the user's locale and time zone, so
 				// "tomorrow" is the next local day; it is then split into the day, month and year
 				// strings the form shows.
 				localizedCalendar.add(Calendar.DAY_OF_MONTH, 1);
 				Date nextDay = localizedCalendar.getTime();

				scheduleForm.setEndDay(String.valueOf(facade.getDayOfMonth(locale, tzPref, nextDay)));
				scheduleForm.setEndMonth(String.valueOf(facade.getMonth(locale, tzPref, nextDay)));
				scheduleForm.setEndYear(String.valueOf(facade.getYear(locale, tzPref, nextDay)));
             }
			else if (scheduleForm.getTerminationType().equals("never"))
			{
				// -1 repetitions is the "never" marker, also written by updateScheduledReport and
				// read back by ScheduleForm.prepopulate.
				scheduleForm.setRepetitions(-1);
				scheduleForm.setEndDay(null);
				scheduleForm.setEndMonth(null);
				scheduleForm.setEndYear(null);
			}
		}
		else if (userEvent.equals("remove"))
		{
			// Recipients checked on the form are dropped from the helper's list, which the form
			// then displays again.
			clearRemovedRecipients(scheduledReport, scheduleForm);			
			updateScheduledReport(request, scheduleForm, scheduledReport);
			scheduleForm.setRecipients(scheduledReport.getReportRecipients());						
		}
		else if (userEvent.equals("save"))
		{
			updateScheduledReport(request, scheduleForm, scheduledReport);			
			ScheduledReportModule module = (ScheduledReportModule)ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
			// isNew chooses between creating the stored schedule and updating the existing one.
			if (scheduledReport.isNew())
			{
				module.createScheduledReport(scheduledReport);
			}
			else
			{
				module.updateScheduledReport(scheduledReport);
			}
			nextNavKey = getSaveNavKey();			
		}
		else if (userEvent.equals("updateWizard"))
		{
			updateScheduledReport(request, scheduleForm, scheduledReport);
  			// Takes the email of the first user found by the wizard's search, so an empty result
  			// list makes get(0) throw. The search component is then cleared so it is not reused.
  			List results = wizard.getUserSearchComponent().getResults();
			wizard.setUserSearchComponent(null);
			scheduleForm.setEmailAddress(((User)results.get(0)).getEmailAddress());
		}
		request.setAttribute("nav", nextNavKey);
		return mapping.findForward("success");
	}	
	
	protected abstract String getDefaultNavKey();
	
	protected abstract String getSaveNavKey();
	
	/**
	 * Each submitted value is matched against a recipient's oid or its email address, and only the
	 * first match per value is taken. Matches are collected first and removed with removeAll after
	 * the loops, because removing during iteration would break the iterator.
	 */
	private void clearRemovedRecipients(ScheduledReportHelper scheduledReport, ScheduleForm scheduleForm)
	{
		String[] recipientOids = scheduleForm.getRecipientOids();
		if (recipientOids != null && recipientOids.length > 0)
		{
			List recipients = scheduledReport.getReportRecipients();
			int numberEntriesToRemove = recipientOids.length;
			List entriesToBeRemoved = new ArrayList(numberEntriesToRemove);
			for (int i=0; i < numberEntriesToRemove; i++)
			{
				for (Iterator r = recipients.iterator(); r.hasNext();)
				{
					ReportRecipientBean recipient = (ReportRecipientBean)r.next();
					if (recipientOids[i].equals(recipient.getOid()) || recipientOids[i].equals(recipient.getEmailAddress()))
					{
						entriesToBeRemoved.add(recipient);
						break;
					}
				}				
			}
			recipients.removeAll(entriesToBeRemoved);
		}		
	}
	
	/**
	 * Copies the form into the helper. The owner is the current user and the unit and name come
	 * from the form. The start is built in the user's time zone and rolled forward past now.
	 * lastRun is cleared, and the end date and repetitions follow the termination type.
	 */
	private void updateScheduledReport(HttpServletRequest request, ScheduleForm scheduleForm, ScheduledReportHelper scheduledReport)
	{
		I18nFacade facade = JspUtil.getFacade(request);
		String tzPref = JspUtil.getUser(request).getTimezonePreference();
		scheduledReport.setOwner(JspUtil.getUser(request));
		scheduledReport.setScheduleUnit(scheduleForm.getScheduleUnit());
		scheduledReport.setName(scheduleForm.getName());
		Timestamp today = new Timestamp(System.currentTimeMillis());
		Timestamp nextDate = facade.getTimestamp(tzPref,
			scheduleForm.getStartYear(),
			scheduleForm.getStartMonth(),
			scheduleForm.getStartDay(),
			scheduleForm.getStartHour(),
			scheduleForm.getStartMin(),
			scheduleForm.getStartAMPM());
		// Advance the start date by whole schedule units until it is no longer in the past
		int scheduleUnit = scheduledReport.getScheduleUnit();
		// Units 1 to 4 are hourly, daily, weekly and monthly, matching the label order in
		// ScheduleForm; any other unit keeps the entered start unchanged, even if it is past.
		// Example: daily, entered 09:00 three days ago, now 10:00: four steps of 86400000 ms give
		// tomorrow at 09:00.
		boolean knownUnit = scheduleUnit >= 1 && scheduleUnit <= 4;
		while (knownUnit && nextDate.before(today))
		{
			long dateInMilliseconds = nextDate.getTime();
			switch (scheduledReport.getScheduleUnit())
			{
				case 1:
					nextDate = new Timestamp(dateInMilliseconds + 3600000L);
					break;
				case 2:
					nextDate = new Timestamp(dateInMilliseconds + 86400000L);
					break;
				case 3:
					nextDate = new Timestamp(dateInMilliseconds + 604800000L);
					break;
				case 4:
					// Months differ in length, so this step uses calendar arithmetic rather than a
					// fixed number of milliseconds.
					Date currentDate = new Date(dateInMilliseconds);
					Calendar recurCal = CalendarStore.getUniversalCalendar();
					recurCal.setTime(currentDate);
					recurCal.add(Calendar.MONTH, 1);
					Date newDate = recurCal.getTime();
					nextDate = new Timestamp(newDate.getTime());
					break;
			}
		}
		scheduledReport.setStartDate(nextDate);
		// Every update clears lastRun, whether or not the event saves.
		scheduledReport.setLastRun(null);
		String terminationType = scheduleForm.getTerminationType();
		if (terminationType.equals("date"))
		{
			// The end date reuses the start's hour, minute and AM/PM, so it falls at the start's
			// time of day.
			scheduledReport.setEndDate(facade.getTimestamp(tzPref,
				scheduleForm.getEndYear(),
				scheduleForm.getEndMonth(),
				scheduleForm.getEndDay(),
				scheduleForm.getStartHour(),
				scheduleForm.getStartMin(),
				scheduleForm.getStartAMPM()));
			// End date and repetition count exclude each other: the date mode stores -1
			// repetitions, and the repetition mode stores a null end date.
			scheduledReport.setRepetitions(-1);
		}
		else if (terminationType.equals("repetition"))
		{
			scheduledReport.setEndDate(null);
			scheduledReport.setRepetitions(scheduleForm.getRepetitions());
		}
		else	// never
		{
			// Any termination type other than "date" or "repetition" lands here.
			scheduledReport.setEndDate(null);
			scheduledReport.setRepetitions(-1);
		}
	}	
}
