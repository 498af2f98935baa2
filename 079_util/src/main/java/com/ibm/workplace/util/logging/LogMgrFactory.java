package com.ibm.workplace.util.logging;

/**
 * Factory interface for locating / creating a LogMgr implementation
 *
 * @see LogMgr
 */
public interface LogMgrFactory {  
    
    /**
     * Returns a LogMgr for the given package name.
     * @param packageName Package to retrieve a logger for
     * @return Log for given package
     * @throws LogException
     */    
    public LogMgr getLogMgr (String packageName)
        throws LogException;

    /**
     * Returns a LogMgr for the given package name, using the given class loader.
     * @param packageName Package name to retrieve a logger
     * @param loader Class loader to use
     * @return Logger for a given package
     * @throws LogException
     */
    public LogMgr getLogMgr (String packageName, ClassLoader loader)
        throws LogException;
    
    /**
     * Returns a LogMgr for the given class.
     * @param klass Class to retrieve a logger for
     * @return Logger for a given class
     * @throws LogException
     */
    public LogMgr getLogMgr (Class klass)
        throws LogException;

    /**
     * Returns a LogMgr for the given object.
     * @param obj Object to retrieve a logger for
     * @return Logger for a given object
     * @throws LogException
     */
    public LogMgr getLogMgr (Object obj)
        throws LogException;

    /**
     * Initialize factory and a default LogMgr before it's used
     * @throws LogException
     */
    public void init()
        throws LogException;

    /**
     * Initialize factory and a default LogMgr before it's used    
     * @param loader ClassLoader to use to initialize factory
     * @throws LogException
     */
    public void init(ClassLoader loader)
        throws LogException;
        
}
