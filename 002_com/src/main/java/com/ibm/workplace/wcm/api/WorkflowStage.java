/*
 * Declares the settings of one workflow stage. These are two action lists chosen by ACTION_GROUP,
 * joint approval and its approvers, comments on approval, and moving back to the previous stage. A
 * stage also keeps a member list for each Access level the workflow defines, and each list has its
 * own inheritance and propagation flags.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.security.Access;
import java.util.Collection;
import java.util.List;

/**
 * A stage of a workflow.
 */
public interface WorkflowStage extends Document, Editable
{
    /**
     * Every action method takes the group first, so the entry list and the exit list are read and
     * changed separately.
     */
    public int getActionCount(ACTION_GROUP p_actionGroup);

    public DocumentIdIterator getActions(ACTION_GROUP p_actionGroup);

    /**
     * Action ids can be given as varargs or, in the overloads further down, as a List; an id of
     * the wrong type surfaces as IllegalDocumentTypeException.
     */
    public void addActions(ACTION_GROUP p_actionGroup, DocumentId... p_workflowActionIds) throws IllegalDocumentTypeException;

    public void removeActions(ACTION_GROUP p_actionGroup, DocumentId... p_workflowActionIds) throws IllegalDocumentTypeException;

    public void clearActions(ACTION_GROUP p_actionGroup);

    public boolean isJointApprovalEnabled();

    public void setJointApprovalEnabled(boolean p_jointApprovalEnabled);

    public boolean isCommentOnApprovalEnabled();

    public void setCommentOnApprovalEnabled(boolean p_enableCommentOnApproval);

    public boolean isPreviousStageEnabled();

    public void setPreviousStageEnabled(boolean p_enableMovingPreviousStage);

    public String[] getMembersForWorkflowDefinedAccess(Access p_access);

    /**
     * Members are kept per Access value. Add and remove take varargs here or a Collection further
     * down, and clear empties one level.
     */
    public void addMembersForWorkflowDefinedAccess(Access p_access, String... p_members);

    public void removeMembersForWorkflowDefinedAccess(Access p_access, String... p_members);

    public void clearMembersForWorkflowDefinedAccess(Access p_access);

    public boolean isInheritanceEnabledForWorkflowDefinedAccess(Access p_access);

    public void setInheritanceEnabledForWorkflowDefinedAccess(Access p_access, boolean enableInheritance);

    public boolean isPropagationEnabledForWorkflowDefinedAccess(Access p_access);

    public void setPropagationEnabledForWorkflowDefinedAccess(Access p_access, boolean p_isPropagated);

    public void addJointApprovers(String... p_members);

    public void removeJointApprovers(String... p_members);

    public void clearJointApprovers();

    public String[] getJointApprovers();

    public void addActions(ACTION_GROUP p_actionGroup, List<DocumentId> p_workflowActionIds) throws IllegalDocumentTypeException;

    public void removeActions(ACTION_GROUP p_actionGroup, List<DocumentId> p_workflowActionIds) throws IllegalDocumentTypeException;

    public void addMembersForWorkflowDefinedAccess(Access p_access, Collection<String> p_members);

    public void removeMembersForWorkflowDefinedAccess(Access p_access, Collection<String> p_members);

    /**
     * The actions of a stage that run on entering it and on leaving it.
     */
    public enum ACTION_GROUP
    {
        /**
         * ENTRY selects the actions for arriving at the stage, and EXIT selects those for leaving
         * it.
         */
        ENTRY, EXIT
    }
}
