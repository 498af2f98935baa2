package com.ibm.workplace.wcm.api.custom;

/**
 * Creates the results of custom workflow actions.
 */
public interface CustomWorkflowService
{
}
