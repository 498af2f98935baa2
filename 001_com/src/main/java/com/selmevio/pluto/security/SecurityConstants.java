package com.selmevio.pluto.security;

/**
 * Constants for the pluto module.
 */
public interface SecurityConstants {

    // Access roles
    int USER_ACCESS = 0;
    int CONTRIBUTOR_ACCESS = 1;
    int EDITOR_ACCESS = 2;
    int MANAGER_ACCESS = 3;
    int APPROVER_ACCESS = 4;
    int ADMINISTRATOR_ACCESS = 5;
    int SECURITY_ADMINISTRATOR_ACCESS = 6;
    int PRIVILEGED_USER_ACCESS = 7;
    int MARKUP_EDITOR_ACCESS = 8;

    // Security permission roles
    int MAX_ACCESS = -1;
    /**
     * Both values are negative, so they cannot collide with the access role values 0 to 8 above.
     */
    int NO_ACCESS = -2;


    // Keys defined to support persisting of custom objects
    String EFFECTIVE_SECURITY_KEY =  "EFFECTIVE_SECURITY_GLOBAL_KEY";
    /**
     * These strings are persisted as keys, so a changed value no longer matches data stored under
     * the old one.
     */
    String USER_DEFINED_KEY =  "USER_DEFINED_GLOBAL_KEY";
    String SYSTEM_DEFINED_KEY =  "SYSTEM_DEFINED_GLOBAL_KEY";
    String ADDITIONAL_VIEWERS_KEY = "ADDITIONAL_VIEWERS_GLOBAL_KEY";
    String WORKFLOW_SECURITY_KEY = "WORKFLOW_SECURITY_GLOBAL_KEY";

}
