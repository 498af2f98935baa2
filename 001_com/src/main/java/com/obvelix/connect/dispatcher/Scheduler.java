package com.obvelix.connect.dispatcher;

import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.session.SessionMapper;
import com.obvelix.connect.utils.NotifyingWorkListener;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Timer service for scheduling tasks.
 */
public final class Scheduler implements AlarmListener {
	private static final Logger s_log = WCMLogger.getLogger(Scheduler.class, "com.obvelix.connect.connect");
	
	private final WorkManager m_workManagerService;

	public Scheduler() {
		m_workManagerService = Connect.getWorkManager(getClass().getName());
	}

	/**
	 * Adds a task to the timer service for execution
	 */
	public void addTask(final ScheduledTask task) {
		if (task == null) {
			throw new IllegalArgumentException();
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Adding task: {0}", task.getName());
		}

		int i = 0;
		Date executionDate = task.getExecutionDate();
		if (executionDate != null) {
			// Delay is in milliseconds and never below 1000; a task without a date gets delay 0.
			// Example: a date 250 ms ahead gives 1000, one 5000 ms ahead gives 5000.
			// Longer delays are capped at Integer.MAX_VALUE and the rest is waited out in fired().
			i = (int) Math.max(1000L, Math.min(Integer.MAX_VALUE, executionDate.getTime() - System.currentTimeMillis()));
		}
		// A null alarm means the task was not scheduled, so it fails here rather than being
		// silently dropped.
		if (m_workManagerService.create(this, task, i) == null) {
			throw new IllegalStateException();
		}
	}

	/**
	 * This is the automatic callback interface that gets invoked when the thread has timed out.
	 */
	public void fired(final Alarm alarm) {
		final WorkManager m_workManagerService = this.m_workManagerService;
		if (m_workManagerService == null) {
			throw new IllegalStateException("FRAM_WORK_MANAGER_SERVICE_NOT_INITIALIZED");
		}

		final ScheduledTask task = (ScheduledTask) alarm.getContext();
		// Cancelled tasks return before running, so the alarm is not reset and the task does not
		// recur.
		if (task.isCancelled()) {
			return;
		}

		// A capped delay ends before the execution date; wait again for the remaining time.
		final Date executionDate = task.getExecutionDate();
		if (executionDate != null) {
			final long remaining = executionDate.getTime() - System.currentTimeMillis();
			if (remaining >= 1000) {
				alarm.reset((int) Math.min(Integer.MAX_VALUE, remaining));
				return;
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "Executing task: {0}", task.getName());
		}

		final SessionMapper sessionMapper = Connect.getSessionMapper();
		final AbstractWcmWork work = new AbstractWcmWork() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void runWork() {
				// The worker thread runs under the "System" session; the finally block removes it
				// even when execution throws.
				sessionMapper.registerSessionToThread("System");

				try {
					task.getExecutable().execute();
				} catch (Throwable e) {
					if (s_log.isLoggable(Level.WARNING)) {
						s_log.log(Level.WARNING, null, e);
					}

				} finally {
					sessionMapper.unregisterSessionFromThread();
				}

				// reschedule
				final Integer recurringPeriod = task.getRecurringPeriod();
				if (recurringPeriod != null) {
					// The period is in seconds. Example: 60 gives 60000 ms, counted from the end
					// of this run.
					final int delay = recurringPeriod.intValue() * 1000;
					alarm.reset(delay);
				}
			}
		};

		NotifyingWorkListener listener = new NotifyingWorkListener();
		listener.setNotifyRejected(true);
		listener.setNotifyStarted(true);

		try {
			m_workManagerService.startWork(work, Long.MAX_VALUE, listener);
			synchronized (listener) {
				// Blocks the alarm callback until the work is reported started or rejected,
				// checking every 250 ms. An interrupt stops the wait and is logged.
				while (!listener.checkAnyMatched()) {
					listener.wait(250);
				}
			}
		} catch (WorkException e) {
			s_log.log(Level.WARNING, e.getLocalizedMessage(), e);
		} catch (InterruptedException e) {
			s_log.log(Level.WARNING, e.getLocalizedMessage(), e);
		}
	}
}
