package com.ibm.workplace.wcm.context;

/**
 * Request attribute names. Each _DONE key records that a lookup has already run, so a null result
 * stored under the matching key is still reused.
 */
public interface Constants
{
    /**
     * Key to store current content page id in request
     */
    String CURRENT_NODE_ID_KEY = "ccpnk";

    /**
     * Key to store current content page's mapping info in request
     */
    String CURRENT_NODE_CONTENT_MAPPING_INFO_KEY = "ccmik";

    /**
     * Key to store the fact that the current content page's mapping info has
     * been accessed.
     * 
     */
    String CURRENT_NODE_CONTENT_MAPPING_INFO_DONE = "ccmid";

    /**
     * Key to store the current content path (the default content mapping for
     * the current page.
     */
    String CURRENT_NODE_DEFAULT_PATH_MAPPING_KEY = "cpdmk";

    /**
     * Key to store the fact that the current default content path of the
     * current page.
     */
    String CURRENT_NODE_DEFAULT_PATH_MAPPING_DONE = "cpdmd";
}
