/*
 * Declares a workflow as an ordered set of stages along with its settings. These cover draft
 * creation behavior, whether an approval needs a comment, a reject stage, and a target stage for
 * project items.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import java.util.List;

/**
 * A workflow: the stages an item goes through.
 */
public interface Workflow extends Document, Editable
{
    public int getNumStages() throws PropertyRetrievalException;

    public DocumentIdIterator getStagesIterator();

    /**
     * Stages can be given as varargs here or as a List further down.
     */
    public void setStages(WorkflowStage... workflowStages);

    public DraftCreationBehavior getDraftCreationBehavior();

    public void setDraftCreationBehaviour(DraftCreationBehavior behaviour);

    public boolean isCommentRequiredOnApproval();

    public void setCommentRequiredOnApproval(boolean commentRequired);

    public DocumentId getRejectStageId() throws AuthorizationException, PropertyRetrievalException;

    /**
     * The reject stage id is type-checked, and an unsuitable id surfaces as
     * IllegalDocumentTypeException.
     */
    public void setRejectStageId(DocumentId rejectStageId) throws IllegalDocumentTypeException;

    public boolean isWorkflowDisabledInProjects();

    public DocumentId getTargetStageIdForProjectItems() throws AuthorizationException, PropertyRetrievalException;

    public void setTargetStageIdForProjectItems(DocumentId workflowStageId) throws IllegalDocumentTypeException, OperationFailedException;

    public void setStages(List<WorkflowStage> workflowStages);

    /**
     * Whether a workflow allows one draft of an item at a time or several.
     */
    public enum DraftCreationBehavior
    {
        /**
         * Two policies: one draft at a time per item, or several drafts.
         */
        EXCLUSIVE_DRAFTS_ONLY, MULTIPLE_DRAFTS
    }
}
