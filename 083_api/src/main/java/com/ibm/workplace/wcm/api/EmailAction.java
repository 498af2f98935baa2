package com.ibm.workplace.wcm.api;

/**
 * A scheduled workflow action that sends mail.
 */
public interface EmailAction extends ScheduledWorkflowAction
{
}
