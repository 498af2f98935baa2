package com.ibm.workplace.elearn.status;

/**
 * Registry of StatusProviders keyed by name. Each key holds at most one provider at a time.
 */
public interface StatusManager {

	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.status.StatusManager";

	/**
	 * Register StatusProvider. Used by StatusProviders to register themselves with the 
	 * StatusManager. 
	 * @param key with which the StatusProvider is registered
	 * @param sp StatusProvider object
	 * @throws StatusProviderAlreadyRegisteredException 
	 */
	public void registerStatusProvider(String key, StatusProvider sp)
			throws StatusProviderAlreadyRegisteredException;

	/**
	 * Unregister StatusProvider. Used by StatusProviders to unregister with the StatusManager. 
	 * @param key with which the StatusProvider was registered
	 * @throws StatusProviderNotRegisteredException 
	 */
	public void unregisterStatusProvider(String key)
			throws StatusProviderNotRegisteredException;

	/**
	 * @return the <code>StatusInfo</code> objects of all registered StatusProviders.
	 */
	public StatusInfo[] getSystemStatistics();
}
