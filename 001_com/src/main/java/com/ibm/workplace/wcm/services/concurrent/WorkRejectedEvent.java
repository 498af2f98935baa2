/*
 * Work-manager event for work that was rejected, carrying the work and an optional free-text
 * reason; unlike the complete and started events, it has no way to set an exception.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

import java.util.logging.Logger;

public class WorkRejectedEvent implements WorkEvent
{
	private static Logger s_log = WCMLogger.getLogger(WorkRejectedEvent.class);
	
	private Work m_work = null;
	private WorkException m_exception = null;
	private String m_reason = null;
	
	/**
	 * Leaves the reason null; it can be filled in later through setReason.
	 */
	public WorkRejectedEvent(Work work)
	{
		m_work = work;
	}
	
	public WorkRejectedEvent(Work work, String reason)
	{
		m_work = work;
		setReason(reason);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkEvent#getException()
	 */
	public WorkException getException()
	{		
		// Nothing in this class assigns the exception, so this is always null.
		return m_exception;
	}

	/**
	 * @return the event type
	 */
	public int getType() 
	{
		// This code identifies rejection among the 1000 to 1003 codes used by these events.
		return 1002;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkEvent#getWork()
	 */
	public Work getWork()
	{
		return m_work;
	}

	public void setReason(String reason)
	{
		m_reason = reason;		
	}
	
	public String getReason()
	{
		return m_reason;	
	}					
}
