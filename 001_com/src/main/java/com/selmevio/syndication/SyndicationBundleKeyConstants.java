package com.selmevio.syndication;

/**
 * Constants for syndication's localization bundle.
 */
public final class SyndicationBundleKeyConstants {
    /** Default constructor */
    private SyndicationBundleKeyConstants() {
        // empty constructor for this
    }
    
    /** Bundle for content-out syndication messages */
    public static final String BUNDLE_NAME = "com.selmevio.syndication.syndication";
    
    /** {@message.text SYND_INITIALIZING Syndication extensions initializing...}  */
    public static final String SYND_INITIALIZING = "SYND_INITIALIZING";
    /** {@message.text Component is active with level of diagnostic trace output set to FINE or more.} */
    public static final String SYND_DEBUG_ACTIVE = "SYND_DEBUG_ACTIVE";
    /** {@message.text Syndication extensions initialization complete.} */
    public static final String SYND_INIT_COMPLETE = "SYND_INIT_COMPLETE";
    /**
     * {@message.text Cannot load subscriber interface, reason: {0}}{0: reason}
     */
    public static final String SYND_CANT_LOAD_SUBSCRIBER_INTERFACE_REASON_1 = "SYND_CANT_LOAD_SUBSCRIBER_INTERFACE_REASON_1";
    
    /**
     * {@message.text Attempting to load a subscriber interface {0}.  The supplied class does not implement the required interface, aborting...}
     * {0: class name}
     */
    public static final String SYND_SUBSCRIBER_CLASS_WRONG_INTERFACE_1 = "SYND_SUBSCRIBER_CLASS_WRONG_INTERFACE_1";
    
    /**
     * {@message.text Cannot load syndication interface, reason: {0}}
     * {0: reason}
     */
    public static final String SYND_CANT_LOAD_SYNDICATION_REASON_1 = "SYND_CANT_LOAD_SYNDICATION_REASON_1";
    
    /**
     * {@message.text Attempting to load a syndicator interface {0}.  The supplied class does not implement the required interface, aborting...}
     * {0: class name}
     */
    public static final String SYND_SYNDICATOR_CLASS_WRONG_INTERFACE_1 = "SYND_SYNDICATOR_CLASS_WRONG_INTERFACE_1";
    /** {@message.text Content syndication} */
    public static final String SYND_SYNDICATION_MODULE_NAME       = "SYND_SYNDICATION_MODULE_NAME";
    /** {@message.text Extensions for handling syndicators and subscribers in the Web Content Manager environment.} */
    public static final String SYND_SYNDICATION_MODULE_DESC        = "SYND_SYNDICATION_MODULE_DESC";
    /**
     * {@message.text SyndicationModule/init: Unknown service type {0}}
     * {0: service type}
     */
    public static final String SYND_SYND_MOD_INVALID_SERV_1        = "SYND_SYND_MOD_INVALID_SERV_1";
    /**
     * {@message.text Assuming update of type {0}. Message identifier: {1}, Content Resource: {2}.}
     * {0: update type}
     * {1: message id}
     * {2: content resource}
     */
    public static final String SYND_UPDATE_INFO_TOSTRING_3	= "SYND_UPDATE_INFO_TOSTRING_3";
    /** {@message.text There is no update in progress and the module is not ready.} */
    public static final String SYND_MODULE_NOT_READY				               = "SYND_MODULE_NOT_READY";
    /**
     * Each value is the property key looked up in the bundle named by BUNDLE_NAME. It must match
     * the bundle entry exactly, or the lookup will not find the message.
     */
    public static final String SYND_VERSION_STATEMENT				= "SYND_VERSION_STATEMENT";
    /** {@message.text Error during response: {0}.} {0: content resource} */
    public static final String SYND_ERROR_DURING_RESPONSE_1				= "SYND_ERROR_DURING_RESPONSE_1";
    /** {@message.text Exception occurred during error processing: {0}} {0: content resource} */
    public static final String SYND_ERROR_DURING_ERROR_PROCESSING_1		= "SYND_ERROR_DURING_ERROR_PROCESSING_1";
    /** {@message.text Preparing to get updates for {0} subscribers.} {0: number of subscribers}  */
    public static final String SYND_PREPARING_TO_UPDATE_SUBS_1				= "SYND_PREPARING_TO_UPDATE_SUBS_1";
    /** 
     * {@message.text A full update is now active for subscriber {0}.}
     * {0: subscriber}  
     */
    public static final String SYND_FULL_UPDATE_ACTIVE_1					= "SYND_FULL_UPDATE_ACTIVE_1";
    /**
     * {@message.text Partial update is now active for subscriber {0}.} 
     * {0: subscriber}
     */
    public static final String SYND_PARTIAL_UPDATE_ACTIVE_1					= "SYND_PARTIAL_UPDATE_ACTIVE_1";
    /** {@message.text Update finished: no confirmation from subscriber.} */
    public static final String SYND_UPDATE_FINISHED_NO_CONFIRMATION_1				= "SYND_UPDATE_FINISHED_NO_CONFIRMATION_1";
    
