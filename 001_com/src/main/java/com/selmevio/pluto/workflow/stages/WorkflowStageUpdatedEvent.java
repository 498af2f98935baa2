/*
 * Event carrying a source plus the old and new stage, built by WorkflowStage.createUpdatedEvent.
 */
package com.selmevio.pluto.workflow.stages;

import com.selmevio.pluto.event.UpdatedEvent;

public class WorkflowStageUpdatedEvent
    extends UpdatedEvent
{
    public WorkflowStageUpdatedEvent(Object p_source, WorkflowStage p_old, WorkflowStage p_new)
    {
        super(p_source, p_old, p_new);
    }
}
