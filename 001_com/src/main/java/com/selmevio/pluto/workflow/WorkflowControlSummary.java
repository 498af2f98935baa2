/*
 * Holds a fixed snapshot of a workflow item's status, pending value, stage and workflow references
 * and document fields. The constructor sets every field, and the getters only read them back. The
 * status code is also exposed through the draft, published and expired tests.
 */
package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.ControlSummary;

import java.io.Serializable;

public class WorkflowControlSummary implements ControlSummary, Serializable {

    /**
     * These -1 and null defaults never survive, because the only constructor overwrites every
     * field.
     */
    private int m_status = -1;
    private int m_pending = -1;
    private IdentityReference m_stageRef = null;
    private IdentityReference m_workflowRef = null;
    private WorkflowDocumentFields m_fields = null;

    public WorkflowControlSummary(int status, int pending, IdentityReference stageRef, IdentityReference workflowRef, WorkflowDocumentFields fields) {
        m_status = status;
        m_pending = pending;
        m_stageRef = stageRef;
        m_workflowRef = workflowRef;
        m_fields = fields;
    }

    public int getStatus()
    {
        return m_status;
    }

    public int getPending()
    {
        return m_pending;
    }

    public WorkflowDocumentFields getDocumentFields()
    {
        return m_fields;
    }

    /**
     * Status 0, 1 or 2 makes exactly one of isDraft, isPublished and isExpired true; any other
     * value, such as -1, makes all three false.
     */
    public boolean isDraft()
    {
        return m_status == 0;
    }

    public boolean isPublished()
    {
        return m_status == 1;
    }

    public boolean isExpired()
    {
        return m_status == 2;
    }

    public IdentityReference getStageRef()
    {
        return m_stageRef;
    }

    public IdentityReference getWorkflowRef()
    {
        return m_workflowRef;
    }

}
