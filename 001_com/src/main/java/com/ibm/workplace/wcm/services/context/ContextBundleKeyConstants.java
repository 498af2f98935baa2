package com.ibm.workplace.wcm.services.context;

/**
 * This class includes constants containing resource bundle keys for this package.
 */
public class ContextBundleKeyConstants
{
    /**
     * Base name of resource bundle.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.context.context";
   
    /**
     * No user logged in message.
     */
    public static final String NO_USER_LOGGED_IN = "NO_USER_LOGGED_IN";

    
    /**
     * Enter context message for the log
     */
    public static final String ENTER_CONTEXT = "ENTER_CONTEXT";
        
    /**
     * Exit context message for the log
     */
    public static final String EXIT_CONTEXT = "EXIT_CONTEXT";

    /**
     * message telling that a context was exited but not entered
     */
    public static final String ERROR_CANNOT_EXIT_CONTEXT = "ERROR_CANNOT_EXIT_CONTEXT";  
    
}
