/*
 * Event carrying a source and a removed stage, as built by WorkflowStage.createRemovedEvent.
 */
package com.selmevio.pluto.workflow.stages;

import com.selmevio.pluto.event.RemovedEvent;

public class WorkflowStageRemovedEvent
    extends RemovedEvent
{
    public WorkflowStageRemovedEvent(Object p_source, WorkflowStage p_stage)
    {
        super(p_source, p_stage);
    }
}
