package com.ibm.workplace.wcm.api;

/**
 * A project that publishes a set of items together.
 */
public interface Project extends Document, Editable
{
    /**
     * How many approvals a project needs.
     */
    public enum ApprovalMode
    {
        REQUIRE_SINGLE_APPROVAL, REQUIRE_ALL_APPROVALS
    }

    /**
     * Whether approvers comment on a project.
     */
    public enum CommentMode
    {
        DISABLED, ENABLED
    }

    /**
     * When a project publishes its items.
     */
    public enum PublishOptions
    {
        AUTOMATIC, DATE, MANUAL
    }
}
