/*
 * Declares how a document moves through its workflow: state queries, moves forward and back
 * between stages, a restart, and assignment of a workflow by id. The overloads add control over
 * running exit and entry actions, and a comment.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.NoMoreWorkflowStagesException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PreviousStageNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.WorkflowException;

/**
 * A document that goes through a workflow.
 */
public interface WorkflowedDocument extends Document, Editable
{
    public boolean hasDraft() throws PropertyRetrievalException;

    public boolean isDraft() throws PropertyRetrievalException;

    public boolean isPublished() throws PropertyRetrievalException;

    public boolean isExpired() throws PropertyRetrievalException;

    public void nextWorkflowStage() throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException;

    /**
     * The two flags choose whether the exit actions of the current stage and the entry actions of
     * the next stage run.
     */
    public void nextWorkflowStage(boolean p_runExitActions, boolean p_runEntryActions) throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException;

    /**
     * The overload with a comment declares its failures as the broader WorkflowException instead
     * of the separate stage exceptions.
     */
    public void nextWorkflowStage(boolean p_runExitActions, boolean p_runEntryActions, String p_comment) throws AuthorizationException, WorkflowException;

    /**
     * Moving back takes only an exit-actions flag, and it declares
     * PreviousStageNotEnabledException for stages that do not allow the move.
     */
    public void previousWorkflowStage(boolean p_runExitActions) throws AuthorizationException, OperationFailedException, NoMoreWorkflowStagesException, PreviousStageNotEnabledException;

    public void previousWorkflowStage(boolean p_runExitActions, String p_comment) throws AuthorizationException, WorkflowException;

    public void restartWorkflow() throws AuthorizationException, WorkflowException;

    public void setWorkflowId(DocumentId p_pathForId) throws WorkflowException;

    public void setWorkflowId(DocumentId p_pathForId, boolean p_runEntryActions) throws WorkflowException;

    public boolean previouslyDraft();

    public DocumentId getWorkflowStageId() throws AuthorizationException, PropertyRetrievalException;
}
