/*
 * Unchecked exception that holds the work event describing a rejection, so a caller can reach both
 * the rejected work and the exception that event recorded.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.selmevio.util.SelmevioRuntimeException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;

import java.util.logging.Logger;

public class WorkRejectedException extends SelmevioRuntimeException  
{		
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 2359084358497334313L;
	private static Logger s_log = WCMLogger.getLogger(WorkRejectedException.class);
	private WorkEvent m_work = null;
		
	/**
     * Ctor
     */
    public WorkRejectedException()
    {
        super();
    }
    
    public WorkRejectedException(WorkEvent work, String reason, Throwable cause )
    {
        // The message is the cause's message, or this class's name when the cause is null; the
        // reason argument is not stored anywhere.
        super((cause == null) ? WorkRejectedException.class.getName() : cause.getMessage(), cause);
        m_work = work;
    }

	public WorkEvent getWorkEvent()
	{
		return m_work;
	}

	public void setWorkEvent(WorkEvent work)
	{
		m_work = work;	
	}							
	
	public Work getRejectedWork()
	{
		// Returns null when no event is attached, as after the no-argument constructor until
		// setWorkEvent is called.
		return (m_work == null) ? null : m_work.getWork();
	}	
	
	/**
	 * Returns the exception describing a notification that an operation, identified as a {@link Work}, has been rejected.
	 * @return the exception describing the rejection.
	 */
	public Exception getCause()
	{
		// Answers from the attached event's exception, not from the cause passed to the
		// constructor, and returns null when no event is set.
		return (m_work == null) ? null : m_work.getException();
	}
}
