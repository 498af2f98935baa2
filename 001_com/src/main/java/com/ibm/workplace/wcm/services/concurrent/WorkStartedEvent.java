/*
 * Work-manager event marking that a piece of work began running; both the work and an exception
 * can be replaced after construction through setters.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

import java.util.logging.Logger;

public class WorkStartedEvent implements WorkEvent
{
	private static Logger s_log = WCMLogger.getLogger(WorkStartedEvent.class);
	
	private Work m_work = null;
	private WorkException m_exception = null;	
	
	public WorkStartedEvent(Work work)
	{
		setWork(work);	
	}
	
	public void setException(WorkException es)
	{
		// The exception starts null and changes only through this method.
		m_exception = es;	
	}
	
	public WorkException getException()
	{
		return m_exception;
	}
	
	public void setWork(Work work)
	{
		m_work = work;	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkEvent#getWork()
	 */
	public Work getWork()
	{		
		return m_work;
	}

	/**
	 * @return the event type
	 */
	public int getType() 
	{
		// The type code for a start, the last of the 1000 to 1003 codes used by these events.
		return 1003;
	}					
}
