package com.selmevio.pluto.workflow;

import com.selmevio.pluto.event.AddedEvent;

/** A Workflow Added event.
 *
 */
public class WorkflowAddedEvent extends AddedEvent
{
	/**
	 * Generates a workflow added event
	 * @param source the object which created the event
	 * @param addedObj the workflow that has been added
	 */
	public WorkflowAddedEvent(Object source, Workflow addedObj)
	{
		// Passes the added workflow on as the event's subject.
		super(source, addedObj);
	}
}
