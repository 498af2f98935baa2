package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.Config;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

/**
 * This is the default class for supplying a Log Manager factory.  
 * That is, it provides an implementation of {@link LogMgrFactory}.
 * It delegates to the factory configured for the WAS or non-WAS environment.
 */
public class LogMgrFactoryImpl extends LogMgrFactoryBase {

    /**
     * The flag is set before the delegate's init runs, so a failing init is not retried by later
     * calls.
     */
    private static boolean s_isInit = false;

    private static final boolean s_inWAS = Config.useWasInfrastructure();

    private static final String WAS_LOGGER_FACTORY_PROP
    = "workplace.logging.factory.was";

    private static final String NOT_WAS_LOGGER_FACTORY_PROP
    = "workplace.logging.factory.notwas";

    //Same thing - but a factory that filters its arguments.
    private static final String FILTERING_WAS_LOGGER_FACTORY_PROP
    = "workplace.filtering.logging.factory.was";

    private static final String FILTERING_NOT_WAS_LOGGER_FACTORY_PROP
    = "workplace.filtering.logging.factory.notwas";


    /**
     * Return a logging manager based on the input package name.
     * This is the default method called by a getLogMgr(obj) or getLogMgr(class).
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(String packageName) throws LogException {
        LogMgr logger = null;
        // The delegate is looked up on every call, under the WAS or non-WAS key as decided once at
        // class load.
        LogMgrFactory lmf = getLogMgrFactory();

        synchronized(this) {
            if (!s_isInit) {
                s_isInit = true; // initialize the delegate factory only once
                // An exception from init reaches the caller, but the flag is already set, so the
                // next call skips init.
                lmf.init();
            }
        }
        // Bundles are looked up through this factory's class loader, not the caller's.
        logger = lmf.getLogMgr(packageName, getClass().getClassLoader());

        return logger;
    }

    /**
     * Return a logging manager based on the input package name.
     * This is the default method called by a getLogMgr(obj) or getLogMgr(class).
     *
     * @return the logging manager
     */
    public LogMgr getLogMgr(String packageName, ClassLoader cl) throws LogException {
        LogMgr logger = null;
        LogMgrFactory lmf = getLogMgrFactory();

        synchronized(this) {
            if (!s_isInit) {
                s_isInit = true; // initialize the delegate factory only once
                try {
                    // An init failure is only printed here, and the logger is still requested from
                    // the delegate.
                    lmf.init(cl);
                } catch (Exception e) {
                    System.out.println("Exception from init");
                    e.printStackTrace();
                }
            }
        }
        logger = lmf.getLogMgr(packageName, cl);

        return logger;
    }
    /**
     * Initialize the logging facility.
     */
    public synchronized void init() throws LogException {
        // no-op: the delegate factory is initialized on the first getLogMgr call.
    }
    /**
     * Initialize the logging facility.
     *
     * @param  cl Classpath to search for config properties.
     */
    public synchronized void init(ClassLoader cl) throws LogException {
        // no-op: the delegate factory is initialized on the first getLogMgr call.
    }

    private LogMgrFactory getLogMgrFactory() throws LogException {

        LogMgrFactory lmf = null;
        String prop = s_inWAS ? WAS_LOGGER_FACTORY_PROP : NOT_WAS_LOGGER_FACTORY_PROP;

        try {
            lmf = (LogMgrFactory)GlobalResources.getResource(prop);
        } catch (ResourceNotFoundException rnfe) {
            // Log.get catches this and hands back a NullLogMgr instead.
            throw new LogException("Error creating logger", rnfe);
        }
        return lmf;
    }
}
