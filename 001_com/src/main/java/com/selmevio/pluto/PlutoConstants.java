package com.selmevio.pluto;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.wps.services.config.Config;

/**
 * The literal String and int constants here are compile-time constants, so referencing classes
 * hold their own copies and need recompiling when a value changes. Reading such a constant does
 * not initialise this interface, but reading RECURSION_THRESHHOLD does.
 */
public abstract interface PlutoConstants {

    // The name of this product
    public static final String PRODUCT_NAME = "IBM Web Content Manager";

    // Properties that can be set on configuration

    public static final String PROP_SELMEVIO_HOME = "wcm.home";

    /**
     * PROP_SELMEVIO_HOME uses this same key, so both names read and set the single property
     * "wcm.home".
     */
    public static final String PROP_WCM_HOME = "wcm.home";

    /**
     * where should we root our data path?
     */
    public static final String PROP_DATA_DIR = "data.dir";

    /**
     * The Path to critical system files for Pluto
     */
    public static final String PROP_SYSTEM_DIR = "system.dir";
    /**
     * Unlike its neighbours, this is a path rather than a property key. It is the user install
     * root with a fixed suffix appended.
     */
    public static final String PROP_TMP_SYSTEM_DIR = Config.USER_INSTALL_ROOT + "/PortalServer/wcm/ilwwcm/system";

    /**
     * A simple delimiter for list properties of a single dimension
     */
    public static final String PROP_LIST_SEPARATOR = ",";

    /**
     * The flag to use the library locale during rendering
     */
    public static final String PROP_RENDER_LIBRARY_LOCALE = "renderer.use.library.locale";

    /**
     * The flag to use multithread refreshing of index library information
     */
    public static final String PROP_INDEX_LIBRARY_MULTI_THREAD_REFRESH = "indexlibrary.multiThreadRefresh";

    /**
     * The URL path prefix to WCM servlet
     */
    public static final String PROP_WCM_SERVLET_URL_PREFIX = "wcm.servlet.url.prefix";
    public static final String PROP_WCM_SECURE_SERVLET_URL_PREFIX = "wcm.secure.servlet.url.prefix";
    
    /**
     * WCM server base URL
     */
    public static final String PROP_WCM_SERVER_BASE_URL = "wcm.server.base.url";
    
    /**
     * The WCM context root path
     */
    public static final String PROP_WCM_CONTEXT_ROOT_PATH = "wcm.context.path";

    /**
     * The path of the servlet  (not including server name) for use in publishing
     * documents  Can be overridden by a more specific value (i.e. one that is specific
     * to one rendering endpoint.
     */
    public static final String PROP_WCM_SERVLET_PATH = "wcm.servlet.path";

    /**
     * The path of the secured servlet (not including server name) for use in publishing
     * documents  Can be overridden by a more specific value (i.e. one that is specific
     * to one rendering endpoint.
     */
    public static final String PROP_WCM_SECURED_SERVLET_PATH = "connect.secureservletpath";
    
    /**
     * The url of the Authoring UI including servername and context path etc.
     */
    public static final String PROP_WCM_AUTHORING_UI_URL = "wcm.authoringui.url";

    /**
     * Path of authoring ui relative to server root WCM root.
     */
    public static final String PROP_WCM_AUTHORING_UI_RELATIVE_URL = "wcm.authoringui.relative.url";
    
    /**
     * Property key for maximum allowable attachment size.
     */
    public static final String PROP_MAX_ATTACHMENT_SIZE = "resource.maxUploadSize";
    
    /**
     * Property key for enable thumbnail review feature.
     */
    public static final String PROP_ENABLED_THUMBNAIL_PREVIEW = "enableThumbnailPreview";

    /**
     * property key for turning on/off path traversal security
     */
    public static final String PROP_WCM_PATH_TRAVERSAL_SECURITY = "wcm.path.traversal.security";
    
    /**
     * property key for turning on/off the editor workflow action
     */
    public static final String PROP_DISABLE_WORKFLOW_ACTION = "disableWorkflowAction";
    
    /**
     * Property used to store the default email from address
     */
    public static final String PROP_EMAIL_FROM_ADDRESS = "connect.connector.mailconnector.defaultfromaddress";

