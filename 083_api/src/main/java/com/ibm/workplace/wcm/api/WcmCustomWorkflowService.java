package com.ibm.workplace.wcm.api;

/**
 * Registers the factories of custom workflow actions.
 */
public interface WcmCustomWorkflowService
{
}
