package com.ibm.workplace.elearn.delivery;

/**
 * This interface defines constants used by the 
 * Lotus Learning Management System Delivery component.
 */
public interface DeliveryConstants {
    
    /** Activity type - not defined. */
    public static final int ACTIVITY_TYPE_UNDEFINED                 = 0;
    
    /** Activity type - topic. */
    public static final int ACTIVITY_TYPE_TOPIC                     = 1;
    
    /** Activity type - authored assessment. */
    public static final int ACTIVITY_TYPE_AUTHORED_ASSESSMENT       = 2;

    /** Activity type - authored content. */
    public static final int ACTIVITY_TYPE_AUTHORED_CONTENT          = 3;

    /** Activity type - activity. */
    public static final int ACTIVITY_TYPE_ACTIVITY                  = 4;
    
    /** Activity type - face to face activity. */
    public static final int ACTIVITY_TYPE_FACE_TO_FACE              = 5;
    
    /** Activity type - live virtual classroom session. */
    public static final int ACTIVITY_TYPE_LVC_SESSION               = 6;
    
    /** Activity type - recorded live virtual classroom session. */
    public static final int ACTIVITY_TYPE_RECORDED_LVC_SESSION      = 7;
    
    /** Activity type - file activity. */
    public static final int ACTIVITY_TYPE_FILE_ACTIVITY             = 8;
    
    /** Activity type - course. */
    public static final int ACTIVITY_TYPE_COURSE                    = 9;
    
    /** Tracking method - not defined. */
    public static final int TRACKING_METHOD_UNDEFINED               = 0;
    
    /** Tracking method - standard tracking. */
    public static final int TRACKING_METHOD_STANDARD                = 1;

    /** Tracking method - user sets completion manually. */
    public static final int TRACKING_METHOD_USER_SETS_COMPLETION    = 2;
    
    /** Tracking method - activity completion is set to complete when it is launched. */ 
    public static final int TRACKING_METHOD_SET_COMPLETED_ON_LAUNCH = 3;

    /** Tracking method - activity completion is set to incomplete when it is launched. */
    public static final int TRACKING_METHOD_SET_INCOMPLETE_ON_LAUNCH = 4;
    
    /** Delivery frameset frame name. */
    public static final String DELIVERY_FRAME               = "delivery";
    
    /** System frame name. */
    public static final String SYSTEM_FRAME                 = "system";
    
    /** Course tree frame name. */
    public static final String COURSE_TREE_FRAME            = "courseTree";
    
    /** Course tools frame name. */
    public static final String COURSE_TOOLS_FRAME           = "courseTools";
    
    /** Activity frame name. */
    public static final String ACTIVITY_FRAME               = "activity";
    
    /** Activity tools frame name. */
    public static final String ACTIVITY_TOOLS_FRAME         = "activityTools";
    
    /** Content frame name. */
    public static final String CONTENT_FRAME                = "content";
    
    /** ICL frame name. */
    public static final String ICL_FRAME                    = "icl";
    
    /** Parameter for specifying the name of the delivery event handler class. */
    public static final String PARAMETER_DELIVERY_EVENT_HANDLER = "com.ibm.learning.delivery.ui.eventHandler";
    
    /** Delivery session launch parameters parameter name. */
    public static final String PARAMETER_DS_LAUNCH_PARAMS   = "dsLaunchParams";

    /** Node ID parameter name. */
    public static final String PARAMETER_NODE_ID            = "nodeID";
    
    /** Enrollment ID parameter name. */
    public static final String PARAMETER_ENROLLMENT_ID      = "enrollmentID";

    /** Catalog Entry ID parameter name. */
    public static final String PARAMETER_CATALOGENTRY_ID      = "catalogEntryID";
    
    /** Scheduled Offering ID parameter name. */
    public static final String PARAMETER_SCHEDULEDOFFERING_ID      = "schedOfferingID";
    
    /** Forward name parameter name. */
    public static final String PARAMETER_FORWARD            = "forward";
    
