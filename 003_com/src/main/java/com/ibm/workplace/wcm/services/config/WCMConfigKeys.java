/*
 * Defines string constants that name WCM configuration properties, so code that reads or writes
 * the configuration can refer to a key by constant instead of repeating the literal. Interface
 * fields are implicitly public, static and final, so each is a shared constant with no instance
 * state and no call order to respect. Most values are dotted paths, but the cache-name keys use
 * underscores, a few are bare camel-case words, and some pairs hold the same string. A constant's
 * name is therefore not a reliable guide to the text of its key.
 */
package com.ibm.workplace.wcm.services.config;

/**
 * Keys of the WCM configuration properties.
 */
public interface WCMConfigKeys {

    /**
     * Starts with connect., the same prefix the mail connector keys further down build by
     * concatenation.
     */
    public static final String DEFAULT_ENCODING = "connect.defaultencoding";

    /**
     * The value is strategy_cache_jndi, not a repository-worded string, so a configuration entry
     * must use strategy_cache_jndi to reach this key.
     */
    public static final String REPOSITORY_CACHE_JNDI = "strategy_cache_jndi";

    /**
     * Dotted camel-case key, unlike the underscore-style cache-name keys around it. Keys in the
     * String map are matched exactly, so the capital S must be kept.
     */
    public static final String REPOSITORY_CACHE_ENABLE = "contentServiceCache.enable";
    
    /**
     * Deprecated alias assigned from REPOSITORY_CACHE_JNDI, so both constants hold
     * strategy_cache_jndi and address one property; either can be used with no difference in
     * behaviour.
     */
    @Deprecated
    public static final String STRATEGY_CACHE_JNDI = REPOSITORY_CACHE_JNDI;

    /**
     * The cache-name keys from here on follow the underscore form ending in _jndi. Their enable
     * flags, where there is one, use dotted keys such as summary.cache.enable.
     */
    public static final String GLOBAL_CACHE_JNDI = "global_cache_jndi";
    
    public static final String LIBPARENT_CACHE_JNDI = "libparent_cache_jndi";
        
    /**
     * Same _jndi pattern as its neighbours, all lower case, with no matching enable flag defined
     * in this interface.
     */
    public static final String SESSION_CACHE_JNDI = "session_cache_jndi";
    
    public static final String MODULE_CACHE_JNDI = "module_cache_jndi";
    
    public static final String PROCESSING_CACHE_JNDI = "processing_cache_jndi";

    public static final String SITE_CACHE_JNDI = "site_cache_jndi";
    
    /**
     * A dotted key unrelated to caches, placed among the cache-name keys.
     */
    public static final String WCM_HOME = "wcm.home";
    
    /**
     * The value ends in a trailing dot, unlike the complete keys around it, so on its own it reads
     * as a prefix; appending html, for example, would give mimetype.html.
     */
    public static final String DEFAULT_MIME_TYPE = "mimetype.";
    
    /**
     * Also ends in a dot, so it reads as a prefix in the same way as DEFAULT_MIME_TYPE.
     */
    public static final String DEFAULT_EXTENSION_TYPE = "extensiontype.";
  
    /**
     * Draft and published summaries each have their own cache-name key. The single enable flag,
     * SUMMARY_CACHE_ENABLE, has no draft variant.
     */
    public static final String DRAFT_SUMMARY_CACHE_JNDI = "draft_summary_cache_jndi";
    public static final String SUMMARY_CACHE_JNDI = "summary_cache_jndi";
    public static final String SUMMARY_CACHE_ENABLE = "summary.cache.enable";

    /**
     * Every menu cache key shares the menu.cache. prefix except this underscore-style name key.
     */
    public static final String MENU_CACHE_JNDI = "menu_cache_jndi";
    public static final String MENU_CACHE_ENABLE = "menu.cache.enable";
    public static final String MENU_CACHE_MAX_ITEMS = "menu.cache.max.items";
    public static final String MENU_CACHE_PAGES = "menu.cache.pages";
    /**
     * Camel-case useSecurity sits inside an otherwise lower-case dotted key, so the exact casing
     * must be kept.
     */
    public static final String MENU_CACHE_USE_SECURITY = "menu.cache.useSecurity";
    public static final String MENU_CACHE_EFFICIENCY_CUTOFF = "menu.cache.efficiency.cutoff";