    /** {@message.text Update finished: no confirmation from subscriber within timeout period.} */
    public static final String SYND_UPDATE_FINISHED_NO_CONFIRMATION				= "SYND_UPDATE_FINISHED_NO_CONFIRMATION";
    /** 
     * {@message.text Waiting for confirmation from subscriber with iceUrl: {0}; Assuming update failed for subscriber {1}}
     * {0: iceUrl}
     * {1: subscriber} 
     */
    public static final String SYND_ASSUMING_UPDATE_FAILED_2                           = "SYND_ASSUMING_UPDATE_FAILED_2";
    /**
     * {@message.text Assuming update failed for subscriber {0}}
     * {0: resourceId}
     */
    public static final String SYND_ASSUMING_UPDATE_FAILED_1                           = "SYND_ASSUMING_UPDATE_FAILED_1";
    
    /**
     * {@message.text Update not attempted: currently processing an update for this resource: {0}}
     * {0: resourceId}
     */
    public static final String SYND_UPDATE_NOT_ATTEMPTED_1                = "SYND_UPDATE_NOT_ATTEMPTED_1";
    /** {@message.text Update not attempted: currently processing an update} */
    public static final String SYND_UPDATE_NOT_ATTEMPTED                                = "SYND_UPDATE_NOT_ATTEMPTED";
    
    /**
     * {@message.text Partial update for subscriber {0} not required.}
     * {0: resourceId}
     */
    public static final String SYND_PARTIAL_UPDATE_NOT_REQUIRED_1				        = "SYND_PARTIAL_UPDATE_NOT_REQUIRED_1";
    /** {@message.text Partial update not required.}	 */
    public static final String SYND_PARTIAL_UPDATE_NOT_REQUIRED           				= "SYND_PARTIAL_UPDATE_NOT_REQUIRED";
        
    
    /** 
     * {@message.text Updates to {0} subscribers failed.}
     * {0: number of subscribers}
     */
    public static final String SYND_SUBS_UPDATE_FAILED_2					= "SYND_SUBS_UPDATE_FAILED_2";
    
