package com.ibm.workplace.wcm.services.task;

import com.selmevio.pluto.Pluto;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;

/**
 * Alarm listener that periodically touches the tasks owned by this runtime.
 */
public class LocalTaskMonitor implements AlarmListener {
	/**
	 * Incarnation of our task service
	 */
	private TaskService m_taskService;
	/**
	 * How often to check the local tasks
	 */
	private int         m_interval = -1;
	
	/**
	 * Simple constructor
	 * @param taskService Incarnation of the task service, used for accessing all task services methods.
	 */
	LocalTaskMonitor(TaskService taskService) {
		m_taskService = taskService;
		// The interval is configured in seconds and the alarm takes milliseconds, so 30 becomes
		// 30000.
		m_interval = m_taskService.getLocalTaskCheckerInterval() * 1000;
	}
	public void fired(Alarm ev) {
		m_taskService.touchLocalTasks();
		// The alarm is re-armed only while Pluto is ready or not yet initialised. Otherwise the
		// periodic check stops.
		if (Pluto.isReady()==true || (Pluto.isPlutoInitialised()==false))
			ev.reset(m_interval);
	}
}