    /**
     * By value this key belongs to the menu.cache. group even though it sits apart from it.
     */
    public static final String MENU_CACHE_USE_PAC_FILTERING = "menu.cache.pac.filter";
    public static final String LIBRARY_CACHE_INIT_ITEMS = "library.cache.init.items";

    /**
     * The forward and reverse absolute-path caches each get a name key, but both share the one
     * enable flag in ABS_PATH_ENABLE.
     */
    public static final String ABS_PATH_CACHE_JNDI = "abs_path_cache_jndi";
    public static final String ABS_PATH_REVERSE_CACHE_JNDI = "abs_path_reverse_cache_jndi";
    /**
     * The key ends in enabled, while most neighbouring flags end in enable, so an entry written as
     * absPath.cache.enable would not match.
     */
    public static final String ABS_PATH_ENABLE = "absPath.cache.enabled";

    public static final String CONTENTLINK_CACHE_JNDI = "contentlink_cache_jndi";
    public static final String CONTENTLINK_CACHE_ENABLE = "contentlink.cache.enable";

    /**
     * The value starts with missed_path rather than missed_abs_path, so the constant name and the
     * key text differ.
     */
    public static final String MISSED_ABS_PATH_CACHE_JNDI = "missed_path_cache_jndi";
    /**
     * Mixes an underscore and camel case in one key; the exact form missed_absPath.cache.enable is
     * required.
     */
    public static final String MISSED_ABS_PATH_ENABLE = "missed_absPath.cache.enable";

    public static final String NAV_CACHE_JNDI = "nav_cache_jndi";
    public static final String NAV_CACHE_ENABLE = "nav.cache.enable";

    public static final String NAV_EXTENDED_DESIGN_ENABLE = "nav.extended.design.enable";

    public static final String ITERATOR_PAGE_SIZE = "iterator.pagesize";

    public static final String SEARCH_MAX_RESULTS = "search.max.results";
    
    /**
     * The two syndication keys sit under render.cache., grouped with render cache settings rather
     * than with the deployment. keys further down.
     */
    public static final String DELAY_SYNDICATION_FLUSH = "render.cache.delaysyndicationflush";
    public static final String SYNDICATION_CLEAR_THRESHOLD = "render.cache.syndicationclearthreshold";

    public static final String USER_CACHE_ENABLE = "user.cache.enable";

    /**
     * These two keys end in .disabled, so the flag is worded in the negative, the opposite of the
     * .enable keys elsewhere.
     */
    public static final String DISABLE_NESTED_GROUPS = "nestedGroupLookup.disabled";
    public static final String DISABLE_CACHE_PRE_POST = "browserCachePrePost.disabled";

    /**
     * The three admin delete keys share the admin.delete. prefix, and the last part of each is run
     * together in lower case.
     */
    public static final String ADMIN_DELETE_MAX_ITEMS_FOR_BATCH = "admin.delete.maxitemsforbatch";
    public static final String ADMIN_DELETE_ERROR_PERCENT_THRESHOLD = "admin.delete.error.percent.threshold";
    public static final String ADMIN_DELETE_NODEBASE_DELETE = "admin.delete.nodebaseddelete";
    
    public static final String HANDLE_INVALID_PAGE = "handle.invalid.page";

    public static final String PUMA_LOOKUP_ATTRIBUTE = "puma.lookupAttribute";

    public static final String TRANSACTION_SYNC = "transaction.sync"; 

    /**
     * Two parallel keys that differ only in their first word, expire or publish.
     */
    public static final String EXPIRE_BLANKDATE_IMMEDIATELY = "expire.blankdate.immediately";
    public static final String PUBLISH_BLANKDATE_IMMEDIATELY = "publish.blankdate.immediately";

