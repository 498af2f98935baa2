package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * <code>WorkflowActionRemovedEvent</code> is fired when a workflow action
 * is removed.
 */
public class WorkflowActionRemovedEvent
    extends RemovedEvent
{
    /**
     * The removed action and the source are passed straight to RemovedEvent.
     */
    public WorkflowActionRemovedEvent(Object source, WorkflowAction action)
    {
        super(source, action);
    }
}
