package com.ibm.workplace.wcm.services.statistics;

/**
 * Keys used in the resource bundle for the statistics service.
 */
public final class StatisticsBundleKeysConstants
{
    /** The name of the bundle. */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.statistics.statistics";

    /** Formats a resource's size, type, name and path. */
    public static final String DISPLAY_RESOURCE_SIZE_4 = "DISPLAY_RESOURCE_SIZE_4";

    /**
     * Bundle key for the module name shown by FindLargeResourcesModule.
     */
    public static final String FIND_LARGE_RESOURCES_MODULE_NAME = "FIND_LARGE_RESOURCES_MODULE_NAME";
    
    /**
     * Bundle key for that module's description, also read from BUNDLE_NAME.
     */
    public static final String FIND_LARGE_RESOURCES_MODULE_DESC = "FIND_LARGE_RESOURCES_MODULE_DESC";

    /** Constructor disallowed for constants object. */
    private StatisticsBundleKeysConstants()
    {
        // Do nothing.
    }
}