	/**
	 * A bare camel-case key with no dotted prefix.
	 */
	public static final String DISABLE_ADVANCED_ROLE_SEARCH = "disableAdvancedRoleSearch";    
	/**
	 * Shares the contentServiceCache. prefix with REPOSITORY_CACHE_ENABLE, so both belong to the
	 * same cache settings by key text.
	 */
	public static final String CONTENT_CACHE_STORE_SERIALIZED ="contentServiceCache.storeSerialized";
	
    public static final String QUICKR_INSTALLATION = "quickr.installation";
	
    /**
     * Holds api.use.dn, the same string as SERVER_API_USE_DN. Both constants address one property,
     * and editing only one literal would split them.
     */
    public static final String API_USE_DN = "api.use.dn";
    
    public static final String SENSOR_MAX_ITEMS_TO_READ = "sensor.maxItemsToRead";

    public static final String ACTIVE_CONTENT_FILTERING_ENABLE = "active.content.filtering.enable";

    public static final String IMAGE_PICKER_FULL_DIALOG = "image.picker.full.dialog";
    
    public static final String LINK_PICKER_FULL_DIALOG = "link.picker.full.dialog";

    /**
     * The key ends in .enabled, like absPath.cache.enabled, rather than the .enable used by most
     * flags.
     */
    public static final String DEFAULT_INHERIT_PERMISSIONS = "default.inherit.permissions.enabled";

	// Security Refresh All Settings
    public static final String SECURITY_REFRESH_ALL_MODULE_REMOVE_EXISITING_PERMISSIONS =
        "security.refreshAllModule.removeExistingPermissions";
    /**
     * The security refresh keys share the security.refreshAllModule. prefix, and its capital M
     * must be kept.
     */
    public static final String SECURITY_REFRESH_ALL_MODULE_REMOVE_VIRTUAL_USER_PERMISSIONS =
		"security.refreshAllModule.removeVirtualUserPermissions";
	public static final String SECURITY_REFRESH_ALL_MODULE_INHERIT_PERMISSIONS = 
	    "security.refreshAllModule.inheritPermissions";

	/**
	 * The key is wcm.authoringui.autofillapplytemplate, with its last part in lower case and word
	 * order unlike the constant name.
	 */
	public static final String APPLY_TEMPLATE_AUTOFILL = "wcm.authoringui.autofillapplytemplate";
	public static final String SHOW_EXPIRED_CONTENT = "wcm.authoringui.showexpireditems";
	
	/**
	 * The authoring UI keys share the wcm.authoringui. prefix; readahead size and show are two
	 * separate properties under contentview.
	 */
	public static final String AUTHORING_USE_NAME_AS_DISPLAY_VALUE = "wcm.authoringui.use.name.as.browser.display.value";
	public static final String AUTHORING_PAGE_READ_AHEAD_SIZE = "wcm.authoringui.contentview.readahead.size";
	public static final String AUTHORING_PAGE_READ_AHEAD_SHOW = "wcm.authoringui.contentview.readahead.show";
	public static final String SEARCH_ON_ADVANCED_SEARCH_SELECTION = "wcm.authoringui.advancedsearch.searchonselection";
	/**
	 * Simple and advanced search each have their own addstar key, so the two searches are
	 * configured separately.
	 */
	public static final String SIMPLE_SEARCH_ADD_STAR = "wcm.authoringui.simplesearch.addstar";
	public static final String ADVANCED_SEARCH_ADD_STAR = "wcm.authoringui.advancedsearch.addstar";
	
	public static final String MENU_EXECUTE_WHEN_CRITERIA_EMPTY = "menu.executeWhenCriteriaEmpty";
    /**
     * The three myapprovals keys differ only in their final word: showdraftitems,
     * showpublisheditems and showexpireditems.
     */
    public static final String MY_APPROVE_SHOW_DRAFT_CONTENT = "wcm.authoringui.myapprovals.showdraftitems";
	public static final String MY_APPROVE_SHOW_PUBLISHED_CONTENT = "wcm.authoringui.myapprovals.showpublisheditems";
	public static final String MY_APPROVE_SHOW_EXPIRED_CONTENT = "wcm.authoringui.myapprovals.showexpireditems";
	/**
	 * Differs from MENU_INCLUDE_CONTENT_LINKS by the NonSiteAreas suffix, so the two are distinct
	 * properties.
	 */
	public static final String MENU_INCLUDE_CONTENT_LINKS_NON_SITE_AREAS = "menu.includeContentLinksNonSiteAreas";
	
