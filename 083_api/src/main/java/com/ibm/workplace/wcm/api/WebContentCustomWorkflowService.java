package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;

/**
 * Registers the factories of custom workflow actions; the portal publishes it at portal:service/wcm/WebContentCustomWorkflowService.
 */
public abstract class WebContentCustomWorkflowService
{
    public abstract boolean factoryExists(String p_factoryName);

    public abstract void registerFactory(CustomWorkflowActionFactory p_factory);

    public abstract CustomWorkflowActionFactory getFactory(String p_factoryName);

    public abstract CustomWorkflowActionFactory[] getAllFactories();
}
