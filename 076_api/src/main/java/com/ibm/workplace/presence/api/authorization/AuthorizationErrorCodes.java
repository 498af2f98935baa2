package com.ibm.workplace.presence.api.authorization;

/**
 * This class is used to define AuthorizationServiceManager return reason codes
 */
public final class AuthorizationErrorCodes {
		
	public static final int AUTHORIZATION_OK = 0;
	
	/** The authorization service is already registered. */
	public static final int AUTHORIZATION_SERVICE_ALREADY_EXISTS = 1;
	
	/** The authorization service is not registered. */
	public static final int AUTHORIZATION_SERVICE_DOES_NOT_EXIST = 2;
	
	/** Remote exception happened. It can be retried for temporary failures. */
	public static final int AUTHORIZATION_REMOTE_EXCEPTION = 3;
	
	/** The presence service is temporary unavailable. */
	public static final int AUTHORIZATION_IS_TEMPORARY_UNAVAILABLE=4;
	
	/** The authorization service is blocked by administrator.*/
	public static final int AUTHORIZATION_SERVICE_IS_BLOCKED_BY_ADMIN=5;

	
	/**
	 * Returns the constant's own name for use in log messages, or an empty string for any code not
	 * listed.
	 */
	public static String getErrorDescription(int errorCode)
	{
		switch(errorCode){
			case AUTHORIZATION_OK:
				return "AUTHORIZATION_OK";
			case AUTHORIZATION_SERVICE_ALREADY_EXISTS:
				return "AUTHORIZATION_SERVICE_ALREADY_EXISTS";
			case AUTHORIZATION_SERVICE_DOES_NOT_EXIST:
				return "AUTHORIZATION_SERVICE_DOES_NOT_EXIST";
			case AUTHORIZATION_REMOTE_EXCEPTION:
				return "AUTHORIZATION_REMOTE_EXCEPTION";
			case AUTHORIZATION_IS_TEMPORARY_UNAVAILABLE:
				return "AUTHORIZATION_IS_TEMPORARY_UNAVAILABLE";
			case AUTHORIZATION_SERVICE_IS_BLOCKED_BY_ADMIN:
				return "AUTHORIZATION_SERVICE_IS_BLOCKED_BY_ADMIN";
		}
		// Unknown codes, including ones a registration bean might add later, end up here.
		return "";
	}
}
