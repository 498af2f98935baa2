/*
 * Announces a changed workflow by handing the sender and its old and new versions to UpdatedEvent.
 */
package com.selmevio.pluto.workflow;

import com.selmevio.pluto.event.UpdatedEvent;

public class WorkflowUpdatedEvent extends UpdatedEvent
{
    public WorkflowUpdatedEvent(Object source,
         Workflow old_workflow, Workflow new_workflow)
    {
        super(source,old_workflow, new_workflow);
    }
}
