package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.Config;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * Creates FilteringLog4jLogMgr instances for the Log4j framework.
 * 
 */

public class FilteringLog4jLoggerFactory implements LoggerFactory
{

    private static boolean s_inWAS = Config.useWasInfrastructure();
    
    /**
     * Method for LoggerFactory implementation.  Called by the Log4j framework to create a new instance of a Logger.
     * This method creates a new FilteringLog4jLogMgr with the given name.
     */
	public Logger makeNewLoggerInstance(String name)
	{
	    // Log4j calls this only for a name not yet in its repository, so each name gets one
	    // instance.
	    return new FilteringLog4jLogMgr(name);
	}
	
	/**
     * Variation of the makeNewLoggerInstance(String) method that uses the
     * given class loader to load the resource bundles.
	 */
    public Logger makeNewLoggerInstance(String name, ClassLoader cl) {
        return new FilteringLog4jLogMgr(name, cl);
    }
}
