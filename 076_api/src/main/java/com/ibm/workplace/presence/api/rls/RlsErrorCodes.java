package com.ibm.workplace.presence.api.rls;

/**
 * Codes are grouped in ranges: 0-4 for register and unregister, 10-12 for unsubscribe, 20-23 for
 * subscribe. New codes belong inside their group so the ranges stay apart.
 */
public final class RlsErrorCodes {
	
	// Constants for the return values of registering/unregistering
	public final static int RLS_SUCCESS = 0;
	public final static int RLS_DUPLICATE_PROVIDER = 1;
	public final static int RLS_PROVIDER_DATA_ERROR = 2;
	public final static int RLS_NOT_REGISTERED_BEFORE = 3;
	/**
	 * RlsServiceManager returns this both when the RegisterRLSService lookup fails and when the
	 * remote call throws.
	 */
	public final static int RLS_REMOTE_EXCEPTION = 4;
	
	// Constants for the return values of unsubscribing from RLS
	public final static int RLS_UNSUBSCRIBED = 10;
	public final static int RLS_UNKNOWN_SUBSCRIPTION = 11;
	public final static int RLS_UNSUBSCRIBE_FAILURE = 12;
	
	// Constants for the return values of subscribing to the rlsService
	public final static int RLS_SUBSCRIBED = 20;
	public final static int RLS_UNKNOWN_GROUP= 21;
	public final static int RLS_DUPLICATE_SUBSCRIPTION = 22;
	public final static int RLS_SUBSCRIBE_FAILURE = 23;
	
	/**
	 * Creates an error report for the given response code.
	 * @param errorCode The RLS response code.
	 * @return Error message according to the RLS error code.
	 */
	public static String getErrorDescription(int errorCode){
		// Every constant above has a case here. A new constant needs a case too, or it falls to
		// the default branch.
		switch (errorCode){
			case RLS_SUCCESS:
				return "Successfully registered/unregistered";
			case RLS_DUPLICATE_PROVIDER:
				return "Register failed. RLS provider for given presence event has already registered.";
			case RLS_PROVIDER_DATA_ERROR:
				return "Register failed. Error in RLS provider data.";
			case RLS_NOT_REGISTERED_BEFORE:
				return "Unregister failed.The provider has not registered before.";
			case RLS_REMOTE_EXCEPTION:
				return "Register/unregister failed. Remote exception.";
			case RLS_UNSUBSCRIBED:
			    return "Successfully unsubscribed";
			case RLS_UNKNOWN_SUBSCRIPTION:
				return "Unsubscribe failed. Unknown subscription.";
			case RLS_UNSUBSCRIBE_FAILURE:
				return "Unsubscribe failed. Other error.";								
			case RLS_SUBSCRIBED:
				return "Successfully subscribed";
			case RLS_UNKNOWN_GROUP:
				return "Subscription failed. Unknown group";
			case RLS_DUPLICATE_SUBSCRIPTION:
				return "Subscription failed. Duplicate subscription.";
			case RLS_SUBSCRIBE_FAILURE:
				return "Subscription failed. Other error.";
			default:
				return "";
		}
	}
}
