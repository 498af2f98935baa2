package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.Config;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * log4j Logger factory creating Log4jLogMgr instances
 */
public class Log4jLoggerFactory implements LoggerFactory {

    private static boolean s_inWAS = Config.useWasInfrastructure();
    /**
     * Makes a new instance of a log4j based logger
     *
     * @param  name  The name of the logger desired.
     * @return The appropriate logger instance.
     */
    public org.apache.log4j.Logger makeNewLoggerInstance(String name) {
        // log4j calls this only for names it has not seen yet. Every logger made through this
        // factory is a Log4jLogMgr, which the casts in Log4jLogMgrFactory depend on.
        return new Log4jLogMgr(name);
    }

    /**
     * log4j's LoggerFactory interface declares only the one-argument form, so this is reached only
     * by direct calls.
     */
    public org.apache.log4j.Logger makeNewLoggerInstance(String name, ClassLoader cl) {
        return new Log4jLogMgr(name, cl);
    }
}
