/*
 * Holds a single WPConfigRepositoryImpl in a static field. createWPConfigRepository builds it on
 * the first call and returns it on every call. getWPConfigRepository only reads the field and
 * never creates it.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.ws.management.service.Admin;
import com.ibm.ws.runtime.service.Repository;

public class WPConfigRepositoryFactory {
	private static com.ibm.workplace.util.logging.LogMgr logger;
	private static WPConfigRepositoryImpl cfgService = null;
	// Cached class used to obtain the logger.
	static Class cachedClassWPConfigRepositoryFactory;

	public WPConfigRepositoryFactory() {
	}

	static {
		logger = com.ibm.workplace.util.logging.Log.get(cachedClassWPConfigRepositoryFactory != null ? cachedClassWPConfigRepositoryFactory : (cachedClassWPConfigRepositoryFactory = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryFactory")));
	}

    public static WPConfigRepository createWPConfigRepository(Repository repo, Admin admin) {
        if (logger.isTraceEventEnabled())
            logger.traceEvent(cachedClassWPConfigRepositoryFactory != null ? cachedClassWPConfigRepositoryFactory.getName() : (cachedClassWPConfigRepositoryFactory = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryFactory")).getName(), "createWPConfigRepository", "Create a WPConfigRepositoryImpl from factory");
    		// Only the first call's repo and admin are used; arguments passed on later calls are
    		// ignored.
    		if(cfgService== null){
				cfgService =new WPConfigRepositoryImpl(repo, admin);
			}
		return cfgService;

	}
	
	/**
	 * Returns null until createWPConfigRepository has run at least once.
	 */
	public static WPConfigRepository getWPConfigRepository() {
		return cfgService;
	}

	/*package*/ static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
