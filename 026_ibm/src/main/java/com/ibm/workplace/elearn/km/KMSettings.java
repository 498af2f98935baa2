package com.ibm.workplace.elearn.km;

/**
 * This interface specifies the settings for the Knowledge Management integration feature .
 * 
 * 
 */
public interface KMSettings
{
	/**
	 * The OSGI Service Name for the Knowledge Management Server Settings Provider
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.km.KMSettings";

	/**
	 * Returns whether or not the Knowledge Management feature is active (i.e. ON).
	 * 
	 *  @return boolean true if the integration is turned on.
	 */
	boolean isKMIntegrationActive();

	/**
	 * Returns the Discovery server URL
	 * 
	 * @return String the URL of the discovery server
	 */
	String getDiscoveryServerURL();

	/**
	 * Returns the Discovery Server admin user name.
	 * 
	 * @return String The user name of the Discovery Server administrator.
	 */	
	String getDiscoveryServerAdminUser();

	/**
	 * Returns the Discovery server admin user's password.
	 * 
	 * @return String The password of the Discovery Server administrator
	 */
	
	String getDiscoveryServerAdminPassword();
	


	/**
	 * Returns whether this feature should update the user's profile information
	 * on the discovery server 
	 * @return boolean True if the feature should update the user's information.
	 */
	boolean isUpdateUserProfile();
}
