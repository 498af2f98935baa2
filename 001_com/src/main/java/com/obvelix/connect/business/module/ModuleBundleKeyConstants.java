package com.obvelix.connect.business.module;

/**
 * Property bundle key constants specific to modules.
 * 
 * The resource bundle used is named:
 * <code>com.obvelix.connect.business.module.module</code>.
 * Note that where strings require formatting (i.e. have
 * embedded elements) the string must be formatted with a
 * <code>MessageFormat</code> class passing in the relevant
 * column data.
 * 
 */
public final class ModuleBundleKeyConstants
{

    /**
     * Module bundle name
     */
    public static final String FRAM_MODULE_BUNDLE_NAME = "com.obvelix.connect.business.module.module";

    /**
     * Not Loaded status
     */
    public static final String FRAM_NOT_LOADED = "FRAM_NOT_LOADED";

    /**
     * Offline status
     */
    public static final String FRAM_OFFLINE = "FRAM_OFFLINE";    
    
    /**
     * Uninitialised status
     */
    public static final String FRAM_UNINITIALISED = "FRAM_UNINITIALISED";
    
    /**
     * Online status
     */
    public static final String FRAM_ONLINE = "FRAM_ONLINE";
    
    /**
     * Unknown status
     */
    public static final String FRAM_UNKNOWN = "FRAM_UNKNOWN";

    /**
     * A requested template could not be fetched, so the default is used.
     */
    public static final String FRAM_REQUIRED_TEMPLATE_NULL_USING_DEFAULT = "FRAM_REQUIRED_TEMPLATE_NULL_USING_DEFAULT";
    /**
     * Module configuration has been reloaded. The message format should
     * contain the name of the module whose configuration is being reloaded.
     */
    public static final String FRAM_MODULE_CONFIG_RELOADED_1 = "FRAM_MODULE_CONFIG_RELOADED_1";
    

    /**
     * Creating a new response cache for a module.
     */
    public static final String FRAM_CREATING_MODULE_RESPONSE_CACHE = "FRAM_CREATING_MODULE_RESPONSE_CACHE";
    
    /**
     * Created response cache for module.
     */
    public static final String FRAM_MODULE_RESPONSE_CACHE_CREATED = "FRAM_MODULE_RESPONSE_CACHE_CREATED";
    
    /**
     * Error servicing request. The message format should contain the 
     * name of the module where the exception occurred and the type
     * of exception which was caught.
     */
    public static final String FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2 = "FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2";
    
    /**
     * Module can't be called via a Servlet or JSP. The message format must
     * contain the name of the module that can't be called.
     */
    public static final String FRAM_MODULE_CANT_BE_CALLED_VIA_SERVLET_OR_JSP_1 = "FRAM_MODULE_CANT_BE_CALLED_VIA_SERVLET_OR_JSP_1";

    /**
     * Module can't be called via a JSP. The message format must contain
     * the name of the module that can't be called.
     */
    public static final String FRAM_MODULE_CANT_BE_CALLED_VIA_JSP_1 = "FRAM_MODULE_CANT_BE_CALLED_VIA_JSP_1";

    /**
     * Module only supports use as an Embedded Module, but was called via the 
     * ConnectTag tag instead. The message format must contain the name of 
     * the module that is incorrrectly called.
     */
    public static final String FRAM_MODULE_CANT_BE_CALLED_AS_EMBEDDED_VIA_CONNECTTAG_1 = "FRAM_MODULE_CANT_BE_CALLED_AS_EMBEDDED_VIA_CONNECTTAG_1";    

    /**
     * Module can't be used as a form action. The message format must contain
     * the name of the module that can't be used.
     */
    public static final String FRAM_MODULE_CANT_BE_CALLED_AS_FORM_ACTION_1 = "FRAM_MODULE_CANT_BE_CALLED_AS_FORM_ACTION_1";
    
    /**
     * Unsupported client for request
     */
    public static final String FRAM_UNSUPPORTED_CLIENT = "FRAM_UNSUPPORTED_CLIENT";
    
    /**
     * Module can't be called via a GET or POST request. The message format
     * must contain the name of the module that can't be called.
     */
    public static final String FRAM_MODULE_CANT_BE_CALLED_WITH_A_SIMPLE_REQUEST_1 = "FRAM_MODULE_CANT_BE_CALLED_WITH_A_SIMPLE_REQUEST_1";
    
    /**
     * Fatal exception thrown during request because module configuration
     * could not be found.
     */
    public static final String FRAM_FATAL_EXCEPTION_MODULE_CONFIG_NOT_FOUND = "FRAM_FATAL_EXCEPTION_MODULE_CONFIG_NOT_FOUND";    
    
    /**
     * A ModuleAccessException was caught during module initialisation. The message
     * format must contain the error message that is thrown when initialising a
     * module.
     */
    public static final String FRAM_MODULEACCESSEXCEPTION_CAUGHT_INITIALISING_MODULE_1 = "FRAM_MODULEACCESSEXCEPTION_CAUGHT_INITIALISING_MODULE_1";
    
    /**
     * An unhandled exception occured when loading a module. The message
     * format must contain the class name of the exception thrown when
     * loading a module.
     */
    public static final String FRAM_UNHANDLED_EXCEPTION_LOADING_MODULE_2 = "FRAM_UNHANDLED_EXCEPTION_LOADING_MODULE_2";
    
