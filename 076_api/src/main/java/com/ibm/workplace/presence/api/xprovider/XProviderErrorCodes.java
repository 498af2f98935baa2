package com.ibm.workplace.presence.api.xprovider;

/**
 * This class defines constants representing the different possible outcomes of an XProvider (<i>register</i> or <i>unregister</i>) operation.<br>
 * The different error codes are:
 * <ul>
 *	<li>XPROVIDER_SUCCESS</li>
 *	<li>XPROVIDER_NOT_REGISTERED</li>
 *	<li>XPROVIDER_ALREADY_REGISTERED</li>
 *	<li>XPROVIDER_REMOTE_EXCEPTION</li>
 *	<li>XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT</li>
 *	<li>XPROVIDER_NOT_SUPPORTED_CONTENT_TYPE</li>
 *	<li>XPROVIDER_NOT_ENABLED</li>
 * </ul>
 *
 */
public class XProviderErrorCodes
{
	/**
	 * Error code: Successfully registered/unregistered
	 */
	public static final int XPROVIDER_SUCCESS=0;
	/**
	 * Error code: Unregister failed.The provider did not register before.
	 */
	public static final int XPROVIDER_NOT_REGISTERED=1;
	/**
	 * Error code: Register fail. the provider already registered.
	 */
	public static final int XPROVIDER_ALREADY_REGISTERED=2;
	/**
	 * Error code: Register/unregister failed. Remote exception.
	 */
	public static final int XPROVIDER_REMOTE_EXCEPTION=3;
	/**
	 * Error code: Register failed, unsupported presence event
	 */
	public static final int XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT=4;
	/**
	 * Error code: Register failed, unsupported content type
	 */
	public static final int XPROVIDER_NOT_SUPPORTED_CONTENT_TYPE=5;
	/**
	 * Error code: Register/unregister failed. external providers is not enabled.
	 */
	public static final int XPROVIDER_NOT_ENABLED=6;
	/**
	 * Error code: Successfully unsubscribed 
	 */
	public static final int XPROVIDER_UNSUBSCRIBED=10;
	/**
	 * Error code: Unsubscribe failed. Unknown subscription.
	 */
	public static final int XPROVIDER_UNKNOWN_SUBSCRIPTION=11;
	/**
	 * Error code: Unsubscribe failed. Other error.
	 */
	public static final int XPROVIDER_UNSUBSCRIBE_FAILURE=12;
	/**
	 * Error code: Successfully subscribed
	 */
	public static final int XPROVIDER_SUBSCRIBED=20;
	/**
	 * Error code: Subscription failed. Other error.
	 */
	public static final int XPROVIDER_SUBSCRIBE_FAILURE=23;
	/**
	 * Returns the same text as each constant's doc comment. Codes 0 to 6 cover register and
	 * unregister, 10 to 12 cover unsubscribe, and 20 and 23 cover subscribe. Any other value, such
	 * as 7 or 21, falls to the default case.
	 */
	public static String getErrorDescription(int errorCode)
	{
		switch(errorCode)
		{
			case XPROVIDER_SUCCESS:
				// XProviderManager embeds these texts in its WARNING log entries, so keep them in
				// step with the constant docs.
				return "Successfully registered/unregistered";
			case XPROVIDER_NOT_REGISTERED:
				return "Unregister failed.The provider did not register before.";
			case XPROVIDER_ALREADY_REGISTERED:
				return "Register fail. the provider already registered.";
			case XPROVIDER_REMOTE_EXCEPTION:
				return "Register/unregister failed. Remote exception.";
			case XPROVIDER_NOT_SUPPORTED_PRESENCE_EVENT:
				return "Register failed, unsupported presence event";
			case XPROVIDER_NOT_SUPPORTED_CONTENT_TYPE: 
				return "Register failed, unsupported content type"; 
			case XPROVIDER_NOT_ENABLED:	
				return "Register/unregister failed. external providers is not enabled.";
			case XPROVIDER_UNSUBSCRIBED:
				return "Successfully unsubscribed";
			case XPROVIDER_UNKNOWN_SUBSCRIPTION:
				return "Unsubscribe failed. Unknown subscription.";
			case XPROVIDER_UNSUBSCRIBE_FAILURE:
				return "Unsubscribe failed. Other error.";
      case XPROVIDER_SUBSCRIBED:
				return "Successfully subscribed";
			case XPROVIDER_SUBSCRIBE_FAILURE:
				return "Subscription failed. Other error.";
			default:
				// Returns an empty string rather than null, so callers can log or concatenate the
				// result without a null check.
				return "";
		}
	}
}
