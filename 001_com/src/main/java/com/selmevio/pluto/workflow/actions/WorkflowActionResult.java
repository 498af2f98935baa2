package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.control.Controllable;

/**
 * The result of executing a {@link WorkflowAction}.
 */
public class WorkflowActionResult
{
    private Controllable m_controllable;
    private boolean      m_stopFurtherActions;

    /**
     * Holds the controllable the workflow continues with, possibly a replacement, and whether the
     * remaining actions in the batch are skipped.
     */
    public WorkflowActionResult(Controllable controllable, boolean stopFurtherActions)
    {
        m_controllable = controllable;
        m_stopFurtherActions = stopFurtherActions;
    }

    public WorkflowActionResult(Controllable controllable)
    {
        this(controllable, false);
    }

    public Controllable getControllable()
    {
        return m_controllable;
    }

    /**
     * Gets whether or not to stop processing further actions in the
     * current batch.
     */
    public boolean isStopFurtherActions()
    {
        return m_stopFurtherActions;
    }
}
