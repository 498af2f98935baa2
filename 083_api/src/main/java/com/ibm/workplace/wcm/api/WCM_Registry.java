package com.ibm.workplace.wcm.api;

/**
 * Loads the registries of the API when the repository is created, so that the custom workflow
 * action factories declared through the portal's extension registry are created before the first
 * workspace is handed out.
 */
class WCM_Registry
{
    private WCM_Registry()
    {
    }

    /**
     * Loads the custom workflow registry, which creates the factories of its extension point.
     */
    static void loadRegistry()
    {
        CustomWorkflowRegistry.getInstance();
    }
}
