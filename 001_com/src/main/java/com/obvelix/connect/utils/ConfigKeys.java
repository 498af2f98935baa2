/*
 * Holds the fixed text of the keys for reading the configuration document and the names of request
 * parameters shared by the servlet layer and connectors. Every field of an interface is implicitly
 * public static final, so each value is a compile-time constant that is copied into the classes
 * that use it; changing a value takes effect only once those classes are recompiled. Several
 * groups reuse the same text, so two constants can name one key.
 */
package com.obvelix.connect.utils;

public interface ConfigKeys {
    // constants for the configuration document
    String CONFIG_FILE = "ConfigFile";                   // config file to be used
    /**
     * Joins key segments into a path; for example SITE_CACHE_CONFIG + SEPARATOR + DEFAULT_CACHE
     * gives "SiteCacheConfig/DefaultCache".
     */
    String SEPARATOR = "/";                         // key separator
    String SITE_CACHE_CONFIG = "SiteCacheConfig";             // configuration for SiteCache
    String DEFAULT_HOST = "DefaultHost";
    String DEFAULT_URL = "DefaultURL";
    String DEFAULT_SERVLET_PATH = "DefaultServletPath";
    String SECURE_SERVLET_PATH = "SecureServletPath";
    String DEFAULT_CACHE = "DefaultCache";                 // flag to indicate whether to cache
    String DEFAULT_CACHE_EXPIRES = "DefaultCacheExpires";           // when the cache expires
    String OVERRIDE_CACHE_EXPIRY_HEADER = "OverrideCacheExpiryHeaders";    // whether to override 3rd party http server cache expiry headers

    // common request parameters at servlet layer
    String REQUEST_BUSINESS_BUS = "BUS";
    /**
     * REQUEST_BUSINESS and REQUEST_MODULE hold the same text "MOD", so either name reads the same
     * request parameter.
     */
    String REQUEST_BUSINESS = "MOD";
    String REQUEST_MODULE = "MOD";
    String REQUEST_FUNCTION = "FUNC";
    String REQUEST_SERVICE = "SRV";

    /**
     * Same text as DEFAULT_MIME_TYPE, "Default", so both read the same entry in any map they are
     * used with.
     */
    String DEFAULT_CLASS_KEY = "Default";                  // default implementing class reference

    // work manager configuration
    String WORK_MANAGER_CONFIG = "WorkManagerConfig";
    String SYSTEM_THREAD_STARTUP_TIMEOUT = "SystemThreadStartupTimeout";
    String MAX_SESSION_WORKERS = "MaxSessionWorkers";

    // general connect settings
    String WAIT_INTERVAL = "WaitInterval";
    String THREAD_FINISH_WAIT_TIME = "ThreadFinishWaitTime";
    String MAX_CONNECT_ATTEMPTS = "MaxConnectAttempts";
    /**
     * The proxy keys are all upper case, unlike most keys here; a case-sensitive lookup such as a
     * HashMap get matches only this exact spelling.
     */
    String PROXY_CHILD_CONFIG = "PROXY";
    String PROXY_HOST = "PROXYHOST";
    String PROXY_PORT = "PROXYPORT";
    String PROXY_SET = "PROXYSET";
    String DEFAULT_ENCODING = "defaultencoding";
    String DEFAULT_FILE_ENCODING = "default.file.encoding";
    String MAX_CONNECT_TAG_PROCESSING_TIME = "MaxConnectTagProcessingTime";

    // implementing class configuration
    String BUSINESS_CLASS_CONFIG = "BusinessLogic";         // connect business classes
    String HTML_ELEMENT_CLASS_CONFIG = "HtmlElement";       // connect HtmlElement classes
    String HTTP_RESPONSE_CLASS_CONFIG = "HttpResponse";      // connect HttpResponse classes
    String MIME_TYPE_CLASS_CONFIG = "MimeType";           // connect MimeType classes
    String XML_ELEMENT_CLASS_CONFIG = "XmlElement";        // connect Xml Element classes

    // for Connector classes
    String BASE_CONNECTOR = "Connector";
    String HTTP_CONNECTOR_CONFIG = "HttpConnector";
    String NOTES_CONNECTOR_CONFIG = "NotesConnector";
    String MAIL_CONNECTOR_CONFIG = "MailConnector";                    // mail class configuration
    String SQL_CONNECTOR_CONFIG = "SQLConnector";
    String LDAP_CONNECTOR_CONFIG = "LDAPConnector";
    String FED_CONNECTOR_CONFIG = "FederatedConnector";
    String CONTENT_MODEL_CONNECTOR_CONFIG = "ContentModelConnector";
    /**
     * Same text as CONNECTION_MANAGER_CLASS, "ConnectionManager".
     */
    String CONNECTION_MANAGER = "ConnectionManager";
    String MAX_CONNECTION_POOLS = "MaxConnectionPools";             // the max pools in a manager
    String MAX_CONNECTIONS_PER_POOL = "MaxConnectionsPerPool";          // max conns. for pool