    /** Parameter name for launch mode. */
    public static final String PARAMETER_LAUNCH_MODE        = "launchMode";
    
    /** Course number parameter name. */
    public static final String PARAMETER_COURSE_NUMBER      = "courseNumber";
    
    /** Item Identifier Parameter name */
    public static final String PARAMETER_ITEM_IDENTIFIER    = "itemIdentifier";
    
    /** Character Encoding Parameter name */
    public static final String PARAMETER_CHARACTER_ENCODING = "characterEncoding";
    
    /** Forward to frame. */
    public static final String FORWARD_FRAME                = "frame";
    
    /** Forward to window. */
    public static final String FORWARD_WINDOW               = "window";

    /** Launch mode - preview. */
    public static final String LAUNCH_MODE_PREVIEW          = "preview";
    
    /** Activity tree state attribute name. */
    public static final String ACTIVITY_TREE_STATE = "activity_tree_state";
    
    /** Discovery server attribute name. */
    public static final String DISCOVERY_SERVER_ATTRIBUTE   = "discoveryServer";

    /** KeywordsList attribute name. */
    public static final String KEYWORDS_LIST_ATTRIBUTE = "keywordsList";
    
    /** Offering's instructors attribute. */
    public static final String OFFERING_INSTRUCTORS_ATTRIBUTE = "offeringInstructors";
    
    /**  Offering's students attribute. */
    public static final String OFFERING_STUDENTS_ATTRIBUTE = "offeringStudents";
    
    /**  Offering's LVC sessions attribute. */
    public static final String OFFERING_LVC_ATTRIBUTE = "offeringLVC";

    /**  Offering's face to face sessions attribute. */
    public static final String OFFERING_FACE_TO_FACE_ATTRIBUTE = "offeringFaceToFace";
    
    /** 
     * The name of the resource bundle that contains localized strings 
     * for this component.  
     */
    public static final String RESOURCE_BUNDLE = "com.ibm.workplace.elearn.delivery.delivery";
     
    /** DLFS last discovery server user attribute name. */
    public static final String LAST_DS_USER = "dsLastUser"; 
    
