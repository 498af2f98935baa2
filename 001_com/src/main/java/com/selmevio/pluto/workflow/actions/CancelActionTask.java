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
			
			// Folds case the same way as equalsIgnoreCase so equal tasks hash alike.
			int h = 0;
			for (int i = 0; i < m_name.length(); )
			{
				int cp = m_name.codePointAt(i);
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
				i += Character.charCount(cp);
			}
			m_hashCode = h; 
		}
		
		return m_hashCode;
	}
}