    public static final String PROP_NUM_RETRY_STALE_VALUE = "wcm.num.retry.stalevalue";
    
    public static final String PROP_DISABLE_ACTION_RESCHEDULING = "disableActionRescheduling";
    
    /**
     * The sub-directory to hold all resources
     */
    public static final String RESOURCES_DIR = "resources";

    /**
     * Any property with this prefix contains a list of control names of a certain type.
     * All such properties will be loaded into a common map for fast access.
     */
    public static final String PROP_CONTROL_LIST_PREFIX = "control.";

    /**
     * The URL to use for attachment paths when accessing this Pluto as an apache module
     */
    public static final String PROP_WEB_PATH = "web.path";

    /**
     * Where should we do file transfers between Apache, it's remote connectors and Pluto?
     */
    public static final String PROP_TRANSFER_HOLDING_PATH = "transfer.holdingPath";

    /**
     * The encoding used when persisted files are read/written
     */
    public static final String PROP_PERSISTENCY_ENCODING = "persistency.encoding";

    // Constants
    public static final int BUFFER_SIZE = 32768;
    /**
     * Component buffer of 2048, a sixteenth of BUFFER_SIZE (32768).
     */
    public static final int CMPNT_BUFFER_SIZE = 2048;

    public static final String PARAM_PLUTO_SESSIONID = "PLUTOSESSIONID";

    // Delimiter for the version labels in persistent storage
    public static final String VERSION_MULTI_LABEL_DELIMITER = ";";

    public static final String DISABLE_UTF8_ENCODING_CHECK = "persistency.disableUTF8EncodingCheck";

    /**
     * Read from configuration when the interface is first initialised, with "1" as the default. A
     * non-numeric value makes Integer.valueOf throw, and the interface then fails to initialise.
     * Once read, the value stays fixed for the life of the JVM.
     */
    public static final int RECURSION_THRESHHOLD = Integer.valueOf(WCMConfig.getString("recursion-threshhold", "1"));

    public static final String DISABLE_RECURSIVE_CMPNT_REF_REFERER_LIST_GEN = "renderer.disableRecursiveCmpntRefRefererListGen";
    
    public static final String DISABLE_RECURSIVE_CMPNT_DETECTION = "renderer.disableRecursiveCmpntDetection";
    
    // File oversize error file suffix that is added 
    // after main file.
	public static final String FILE_OVERSIZE_ERROR_SUFFIX = "_fileOverSizeError.txt";

	// Context
	public static final String WCM_CONTEXT = "WCM_CONTEXT";
	public static final String WCM_GLOBAL_CONTEXT = "WCM_GLOBAL_CONTEXT";
	/**
	 * This context name is separate from WCM_GLOBAL_CONTEXT, so a lookup under one name never
	 * finds a value stored under the other.
	 */
	public static final String WCM_LEGACY_GLOBAL_CONTEXT = "New_WCM_Context";
	public static final String WCM_PREVIEW_CONTEXT = "WCM_PREVIEW_CONTEXT";
	public static final String WCM_UPDATE_CONTEXT = "WCM_UPDATE_CONTEXT";
	public static final String WCM_PORTLET = "WCM_PORTLET";
	public static final String WCM_CURRENT_PORTLET = "WCM_CURRENT_PORTLET";
	
	public static final String PLUTO_RENDERING_BUFFER_SIZE_KEY = "pluto.rendering.buffer.size";
	// Seedlist related settings
	public static final String PROP_WCM_SEEDLIST_VERSION = "wcm.config.seedlist.version";
	/**
	 * The value is a fully qualified factory class name, not a dotted configuration key like the
	 * other seedlist settings.
	 */
	public static final String PROP_WCM_SEEDLIST_FORMAT = "com.ibm.lotus.search.plugins.seedlist.ATOMFormatterFactory";
	public static final String PROP_WCM_SEEDLIST_SERVLETPATH = "wcm.config.seedlist.servletpath";
	/**
	 * This is also a factory class name, not a configuration key.
	 */
	public static final String PROP_WCM_SEEDLIST_RETRIEVER = "com.ibm.workplace.wcm.plugins.seedlist.retriever.WCMRetrieverFactory";
	public static final String PROP_WCM_SEEDLIST_METAKEYS  = "wcm.config.seedlist.metakeys";

}