	public static final String MENU_INCLUDE_CONTENT_LINKS = "menu.includeContentLinks";
	public static final String MENU_ALLOW_DUPLICATE_RESULTS = "menu.allowDuplicateResults";
	/**
	 * menu.Delimiter and menu.DelimiterQueryString keep a capital D after the dot.
	 */
	public static final String MENU_DELIMITER = "menu.Delimiter";
	public static final String MENU_DELIMITER_QS = "menu.DelimiterQueryString";
	/**
	 * The key text is menu.forceNoDuplicateResults; the constant name omits the No.
	 */
	public static final String MENU_FORCE_DUPS = "menu.forceNoDuplicateResults";

	public static final String MENU_RECURSIVE_SITEAREA_THRESHOLD = "menu.recursiveSiteAreaThreshold";

	/**
	 * The value spells Descendent while the constant name spells DESCENDANT; configuration must
	 * use the value's spelling.
	 */
	public static final String NAV_BATCH_DESCENDANT_LEVEL_THRESHOLD = "nav.batchDescendentLevelThreshold";
	
	public static final String QUERY_CASE_INSENSITIVE_NAME = "query.case.insensitive.name";
		
	public static final String NODES_TO_READ = "jcr.nodestoread";

	/**
	 * A bare camel-case key with no dotted prefix, like disableAdvancedRoleSearch.
	 */
	public static final String ENCODE_ATTRIBUTE_URL_AMPERSANDS = "encodeAmpersandsInAttributeUrls";
	/**
	 * Uses wcm.authoring.ui, with a dot between authoring and ui, unlike the wcm.authoringui. keys
	 * elsewhere.
	 */
	public static final String WCM_AUTHORING_UI_PAGE_NAME = "wcm.authoring.ui.default.page.name";

	/**
	 * The value spells schema in full.
	 */
	public static final String POC_RESOLVER_SHEMA_URI = "poc.resolver.schema.uri";
	
	public static final String CONFIGURE_MAX_PAGES = "configure.max.pages";

    public static final String PROJECT_MAX_ITEMS = "project.max.items";
    
	/**
	 * The three autosave keys share the wcm.authoringui.autosave prefix, with camel-case endings
	 * Html, RichText and ItemLimit.
	 */
	public static final String AUTOSAVE_HTML = "wcm.authoringui.autosaveHtml";
	public static final String AUTOSAVE_RICH_TEXT = "wcm.authoringui.autosaveRichText";
	public static final String AUTOSAVE_ITEM_LIMIT = "wcm.authoringui.autosaveItemLimit";

    public static final String CHILD_PLACEMENT_DEFAULT = "wcm.authoringui.childPlacementDefault";
    
    public static final String BREADCRUMB_LIBRARIES_MAXIMUM = "wcm.authoringui.breadcrumbLibrariesMaximum";

    public static final String HOME_PAGE_TEMPLATES = "wcm.authoringui.homePageTemplates";
    
    /**
     * The wcm. keys for node name, host name and in-place authoring sit together.
     * WCM_PORTAL_CONTEXT_ROOT runs portalcontextroot into one word.
     */
    public static final String WCM_NODE_NAME = "wcm.node.name"; 
    public static final String WCM_HOST_NAME = "wcm.host.name"; 
    public static final String WCM_INPLACE_AUTHORING_RELATIVE_URL = "wcm.inplace.authoring.relative.url";
    public static final String WCM_PORTAL_CONTEXT_ROOT = "wcm.portalcontextroot";                
    public static final String WCM_INPLACE_AUTHORING_ENABLED = "wcm.inplace.authoring.enabled";

    /**
     * The value enable.link.template uses different wording and order from the constant name.
     */
    public static final String ENABLE_LINK_TYPE_TEMPLATE = "enable.link.template";
    
    public static final String COPY_NODE_SELECTOR = "copy.node.selector";
    
    public static final String TIME_PICKER_24_HOUR_TIME_SUPPORT = "time.picker.24.hour.time.support";
    