    /**
     * {@message.text Failed to update {0} Subscriber}
     * {0: number of subscriber}
     */
    public static final String SYND_FAILED_TO_UPDATE_1                                  = "SYND_FAILED_TO_UPDATE_1";
        
    
    /** 
     * {@message.text Updates to {0} subscribers were successful.}
     * {0: number of subscriber}
     */
    public static final String SYND_SUBS_UPDATE_SUCCESSFUL_1				= "SYND_SUBS_UPDATE_SUCCESSFUL_1";
    /** {@message.text Syndication succeeded.} */
    public static final String SYND_SUNDICATION_SUCCEEDED				= "SYND_SUNDICATION_SUCCEEDED";
    /** 
     * {@message.text Syndication completed with errors: {0}}
     * {0: error messages} 
     */
    public static final String SYND_COMPLETED_WITH_ERRORS_1				= "SYND_COMPLETED_WITH_ERRORS_1";
    /** 
     * {@message.text Non-successful confirmation error message received: {0}.}
     * {0: error messages}
     */
    public static final String SYND_NON_CONFIRMED_RESPONSE_1				= "SYND_NON_CONFIRMED_RESPONSE_1";
    /** 
     * {@message.text Performing response type {0} for {1}.}
     * {0: response type}
     * {1: resource id}
     */
    public static final String SYND_PERFORMING_SENDER_RESPONSE_1				= "SYND_PERFORMING_SENDER_RESPONSE_1";
    /** 
     * {@message.text Finished processing update for subscriber: {0}}
     * {0: resource id) 
     */
    public static final String SYND_FINISHED_PROCESSING_UPDATE_1                    	= "SYND_FINISHED_PROCESSING_UPDATE_1";
    /**
     * {@message.text Error sending package for subscriber {0}.}
     * {0: resource id}
     */
    public static final String SYND_ERROR_SENDING_PACKAGE_1				        = "SYND_ERROR_SENDING_PACKAGE_1";
    /** {@message.text No update required.}*/
    public static final String SYND_NO_UPDATE_REQUIRED                                  = "SYND_NO_UPDATE_REQUIRED";
    /**
     * {@message.text Unexpected error during update of type {0} for subscriber {1}}
     * {0: error type}
     * {1: subscriber}
     */
    public static final String SYND_UNEXPECTED_ERROR_DURING_UPDATE_2		= "SYND_UNEXPECTED_ERROR_DURING_UPDATE_2";
    /**
     * {@message.text Unexpected error: {0}}
     * {0: error type}
     */
    public static final String SYND_UNEXPECTED_ERROR_1                                    = "SYND_UNEXPECTED_ERROR_1";
    
    /** {@message.text Performing response.} */
    public static final String SYND_PERFORMING_RESPONSE_1                                 = "SYND_PERFORMING_RESPONSE_1";
    
    /** {@message.text Finished performing response.} */
    public static final String SYND_SUBS_FOR_STATUS_REQUEST_1                             = "SYND_SUBS_FOR_STATUS_REQUEST_1";
    
    /** {@message.text Currently processing an update} */
    public static final String SYND_CURRENTLY_PROCESSING_UPDATE   		                     = "SYND_CURRENTLY_PROCESSING_UPDATE";
    
	/**
	 * A separate key from SYND_CURRENTLY_PROCESSING_UPDATE, and each is resolved on its own in the
	 * bundle.
	 */
	public static final String SYND_PROCESSING_UPDATE   		                     = "SYND_PROCESSING_UPDATE";
    
    /** 
     * {@message.text Control information is present in UpdateInfo. Sending ping: {0} }
     * {0: info about the updateinfo}
     */
    public static final String SYND_PING_SUCCESSFUL   		                     = "SYND_PING_SUCCESSFUL";
    
    /** 
     * {@message.text Instance of default syndicator object (Plutobased Syndicator Module)}
     */
    public static final String SYND_SYNDICATOR_MODULE_DESC                            = "SYND_SYNDICATOR_MODULE_DESC";
    
    /** 
     * {@message.text PlutoBased Syndicator Module}
     */
    public static final String SYND_SYNDICATOR_MODULE_NAME                            = "SYND_SYNDICATOR_MODULE_NAME";
    
    /** 
     * {@message.text Instance of default subscriber object (Plutobased Subscriber Module)}
     */
    public static final String SYND_SUBSCRIBER_MODULE_DESC                            = "SYND_SUBSCRIBER_MODULE_DESC";    
    
    /** 
     * {@message.text PlutoBased Subscriber Module}
     */
    public static final String SYND_SUBSCRIBER_MODULE_NAME                            = "SYND_SUBSCRIBER_MODULE_NAME";
     
