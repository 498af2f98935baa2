package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.event.AddedEvent;

/**
 * <code>WorkflowActionAddedEvent</code> is fired when a workflow action
 * is added.
 */
public class WorkflowActionAddedEvent
    extends AddedEvent
{
    /**
     * The added action and the source are passed straight to AddedEvent.
     */
    public WorkflowActionAddedEvent(Object source, WorkflowAction action)
    {
        super(source, action);
    }
}
