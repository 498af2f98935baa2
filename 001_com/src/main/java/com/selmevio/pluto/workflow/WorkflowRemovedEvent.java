/*
 * Announces a deleted workflow by handing the sender and that workflow to RemovedEvent.
 */
package com.selmevio.pluto.workflow;

import com.selmevio.pluto.event.RemovedEvent;

public class WorkflowRemovedEvent extends RemovedEvent
{
    public WorkflowRemovedEvent(Object source,
         Workflow removed_workflow)
    {
        super(source,removed_workflow);
    }
}
