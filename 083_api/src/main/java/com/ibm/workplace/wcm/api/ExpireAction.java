package com.ibm.workplace.wcm.api;

/**
 * A scheduled workflow action that expires an item.
 */
public interface ExpireAction extends ScheduledWorkflowAction
{
}