    /** {@message.text Invalid object type, expected {0} but got {1}} */
    public static final String SYND_INVALID_OBJECT_TYPE_1                             = "SYND_INVALID_OBJECT_TYPE_1";
    /**
     * {@message.text Error sending to URL: {0}. Will try again later.}
     * {0: URL}.
     */
    public static final String SYND_ERROR_SENDING_TO_URL_1				= "SYND_ERROR_SENDING_TO_URL_1";
    /**
     * {@message.text Response code not OK: {0}.}
     * {0: code}.
     */
    public static final String SYND_RESPONSE_CODE_NOT_OK_1				= "SYND_RESPONSE_CODE_NOT_OK_1";
    /** {@message.text Payload candidate item is null.}*/
    public static final String SYND_PAYLOAD_CANDIDATE_IS_NULL			        = "SYND_PAYLOAD_CANDIDATE_IS_NULL";
    /** {@message.text Incorrect mime type; expecting pdf}*/
    public static final String SYND_INCORRECT_MIME_TYPE					        = "SYND_INCORRECT_MIME_TYPE";
    /** {@message.text No response, assume delivery successful.} */
    public static final String SYND_NO_RESPONSE					                = "SYND_NO_RESPONSE";
    /** {@message.text Content for {0} is null; will not pass to subscribers} */
    public static final String SYND_NULL_CONTENT					            = "SYND_NULL_CONTENT";
    /** {@message.text An exception occurred. See server error log for more information.} */
    public static final String SYND_EXCEPTION_OCCURRED                                  = "SYND_EXCEPTION_OCCURRED";
    
    /** 
     * {@message.text Phrase: {0}} 
     * {0: phrase}
     */
    public static final String SYND_PHRASE_1                                             = "SYND_PHRASE_1";
    
    /**
     * {@message.text Detail: {0}}
     * {0: detail message}
     */
    public static final String SYND_DETAIL_1                                             = "SYND_DETAIL_1";
    
    /**
     * {@message.text Cause: {0}}
     * {0: exception cause}
     */
    public static final String SYND_EXCEPTION_CAUSE_1                                   = "SYND_EXCEPTION_CAUSE_1";
    
