package com.ibm.workplace.elearn.commandqueue;

/**
 * NLSIds contains constants used for NLS message Ids
 */
public class NLSIds {

	/**
	 * Used when queueing a command fails with a business exception
	 */
	public static final String SENDQBUSINESSEXCEPTION = "error.sendQBusinessException";
	
	/**
	 * Used when notifying clients that there was a problem Queueing up a command. 
	 */
	public static final String SENDQSYSTEMEXCEPTION = "error.sendQSystemException";

	/**
	 * Used when there is no concrete implementation of the domain service
	 */
	public static final String DOMAINSVCNOIMPL = "error.noDomainSvcException";
	
	/**
	 * used when a URL is malformed.
	 */
	public static final String MALFORMEDURL = "error.malformedUrl";
	
	/**
	 * used when a remote call returns an exception.
	 */
	public static final String REMOTEEXCEPTION = "error.remotlyThrownException";
	
	/**
	 * used to indicate that the API service is not deployed.
	 */
	public static final String UNDEPLOYEDSVC = "error.APIServiceNotDeployed";
	
	/**
	 * used to indicate that the API service failed its test callback.
	 */
	
	public static final String FAILEDTESTINGSVC = "error.APIServiceFailedTestCallback";
	
	/**
	 * used when a command fails to serialize.
	 */
	public static final String CMDSERIALIZATIONEXCEPTION = "error.CommandSerializationException";
	
	/**
	 * used when there is no Axis security provider.
	 */
	public static final String NOSECUTIYPROVIDER = "error.NoAxisSecurityProvider";
	
	/**
	 * used when the remote user is not authenticated.
	 */
	public static final String INVALIDREMOTEUSERAUTHENTICATION = "error.RemoteUserNotAuthenticated";
	
	/**
	 * used when the security provider class is not a singleton instance
	 */
	public static final String NOTSECUTIYPROVIDERCLASS = "error.NotSingletonSecurityProviderClassInstance";

	/**
	 * used when the remote security exception is thrown
	 */
	public static final String REMOTESECURITYEXCEPTION = "error.remotlyThrownSecurityException";

	/** used when the LVC set properties command could not be created. */
	public static final String LVC_SETPROPERTIES_COMMAND_CREATE_FAILURE = "error.LvcSetPropertiesCommandCreationFailure";
}
