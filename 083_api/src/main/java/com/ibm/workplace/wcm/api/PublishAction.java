package com.ibm.workplace.wcm.api;

/**
 * A scheduled workflow action that publishes an item.
 */
public interface PublishAction extends ScheduledWorkflowAction
{
}
