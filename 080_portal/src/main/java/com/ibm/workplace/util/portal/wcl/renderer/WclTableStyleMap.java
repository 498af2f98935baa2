package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/** 
 * Style map for WCL table renderer.  To modify to use portal's theme, simply
 * change the null string fields to the corresponding style class names.
 * 
 * 
 */
public class WclTableStyleMap extends HashMap  {

    // Logging
    private static Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.workplace.util.portal.wcl.renderer
                .WclTableStyleMap.class);
    private static final String className = "WclTableStyleMap:";
    // Tracing variables
    private static final String identifier = "TBLE ";

	/**
     * Constructor
     */
    public WclTableStyleMap() {
        // These constants are for rendering.
	    WclTableStyleMap theMap = this;
        // Both keys start out mapped to null. get returns null for them, just as for absent keys,
        // but containsKey still tells them apart.
        theMap.put("wclCell", null);
        theMap.put("wclTableButton", null);
    }
    
    /**
     * Logs a String if TRACE and debugging are enabled.
     * 
     * @param String
     */
    private void logString(String msg) 
    {
        // Writes only when a logger was obtained and level 111 is being logged.
        if ((logger != null) && (logger.isLogging(111)))
        {
            logger.text(111, identifier,
                        identifier + className +  msg);
        }
    }


}
