package com.selmevio.pluto.workflow.actions;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Runnable used to cancel a scheduled action by name.
 * 
 *
 */
public class CancelActionTask implements Runnable
{
	private static Logger s_log = WCMLogger.getLogger(CancelActionTask.class);
	
	private String m_name;
	private Integer m_hashCode = null;
	
	/**
	 * Creates a task that cancels the named action.
	 * 
	 */
	public CancelActionTask(String actionName)
	{
		m_name = actionName;
	}
	
	
	protected String getActionName() 
	{
		return m_name;
	}
	
	/**
	 * Cancel an action.
	 */
	public void run()
	{
		// The count returned by cancel is ignored. Unlike the task inside ActionTracker, no
		// tracker status is changed here.
		ScheduledActionManager.getInstance().cancel(m_name);
	}
	
	
	public boolean equals(Object runnable)
	{
		boolean result = false;
		
		if (runnable instanceof CancelActionTask)
			result = equals((CancelActionTask)runnable);
		
		return result;
	}		
	
	
	private boolean equals(CancelActionTask runnable)
	{
		boolean result = false;
		
		if (runnable.getActionName() == null)
			result = (m_name == null);
		else
			result = runnable.getActionName().equalsIgnoreCase(m_name);

		return result;
	}
	
	public int hashCode()
	{
		if (m_hashCode == null)
		{
			// A null name hashes to 0 and is not cached.
			if (m_name == null)
				return 0;
			
			m_hashCode = m_name.hashCode(); 
		}
		
		return m_hashCode;
	}
}
