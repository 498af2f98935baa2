/*
 * Declares cache-control operations and uses the interface's full name as SERVICE_NAME.
 */
package com.ibm.workplace.elearn.delivery;

public interface OfferingCacheModeratorModule
{
	final String SERVICE_NAME = OfferingCacheModeratorModule.class.getName();
	
	public void setMaxCacheSize(int maxSize);
	
	public void clearAllCaches();
	
	public void onObjectCached(String key);
}