    // for SQL Connections
    String SQL_HOST = "defaulthost";
    /**
     * The SQL, LDAP and JCR groups share lower-case texts: "defaulthost" is both SQL_HOST and
     * LDAP_HOST, "defaultusername" is also JCR_DEFAULT_USERNAME, and "defaulttimeout" is
     * SQL_TIMEOUT, LDAP_TIMEOUT and JCR_DEFAULT_TIMEOUT.
     */
    String SQL_USERNAME = "defaultusername";
    String SQL_RETRIES = "defaultretries";
    String SQL_TIMEOUT = "defaulttimeout";
    String SQL_CONN_ALIVE_SMT = "defaultconnectionalivesmt";

    // for Mail connections
    String SMTP_SERVER = "DefaultSMTPServer";
    String SMTP_PORT = "DefaultSMTPPort";
    String SMTP_FROM = "DefaultFromAddress";
    String SMTP_REPLY_TO = "DefaultReplyToAddress";

    /**
     * MAIL_USERNAME equals NOTES_USERNAME, and MAIL_PASSWORD equals NOTES_USERPWD and
     * FED_PASSWORD; these hold key names, not credentials.
     */
    String MAIL_USERNAME = "DefaultUserName";
    String MAIL_PASSWORD = "DefaultPassword";

    String MAIL_DEBUG = "MailDebug";

    // for Notes connections
    String NOTES_CONNECTION_TYPE = "DefaultConnectionType";
    /**
     * Same text as DEFAULT_HOST, "DefaultHost".
     */
    String NOTES_HOST = "DefaultHost";
    String NOTES_SERVER = "DefaultServer";
    String NOTES_DATABASE = "DefaultDatabase";
    String NOTES_USERNAME = "DefaultUserName";
    String NOTES_USERPWD = "DefaultPassword";
    String NOTES_TIMEOUT = "DefaultTimeout";

    String HTTP_SESSIONCOOKIE_NAME = "SessionCookieName";

    // for baseldap connections
    String LDAP_HOST = "defaulthost";
    String LDAP_PORT = "defaultport";
    String LDAP_VERSION = "defaultversion";
    String LDAP_BASE_SEARCH_DN = "defaultbasesearchdn";
    String LDAP_AUTH_DN = "defaultauthdn";
    String LDAP_AUTH_PWD = "defaultauthpwd";
    String LDAP_TIMEOUT = "defaulttimeout";
    // for JCR connections
    String JCR_DEFAULT_REPOSITORY_NAME = "defaultrepository";
    String JCR_DEFAULT_USERNAME = "defaultusername";
    String JCR_DEFAULT_PASSWORD = "defaultpassword";
    String JCR_DEFAULT_WORKSPACE_NAME = "defaultworkspace";
    String JCR_DEFAULT_TIMEOUT = "defaulttimeout";

    // for Federated connections
    String FED_HOST = "DefaultServerAlias";
    String FED_CONNECTION_TIMEOUT = "ConnectionTimeout";
    String FED_CONNECTION_STRING = "ConnectionString";
    /**
     * "DefaultUsername" differs from MAIL_USERNAME's "DefaultUserName" only in the case of one
     * letter, so a case-sensitive lookup treats them as two keys.
     */
    String FED_USERNAME = "DefaultUsername";
    String FED_PASSWORD = "DefaultPassword";
    String FED_AUTHORING_USERNAME = "DefaultAuthoringUsername";
    String FED_AUTHORING_PASSWORD = "DefaultAuthoringPassword";
    String FED_MAX_RESULTS = "MaxResultsReturned";

    // module configuration
    String BUSINESS_MODULE = "Module";
    String MODULE_CONFIG = "ModuleConfig";
    String MODULE_MANAGER_CACHE_CONFIG = "ModuleResponseCacheConfig";
    String AGGREGATOR_CONFIG = "Aggregator";
    String MAIL_CONFIG = "Mail";
    String MODULE_TEMPLATES_CONFIG = "Templates";
    String MODULE_TEMPLATES_DEFAULT = "default";
    String REQUEST_USERNAME_PARAM_NAME = "RequestUsernameParameterName";
    String REQUEST_PASSWORD_PARAM_NAME = "RequestPasswordParameterName";
    String REQUEST_REALM_PARAM_NAME = "RequestRealmParameterName";
    String DENY_UNKNOWN_HOSTS = "DenyUnknownHosts";
    String PROCESS_UNKNOWN_HOSTS = "ProcessUnknownHosts";
    /**
     * Same text as HTTP_HOSTS_CONFIG, "Hosts".
     */
    String BL_HOSTS_CONFIG = "Hosts";
    String MULTI_THREADED = "MultiThreaded";
    String PROCESS_CONTENT = "ProcessContent";
    String ACCEPT_ONLY_DEFAULT_BL = "AcceptOnlyDefaultBL";
    String SHOW_DEBUG_XML_OUTPUT = "ShowDebugXMLOutput";
    String USE_FULL_URL_SYNTAX = "UseFullURLSyntax";
    String ALWAYS_USE_ABSOLUTE_URLS = "AlwaysUseAbsoluteURLs";
    String LOG_REQUEST_PARAMETERS = "LogRequestParameters";
    String RESPONSE_MERGER_CONFIG = "ResponseMergerConfig";
    String CONTENT_MERGER_CONFIG = "ContentMergerConfig";

