package com.ibm.workplace.wcm.api;

/**
 * A scheduled workflow action that moves an item.
 */
public interface ScheduledMoveAction extends ScheduledWorkflowAction
{
}
