package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * <code>WorkflowActionUpdatedEvent</code> is fired when a workflow action
 * is updated.
 */
public class WorkflowActionUpdatedEvent
    extends UpdatedEvent
{
    /**
     * previous is the action before the update and current the one after; both go to UpdatedEvent
     * in that order.
     */
    public WorkflowActionUpdatedEvent(Object source, WorkflowAction previous, WorkflowAction current)
    {
        super(source, previous, current);
    }
}
