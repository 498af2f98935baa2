/*
 * Event carrying a source and the added stage, created by WorkflowStage.createAddedEvent.
 */
package com.selmevio.pluto.workflow.stages;

import com.selmevio.pluto.event.AddedEvent;

public class WorkflowStageAddedEvent
    extends AddedEvent
{
    public WorkflowStageAddedEvent(Object p_source, WorkflowStage p_stage)
    {
        super(p_source, p_stage);
    }
}
