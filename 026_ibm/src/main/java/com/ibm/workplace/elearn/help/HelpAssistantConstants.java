package com.ibm.workplace.elearn.help;

/**
 * Constants used by the HelpAssistant classes.
 */
public interface HelpAssistantConstants
{
    /**
     * This is the location of the message resources used by this class.
     */
    public static final String RESOURCE_FILE = "com.ibm.workplace.elearn.help.HelpAssistantResources";

    // Some frequently seen characters
    public static final String SEP = "/";
    /**
     * A configured help path that fails URL parsing and contains this character is rejected as a
     * bad URL.
     */
    public static final String COLON = ":";

    // Commonly used protocals
    public static final String HTTP_PROTOCAL = "http";
}
