/*
 * Holds the message bundle's base name and the keys that workflow service errors are looked up by.
 * Each key constant's value is exactly its own field name, so the Java name and the bundle entry
 * match one to one.
 */
package com.ibm.workplace.wcm.services.workflow;

/**
 * Keys constants for workflow service error messages.
 */
public final class WorkflowServiceBundleKeysConstants
{
    /**
     * Dotted base name of the message bundle that the key constants below belong to.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.workflow.workflow";

    public static final String PUBLISHED_ITEM_NOT_CHECKED_OUT_1 = "PUBLISHED_ITEM_NOT_CHECKED_OUT_1";

    public static final String PUBLISHED_ITEM_NOT_FOUND_1 = "PUBLISHED_ITEM_NOT_FOUND_1";

    public static final String USER_CANNOT_APPROVE_2 = "USER_CANNOT_APPROVE_2";

    public static final String WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT = "WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT";

    public static final String WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT_EXISTS = "WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT_EXISTS";

    public static final String WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS = "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS";

    public static final String WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS = "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS";

    public static final String WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW = "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW";

    public static final String WORKFLOW_NEXT_STAGE_FAILED_BECAUSE_DOCUMENT_IS_PENDING = "WORKFLOW_NEXT_STAGE_FAILED_BECAUSE_DOCUMENT_IS_PENDING";

    public static final String WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS = "WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS";

    public static final String WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_NO_DRAFT_STAGE_EXISTS = "WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_NO_DRAFT_STAGE_EXISTS";

    public static final String WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_AND_WF_EXCLUSIVE = "WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_AND_WF_EXCLUSIVE";

    public static final String WORKFLOW_ACTION_FAILED_WITH_EXCEPTION_2 = "WORKFLOW_ACTION_FAILED_WITH_EXCEPTION_2";

    public static final String WORKFLOW_PUBLISH_FAILED_INVALID_PARENT_1 = "WORKFLOW_PUBLISH_FAILED_INVALID_PARENT_1";

    /**
     * The private constructor means this final class only serves as a holder of constants and is
     * never instantiated.
     */
    private WorkflowServiceBundleKeysConstants() { }
}