    /** {@message.text Message Identifier: {0}} */
    public static final String SYND_MSG_NO_MESSAGE                                   = "SYND_MSG_NO_MESSAGE";
    /** {@message.text Syndicated content was successfully processed.} */
    public static final String SYND_ICE_CODE_OK                                         = "SYND_ICE_CODE_OK";
    /** {@message.text Syndication confirmed.} */
    public static final String SYND_ICE_CODE_CONFIRMED					    = "SYND_ICE_CODE_CONFIRMED";
    /** {@message.text Update request received, but responder's package sequence is current.} */
    public static final String SYND_ICE_CODE_PKG_SEQ_STATE_CURRENT                      = "SYND_ICE_CODE_PKG_SEQ_STATE_CURRENT";
    /** {@message.text Error profiling syndicated content.} */
    public static final String SYND_ICE_CODE_GENERIC_PAYLOAD_ERROR		    = "SYND_ICE_CODE_GENERIC_PAYLOAD_ERROR";
    /** {@message.text Syndicated content package incomplete.} */
    public static final String SYND_ICE_CODE_PAYLOAD_INCOMPLETE			    = "SYND_ICE_CODE_PAYLOAD_INCOMPLETE";
    /** {@message.text Syndication content is malformed.} */
    public static final String SYND_ICE_CODE_PAYLOAD_MALFORMED			    = "SYND_ICE_CODE_PAYLOAD_MALFORMED";
    /** {@message.text Syndication content profiled correctly, but didn't matches existing content on the subscriber.} */
    public static final String SYND_ICE_CODE_PAYLOAD_VALIDATION_FAILED		    = "SYND_ICE_CODE_PAYLOAD_VALIDATION_FAILED";
    /** {@message.text Correspondent does not support this version of ICE syndication.} */
    public static final String SYND_ICE_CODE_INCOMPATIBLE_VERSION                       = "SYND_ICE_CODE_INCOMPATIBLE_VERSION";
    /** {@message.text Syndication subscriber could not fetch external content.} */
    public static final String SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA		    = "SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA";
    /** {@message.text  Generic request error.} */
    public static final String SYND_ICE_CODE_GENERAL_REQUEST_ERROR		    = "SYND_ICE_CODE_GENERAL_REQUEST_ERROR";
    /** {@message.text Syndication request validation failed.} */
    public static final String SYND_ICE_CODE_VALIDATION_FAILURE			    = "SYND_ICE_CODE_VALIDATION_FAILURE";
    /** {@message.text Unrecognized or unsupported ICE operation.} */
    public static final String SYND_ICE_CODE_UNRECOGNIZED_OPERATION                     = "SYND_ICE_CODE_UNRECOGNIZED_OPERATION";
    /** {@message.text Unrecognized or unsupported ICE operation arguments.} */
    public static final String SYND_ICE_CODE_UNRECOGNIZED_OPERATION_ARGS                = "SYND_ICE_CODE_UNRECOGNIZED_OPERATION_ARGS";
    /** {@message.text Unknown subscription identifier supplied.} */
    public static final String SYND_ICE_CODE_UNRECOGNIZED_SUBSCRIPTION                  = "SYND_ICE_CODE_UNRECOGNIZED_SUBSCRIPTION";
    /** {@message.text Sender institution is not recognized or cannot provide the requested syndication service.} */
    public static final String SYND_ICE_CODE_UNRECOGNIZED_SENDER                        = "SYND_ICE_CODE_UNRECOGNIZED_SENDER";
    /** {@message.text Requested ICE operation arguments are not supported by the subscriber for that subscription.} */
    public static final String SYND_ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION                 = "SYND_ICE_CODE_NOT_AVAIL_FOR_SUBSCRIPTION";
    /** {@message.text Requested subscription identifier not found.} */
    public static final String SYND_ICE_CODE_NOT_FOUND				            = "SYND_ICE_CODE_NOT_FOUND";
    /** {@message.text Responder reports a bad pkgseq state.} */
    public static final String SYND_ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE                 = "SYND_ICE_CODE_UNRECOGNIZED_PKG_SEQ_STATE";
    /** {@message.text An unauthorized request, which may be re-attempted later. */
    public static final String SYND_ICE_CODE_UNAUTHORIZED				    = "SYND_ICE_CODE_UNAUTHORIZED";
    /** {@message.text Sender is not allowed to receive requested object.} */
    public static final String SYND_ICE_CODE_FORBIDDEN					    = "SYND_ICE_CODE_FORBIDDEN";
    /** {@message.text Requested operation will violate a business term or condition.} */
    public static final String SYND_ICE_CODE_BUSINESS_TERM_VIOLATION                    = "SYND_ICE_CODE_BUSINESS_TERM_VIOLATION";
    /** {@message.text Requested syndicator content subscription has either passed its termination date or has been terminated by either correspondent.} */
    public static final String SYND_ICE_CODE_CONSTRAINT_FAILURE			    = "SYND_ICE_CODE_CONSTRAINT_FAILURE";
    /** {@message.text Responding system busy processing previous bulk syndication request.} */
    public static final String SYND_ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER         = "SYND_ICE_CODE_SCHEDULE_VIOLATION_TRY_AGAIN_LATER";
    /** {@message.text Confirmation pending.} */
    public static final String SYND_ICE_CODE_NOT_CONFIRMED				    = "SYND_ICE_CODE_NOT_CONFIRMED";
    /** {@message.text Generic problem receiving external data.} */
    public static final String SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ		    = "SYND_ICE_CODE_FAIL_FETCHING_EXT_DATA_REQ";
    /** {@message.text Internal server error.} */
    public static final String SYND_ICE_CODE_GENERIC_INT_RESPONSER_ERROR                = "SYND_ICE_CODE_GENERIC_INT_RESPONSER_ERROR";
    /** {@message.text  Temporary problem with the responding server.} */
    public static final String SYND_ICE_CODE_TEMPORARY_RESPONDER_PROBLEM                = "SYND_ICE_CODE_TEMPORARY_RESPONDER_PROBLEM";
    /** {@message.text  Requested ICE operation not implemented by the responding system.} */
    public static final String SYND_ICE_CODE_NOT_IMPLEMENTED                            = "SYND_ICE_CODE_NOT_IMPLEMENTED";
    /** {@message.text  Maximum queue size reached; new messages wouldn't be queued.} */
    public static final String SYND_ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW             = "SYND_ICE_CODE_UNSOLIT_MSGS_MUST_PROCESS_NOW";
    /** {@message.text  Maximum number of consecutive unconfirmed unsolicited messages reached.} */
    public static final String SYND_ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTANDING           = "SYND_ICE_CODE_EXCESS_CONFIRMATIONS_OUTSTADING";
    /** {@message.text  No Confirmations are currently pending.} */
    public static final String SYND_ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND              = "SYND_ICE_CODE_NO_MORE_CONFIRMATIONS_TO_SEND";
    /** {@message.text  The responder does not wish to send any more unsolicited messages for this confirmation.} */
    public static final String SYND_ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES               = "SYND_ICE_CODE_NO_MORE_UNSOLICITED_MESSAGES";
    /** {@message.text Could not retrieve content for: {0} {1}.} */
    public static final String SYND_COULD_NOT_RETRIEVE_CONTENT_2                        = "SYND_COULD_NOT_RETRIEVE_CONTENT_2";
    /** {@message.text Name:{0}, IceId: {1}, IceUrl: {2}.} */
    public static final String SYND_NAME_ICEID_URL_3                                    = "SYND_NAME_ICEID_URL_3";
    /** {@message.text IceId:{0}, Sequence number: {1}} */
    public static final String SYND_ICEID_CURRENT_STATE_2                               = "SYND_ICEID_CURRENT_STATE_2";
    /** {@message.text Current time is not within any payload identifier valid time period. Exiting update.} */
    public static final String SYND_NO_PAYLOAD_IDENTIFIER                               = "SYND_NO_PAYLOAD_IDENTIFIER";
    
