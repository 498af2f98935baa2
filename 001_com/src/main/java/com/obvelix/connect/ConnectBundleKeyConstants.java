/*
 * Holds the resource-bundle base name and the message keys that log code passes to
 * ResourceBundleUtils.getFormattedString. Each key's value is the same text as its constant name,
 * so the bundle must hold an entry under exactly that spelling. The class has only static final
 * constants and a private constructor, so it is never instantiated and none of its values change
 * at run time.
 */
package com.obvelix.connect;

/**
 * Being final with only a private constructor, it cannot be subclassed or created, so keys are
 * reached only through static references such as ConnectBundleKeyConstants.BUNDLE_NAME.
 */
public final class ConnectBundleKeyConstants
{
    /**
     * ConnectClient passes this both to WCMLogger.getLogger and as the first argument of each
     * getFormattedString call it makes, so changing it moves the message source for the logger and
     * the formatter together.
     */
    public static final String BUNDLE_NAME = "com.obvelix.connect.connect";

    /**
     * The string value, not the Java identifier, is what gets looked up, so editing a value
     * without editing the matching bundle entry still compiles but no longer matches that entry.
     * Where a key ends in a digit, the two documented keys below show it as the number of %n
     * arguments the message takes: START_OF_REQUEST_3 is given three values and END_OF_REQUEST_4
     * is given four by ConnectClient.
     */
    public static final String FRAM_EXCEPTION_EXECUTING_METHOD_1 = "FRAM_EXCEPTION_EXECUTING_METHOD_1";
    public static final String FRAM_COULDNT_CREATE_COLOR_OBJECT_1 = "FRAM_COULDNT_CREATE_COLOR_OBJECT_1";
    public static final String FRAM_COULDNT_CREATE_GRAPH_IMAGE_1 = "FRAM_COULDNT_CREATE_GRAPH_IMAGE_1";
    public static final String FRAM_COULDNT_CREATE_FONT_OBJECT_1 = "FRAM_COULDNT_CREATE_FONT_OBJECT_1";
    public static final String FRAM_IOEXCEPTION_DURING_IMAGE_CONVERSION_1 = "FRAM_IOEXCEPTION_DURING_IMAGE_CONVERSION_1";
    public static final String FRAM_COULDNT_UNREGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2 = "FRAM_COULDNT_UNREGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2";
    public static final String FRAM_COULDNT_REGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2 = "FRAM_COULDNT_REGISTER_EVENT_HANDLER_FOR_RELOADING_CONFIG_2";
    public static final String FRAM_NO_MORE_CONNECTIONS_AVAILABLE = "FRAM_NO_MORE_CONNECTIONS_AVAILABLE";
    public static final String FRAM_NUMBER_OF_CONNECTIONS_EXCEEDED_MAXIMUM = "FRAM_NUMBER_OF_CONNECTIONS_EXCEEDED_MAXIMUM";
    public static final String FRAM_NO_THREADS_IN_THIS_POOL = "FRAM_NO_THREADS_IN_THIS_POOL";
    public static final String FRAM_EXCEPTION_CAUGHT_WHILE_CLONING_OBJECT_1 = "FRAM_EXCEPTION_CAUGHT_WHILE_CLONING_OBJECT_1";
    public static final String FRAM_THREAD_HAS_NO_SESSION = "FRAM_THREAD_HAS_NO_SESSION";
    public static final String FRAM_EXCEPTION_LOADING_CLASS_2 = "FRAM_EXCEPTION_LOADING_CLASS_2";
    public static final String FRAM_THREAD_DOESNT_HAVE_LOCK = "FRAM_THREAD_DOESNT_HAVE_LOCK";
    public static final String FRAM_NEW_CONNECT_TAG_1 = "FRAM_NEW_CONNECT_TAG_1";
    public static final String FRAM_FINISH_CONNECT_TAG_2 = "FRAM_FINISH_CONNECT_TAG_2";
    public static final String FRAM_INVALID_DATETIME = "FRAM_INVALID_DATETIME";
    public static final String FRAM_INVALID_DATE = "FRAM_INVALID_DATE";
    public static final String FRAM_INVALID_TIME = "FRAM_INVALID_TIME";
    public static final String FRAM_MUST_NOT_BE_NULL = "FRAM_MUST_NOT_BE_NULL";
    public static final String FRAM_MUST_BE_STRING = "FRAM_MUST_BE_STRING";
    public static final String FRAM_MUST_BE_AT_LEAST_AND_NO_LONGER_THAN_2 = "FRAM_MUST_BE_AT_LEAST_AND_NO_LONGER_THAN_2";
    public static final String FRAM_MUST_BE_AT_LEAST_1 = "FRAM_MUST_BE_AT_LEAST_1";
    public static final String FRAM_MUST_BE_LONGER_THAN_AND_LESS_THAN_2 = "FRAM_MUST_BE_LONGER_THAN_AND_LESS_THAN_2";
    public static final String FRAM_MUST_BE_LONGER_THAN_1 = "FRAM_MUST_BE_LONGER_THAN_1";
    public static final String FRAM_MUST_BE_NO_LONGER_THAN_1 = "FRAM_MUST_BE_NO_LONGER_THAN_1";
    public static final String FRAM_MUST_BE_LESS_THAN_1 = "FRAM_MUST_BE_LESS_THAN_1";
    public static final String FRAM_IS_NOT_IN_LIST = "FRAM_IS_NOT_IN_LIST";
    public static final String FRAM_MUST_NOT_BE_EMPTY_1 = "FRAM_MUST_NOT_BE_EMPTY_1";
    public static final String FRAM_IS_NOT_A_NUMBER = "FRAM_IS_NOT_A_NUMBER";
    public static final String FRAM_IS_INVALID_URL_1 = "FRAM_IS_INVALID_URL_1";
    public static final String FRAM_THERE_WAS_NO_OBJECT_TO_VALIDATE = "FRAM_THERE_WAS_NO_OBJECT_TO_VALIDATE";
    public static final String FRAM_MUST_BE_LESS_THAN_EXCLUSIVE_1 = "FRAM_MUST_BE_LESS_THAN_EXCLUSIVE_1";
    public static final String FRAM_MUST_BE_LESS_THAN_INCLUSIVE_1 = "FRAM_MUST_BE_LESS_THAN_INCLUSIVE_1";
    public static final String FRAM_MUST_BE_GREATER_THAN_EXCLUSIVE_1 = "FRAM_MUST_BE_GREATER_THAN_EXCLUSIVE_1";
    public static final String FRAM_MUST_BE_GREATER_THAN_INCLUSIVE_1 = "FRAM_MUST_BE_GREATER_THAN_INCLUSIVE_1";
    public static final String FRAM_MUST_BE_BETWEEN_EXCLUSIVE_2 = "FRAM_MUST_BE_BETWEEN_EXCLUSIVE_2";
    public static final String FRAM_MUST_BE_BETWEEN_INCLUSIVE_2 = "FRAM_MUST_BE_BETWEEN_INCLUSIVE_2";
    public static final String FRAM_INITIALISATION_ABORTED = "FRAM_INITIALISATION_ABORTED";
    public static final String FRAM_INITIALISATION_FAILED_CANT_LOAD_CONFIG_FILES = "FRAM_INITIALISATION_FAILED_CANT_LOAD_CONFIG_FILES";
    public static final String FRAM_NEW_LOG_STARTED_1 = "FRAM_NEW_LOG_STARTED_1";
    public static final String FRAM_PRELOADING_SPECIFIED_BUSINESS_LOGIC_MODULES = "FRAM_PRELOADING_SPECIFIED_BUSINESS_LOGIC_MODULES";
    public static final String FRAM_INITIALISATION_COMPLETED = "FRAM_INITIALISATION_COMPLETED";
    public static final String FRAM_INITIALISATION_FAILED_SHUTTING_DOWN = "FRAM_INITIALISATION_FAILED_SHUTTING_DOWN";
    public static final String FRAM_HTTPS_PROXY_IGNORED_AS_HOST_NOT_SPECIFIED = "FRAM_HTTPS_PROXY_IGNORED_AS_HOST_NOT_SPECIFIED";
    public static final String FRAM_USING_SSL = "FRAM_USING_SSL";
    public static final String FRAM_NOT_USING_SSL = "FRAM_NOT_USING_SSL";
    public static final String FRAM_CREATING_APPLICATION_SITE_CACHE = "FRAM_CREATING_APPLICATION_SITE_CACHE";
    public static final String FRAM_APPLICATION_SITE_CACHE_CREATED = "FRAM_APPLICATION_SITE_CACHE_CREATED";
    public static final String FRAM_MODULE_CONFIG_NOT_FOUND = "FRAM_MODULE_CONFIG_NOT_FOUND";
    public static final String FRAM_COULDNT_CREATE_MODULE_MANAGER = "FRAM_COULDNT_CREATE_MODULE_MANAGER";
    public static final String FRAM_STARTING_APPLICATION_EVENT_DISPATCHER = "FRAM_STARTING_APPLICATION_EVENT_DISPATCHER";
    public static final String FRAM_APPLICATION_EVENT_DISPATCHER_STARTED = "FRAM_APPLICATION_EVENT_DISPATCHER_STARTED";
    public static final String FRAM_ERROR_STARTING_APPLICATION_EVENT_DISPATCHER = "FRAM_ERROR_STARTING_APPLICATION_EVENT_DISPATCHER";
    public static final String FRAM_STOPPING_APPLICATION = "FRAM_STOPPING_APPLICATION";
    public static final String FRAM_NOTIFYING_INTERESTED_PARTIES = "FRAM_NOTIFYING_INTERESTED_PARTIES";
    public static final String FRAM_DESTROYING_LOADED_MODULES = "FRAM_DESTROYING_LOADED_MODULES";
    public static final String FRAM_FLUSHING_ALL_LOG_THREADS = "FRAM_FLUSHING_ALL_LOG_THREADS";
    public static final String FRAM_EXCEPTION_DESTROYING_BUSINESS_LOGIC = "FRAM_EXCEPTION_DESTROYING_BUSINESS_LOGIC";
    public static final String FRAM_STOPPING_EVENT_DISPATCHER = "FRAM_STOPPING_EVENT_DISPATCHER";
    public static final String FRAM_CONNECT_SERVLET_EXITING = "FRAM_CONNECT_SERVLET_EXITING";
    public static final String FRAM_END_LOG = "FRAM_END_LOG";
    public static final String FRAM_SITE_CACHE_CONFIG_NOT_FOUND_UNDER_1 = "FRAM_SITE_CACHE_CONFIG_NOT_FOUND_UNDER_1";
    /**
     * %1 = inTime
     * %2 = m_interface + "." + m_method
     * %3 = uniqueId
     */
    public static final String FRAM_START_OF_REQUEST_3 = "FRAM_START_OF_REQUEST_3";
    /**
     * %1 = outTime
     * %2 = m_interface + "." + m_method
     * %3 = uniqueId
     * %4 = timeTaken
     */
    public static final String FRAM_END_OF_REQUEST_4 = "FRAM_END_OF_REQUEST_4";
    /**
     * Keys from here down carry no argument documentation, so the argument count for a key can be
     * checked only against its bundle text and its callers.
     */
    public static final String FRAM_NULL_SESSION_GIVEN_BY_SERVLET_RUNNER = "FRAM_NULL_SESSION_GIVEN_BY_SERVLET_RUNNER";
    public static final String FRAM_EXCEPTION_PROCESSING_CONNECTBEAN_RESPONSE_1 = "FRAM_EXCEPTION_PROCESSING_CONNECTBEAN_RESPONSE_1";
    public static final String FRAM_CHANGING_CONTAINMENT_OF_TAG_2 = "FRAM_CHANGING_CONTAINMENT_OF_TAG_2";
    public static final String FRAM_NO_HTTP_RESPONSE_TO_SEND_TO_CLIENT = "FRAM_NO_HTTP_RESPONSE_TO_SEND_TO_CLIENT";
    public static final String FRAM_CANT_WRITE_RESPONSE_IOEXCEPTION_1 = "FRAM_CANT_WRITE_RESPONSE_IOEXCEPTION_1";
    public static final String FRAM_CANT_WRITE_RESPONSE_EXCEPTION_1 = "FRAM_CANT_WRITE_RESPONSE_EXCEPTION_1";
    public static final String FRAM_HTTP_RESPONSE_IS_2 = "FRAM_HTTP_RESPONSE_IS_2";
    public static final String FRAM_HTTP_RESPONSE_IS_NOCONTENT_1 = "FRAM_HTTP_RESPONSE_IS_NOCONTENT_1";
    /**
     * This key and the next differ only by the trailing digit and are separate bundle entries, so
     * choosing one over the other selects different message text.
     */
    public static final String FRAM_ERROR_LOADING_SSL_1 = "FRAM_ERROR_LOADING_SSL_1";
    public static final String FRAM_ERROR_LOADING_SSL = "FRAM_ERROR_LOADING_SSL";
    public static final String FRAM_MISSING_RESOURCE = "FRAM_MISSING_RESOURCE";
    public static final String FRAM_UNEXPECTED_EXCEPTION = "FRAM_UNEXPECTED_EXCEPTION";
    public static final String FRAM_WORK_MANAGER_SERVICE_NOT_INITIALIZED = "FRAM_WORK_MANAGER_SERVICE_NOT_INITIALIZED";
    public static final String FRAM_WORK_COULD_NOT_BE_STARTED_1 = "FRAM_WORK_COULD_NOT_BE_STARTED_1";
    public static final String FRAM_EXCEPTION_RUNNING_WORK = "FRAM_EXCEPTION_RUNNING_WORK";
    public static final String FRAM_NO_USER_LOGGED_IN = "FRAM_NO_USER_LOGGED_IN";

