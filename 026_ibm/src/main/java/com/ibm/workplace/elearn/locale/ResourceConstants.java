package com.ibm.workplace.elearn.locale;

/**
 * Resources constants used when localizing field resources.
 */
public class ResourceConstants
{
    /**
     * LMM resource class path
     */
    public static final String LMM_RESOURCE_CLASSPATH = "resources"; 

    /**
     * DS resource class path
     */
    public static final String DS_RESOURCE_CLASSPATH = "resources"; 

    /**
     * Duc resource class path
     */
    public static final String DUC_RESOURCE_CLASSPATH = "resources"; 

    /**
     * Bundle base names for application messages and errors; the three class paths above all share
     * one value.
     */
    public static final String APP_MESSAGES = "ApplicationResources";
    public static final String APP_ERROR = "ApplicationErrors";
}