    /**
     * Selector and visitor keys exist separately for import and export, each under its own import.
     * or export. prefix.
     */
    public static final String EXPORT_NODE_SELECTOR = "export.node.selector";
    
    public static final String IMPORT_NODE_VISITORS = "import.node.visitors";
    
    public static final String EXPORT_NODE_VISITORS = "export.node.visitors"; 
    
    /**
     * The key text is export.allLibraries in camel case.
     */
    public static final String EXPORT_ALL_LIBARIES = "export.allLibraries";
    
    public static final String EXPORT_LIBRARY_NAME = "export.libraryname";
    
    public static final String EXPORT_DIRECTORY = "export.directory";
    
    /**
     * The two syndication diagnostics keys share the deployment.syndication.diagnostics. prefix
     * and end in dir and enable.
     */
    public static final String SYN_DIAGNOSTIC_DIR = "deployment.syndication.diagnostics.dir";
    
    public static final String SYN_DIAGNOSTIC = "deployment.syndication.diagnostics.enable";
    
    public static final String EXPORT_SINGLE_DIRECTORY = "export.singledirectory";
    
    public static final String IMPORT_DIRECTORY = "import.directory";
    
    public static final String MIGRATION_REMOVE_DYNAMIC_WORKSPACE = "migration.remove.dynamic.workspace";

    /**
     * The value says elements where the constant name says components.
     */
    public static final String MAX_COMPONENTS_BEFORE_PARTIAL_LOAD = "max.elements.before.partial.load";

    /**
     * Each workflow control key appends a short type word to control.; the words do not always
     * match the names, for example presentation templates use Style and components use Cmpnt.
     */
    public static final String CONTENT_WORKFLOW_CONTROL = "control.Content";
    
    public static final String PRESENTATION_TEMPLATE_WORKFLOW_CONTROL = "control.Style";
    
    public static final String AUTHORING_TEMPLATE_WORKFLOW_CONTROL = "control.Template";
    
    public static final String TAXONOMY_WORKFLOW_CONTROL = "control.Taxonomy";
    
    /**
     * The key uses the singular Category against the plural CATEGORIES in the name.
     */
    public static final String CATEGORIES_WORKFLOW_CONTROL = "control.Category";
    
    public static final String COMPONENTS_WORKFLOW_CONTROL = "control.Cmpnt";
    
    public static final String SITEAREA_WORKFLOW_CONTROL = "control.SiteArea";
    
    /**
     * Unlike the other keys, this value and the next are fully qualified class-style names rather
     * than dotted setting paths.
     */
    public static final String ENABLE_WORKFLOW_KEY = "com.selmevio.pluto.workflow.WorkflowControl";
    
    public static final String ENABLE_PROFILE_KEY = "com.selmevio.pluto.taxonomy.ProfileControl";
    
    /**
     * Holds ENABLE_WORKFLOW_KEY and ENABLE_PROFILE_KEY joined by one comma with no space. It is a
     * literal, not built from them, so changing either value needs this one changed too.
     */
    public static final String ENABLE_WORKFLOW_AND_PROFILE_KEY = "com.selmevio.pluto.workflow.WorkflowControl,com.selmevio.pluto.taxonomy.ProfileControl";
    
    /**
     * The versioningStrategy. keys add one item-type word each, from Default through PortalPage.
     */
    public static final String VERSIONING_STRATEGY_DEFAULT = "versioningStrategy.Default";
    
    public static final String VERSIONING_STRATEGY_AUTH_TEMPLATE = "versioningStrategy.AuthoringTemplate";
	
    public static final String VERSIONING_STRATEGY_PRES_TEMPLATE = "versioningStrategy.PresentationTemplate";
    
    public static final String VERSIONING_STRATEGY_COMPONENT = "versioningStrategy.Component";
    
    public static final String VERSIONING_STRATEGY_CONTENT = "versioningStrategy.Content";
    
    /**
     * Deprecated, but still holds versioningStrategy.Site as a distinct key.
     */
    @Deprecated
	public static final String VERSIONING_STRATEGY_SITE = "versioningStrategy.Site";
    
