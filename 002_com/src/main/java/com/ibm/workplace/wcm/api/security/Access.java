package com.ibm.workplace.wcm.api.security;

/**
 * The access roles on web content.
 */
public enum Access
{
    USER, CONTRIBUTOR, EDITOR, MANAGER, PRIVILEGED_USER, MARKUP_EDITOR, SECURITY_ADMINISTRATOR, ADMINISTRATOR,
    APPROVER, REVIEWER, DRAFT_CREATOR
}