    /** DLFS error message keys. */
    public static final String CANT_MARK_AS_COMPLETE  = "error.CANT_MARK_AS_COMPLETE";  
    /**
     * These values are lookup keys, not display text, so a lookup matches the exact string:
     * changing a value breaks that match, while renaming the constant does not. This key sits
     * under the choose segment even though its name says launch, so it groups with the choose keys
     * below.
     */
    public static final String CANT_LAUNCH_INVALID_RESOURCE = "error.sequencing.choose.invalidResource";
    /**
     * Open, start, resumeAll, continue and previous each have a single key ending in .failed. None
     * of them carries a reason segment.
     */
    public static final String CANT_OPEN              = "error.sequencing.open.failed";  
    public static final String CANT_START             = "error.sequencing.start.failed";  
    /**
     * The request segment keeps its camel case (resumeAll, not resumeall), because resource bundle
     * keys are case-sensitive.
     */
    public static final String CANT_RESUME_ALL        = "error.sequencing.resumeAll.failed";
    public static final String CANT_CONTINUE          = "error.sequencing.continue.failed";  
    public static final String CANT_PREVIOUS          = "error.sequencing.previous.failed";  
    /**
     * This is not the same as INVALID_REQUEST further down. This value is an error.* message key,
     * INVALID_REQUEST is an LS-DEL log key, and one cannot stand in for the other.
     */
    public static final String INVALID_REQUEST_TYPE   = "error.sequencing.request.invalidType";
    /**
     * Its value is exactly the prefix shared by the choose keys that follow. They differ only as
     * whole strings, so any lookup must compare the full key.
     */
    public static final String CANT_CHOOSE            = "error.sequencing.choose";
    /**
     * From here on each key has the form error.sequencing.choose.<reason>, and the constant name
     * spells the same reason after CANT_CHOOSE_: CANT_CHOOSE_MAX_ATTEMPTS maps to
     * choose.maxAttempts. Keep the name and the value in step when adding a key.
     */
    public static final String CANT_CHOOSE_DISABLED   = "error.sequencing.choose.disabled";
    public static final String CANT_CHOOSE_HIDDEN     = "error.sequencing.choose.hidden";
    public static final String CANT_CHOOSE_FORWARD_DENY = "error.sequencing.choose.forwardDeny";
    public static final String CANT_CHOOSE_MAX_ATTEMPTS = "error.sequencing.choose.maxAttempts";
    /**
     * Duration and timespan are separate reasons with separate keys. The attempt and activity
     * variants differ only in their middle word, so check both when editing.
     */
    public static final String CANT_CHOOSE_MAX_ATTEMPT_DURATION = "error.sequencing.choose.maxAttemptDuration";
    public static final String CANT_CHOOSE_MAX_ACTIVITY_DURATION = "error.sequencing.choose.maxActivityDuration";
    public static final String CANT_CHOOSE_MAX_ACTIVITY_TIMESPAN = "error.sequencing.choose.maxActivityTimespan";
    /**
     * This one is a minimum, minAttemptTimespan, while the neighbouring duration and timespan keys
     * are maxima. Copying a line from above would give the wrong prefix.
     */
    public static final String CANT_CHOOSE_MIN_ATTEMPT_TIMESPAN = "error.sequencing.choose.minAttemptTimespan";
    public static final String CANT_CHOOSE_OUTSIDE_AVAILABLE_TIME = "error.sequencing.choose.outsideAvailableTime";
    /**
     * The retry keys repeat the choose reasons under error.sequencing.retry. They are different
     * strings from the choose keys with the same reason, so a message entry written for one does
     * not cover the other.
     */
    public static final String CANT_RETRY_DISABLED    = "error.sequencing.retry.disabled";
    public static final String CANT_RETRY_FORWARD_DENY = "error.sequencing.retry.forwardDeny";
    public static final String CANT_RETRY_MAX_ATTEMPTS = "error.sequencing.retry.maxAttempts";
    public static final String CANT_RETRY_MAX_ACTIVITY_DURATION = "error.sequencing.retry.maxActivityDuration";
    public static final String CANT_RETRY_MAX_ACTIVITY_TIMESPAN = "error.sequencing.retry.maxActivityTimespan";
    public static final String CANT_RETRY_MIN_ATTEMPT_TIMESPAN = "error.sequencing.retry.minAttemptTimespan";
    public static final String CANT_RETRY_OUTSIDE_AVAILABLE_TIME = "error.sequencing.retry.outsideAvailableTime";
    /**
     * Abandon, abandonAll, exit, exitAll and suspendAll each carry one .failed key again. The All
     * forms are separate strings from abandon and exit.
     */
    public static final String CANT_ABANDON           = "error.sequencing.abandon.failed";
    public static final String CANT_ABANDON_ALL       = "error.sequencing.abandonAll.failed";
    public static final String CANT_EXIT              = "error.sequencing.exit.failed";
    public static final String CANT_EXIT_ALL          = "error.sequencing.exitAll.failed";
    /**
     * This is the last error.sequencing. key. The keys that follow use other schemes:
     * error.sessionTimeout, then the numbered LS-DEL codes.
     */
    public static final String CANT_SUSPEND_ALL       = "error.sequencing.suspendAll.failed";
    
    /** DLFS error message key: session timeout. */
    public static final String SESSION_TIMEOUT_ERROR = "error.sessionTimeout";

    /** DLFS log message key: no delivery context. */
    public static final String NO_DELIVERY_CONTEXT  = "LS-DEL0001";
    
    /** DLFS log message key: no activity tree state. */
    public static final String NO_ACTIVITY_TREE_STATE = "LS-DEL0002";
    
    /** DLFS log message key: no current node. */
    public static final String NO_CURRENT_NODE = "LS-DEL0003";