    // HTTP Connector Configuration values
    String HTTP_HOSTS_CONFIG = "Hosts";
    String HTTP_DENY_HOSTS_CONFIG = "DenyAccess";
    String HTTP_SERVERTYPES_CONFIG = "ServerTypes";
    String HTTP_PROTOCOLS_CONFIG = "Protocols";
    String HTTP_SERVERTYPE_PARAM = "ServerType";

    // For the mime classes
    String MIME_EXTENSIONS_CONFIG = "FileExtensions";                  // connect mime type extensions
    String DEFAULT_MIME_TYPE = "Default";                 // default mime type

    // for SSL security and remote access
    String CONFIGURE_SSL = "configureSSL";
    /**
     * "USESSL" is upper case while CONFIGURE_SSL is "configureSSL"; each must be spelled exactly
     * as given for a case-sensitive match.
     */
    String USE_SSL = "USESSL";
    String REMOTE_ACCESS = "RemoteAccess";

    // ALIAS Config
    String ALIAS_CONFIG = "AliasDictionary";                   // Stores alias to host dictionary
    String ALIAS_PARAM_NAME = "ALIAS";

    // Config for BLWebServer
    String BL_WEBSERVER_CONFIG = "BLWebServer";
    String BL_WEBSERVER_CACHE_CONFIG = "BLWebServerCache";
    String TEMPLATE_CONFIG = "Template";
    String DATA_PROVIDERS = "DataProviders";
    String BL_WEBSERVER_REDIRECTED_HOSTS = "RedirectedHosts";
    String ALLOW_FILE_PROTOCOL = "AllowFileProtocol";

    // for LDAP login alias
    String LOGIN_ALIAS = "LoginAlias";
    String USE_LOGIN_ALIAS = "UseLoginAlias";

    // for FatalErrors
    String FATAL_MAIL = "FatalMail";
    String FATAL_MAIL_MGR = "FatalMailMgr";
    String FATAL_MAIL_FROM = "FatalMailFrom";
    String FATAL_MAIL_USERNAME = "FatalMailUserName";
    String FATAL_MAIL_PASSWORD = "FatalMailPassword";

    /**
     * Module cache keys use upper-case texts, "CACHE", "EXPIRES" and "CACHEKEY", unlike the
     * mixed-case site cache keys DEFAULT_CACHE and DEFAULT_CACHE_EXPIRES.
     */
    String MODULE_CACHE = "CACHE";
    String MODULE_CACHE_EXPIRES = "EXPIRES";
    String MODULE_CACHE_KEY = "CACHEKEY";

    /**
     * Connector cache keys are upper case as well: "CONNECTORCACHE" and "CONNECTORCACHEEXPIRES".
     */
    String CONNECTOR_CACHE = "CONNECTORCACHE";
    String CONNECTOR_CACHE_EXPIRES = "CONNECTORCACHEEXPIRES";

    String DEFAULT_RESPONSE_HANDLER_CLASS = "DefaultResponseHandler";
    String RESPONSE_HANDLER_FACTORY_CLASS = "ResponseHandlerFactory";

    String CONNECTION_MANAGER_CLASS = "ConnectionManager";
    String CONNECTION_ATTEMPTS = "ConnectionAttempts";
    String CONNECTION_RETRY_WAIT = "ConnectionRetryWait";

    String MESSAGE_REDIRECTS = "MessageRedirects";

    String USE_CONNECT_DECODER = "UseConnectDecoder";

    String DEFAULT_TEMPLATE = "DefaultTemplate";

    // User Management.
    String USER_MANAGEMENT = "UserManagement";
    /**
     * The key text is "LoginPageLocation", not the constant's name.
     */
    String LOGIN_PAGE = "LoginPageLocation";
    String USER_COMMON_NAME_ATTRIBUTE = "UserCommonNameAttribute";
    String GROUP_COMMON_NAME_ATTRIBUTE = "GroupCommonNameAttribute";
    String USER_ID_ATTRIBUTE = "UserIdAttribute";
    /**
     * The key text is "UseConfiguredSuccessParameters", which differs from the constant's name, so
     * a configuration document must use this spelling.
     */
    String USE_CONFIGURED_SUCCESS_REDIRECT = "UseConfiguredSuccessParameters";

} // end interface ConfigKeys
