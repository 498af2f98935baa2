package com.ibm.workplace.wcm.api;

/**
 * A workflow action that runs at a date.
 */
public interface ScheduledWorkflowAction extends WorkflowAction
{
    /**
     * The date a scheduled workflow action runs on.
     */
    public enum DateType
    {
        EFFECTIVE_DATE, EXPIRY_DATE, GENERAL_DATE_ONE, GENERAL_DATE_TWO, DATE_ENTERED_STAGE, CUSTOM_ACTION_DATE, SELECTED_DATE
    }
}