    /**
     * An exception occured when initialising a module. The message
     * format must contain the class name of the exception thrown when
     * initialising a module.
     */
    public static final String FRAM_EXCEPTION_INITIALISING_MODULE_2 = "FRAM_EXCEPTION_INITIALISING_MODULE_2";
    
    /**
     * An unhandled exception was caught for a module. The message
     * format must contain the class name of the exception thrown.
     */
    public static final String FRAM_UNHANDLED_EXCEPTION_CAUGHT_FOR_MODULE_2 = "FRAM_UNHANDLED_EXCEPTION_CAUGHT_FOR_MODULE_2";
    
    /**
     * Incoming Connect Request. The message format can be used to
     * contain the <code>ConnectRequest</code> object
     */
    public static final String FRAM_INCOMING_REQUEST_1 = "FRAM_INCOMING_REQUEST_1";    
    
    /**
     * Module is offline. The message format must contain the name of the module.
     */
    public static final String FRAM_MODULE_IS_OFFLINE_1 = "FRAM_MODULE_IS_OFFLINE_1";
    
    /**
     * Module cannot be accessed externally. The message format must contain the 
     * name of the module.
     */
    public static final String FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1 = "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1";
    
    /**
     * Loading module. The message format must contain the 
     * name of the module.
     */
    public static final String FRAM_LOADING_MODULE_1 = "FRAM_LOADING_MODULE_1";
    
    /**
     * The module instance is not a valid module instance. The message format must contain the 
     * name of the module.
     */
    public static final String FRAM_NOT_VALID_MODULE_2 = "FRAM_NOT_VALID_MODULE_2";
    
    /**
     * The module class could not be loaded. The message format must contain 
     * the error and the class.
     */
    public static final String FRAM_ERROR_LOADING_CLASS_FOR_MODULE_2 = "FRAM_ERROR_LOADING_CLASS_FOR_MODULE_2";
    
    /**
     * Module does not support the connect version. The message format must contain
     * the module version.
     */
    public static final String FRAM_MODULE_REQUIRES_A_MINIMUM_OF_1 = "FRAM_MODULE_REQUIRES_A_MINIMUM_OF_1";
    
    /**
     * Module does not support the connect version. The message format must contain
     * the module.
     */
    public static final String FRAM_MODULE_ONLY_SUPPORTS_UP_TO_1 = "FRAM_MODULE_ONLY_SUPPORTS_UP_TO_1";
    
    /**
     * Module does not support request. The message format must contain
     * the module and the request.
     */
    public static final String FRAM_MODULE_DOES_NOT_HAVE_A_CONFIGURED_2 = "FRAM_MODULE_DOES_NOT_HAVE_A_CONFIGURED_2";
    
    /**
     * Unexpected error while accessing module. The message format must contain
     * the module.
     */
    public static final String FRAM_UNEXPECTED_ERROR_FROM_MODULE = "FRAM_UNEXPECTED_ERROR_FROM_MODULE";
    
    /**
     * No module config could be found. The message format must contain
     * the module.
     */
    public static final String FRAM_COULDNT_FIND_MODULE_CONFIG_1 = "FRAM_COULDNT_FIND_MODULE_CONFIG_1";
    
    /**
     * No module config could be found. The message format must contain
     * the module.
     */
    public static final String FRAM_COULDNT_FIND_CONFIG_FOR_MODULE_1 = "FRAM_COULDNT_FIND_CONFIG_FOR_MODULE_1";
    
    /**
     * Supports Connect from version. The message format must contain
     * the module.
     */
    public static final String FRAM_SUPPORTS_FROM_VERSION_1 = "FRAM_SUPPORTS_FROM_VERSION_1";
    
    /**
     * Supports Connect from version. The message format must contain
     * the module and maximum supported version.
     */
    public static final String FRAM_SUPPORTS_VERSIONS_2 = "FRAM_SUPPORTS_VERSIONS_2";
    
    /**
     * Destroying the module. The message format must contain
     * the name of the module..
     */
    public static final String FRAM_DESTROYING_MODULE_1 = "FRAM_DESTROYING_MODULE_1";
    
    /**
     * The module has been destroyed.
     */
    public static final String FRAM_MODULE_DESTROYED = "FRAM_MODULE_DESTROYED";
    
    /**
     * The module could not be destroyed. The message format must contain
     * the name of the module..
     */
    public static final String FRAM_MODULE_NOT_DESTROYED_1 = "FRAM_MODULE_NOT_DESTROYED_1";
    
    /**
     * The module response cache configuration could not be found.
     */
    public static final String FRAM_CANT_FIND_OUT_MODULE_RESPONSE_CACHE_CONFIG = "FRAM_CANT_FIND_OUT_MODULE_RESPONSE_CACHE_CONFIG";

    /**
     * A client request did not match any configured function in Connect.<br>
     * The message format should contain the context.<br>
     * Value = <code>FRAM_REQUESTED_MODULE_NOT_CONFIGURED_1</code>
     */
    public static final String FRAM_REQUESTED_MODULE_NOT_CONFIGURED_1 = "FRAM_REQUESTED_MODULE_NOT_CONFIGURED_1";
    
    
    /**
     * Private constructor
     */
    private ModuleBundleKeyConstants()
    {
    }

}
