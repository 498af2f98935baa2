package com.ibm.workplace.wcm.services.repository;

/**
 * PacResource represent a type of resource to use within PAC.  
 */
public enum PacResource
{
    /**
     * PacResourceMap returns ICM_PROJECT only for Project classes, and only when the config flag
     * is on.
     */
    ICM_CONTENT,
    ICM_PROJECT
}
