package com.ibm.workplace.elearn.module;

import java.util.List;

/**
 * <p>
 * This module describes the web servers to which the contents (SCORM packages) are
 * deployed, together with the base and tracking URLs.
 * </p>
 */
public interface WebServerDeploymentModule
{
    /**
     * Derived from the class name rather than written as a literal, so it follows renames and
     * package moves.
     */
    public static final String SERVICE_NAME = WebServerDeploymentModule.class.getName();
    
    /**
     * Get the base URL.
     * @return the base URL.
     */
    public String getBaseUrl();
    
    /**
     * Get the tracking URL.
     * @return server specific tracking URL
     */
    public String getTrackingURL();
    
    /**
     * The method will return a List containing DeploymentHelper instances. These contain
     * information describing the server including its location and user authentication
     * details. Example:
     * <pre>
     *   for (int i = 0; i < mDPLYServers.size(); i++)
     *   {
     *     DeploymentHelper dplyHelper = (DeploymentHelper) mDPLYServers.get(i);
     *     ...
     *   }
     * </pre>
     * @return List of DeploymentHelper instances
     * @see com.ibm.workplace.elearn.lcms.distribution.DeploymentHelper
     */    
    public List findWebServers();
    
}
