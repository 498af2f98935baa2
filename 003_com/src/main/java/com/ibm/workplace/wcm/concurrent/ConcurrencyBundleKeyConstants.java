package com.ibm.workplace.wcm.concurrent;

/**
 * Keys for the <code>com.ibm.workplace.wcm.concurrent.concurrent</code>
 * resource bundle
 */
public class ConcurrencyBundleKeyConstants
{
    /**
     * Resource bundle basename.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.concurrent.concurrent";

    /**
     * Key for the message raised when a thread calls a non-reentrant barrier from inside its own
     * compute().
     */
    public static final String RECURSIVE_REFERENCES_NOT_ALLOWED = "RECURSIVE_REFERENCES_NOT_ALLOWED";
    
    /**
     * The key value for synchronised lock timeout
     */
    public static final String SYNC_TIMEOUT_ON_LOCK = "SYNC_TIMEOUT_ON_LOCK";
}
