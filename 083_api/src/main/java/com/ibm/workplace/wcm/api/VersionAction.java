package com.ibm.workplace.wcm.api;

/**
 * A workflow action that saves a version.
 */
public interface VersionAction extends WorkflowAction
{
}
