/*
 * Work-manager event reporting that a piece of work was accepted; it carries only the work it was
 * built with and a fixed type code.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

import java.util.logging.Logger;

public class WorkAcceptedEvent implements WorkEvent
{
	private static Logger s_log = WCMLogger.getLogger(WorkAcceptedEvent.class);
	
	private Work m_work = null;
	private WorkException m_exception = null;
	
	public WorkAcceptedEvent(Work work)
	{
		m_work = work;
	}
	
	public WorkException getException()
	{
		// Nothing in this class assigns the exception, so this always returns null.
		return m_exception;	
	}
	
	/**
	 * @return the event type
	 */
	public int getType() 
	{
		// The type code for acceptance; the complete, rejected and started events use 1001, 1002
		// and 1003.
		return 1000;
	}
		
	public Work getWork(){
		return m_work;	
	}
}
