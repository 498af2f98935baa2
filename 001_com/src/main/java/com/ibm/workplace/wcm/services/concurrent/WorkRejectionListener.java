/*
 * Listener that ignores accepted, started and completed work and turns every rejection into a
 * logged warning followed by a thrown WorkRejectedException, so the rejection reaches whoever
 * delivers the event.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Work listener that logs rejected work and reports it as a {@link WorkRejectedException}.
 *
 */
public class WorkRejectionListener implements WorkListener
{
	private static Logger s_log = WCMLogger.getLogger(WorkRejectionListener.class);
	
	public void workAccepted(WorkEvent event)
	{	
	}
	
    /* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkListener#workCompleted(com.ibm.wps.services.workmanager.WorkEvent)
	 */
	public void workCompleted(WorkEvent event) 
	{
		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkListener#workRejected(com.ibm.wps.services.workmanager.WorkEvent)
	 */
	public void workRejected(WorkEvent event)
	{
		// A null event is tolerated here; the warning is then logged without a throwable.
		s_log.log(Level.WARNING, "Work Rejected. Exception: ", (event != null) ? event.getException() : null);
		// The reason is the event's string form and the cause is its exception; with a null event
		// both are null, so the thrown exception's message becomes its class name.
		throw new WorkRejectedException(event, (event != null) ? event.toString() : null, (event != null) ? event.getException() : null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.workmanager.WorkListener#workStarted(com.ibm.wps.services.workmanager.WorkEvent)
	 */
	public void workStarted(WorkEvent event)
	{
		
	}
}
