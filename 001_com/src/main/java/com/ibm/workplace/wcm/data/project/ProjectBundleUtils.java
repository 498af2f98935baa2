package com.ibm.workplace.wcm.data.project;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 *
 * Utility class for looking up project data
 */
public class ProjectBundleUtils
{

    /**
     * Logger obtained through WCMLogger and keyed to this class.
     */
    private static final Logger s_log = WCMLogger.getLogger(ProjectBundleUtils.class);

}
