/*
 * Builds one shared Cache for strategies, named by the WCMConfig value "strategy_cache_jndi". The
 * first call to getInstance runs init on the eagerly created instance, and getCache then returns
 * that cache.
 */
package com.selmevio.pluto.util;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.obvelix.connect.cache.Cache;

/**
 * Lazily initialised singleton holding the strategy cache.
 */
public class StrategyCacheManager
{

    private static StrategyCacheManager s_instance =  new StrategyCacheManager();
    private static boolean m_initialised = false;
    private static boolean m_initialising = false;
    private Cache m_cache = null;
	private static final String s_configKey = "ModuleConfig/AJPE/StrategyCache";
    
    private StrategyCacheManager()
    {
       
    }
    
    public static StrategyCacheManager getInstance()
    {
    	if(m_initialised == false)
    	{
    		// The lock is the single instance, so callers that arrive together during the first
    		// access take turns around init.
    		synchronized(s_instance)
    		{
    			if(m_initialising == false)
    			{
    				m_initialising = true;
    				s_instance.init();
    				m_initialising = false;
    			}
    		}
    		// Set once init has run, so later calls skip the lock entirely.
    		m_initialised = true;
    	}
    	
    	return s_instance;
    }
    
    private void init()
    {
    	m_cache = new Cache(WCMConfig.getString("strategy_cache_jndi"));
	}

	public Cache getCache()
    {
        return m_cache;
    }	
}