    /**
     * These keys are looked up by their string value, so changing a value here requires the same
     * change in the bundle.
     */
    public static final String SYND_CANNOT_SAVE_UPDATE_INFORMATION              = "SYND_CANNOT_SAVE_UPDATE_INFORMATION";
    public static final String SYND_CANNOT_SCHEDULE_UPDATE                      = "SYND_CANNOT_SCHEDULE_UPDATE";
    public static final String SYND_CANNOT_CANCEL_SCHEDULED_UPDATE              = "SYND_CANNOT_CANCEL_SCHEDULED_UPDATE";
    /**
     * The key string, not the constant name, is what the bundle must contain.
     */
    public static final String SYND_UPDATE_IS_STALE                             = "SYND_UPDATE_IS_STALE";
    
    /**
     * Referenced by its value, like every constant here. The argument count is set by the bundle
     * pattern.
     */
    public static final String SYND_UNABLE_TO_SCHEDULE_WORK                             = "SYND_UNABLE_TO_SCHEDULE_WORK";

    /**
     * The two socket timeout keys are separate entries, and each must exist in the bundle under
     * this exact string.
     */
    public static final String SYND_SOCKET_TIMEOUT              = "SYND_SOCKET_TIMEOUT";
    public static final String SYND_SOCKET_TIMEOUT_NAME         = "SYND_SOCKET_TIMEOUT_NAME";
	
	/** {@message.text Client code returned null details!}*/
	public static final String SYND_UNDETERMINED			                        = "SYND_UNDETERMINED";
	
    /**
     * {@message.text Could not load extension extension {0}.}
     * {0: name of failed extension}
     */
    public static final String SYND_EXTENSION_FAILED_1          			        = "SYND_EXTENSION_FAILED_1";
    
    /**
     * {@message.text Starting update for subscriber: {0}. Subscriber ID: {1}}
     * {0: name of the subscriber}
     * {1: subscriber ID}
     */
    public static final String SYND_STARTED_2                         = "SYND_STARTED_2";
    
    /**
     * {@message.text Completed update for subscriber: {0}. Subscriber ID: {1}}
     * {0: name of the subscriber}
     * {1: subscriber ID}
     */
    public static final String SYND_COMPLETED_2                         = "SYND_COMPLETED_2";
}
