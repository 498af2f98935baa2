/*
 * Hands out LogMgr instances by delegating to another LogMgrFactory, which it fetches from
 * GlobalResources on every call. The lookup key depends on whether Config reports the WAS
 * infrastructure in use. Before the first delegation, it calls init() once on the fetched factory,
 * guarded by a static flag and a lock. It then asks that factory for a LogMgr bound to a class
 * loader. Its own init methods do nothing, so callers need no setup step.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.Config;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.global.GlobalResources;

public class FilteringLogMgrFactoryImpl extends LogMgrFactoryBase {
    /**
     * Static, so every instance shares one flag. It is set to true before the delegate's init()
     * runs.
     */
    private static boolean s_isInit = false;
    
    /**
     * Read once when the class loads. It picks between the two filtering keys in getLogMgrFactory.
     */
    private static final boolean s_inWAS = Config.useWasInfrastructure();
    
    private static final String WAS_LOGGER_FACTORY_PROP =   "workplace.logging.factory.was";
    private static final String NOT_WAS_LOGGER_FACTORY_PROP =       "workplace.logging.factory.notwas";
    private static final String FILTERING_WAS_LOGGER_FACTORY_PROP =       "workplace.filtering.logging.factory.was";
    private static final String FILTERING_NOT_WAS_LOGGER_FACTORY_PROP =       "workplace.filtering.logging.factory.notwas";
    
    public LogMgr getLogMgr(String packageName) 
        throws LogException 
    {
        LogMgrFactory lmf = getLogMgrFactory();
        
        LogMgr lm;
        
        synchronized(this) {
            
            if (!s_isInit) {
                
                s_isInit = true;
                
                lmf.init();
            }
        }
        
        // The one-argument form binds the LogMgr to the class loader that loaded this factory's
        // runtime class.
        lm = lmf.getLogMgr(packageName, getClass().getClassLoader());
        
        return lm;
    }
    
    public LogMgr getLogMgr(String packageName, ClassLoader cl) 
        throws LogException
    {
        LogMgrFactory lmf = getLogMgrFactory();
        
        LogMgr lm;
        
        synchronized(this) {
            
            if (!s_isInit) {
                s_isInit = true;
                lmf.init();
            }
        }
        
        lm = lmf.getLogMgr(packageName, cl);
        
        return lm;
    }
    
    public synchronized void init() 
        throws LogException
    {
    }
    
    public void init(ClassLoader cl)
        throws LogException
    {
    }
    
    private LogMgrFactory getLogMgrFactory() 
        throws LogException 
    {
        LogMgrFactory lmf = null;
        
        String prop = s_inWAS ? FILTERING_WAS_LOGGER_FACTORY_PROP : 
            FILTERING_NOT_WAS_LOGGER_FACTORY_PROP;
        
        try {
            lmf = (LogMgrFactory)GlobalResources.getResource(prop);
        }
        catch (ResourceNotFoundException rnfe) {
            // A missing resource reaches callers as a LogException wrapping the lookup failure.
            throw new LogException( "Error creating logger", rnfe);
        }
        
        return lmf;
    }
}
