package com.ibm.workplace.wcm.api;

/**
 * An action that runs when an item enters or leaves a workflow stage.
 */
public interface WorkflowAction extends Document, Editable
{
}