    /** DLFS log message key: no browser sniffer. */
    public static final String NO_BROWSER_SNIFFER = "LS-DEL0004";
    
    /** DLFS log message key: invalid request. */
    public static final String INVALID_REQUEST = "LS-DEL0005";
    
    /** DLFS log message key: invalid locale. */
    public static final String INVALID_LOCALE = "LS-DEL0006";

    /** DLFS log message key: invalid i18n facade. */
    public static final String INVALID_I18N_FACADE = "LS-DEL0007";

    /** DLFS log message key: invalid static node. */
    public static final String INVALID_STATIC_NODE = "LS-DEL0008";

    /** DLFS log message key: invalid DeliveryContext. */
    public static final String INVALID_DELIVERY_CONTEXT = "LS-DEL0009";
    
    /** DLFS log message key: invalid launch  URL. */
    public static final String INVALID_LAUNCH_URL = "LS-DEL0010";

    /** DLFS log message key: delivery context not created. */
    public static final String CONTEXT_NOT_CREATED = "LS-DEL0011";

    /** DLFS log message key: node not selected. */
    public static final String NODE_NOT_SELECTED = "LS-DEL0012";

    /** DLFS log message key: node not launched. */
    public static final String NODE_NOT_LAUNCHED = "LS-DEL0013";

    /** DLFS log message key: node not exited. */
    public static final String NODE_NOT_EXITED = "LS-DEL0014";

    /** DLFS log message key: node not expanded. */
    public static final String NODE_NOT_EXPANDED = "LS-DEL0015";

    /** DLFS log message key: node not collapsed. */
    public static final String NODE_NOT_COLLAPSED = "LS-DEL0016";

    /** DLFS log message key: node content not displayed. */
    public static final String NODE_CONTENT_NOT_DISPLAYED = "LS-DEL0017";

    /** DLFS log message key: activity tree node not created. */
    public static final String ACTIVITY_TREE_NODE_NOT_CREATED = "LS-DEL0018";

    /** DLFS log message key: activity tools not found. */
    public static final String ACTIVITY_TOOLS_NOT_FOUND = "LS-DEL0019";

    /** DLFS log message key: activity tool not found. */
    public static final String ACTIVITY_TOOL_NOT_FOUND = "LS-DEL0020";

    /** DLFS log message key: course tools not found. */
    public static final String COURSE_TOOLS_NOT_FOUND = "LS-DEL0021";

    /** DLFS log message key: course tool not found. */
    public static final String COURSE_TOOL_NOT_FOUND = "LS-DEL0022";

    /** DLFS log message key: tool name not defined. */
    public static final String TOOL_NAME_NOT_DEFINED = "LS-DEL0023";

    /** DLFS log message key: tool class not defined. */
    public static final String TOOL_CLASS_NOT_DEFINED = "LS-DEL0024";

    /** DLFS log message key: tool class not found. */
    public static final String TOOL_CLASS_NOT_FOUND = "LS-DEL0025";

    /** DLFS log message key: tool not instantiated. */
    public static final String TOOL_NOT_INSTANTIATED = "LS-DEL0026";

    /** DLFS log message key: tool not accessible. */
    public static final String TOOL_NOT_ACCESSIBLE = "LS-DEL0027";

    /** DLFS log message key: tool dependencies not found. */
    public static final String TOOL_DEPENDENCIES_NOT_FOUND = "LS-DEL0028";
    
    /** DLFS log message key: tool not created. */
    public static final String TOOL_NOT_CREATED = "LS-DEL0029";
    
    /** DLFS log message key: tool title not defined. */
    public static final String TOOL_TITLE_NOT_DEFINED = "LS-DEL0030";
    
    /** DLFS log message key: tool access not defined. */
    public static final String TOOL_ACCESS_NOT_DEFINED = "LS-DEL0031";
    
    /** DLFS log message key: tool mode not defined. */
    public static final String TOOL_MODE_NOT_DEFINED = "LS-DEL0032";

