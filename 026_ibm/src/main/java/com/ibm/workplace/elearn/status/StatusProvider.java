package com.ibm.workplace.elearn.status;

/**
 * getStatusInfo is called while StatusManagerImpl holds its lock, so it should return promptly.
 */
public interface StatusProvider {

	/**
	 * @param key the key with which the provider was registered
	 * @return the <code>StatusInfo</code> object which contains the status
	 * information for the key.
	 */
	public StatusInfo getStatusInfo(String key);

}