    /**
     * This group uses the prefix FRAME_ rather than FRAM_; the prefix is part of the key text, so
     * a lookup has to use the exact spelling shown.
     */
    public static final String FRAME_CORE_CONCURRENT_SERVICES_FAILED_INIT = "FRAME_CORE_CONCURRENT_SERVICES_FAILED_INIT";
    public static final String FRAME_THREAD_MANAGER_FAILED_INIT = "FRAME_THREAD_MANAGER_FAILED_INIT";
    public static final String FRAME_CORE_CONCURRENT_SERVICES_FAILED_INIT_LIST = "FRAME_CORE_CONCURRENT_SERVICES_FAILED_INIT_LIST";
    public static final String FRAME_CORE_CONCURRENT_SERVICES_SUCCESS_INIT_LIST = "FRAME_CORE_CONCURRENT_SERVICES_SUCCESS_INIT_LIST";
    public static final String FRAME_CORE_CONCURRENT_SERVICES_INIT = "FRAME_CORE_CONCURRENT_SERVICES_INIT";

    public static final String FRAME_CORE_STARTED = "FRAME_CORE_STARTED";
    public static final String FRAME_CORE_FAILED = "FRAME_CORE_FAILED";

    // Utility class
    private ConnectBundleKeyConstants()
    {
    }
}