    /** DLFS log message key: activity completion status not set. */
    public static final String ACTIVITY_COMPLETION_STATUS_NOT_SET = "LS-DEL0033";

    /** DLFS log message key: knowledge search request URL. */
    public static final String KNOWLEDGE_SEARCH_URL = "LS-DEL0034";
    
    /** DLFS log message key: knowledge search not available. */
    public static final String KNOWLEDGE_SEARCH_NOT_AVAILABLE = "LS-DEL0035";

    /** Delivery log message key: activity tree node not found. */
    public static final String ACTIVITY_TREE_NODE_NOT_FOUND = "LS-DEL0036";
    
    /** Delivery log message key: primary objective not found. */
    public static final String PRIMARY_OBJECTIVE_NOT_FOUND = "LS-DEL0037";
    
    /** Delivery log message key: offering content not deployed. */
    public static final String OFFERING_CONTENT_NOT_DEPLOYED = "LS-DEL0038";
    
    /** Delivery log message key: offering not found. */
    public static final String OFFERING_NOT_FOUND = "LS-DEL0039";
    
    /** Delivery log message key: service not available. */
    public static final String SERVICE_NOT_AVAILABLE = "LS-DEL0040";
    
    /** Delivery log message key: progress not updated. */
    public static final String PROGRESS_NOT_UPDATED = "LS-DEL0041";
    
    /** Delivery log message key: attempt not updated. */
    public static final String ATTEMPT_NOT_UPDATED = "LS-DEL0042";
   
    /** Delivery log message key: user objective not updated. */
    public static final String USER_OBJECTIVE_NOT_UPDATED = "LS-DEL0043";
    
    /** Delivery log message key: tracking data. */
    public static final String TRACKING_DATA = "LS-DEL0044";
    
    /** Delivery log message key: tracking error. */
    public static final String TRACKING_ERROR = "LS-DEL0045";
 
    /** Delivery log message key: offering text error. */
    public static final String OFFERING_TEXT_ERROR = "LS-DEL0046";
    
    /** Delivery log message key: node launch URL. */
    public static final String NODE_LAUNCH_URL = "LS-DEL0047";
    
    /** Delivery log message key: sequencing data. */
    public static final String SEQUENCING_DATA = "LS-DEL0048";
    
    /** Delivery log message key: text not available. */
    public static final String TEXT_NOT_AVAILABLE = "LS-DEL0049";

    /** Delivery log message key: enrollment not found. */
    public static final String ENROLLMENT_NOT_FOUND = "LS-DEL0050";

    /** Delivery log message key: enrollment not for user. */
    public static final String ENROLLMENT_NOT_FOR_USER = "LS-DEL0051";

    /** Delivery log message key: delivery session begin. */
    public static final String DELIVERY_SESSION_BEGIN = "LS-DEL0052";

    /** Delivery log message key: delivery session end. */
    public static final String DELIVERY_SESSION_END = "LS-DEL0053";

    /** Delivery log message key: delivery session end, no user. */
    public static final String DELIVERY_SESSION_END_NO_USER = "LS-DEL0054";

    /** Delivery log message key: delivery session cleanup. */
    public static final String DELIVERY_SESSION_CLEANUP = "LS-DEL0055";
    
    /** Delivery log message key: delivery session cleanup failure. */
    public static final String DELIVERY_SESSION_CLEANUP_FAILURE = "LS-DEL0056";

    /** Delivery - tracking session id not found. */
    public static final String TRACKING_SESSION_ID_NOT_FOUND = "LS-DEL0057";

    /** Delivery - invalid tracking request. */
    public static final String INVALID_TRACKING_REQUEST = "LS-DEL0058";

    /** Delivery - invalid out of session tracking request. */
    public static final String INVALID_OUT_OF_SESSION_TRACKING_REQUEST = "LS-DEL0059";
    
    /** Delivery - tracking session not created. */
    public static final String TRACKING_SESSION_NOT_CREATED = "LS-DEL0060";
}
