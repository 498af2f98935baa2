package com.ibm.workplace.wcm.api;

/**
 * The time after its date that a scheduled workflow action runs.
 */
public interface ScheduledWorkflowActionOffset
{
}
