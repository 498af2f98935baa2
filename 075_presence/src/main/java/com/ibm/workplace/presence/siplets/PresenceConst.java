/*
 * Holds the shared constants for the siplets: SIP method and header names, session attribute keys,
 * message-type codes, publish and register operation codes, and extra SIP status codes with their
 * reason phrases.
 */
package com.ibm.workplace.presence.siplets;

public class PresenceConst {
	public static final String PUBLISH_METHOD = "PUBLISH";
	public static final String NOTIFY_METHOD = "NOTIFY";
	public static final String SUBSCRIBE_METHOD = "SUBSCRIBE";
	public static final String REGISTER_METHOD = "REGISTER";
	public final static String ORIG_EVENT_HEADER = "OrigEventHeader";
	public final static String SUB_EXPIRED_TIME = "subExpTime";

	// key for the event id
	public final static String EVENT_ID_ATTRIBUTE = "EventId";
	public final static String LAST_CSEQ_ATTRIBUTE = "LastCseq";  
	
	// For doing the notify processing we attach some attributes onto the application
	// session to keep track of the subscribers message type
	public static final String SEQ_ATTRIBUTE = "PresSeq";
	/**
	 * Message types are stored on the application session under this key as the strings below.
	 * They are turned back into numbers with Integer.parseInt, so each MESSAGE_* string must equal
	 * its *_INDEX value; for example, "4" parses to 4, which is MESSAGE_GLMS_APP_SESSION_INDEX.
	 */
	public static final String MESSAGE_TYPE_ATTRIBUTE = "PresType";
	public static final String MESSAGE_PUBLISH = "0";
	public static final String MESSAGE_SUBSCRIBE = "1";
	public static final String MESSAGE_REGISTER = "2";
	public static final String MESSAGE_XPROVIDER_APP_SESSION = "3";
	public static final String MESSAGE_GLMS_APP_SESSION = "4";
	/**
	 * These stay literal static final ints because NotifySiplet uses them as switch case labels,
	 * which must be compile-time constants.
	 */
	public static final int MESSAGE_PUBLISH_INDEX = 0;
	public static final int MESSAGE_SUBSCRIBE_INDEX = 1;
	public static final int MESSAGE_REGISTER_INDEX = 2;
	public static final int MESSAGE_XPROVIDER_APP_SESSION_INDEX = 3;
	public static final int MESSAGE_GLMS_APP_SESSION_INDEX = 4;
	public final static String TIMER_EXTENSION = "timer";
	public static final String ETAG_HEADER = "SIP-ETag";
	public static final String EVENT_HEADER = "Event";
	public static final String ACCEPT_HEADER = "Accept";
	public static final String EXPIRES_HEADER = "Expires";
	public static final String P_ASSERTED_IDENTITTY = "P-Asserted-Identity";
	public static final String MIN_EXPIRES_HEADER = "Min-Expires";
	public static final String CONTENT_TYPE_HEADER = "Content-Type";
	public static final String REQUIRE_HEADER = "Require";
	public static final String UNSUPPORTED_HEADER = "Unsupported";
	public static final String ALLOW_EVENTS_HEADER = "Allow-Events";
	public static final String SUPPORTED_HEADER = "Supported";
	public static final String LWP_RLS_PROVIDER_HEADER = "LWP_RLS_Provider_Name";

	/**
	 * NotifySiplet reads this header and compares only the token before the first ';' with
	 * "active", ignoring case.
	 */
	public static final String SUBSCRIPTION_STATE = "Subscription-State";

	public static final String PROVIDER_SESSION_PRESENCE_ID = "presenceId";
	public static final String PROVIDER_SESSION_PRESENCE_EVENT = "presenceEvent";
	public static final String XPROVIDER_SESSION_IS_MANAGING = "isManagingServer";
	public static final String XPROVIDER_SESSION_SERVER_ID = "serverId";
	/**
	 * The PROVIDER_* and XPROVIDER_* values name SIP session attributes. NotifySiplet reads the
	 * provider name and PROVIDER_REQ_TO together as the key for the request-manager lookup.
	 */
	public static final String PROVIDER_NAME = "providerName";
	public static final String PROVIDER_REQ_TO = "providerReqTo";
	public static final String PROVIDER_REQ_URI = "providerReqURI";
	public static final String PROVIDER_REQ_EVENT = "providerReqEvent";
	public static final String PROVIDER_REQ_EXP = "providerReqExp";
	public static final String PROVIDER_REQ_ACCEPTED = "providerReqAccepted";
	public static final String PROVIDER_REQ_ATTR_MAP = "providerReqAttrMap";
	public static final String PROVIDER_NO_FAILOVER = "providerNoFailover";
	/**
	 * In the shown siplets these two markers are tested or set only for presence. An unsubscribe
	 * is recognized when PROVIDER_INVALIDATE_SESSION is non-null, and an error response sets
	 * PROVIDER_CREATE_NEW_REQUEST to an empty string.
	 */
	public static final String PROVIDER_CREATE_NEW_REQUEST = "providerCreateNewRequest";
	public static final String PROVIDER_INVALIDATE_SESSION = "providerInvalidateSession";
	
	public static final String EVENT_LIST = "eventlist";
	public static final String RECIPIENT_LIST_SUBSCRIBE = "recipient-list-subscribe";

	/**
	 * OptionsSiplet appends both types to the Accept header after the aggregator content types.
	 */
	public static final String MULTIPART_RELATED = "multipart/related";
	public static final String APPLICATION_RLMI_XML = "application/rlmi+xml";

	/**
	 * The publish codes 1 to 4 and the register codes 1 to 3 must stay distinct within their own
	 * group.
	 */
	public final static int PUBLISH_TYPE_INITIAL = 1;
	public final static int PUBLISH_TYPE_MODIFY = 2;
	public final static int PUBLISH_TYPE_REFRESH = 3;
	public final static int PUBLISH_TYPE_REMOVE = 4;
	
	public final static int REGISTER_TYPE_UPDATE = 1;
	public final static int REGISTER_TYPE_FETCH = 2;
	public final static int REGISTER_TYPE_REMOVE = 3;
	
	public static final String PRESENCE_EVENT_PACKAGE = "presence";
	
	/**
	 * NotifySiplet compares a GLS failure status with this code; 489 cancels the group-list
	 * session instead of retrying. Each status code here pairs with the reason phrase defined
	 * below it.
	 */
	public static final int BAD_EVENT = 489;
	public static final int CONDITIONAL_REQUEST_FAILED = 412;
	
	public static final String BAD_EVENT_REASON = "Bad Event";
	public static final String CONDITIONAL_REQUEST_FAILED_REASON = "Conditional Request Failed";
}
