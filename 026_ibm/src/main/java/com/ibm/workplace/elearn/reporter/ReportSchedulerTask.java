/*
 * Scans all scheduled reports on each run, deleting those whose end date has passed and
 * dispatching the due ones as asynchronous work. runTask records one timestamp in mNow.
 * shouldRunNow compares against it, and the run is stamped with it as the report's last-run time.
 * Each due report goes to an inner Work, which sets the thread's user context if none is set. The
 * Work then runs the report, e-mails the produced file to every recipient, and either counts down
 * the repetitions or deletes the report. The two module services are looked up on the first run
 * and kept in fields afterwards.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.elearn.email.EmailAttachment;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailFileAttachment;
import com.ibm.workplace.elearn.email.NonTemplatedEmailMessage;
import com.ibm.workplace.elearn.model.ReportRecipientBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ScheduledReportModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SelfOwnedTask;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Scheduled task that runs due reports and e-mails the results
 * to their recipients.
 */

public class ReportSchedulerTask
			extends SelfOwnedTask
			implements ReporterConstants {

	private static LogMgr _logger = ReporterLogMgr.get();

	private static final String  OWNER_ID = "TS_reporter.ReportSchedulerTask";

	/**
	 * Fixed intervals in milliseconds (3,600,000 per hour, 86,400,000 per day, 604,800,000 per
	 * week), added directly to the epoch time of the last run.
	 */
	private static final long INCREMENT_HOURLY	= 1000 * 60 * 60;
	private static final long INCREMENT_DAILY	= INCREMENT_HOURLY * 24;
	private static final long INCREMENT_WEEKLY	= INCREMENT_DAILY * 7;

	/**
	 * Set at the start of each runTask, so every report in one pass is judged and stamped against
	 * the same instant.
	 */
	private Timestamp					mNow;
	private ScheduledReportModule 		mScheduledReportModule;
	private UserModule 					mUserModule;

	/**
	* Get the OwnerId associated with this task.
	* @return A string representing the OwnerId for this task.
	*/
	public String getOwnerId() {
		return OWNER_ID;
	}

	/**
	* This method is where all the real work gets done.
	*/
	public void runTask() {
		mNow = new Timestamp(System.currentTimeMillis());
		try {
			// Looked up lazily; a ServiceException here ends the whole pass through the catch
			// below.
			if (mScheduledReportModule == null) {
				mScheduledReportModule = (ScheduledReportModule) ServiceLocator.getService(ScheduledReportModule.SERVICE_NAME);
			}
			if (mUserModule == null) {
				mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			}
			User user = mUserModule.getThreadContext();
			List beans = mScheduledReportModule.getAllScheduledReports(false);
			Iterator i = beans.iterator();
			while(i.hasNext()) {
				ScheduledReportHelper report = (ScheduledReportHelper) i.next();
				// A report with no end date never expires here; the expiry check comes first, so
				// an expired report is removed rather than run one last time.
				if (report.getEndDate() != null && report.getEndDate().before(mNow)) {
					mScheduledReportModule.deleteScheduledReportByOid(report.getOid(), user);
				}
				else if (shouldRunNow(report)) {
					/*
					* set run time and update bean
					*/
					report.setLastRun(mNow);
					// The last run is persisted before the work starts, so a later pass measures
					// the next interval from this instant even while the report is still being
					// produced.
					mScheduledReportModule.updateScheduledReport(report);
					reportRunnerThread rt = new reportRunnerThread(user, report);
					// Work runs asynchronously, and its own failures are logged inside run(),
					// never here.
					WorkManagerService.getInstance().startAsynchWork(rt);
	
				}
			}
		}
		catch (ServiceException svcEx) {
			// Any of these exceptions abandons the rest of the loop; reports not yet examined wait
			// for the next pass.
			_logger.error("err_message1", "Dependency.NOT MET", 
			new Object[] { svcEx.toString() }, svcEx);
		}
		catch (BusinessException busEx) {
			_logger.error("err_message2", "Dependency.NOT MET", 
			new Object[] { busEx.toString() }, busEx);
		}
		catch (MethodCheckException chkEx) {
			_logger.error("err_message4", "Configure", 
					new Object[] { chkEx.toString() }, chkEx);
		}
	}


	/**
	 * Runs the report and e-mails the result to its recipients
	 * 
	 */
	private void runReport(ScheduledReportHelper sReport)
		throws EmailEngineException, MethodCheckException, ServiceException, SystemBusinessException
	{
		// Exceptions from producing the file or sending mail propagate to
		// reportRunnerThread.run(), where they are logged.
		ReportFileEntry fe = JReportWrapper.runReport(sReport);
		List recipientList = sReport.getReportRecipients();
		int sz = recipientList.size();
		// One ad hoc User per recipient address, with fixed plain-text and en_US preferences; an
		// empty recipient list yields an empty array.
		User[] users = new User[sz];
		for (int i = 0; i < sz; i++) {
			String email = ((ReportRecipientBean) recipientList.get(i)).getEmailAddress();
			User u = new User();
			u.setEmailAddress(email);
			u.setPreferredMessageType("text/plain");
			u.setLocalePreference("en_US");
			u.setLanguagePreference("en_US");
			// The common name is the part of the address before '@'.
			u.setCommonName(email.substring(0, email.indexOf('@')));
			users[i] = u;
		}
		String filename = fe.getFilename();
		// Takes everything after the first '.', so "report.pdf" gives "pdf", "q1.report.html"
		// gives "report.html" (falls back to text/plain), and a name with no '.' gives the whole
		// name because indexOf returns -1.
		String fileType = filename.substring(filename.indexOf('.') + 1);
		String mimeType = "text/plain";
		// Matching ignores case; any extension other than PDF or HTML is sent as text/plain.
		if (fileType.equalsIgnoreCase("PDF")) {
			mimeType = "application/pdf";
		}
		else if (fileType.equalsIgnoreCase("HTML")) {
			mimeType = "text/html";
		}

		EmailFileAttachment attachment = new EmailFileAttachment(filename, mimeType);
		EmailAttachment[] atts = new EmailAttachment[1];
		atts[0] = attachment;
		String reportname = sReport.getName();
		NotificationAgent noti = (NotificationAgent) ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
		// The message subject is the report name and the sender is the agent's default from-user.
		NonTemplatedEmailMessage msg = new NonTemplatedEmailMessage(reportname, noti.getDefaultFromUser(), users, null, atts);
		noti.notifyUser(msg, true, false);
	}

	/**
	 * Determines if the report is ready to be run
	 * @param report
	 * @return
	 */
	private boolean shouldRunNow(ScheduledReportHelper report) {
		// With no last run, the start date is the first due time. Otherwise the next time is the
		// last run plus one schedule unit, and its minute, plus its hour unless hourly, is reset
		// to the start date's. Seconds are cleared, and the report is due once mNow reaches that
		// time.
		Timestamp eventTime;
		Timestamp lastRun = report.getLastRun();
		Timestamp start =  null;
		if (lastRun != null) {
			long last = lastRun.getTime();
			int unit = report.getScheduleUnit();
			// Units 1 to 4 are hourly, daily, weekly and monthly; any other value leaves eventTime
			// null.
			switch(unit) {
				case 1: // hourly
					eventTime = new Timestamp(last + INCREMENT_HOURLY);
					break;
				case 2: // daily
					eventTime = new Timestamp(last + INCREMENT_DAILY);
					break;
				case 3: // weekly
					eventTime = new Timestamp(last + INCREMENT_WEEKLY);
					break;
				case 4: // monthly
					Date tmpDate = new Date(last);
					Calendar cal = new GregorianCalendar();
					cal.setTime(tmpDate);
					cal.add(Calendar.MONTH, 1);
					// The start day is then restored in any month long enough to hold it.
					Calendar startCal = new GregorianCalendar();
					startCal.setTime(report.getStartDate());
					// Example: start day 31 and a last run on Jan 31 gives Feb 28 in a non-leap
					// year; the next step gives Mar 28 from the calendar, then min(31, 31)
					// restores Mar 31.
					cal.set(Calendar.DAY_OF_MONTH, Math.min(startCal.get(Calendar.DAY_OF_MONTH),
							cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
					tmpDate = cal.getTime();
					eventTime = new Timestamp(tmpDate.getTime());
					break;
				default :
					eventTime = null;
					break;
			}
			/*
			 * Align the next run with the hour and minute
			 * of the start date.
			 */
			start = report.getStartDate();
			Date tmpDate = new Date(start.getTime());
			Calendar baseCal = new GregorianCalendar();
			baseCal.clear();
			baseCal.setTime(tmpDate);
			
			/*
			 * Remove sec and ms;
			 * we don't care about them
			 */				
			baseCal.set(Calendar.SECOND, 0);
			baseCal.set(Calendar.MILLISECOND, 0);
			
			tmpDate.setTime(eventTime.getTime());
			Calendar cal = new GregorianCalendar();
			cal.clear();
			cal.setTime(tmpDate);
			
			/*
			 * keep the start hour unless the schedule is hourly
			 */
			if (report.getScheduleUnit() != 1) {
				// Example: a daily report starting at 09:30 and last run at 10:12:45 is next due
				// at 09:30:00 the following day, so late runs do not drift the schedule; hourly
				// from 10:12 gives 11:12, then 11:30.
				int hour = baseCal.get(Calendar.HOUR_OF_DAY);
				cal.set(Calendar.HOUR_OF_DAY, hour);
			}
			
			int minute = baseCal.get(Calendar.MINUTE);
			cal.set(Calendar.MINUTE, minute);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			tmpDate = cal.getTime();
			// eventTime was newly created above, so changing it in place leaves the report's own
			// dates untouched.
			eventTime.setTime(tmpDate.getTime());
		}
		else {
			eventTime = report.getStartDate();
		}

		// Due when now is equal to or later than the computed time.
		return mNow.compareTo(eventTime) >= 0;
	}

	/**
	 * Counts down the remaining repetitions, deleting the report after the last one
	 * @param report
	 */
	private void updateSchedule(ScheduledReportHelper report) {
		try {
			boolean keepReportBean = true;
			// Counts down so a report with 3 repetitions runs three times and is deleted after the
			// third; 0 or a negative value is never decremented, so the report stays scheduled.
			int reps = report.getRepetitions();
			if (reps > 1) {
				report.setRepetitions(--reps);
			}
			else if (reps == 1) {
				keepReportBean = false;
			}
			/*
			* Update
			*/
			if (keepReportBean) {
				// Restamps with mNow, the pass time shared with runTask, and persists the new
				// repetition count.
				report.setLastRun(mNow);
				mScheduledReportModule.updateScheduledReport(report);
			}
			/*
			* Delete
			*/
			else {
				// Uses the thread's user context, which run() sets before calling this method when
				// none is present.
				User user = mUserModule.getThreadContext();
				mScheduledReportModule.deleteScheduledReportByOid(report.getOid(), user);
			}
		}
		catch (BusinessException busEx) {
			// A failed update or delete is only logged; the stored report keeps its previous
			// state.
			_logger.error("err_message5", "Configure", 
					new Object[] { busEx.getMessage() }, busEx);
		}
		catch (MethodCheckException chkEx) {
			_logger.error("err_message4", "Configure", 
					new Object[] { chkEx.getMessage() }, chkEx);
		}
	}

	/**
	 * One unit of asynchronous work per due report, carrying the user and report captured when
	 * runTask dispatched it.
	 */
	private class reportRunnerThread implements Work {

		private final User mUser;
		private final ScheduledReportHelper mReport;

		reportRunnerThread(User user, ScheduledReportHelper report) {
			mUser = user;
			mReport = report;
		}

		public void run() {
			final String methodName = "run";
			if (_logger.isTraceEntryExitEnabled() ) {
				_logger.traceEntry(OWNER_ID + ".reportRunnerThread", methodName);
			}		
			try {
				// Keep a thread context that is already set; only fall back to the
				// user associated with this scheduled report when none is present.
				if (mUserModule.getThreadContext() == null)
					mUserModule.setThreadContext(mUser);
				// The schedule is updated only after the report is sent. If running or mailing
				// fails, repetitions are not counted down, and the stamped last run delays a retry
				// by one interval.
				runReport(mReport);
				updateSchedule(mReport);
			}
			catch (ServiceException svcEx) {
				_logger.error("err_message1", "Dependency.NOT MET", 
				new Object[] { svcEx.toString() }, svcEx);
			}
			catch (BusinessException busEx) {
				_logger.error("err_message2", "Dependency.NOT MET", 
				new Object[] { busEx.toString() }, busEx);
			}
			catch (EmailEngineException emailEx) {
				_logger.error("err_message3", "Configure", 
				new Object[] { emailEx.getMessage() }, emailEx);
			}
			catch (MethodCheckException chkEx) {
				_logger.error("err_message4", "Configure", 
				new Object[] { chkEx.toString() }, chkEx);
			}
			if (_logger.isTraceEntryExitEnabled() ) {
				_logger.traceExit(OWNER_ID + ".reportRunnerThread", methodName);
			}
		}

		/**
		 * Only traces; it does not interrupt a report that is already running.
		 */
		public void release() {
			final String methodName = "release";
			if (_logger.isTraceEntryExitEnabled() ) {
				_logger.traceExit(OWNER_ID + ".reportRunnerThread", methodName);
			}
		}

	}
}