    public static final String VERSIONING_STRATEGY_SITEAREA = "versioningStrategy.SiteArea";
    
    public static final String VERSIONING_STRATEGY_TAXONOMY = "versioningStrategy.Taxonomy";
    
    public static final String VERSIONING_STRATEGY_WORKFLOW = "versioningStrategy.Workflow";
    
    public static final String VERSIONING_STRATEGY_PORTALPAGE = "versioningStrategy.PortalPage";
    
    /**
     * These three values are single lower-case words with no dot, unlike the versioningStrategy.
     * keys above them.
     */
    public static final String VERSIONING_STRATEGY_ENABLE_KEY = "always";
	
    public static final String VERSIONING_STRATEGY_DISABLE_KEY = "never";
    
    public static final String VERSIONING_STRATEGY_MANUAL_KEY = "manual";
    
    /**
     * Each deployment. key is camel case after the prefix, so itemDispatcherUrl and the others
     * must match exactly.
     */
    public static final String DEPLOYMENT_ITEM_DISPATCHER = "deployment.itemDispatcherUrl";

	public static final String DEPLOYMENT_SYNDURL = "deployment.syndicatorUrl";
	
	public static final String DEPLOYMENT_SUBURL = "deployment.subscriberUrl";	
	
	/**
	 * The key ends in TaskDelay; no unit for the delay is fixed here.
	 */
	public static final String DEPLOYMENT_ITEMCHANGEDELAY = "deployment.itemChangedTaskDelay";
	
	public static final String DEPLOYMENT_SUBONLY = "deployment.subscriberOnly";
	
	public static final String DEPLOYMENT_ENABLEREPORT = "deployment.enableReport";
	
	/**
	 * Four error-size keys cover syndicator and subscriber, each with a general variant and a
	 * document variant.
	 */
	public static final String DEPLOYMENT_RECENTSYND_ERRSIZE = "deployment.recentSyndicatorErrorsSize";
	
	public static final String DEPLOYMENT_RECENTSYND_DOC_ERRSIZE = "deployment.recentSyndicatorDocumentErrorsSize";
	
	public static final String DEPLOYMENT_RECENTSUB_ERRSIZE = "deployment.recentSubscriberErrorsSize";
	
	public static final String DEPLOYMENT_RECENTSUB_DOC_ERRSIZE = "deployment.recentSubscriberDocumentErrorsSize";
	
	public static final String DEPLOYMENT_NO_VERSIONS = "deployment.noVersions";
		   	
	/** Default library key. */
    public static final String SERVER_DEFAULT_LIB = "defaultLibrary";
	
	/** Default system email address. */
	public static final String SERVER_DEFAULT_EMAIL = "default.system-email";
	
	/** Default site key. */
	@Deprecated
	public static final String SERVER_DEFAULT_SITE = "default.site";
	
	/** Default sitearea key. */
	public static final String SERVER_DEFAULT_SITEAREA = "default.sitearea";
	
	/** Filesystem update interval key. */
	public static final String SERVER_FILESYS_UPDATE_INT = "filesystem.updateInterval";
	
	/** Flag to disable generation of the referer list for recursive
	 *  component references. */
	public static final String SERVER_RENDER_RECURSIVE_REF_LIST = "renderer.disableRecursiveCmpntRefRefererListGen";
	
	/** Flag to disable detection of recursive component references. */
	public static final String SERVER_RENDER_RECURSIVE_REF = "renderer.disableRecursiveCmpntDetection";
	
	/**
	 * Same string as API_USE_DN, so both constants read and write one property.
	 */
	public static final String SERVER_API_USE_DN = "api.use.dn";
	
	/** JavaMail connector. */
	public static final String MAIL_CONNECTOR = "connect.connector.mailconnector";
	
	/** Default SMTP server of the mail connector. */
	public static final String MAIL_CONNECTOR_SMTP = "connect.connector."
			+ "mailconnector.defaultsmtpserver";
	
	/** Default from address of the mail connector. */
	public static final String MAIL_CONNECTOR_FROMADDR = "connect.connector."
			+ "mailconnector.defaultfromaddress";
	
