package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.config.WCMConfig;

/**
 * PacResourceMap is statically set based on a config file property.
 */
public class PacResourceMap
{
    /**
     * Read once when the class loads, so a changed property takes effect only on the next load.
     * The default of false maps every class to ICM_CONTENT.
     */
    public static final boolean PROJECT_RESOURCE_TYPE = WCMConfig.getBoolean("unique.project.resource.type", false);
    
    /**
     * get - look up the specified class to determine if we're using multiple pac resources and
     * if the subclass belongs to resource class of "project".
     * @param classs
     * @return the PAC resource for the class
     */
    public static PacResource get(Class classs)
    {
        // Subclasses of Project count as projects too. A null class reaches isAssignableFrom only
        // when the flag is true.
        if (PROJECT_RESOURCE_TYPE && Project.class.isAssignableFrom(classs))
            return PacResource.ICM_PROJECT;
        else
            return PacResource.ICM_CONTENT;
    }
}