	/** Default reply to address of the mail connector. */
	public static final String MAIL_CONNECTOR_REPLYADDR = "connect.connector."
			+ "mailconnector.defaultreplytoaddress";

	/** Max number of connection pools of the mail connector. */
	public static final String MAIL_CONNECTOR_MAX_CONN = "connect.connector."
			+ "mailconnector.connectionmanager.maxconnectionpools";
	
	/** Max number of connections per pool of the mail connector. */
	public static final String MAIL_CONNECTOR_MAX_CONN_PERPOOL = "connect.connector."
			+ "mailconnector.connectionmanager.maxconnectionsperpool";
	
	/** Resource Server property - Max cache object size. */
	public static final String RESOURCE_SERVER_MAXCACHEOBJ =
			"resourceserver.maxCacheObjectSize";
	
	/** Resource Server property-  cache expiry date. */
	public static final String RESOURCE_SERVER_EXP_DATE =
			"resourceserver.cacheExpiryDate";
	
	
    /** Resource Server property- browser cache max age */
     static public final String RESOURCE_SERVER_BROWSER_CACHE_MAX_AGE = 
     "resourceserver.browserCacheMaxAge";
     
	// Content related Properties
    
	/** Flag to determine whether or not to cache content. */
	public static final String CONTENT_DEFAULT_CONTENT_CACHE =
			"connect.moduleconfig.ajpe.contentcache.defaultcontentcache";
	
	/** Expiry of content in the content cache. */
	public static final String CONTENT_CONTENT_CACHE_EXPIRES =
			"connect.moduleconfig.ajpe.contentcache.contentcacheexpires";
	
	/** Interval for flushing expired content from the content cache. */
	public static final String CONTENT_CONTENT_CACHE_EXPIRE_INTERVAL =
			"connect.moduleconfig.ajpe.contentcache.flushexpiredinterval";
	
	// Core default cache
	/** Flag to determine whether or not to cache nodes or not */
	public static final String DEFAULT_CACHE =
			"connect.businesslogic.defaultcache";
	
	/** Expiry of nodes in the default cache. */
	public static final String DEFAULT_CACHE_EXPIRES = 
			"connect.businesslogic.defaultcacheexpires";
	
	/** Property to enable debugging of the user thread cache. */
	public static final String USER_THREAD_CACHE_DEBUG =
			"user.thread.cache.debug"; 
	
	/** Property to enable support for external components. **/
	public static final String FEDERATED_CONTENT_ENABLED = "federatedcontent.enabled";
	
	/** Property to determine whether the Last-Modified header will be included **/
	public static final String RESPONSE_INCLUDE_LAST_MOD = "wcm.responseHeader.includeLastModified";

	/**
	 * The key sits under date.cmpnt. rather than a wcm. prefix.
	 */
	public static final String WCM_DEFAULT_DATE = "date.cmpnt.defaultformat";
	
	/** Property to display the "No Results" PZN entry when the search term produces no results **/
	public static final String PZN_NO_RESULTS_ENABLE = "pzn.noresults.enable";
	
	/**
	 * Another wcm.authoringui. key, placed apart from the others with that prefix.
	 */
	public static final String DEFAULT_SITEAREA_TEMPLATE_ENABLED = "wcm.authoringui.defaultSiteAreaTemplateEnabled";

	/**
	 * Indicate whether user requires manager role to perform workflow restart
	 */
	public static final String WRKFLW_RSTRT_REQUIRE_MNGR = 
	          "workflowrestart.requires.manager";

	/**
	 * Enforces expire after publish date.
	 */
	public static final String WORKFLOW_ENFORCE_EXPIRE_AFTER_PUBLISH_DATE = 
			  "workflow.enforceExpireAfterPublishDate";

	/**
	 * Default rich text editor.
	 */
   public static final String RTE_EDIT_LIVE_PATH =
		   "editors.default";
   
	/**
	 * Edit Live configuration.
	 */
   public static final String RTE_EDIT_LIVE_CONFIG =
		   "editors.editlive.config";
   
	/**
	 * Whether the rendering portlet creates a session.
	 */
	public static final String CREATE_SESSION_RENDERING = "rendering.portlet.createsession";
	
}
