/*
 * Serves pages from a pre-rendered cache on disk and manages that cache. A request with no SRV or
 * FUNC function is a page request: library and site area come from the path, and a cached file is
 * returned if one exists. Otherwise the page or resource is rendered as the cacher user and, for
 * configured site areas, written to disk and the shared in-memory cache. The cacheSite,
 * cacheSiteExtended, flushSiteCache and flushPageCache functions need the caller to be an
 * administrator of the library; they start a cacher or delete cached files, and any other function
 * goes to the parent module. init must run first, since it creates the static s_context and sets
 * the flag that process checks.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RendererModule;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.URLUtils;
import com.selmevio.util.WebAppUrl;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleService;
import com.obvelix.connect.business.module.ModuleServiceParam;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.FileStreamer;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.StreamedBinaryData;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.data.xml.html.HTMLDocument;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;

/**
 * Main cacher servlet module class. This module is  accessed via the Connect servlet.
 */
public class CacherModule extends RendererModule {
    /**
     * Service names, compared case-insensitively with the SRV or FUNC request value in process.
     */
    public static final String SRV_CACHE_SITE = "cacheSite";
    public static final String SRV_EXT_CACHE_SITE = "cacheSiteExtended";
    public static final String SRV_FLUSH_SITE_CACHE = "flushSiteCache";
    private static final String SRV_FLUSH_PAGE_CACHE = "flushPageCache";
    
    /**
     * Request parameter names; sitearea takes precedence over site wherever both are read.
     */
    public static final String PARAM_SITE = "site";
    public static final String PARAM_SITEAREA = "sitearea";
    public static final String PARAM_LIBRARY = "library";
    public static final String PARAM_DELAY = "delay";
    
    /**
     * Prepended to the path info to form keys in the shared cache, and to the name of the session
     * flag that records whether default content was rendered.
     */
    private static final String CACHE_PREFIX = "CACHER:";
    /**
     * Marks a resource path when it directly follows the raw site area token; see
     * isResourceRequest.
     */
    private static final String RESOURCE_PATH = "/resources/";
	
	// Resource server module name
	private static final String DEFAULT_RS_MODULE_NAME = "AJPERES";
	/**
	 * Configuration property naming the module that renders resource requests;
	 * DEFAULT_RS_MODULE_NAME is used when it is not set.
	 */
	private static final String PROP_RS_MODULE_NAME = "resource.resourceServerModuleName";

    /**
     * Taken from CacherContext when the instance is created; processCacheSite synchronizes on it
     * around start calls.
     */
    private final CacherManager m_manager = CacherContext.getCacherManager();
    /**
     * Lowercased site area names, or library/site area pairs, read from the Task configuration in
     * init; canWrite matches against it.
     */
    private Set<String> m_configuredSiteAreas;
    /**
     * Maps a cache key to the modification time of the file whose content was last put in the
     * shared cache under that key. loadMimeObject trusts a cached entry only while this time
     * equals the file's current time.
     */
    private static Map<String, Date> s_cacheDates = Collections.synchronizedMap(new HashMap<String, Date>());
    private static Logger s_log = WCMLogger.getLogger(CacherModule.class);
    /**
     * Created once in init and then shared by all instances and by the update tasks.
     */
    public static CacherContext s_context = null;
    /**
     * Static, so the set-up in init runs only once per loaded class, however many module instances
     * are created.
     */
    private static boolean s_initialised = false;
    
    /**
     * Initialises the module.
     */
    @Override
	public void init() {
        // Log levels are read once so the checks below do not query the logger again.
        boolean isLoggable = s_log.isLoggable(Level.FINER);
        boolean isLoggableFinest = s_log.isLoggable(Level.FINEST);
		
        if (isLoggable) {
            s_log.entering("CacherModule", "init()");
        }
		
        // A later init call returns before the try block, so m_configuredSiteAreas is filled only
        // by the call that performs initialisation.
        if (s_initialised) {
            if (isLoggableFinest) {
                s_log.finest("Cacher Module already initialized. Returning");
            }
			
            return;
        }
        
		try {
            if (s_log.isLoggable(Level.INFO)) {
                s_log.info(ResourceBundleUtils.getString("com.selmevio.util.bundle",
                    "INITIALISING"));
            }
			
            // The context must exist before initTasks, which receives it.
            s_context = new CacherContext();			
            CacherUpdateTask.initTasks(s_context);
            // The flag is set before the site area configuration is read, so a failure while
            // reading it still leaves the module marked as initialised.
            s_initialised = true;
			
			// Only the Task child of the cacher configuration is passed to getSiteAreas.
			Config taskConfig = s_context.getConfig().getChild("Task");
			m_configuredSiteAreas = new HashSet<String>();
			
			Iterator<String> it = CacherUpdateTask.getSiteAreas(s_context, 
					taskConfig).iterator();
			
			while (it.hasNext()) {
				String siteArea = it.next();
				// Stored lowercased; canWrite lowercases the names it looks up, which makes the
				// match case-insensitive.
				m_configuredSiteAreas.add(siteArea.toLowerCase());
			}
			
            if (s_log.isLoggable(Level.INFO)) {
                s_log.info(ResourceBundleUtils.getString("com.selmevio.util.bundle",
                    "INITIALISATION_COMPLETE"));
            }	    
        } catch (Exception e) {
            // A failure is logged, not rethrown, so init returns normally and process then depends
            // on whether s_initialised was reached.
            String msg = ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                "INITIALISATION_FAILED_1", new Object[] {e.toString()});
            s_log.log(Level.SEVERE, msg, e);
        } 
		
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting("CacherModule", "init()");
        }
	}
    
    /**
     * Process the servlet context.
     * @param context The servlet context.
     * @return Returns a HTTPResponse object.
     * @throws ServiceException 
     */
    @Override
	public HttpResponse process(ServletContext context) 
			throws ServiceException {
        boolean isLoggableFinest = s_log.isLoggable(Level.FINEST);
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
		
        String retText = null;
        
        if (isLoggableFiner)
            s_log.entering("CacherModule","process(ServletContext)");

        HttpResponse retMsg = null;
        // Captures the current request so forceAuthentication can send the user back to it after
        // login.
        String originalRequest = HttpResponseUtil.storeCurrentRequest(context);            

        // SRV is read first; FUNC is only the default used when SRV is absent.
        String funcName = context.getRequest().getString("SRV",
			context.getRequest().getString("FUNC"));
		
        retText = "";

        if (s_initialised){
            // Exceptions from a page request become an empty 500 response with action 2, not a
            // message page.
            if (funcName == null) { // Page request to launch module
                try {
					return processPageRequest(context);
				} catch (Exception e) {
					s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_FAILED_TO_PROCESS_PAGE_REQUEST"), e);
					HttpResponse httpResponse = new HttpResponse();
		            httpResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR);
					httpResponse.setAction(2);
					return httpResponse;
				}
            } else {
                try {
                    // Every admin-only branch follows the same pattern: resolve the library, check
                    // administrator rights, then run the handler.
                    if (funcName.equalsIgnoreCase(SRV_CACHE_SITE)) {
                        String libraryName = getLibraryNameFromServletContext(context);

                        // A null library means no library parameter and no default library in
                        // either workspace; it is treated like a failed rights check and leads to
                        // authentication.
                        if (libraryName == null || !checkAdministrator(context, libraryName)) {
                            if (isLoggableFinest) {
                                s_log.finest("Prerendering could not be run for :" +
                                    SRV_CACHE_SITE +
                                    " User needs to authenticate");
                            }
                            return forceAuthentication(originalRequest);
                        }

                        retText = processCacheSite(context, false);
                    } else if (funcName.equalsIgnoreCase(SRV_EXT_CACHE_SITE)) {
                        String libraryName = getLibraryNameFromServletContext(context);

                        if (libraryName == null || !checkAdministrator(context, libraryName)) {
                            if (isLoggableFinest) {
                                s_log.finest("Prerendering could not be run for :" +
                                    SRV_EXT_CACHE_SITE +
                                    " User needs to authenticate");
                            }
                            return forceAuthentication(originalRequest);
                        }
                        
                        retText = processCacheSite(context, true);
                    } else if (funcName.equalsIgnoreCase(SRV_FLUSH_SITE_CACHE)) {
                        String libraryName = getLibraryNameFromServletContext(context);

                        if (libraryName == null || !checkAdministrator(context, libraryName)) {
                            if (isLoggableFinest) {
                                s_log.finest("Prerendering could not be run for :" +
                                    SRV_FLUSH_SITE_CACHE +
                                    " User needs to authenticate");
                            }
                            return forceAuthentication(originalRequest);
                        }
                        retText = processFlushSiteCache(context);
                    } else if (funcName.equalsIgnoreCase(SRV_FLUSH_PAGE_CACHE)) {
                        // flushPageCache takes its library from the first segment of the path
                        // info, not from the library parameter.
                        String pathInfo = context.getPathInfo();
                        String libraryName = getLibraryNameFromPath(pathInfo);

                        if (libraryName == null || !checkAdministrator(context, libraryName)) {
                            if (isLoggableFinest) {
                                s_log.finest("Prerendering could not be run for :" +
                                    SRV_FLUSH_PAGE_CACHE +
                                    " User needs to authenticate");
                            }
                            return forceAuthentication(originalRequest);
                        }
                        retText = processFlushPageCache(context);
                    } else {
                        // Any other function goes to the parent module; only a null reply produces
                        // the "no service" message.
                        retMsg = super.process(context);

                        if (retMsg == null) {
                            retText = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                                "SERV_NO_SERVICE_AVAILABLE_1", new Object[] {funcName});
                        }
                    }
                } catch (Exception e) {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.util.bundle",
                        "ERROR_OCCURED_WHILE_PROCESSING_REQUEST"), e);
                    
                    retText = ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                        "ERROR_OCCURED_WHILE_PROCESSING_REQUEST_1",
                        new Object[] {e.toString()});
                }
            }
        } else {
            if (isLoggableFinest) {
                s_log.finest("Cacher not initialized. Prerendering could not be run");
            }
            retText = ResourceBundleUtils.getString("com.selmevio.servermisc",
                "SERV_CACHER_NOT_PROPERLY_INITIALISED");
        }
		
        // All text results are wrapped in a default document titled Cacher and marked not to be
        // cached by the client.
        if (retMsg == null) {
            retMsg = new HttpResponse();
            retMsg.setContent(createDefaultDoc("Cacher", retText));
            retMsg.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
            retMsg.setAction(1);
            retMsg.dontCache();
		}
		
        if (isLoggableFiner)
            s_log.exiting("CacherModule","process(ServletContext)");
		
        return retMsg;
    }
    
    /**
     * Checks whether the specified user is an administrator on the specified
     * library.
     * @param context The servlet context.
     * @param libName The library.
     * @return Returns a boolean value.
     * @throws CacherException 
     */
    protected boolean checkAdministrator(ServletContext context, String libName)
			throws CacherException {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","checkAdministrator(ServletContext, String)");
        }


        // The rights check uses the user attached to the incoming request, looked up by library
        // name in that user's access profile.
        PrincipalInformation user = context.getUser();
		
        UserManagementService userMgrSvc = 
            WCMServiceManager.getService(UserManagementService.class);

        boolean result = userMgrSvc.getAccessProfile(user).isAdministratorByName(libName);

        if (isLoggableFiner) {
            s_log.exiting("CacherModule","checkAdministrator(ServletContext, String)");
        }
		
        return result;
    }
 
    /**
     * Returns the library name from the specified servlet context.
     * @param context The servlet context.
     * @return  Returns the library name.
     */
    private String getLibraryNameFromServletContext(ServletContext context) {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","getLibraryNameFromServletContext(ServletContext)");
        }
		
        // Lookup order: the library parameter, then the default library of the user workspace,
        // then the default library of the system workspace; the result is null if none of these
        // gives a name.
        String libName = context.getRequest().getString(PARAM_LIBRARY);

        if (libName == null) {
            Library lib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace());
            if (lib != null) {
                libName = lib.getName();
            } else {
                Library sysLib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
                if (sysLib != null) {
                    libName = sysLib.getName();
                }
            }
        }

        if (isLoggableFiner) {
            s_log.exiting("CacherModule","getLibraryNameFromServletContext(ServletContext)");
        }

        return libName;
    }
    
    /**
     * Returns the library name from the specified path.
     * @param path The path.
     * @return Returns the library name.
     */
    private String getLibraryNameFromPath(String path) {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","getLibraryNameFromPath(String)");
        }
        
        // Uses the first element of the path split on the URL separator, URL-decoded.
        String libName = StringUtils.toArray(path, CGIUtils.URL_PATH_SEP_STR)[0];
        
        if (libName != null) {
            libName = URLUtils.decode(libName);
        }

        if (isLoggableFiner) {
            s_log.exiting("CacherModule","getLibraryNameFromPath(String)");
        }

        return libName;
    }
    
    /**
     * Process the cache site method.
     * @param context The servlet context.
     * @param extended Whether the cacher is started with the servlet context.
     * @return Returns the method text.
     * @throws com.selmevio.cacher.CacherException 
     */
    private String processCacheSite(ServletContext context, boolean extended) 
			throws CacherException {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","processCacheSite(ServletContext)");
        }
		
        // The site area is required; without sitearea or site the method throws and process shows
        // the message.
        String siteArea = context.getRequest().getString(PARAM_SITEAREA);
        
		if (siteArea == null) {
			siteArea = context.getRequest().getString(PARAM_SITE);
		
			if (siteArea == null) {
				throw new CacherException(ResourceBundleUtils.getString("com.selmevio.servermisc",
					"SERV_NO_SITE_NAME_SPECIFIED"));
			}
		}
		
        String libName = context.getRequest().getString(PARAM_LIBRARY);
        String delayStr = context.getRequest().getString(PARAM_DELAY);
        // -1 means no delay was requested; only values of 0 or more replace the stored delay.
        int delay = -1;

        // Unlike getLibraryNameFromServletContext, there is no system workspace fallback here; a
        // missing default library throws.
        if (libName == null) {
            Library lib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace());
            if (lib == null) {
                    throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                                                                                                                                    "BASE_REF_LIBRARY_NOT_FOUND_1",
                                                                                                                                     new Object[] { WCMConfig.getString("defaultLibrary") }));
            }
            libName = lib.getName();
        }

		//this is key use for this particular site and hub-libraryName
		CacherKey key = new CacherKey(siteArea, 
				libName.toLowerCase(Locale.ENGLISH));

        if (isLoggableFiner) {
            s_log.finer("CacherKey: " + key);
        }

        // Parse the requested delay
        if (delayStr != null) {
            try {
                // A non-numeric delay, e.g. "5s", throws a CacherException, and process turns it
                // into message text.
                delay = Integer.parseInt(delayStr);
            } catch (NumberFormatException e) {
                throw new CacherException(ResourceBundleUtils.getString("com.selmevio.servermisc",
                    "SERV_COULDNT_PARSE_SPECIFIED_DELAY"), e);
            }
        }

        // A cacher is registered only on the first request for a key; later requests reuse it with
        // the servlet context it was created with.
        if (!CacherContext.getCacherManager().contains(key)) {
			// No cacher, check if we should use current
			// request, or a custom one (only in
			// the case of hub-tasks)
			
			CacherServletContext customCacherContext = null;
			String customCacherURL = CacherUpdateTask.getCacherUrl(s_context);
			String customServletPath = CacherUpdateTask.getServletPath(s_context);
			
			// Both the custom URL and the servlet path must be configured; otherwise the cacher is
			// built from a copy of the current request context.
			if ((customCacherURL != null) && (customServletPath != null)) {
				customCacherContext = new CacherServletContext(CGIUtils.URL_PATH_SEP_STR,
						customCacherURL, customServletPath, context.getUser());
			} else {
				customCacherContext = new CacherServletContext(context);
			}
			
            s_context.addCacher(customCacherContext, key);
        }

        // With no delay, updateDelay(key) loads the previous delay for the key.
        if (delay >= 0) {
            // Update with new delay
            s_context.updateDelay(key, delay);
        } else {
            // Load previous (only updates if site does not exist)
            s_context.updateDelay(key);
        }

        String msgText;

        try {
            // Holding the manager lock makes start calls made through this module run one at a
            // time.
            synchronized (m_manager) {
                // The extended variant also passes the current request context to the manager.
                if (extended) {
                    m_manager.start(key, context);
                } else {
                    m_manager.start(key);
                }
            }

            msgText = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_STARTED_CACHER_FOR_SITE_1", new Object[] {key});
			
			if (isLoggableFiner) {
				s_log.finer(msgText);
			}
        } catch (CacherActiveException e) {
            msgText = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_CACHER_IS_ACTIVE_FOR_SITE_1", new Object[] {key});
			
			if (isLoggableFiner) {
				s_log.finer(msgText);
			}
        }
		
        if (isLoggableFiner)
            s_log.exiting("CacherModule","processCacheSite(ServletContext)");
		
        return msgText;
    }
    
    /**
     * Process the flush site cache method.
     * @param context The servlet context.
     * @return Returns the method text.
     * @throws CacherException 
     */
    public String processFlushSiteCache(ServletContext context) 
			throws CacherException {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","processFlushSiteCache(ServletContext)");
        }
		
		// Site area and library are resolved exactly as in processCacheSite, so both handlers
		// build the same key.
		String siteArea = context.getRequest().getString(PARAM_SITEAREA);
        
		if (siteArea == null) {
			siteArea = context.getRequest().getString(PARAM_SITE);
		
			if (siteArea == null) {
				throw new CacherException(ResourceBundleUtils.getString("com.selmevio.servermisc",
					"SERV_NO_SITE_NAME_SPECIFIED"));
			}
		}
		
        String libName = context.getRequest().getString(PARAM_LIBRARY);

        if (libName == null) {
            Library lib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace());
            if (lib == null) {
                    throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                                                                                                                                    "BASE_REF_LIBRARY_NOT_FOUND_1",
                                                                                                                                     new Object[] { WCMConfig.getString("defaultLibrary") }));
            }
            libName = lib.getName();
        }

		CacherKey key = new CacherKey(siteArea, libName.toLowerCase(Locale.ENGLISH));
		// The cacher may be null if none was ever started for the key; the files are still
		// deleted, but no messages are sent.
		Cacher cacher = m_manager.get(key);

        // A STARTING flush message is sent before the deletion and a STOPPING one after it.
        if (CacherUtils.isMessagingEnabled() && cacher != null) {
            	WebContentPrerenderMessage m = new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STARTING, cacher.getLibrary(), cacher.getSiteArea());
		m.setAction(MessagingConstants.PrerenderAction.FLUSH);
		CacherUtils.sendMessage(m);
        }

        String msg;
        // Layout is destDir/encoded lowercased library/encoded site area, the same directory
        // processPageRequest stores pre-rendered resources under.
        File libDir = new File(s_context.getDestDir(),
                CacherUtils.encodeFilePath(libName.toLowerCase(Locale.ENGLISH)));
        File f = new File(libDir, CacherUtils.encodeFilePath(siteArea));

        // Deletion happens only when the directory exists and its canonical path lies under the
        // library directory; otherwise the reply says there is nothing to flush.
        if (f.exists() && isInsideDirectory(libDir, f)) {
			if (isLoggableFiner) {
				s_log.finer("Flushing cache for Site: " + key + ", directory: " + f.toString());
			}
            
            // Flush the cache and return some text
            FileUtils.deleteDir(f);

            msg = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_FLUSHED_CACHE_FOR_SITE_1", new Object[] {key});
        } else {
            msg = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_NO_CACHE_TO_FLUSH_FOR_SITE_1", new Object[] {key});
        }

        if (CacherUtils.isMessagingEnabled() && cacher != null) {
			WebContentPrerenderMessage msgStopping = new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING, cacher.getLibrary().getLibrary(), cacher.getSiteArea());
			msgStopping.setAction(MessagingConstants.PrerenderAction.FLUSH);
			CacherUtils.sendMessage(msgStopping);
        }

        if (isLoggableFiner) {
            s_log.exiting("CacherModule","processFlushSiteCache(ServletContext)");
        }

        return msg;
    }
    
    /**
     * Process the flush page cache method.
     * @param context The servlet context.
     * @return Returns the method text.
     * @throws CacherException 
     */
    public String processFlushPageCache(ServletContext context) 
			throws CacherException {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        
        if (isLoggableFiner) {
            s_log.entering("CacherModule","processFlushPageCache(ServletContext)");
        }
		
        // The path info is mapped to a single cached file, and only that file is removed, not its
        // directory.
        String path = context.getPathInfo();

        Controllable pageControllable = CacherUtils.findItemByPath(path);

        if (CacherUtils.isMessagingEnabled() && pageControllable != null) {
			WebContentPrerenderMessage msg = new
				WebContentPrerenderMessage
				(MessagingConstants.SubsystemStatus.STARTING, pageControllable.getName(),
						pageControllable.extractReference());
			msg.setAction(MessagingConstants.PrerenderAction.FLUSH);
            CacherUtils.sendMessage(msg);
        }

        File f = CacherUtils.generateFileHandle(s_context.getDestDir(), path, context);

        String msg;
        
        // The message reports a flush whenever the file existed before delete was called.
        if (f.exists()) {
			if (isLoggableFiner) {
				s_log.finer("Flushing cache for page: " + path + ", location: " + f.toString());
			}
            
            // Flush the cache and return some text
            f.delete();

            msg = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_FLUSHED_CACHE_FOR_PAGE_1", new Object[] {path});
        } else {
            msg = ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                "SERV_NO_CACHE_TO_FLUSH_FOR_PAGE_1", new Object[] {path});
        }

        if (CacherUtils.isMessagingEnabled() && pageControllable != null) {
			WebContentPrerenderMessage msgStopping = new
			WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING,
				pageControllable.getName(),
				pageControllable.extractReference());
			msgStopping.setAction(MessagingConstants.PrerenderAction.FLUSH);
            CacherUtils.sendMessage(msgStopping);
        }
		
        if (isLoggableFiner) {
            s_log.exiting("CacherModule","processFlushPageCache(ServletContext)");
        }
		
        return msg;
    }
    

    /**
     * Checks whether the given file lies below the given directory.
     */
    private static boolean isInsideDirectory(File dir, File f) {
        try {
            // Canonical paths resolve ".." and symbolic links before the comparison.
            String base = dir.getCanonicalPath();
            String path = f.getCanonicalPath();
            // The trailing separator stops a sibling with a longer name from matching. Example:
            // base /cache/lib gives prefix /cache/lib/, so /cache/lib2/x does not match, while
            // /cache/lib/site does.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the flush reports nothing to
            // flush.
            return false;
        }
    }

    /**
     * Check if pathInfo is a resource request or not. 
     */
	private boolean isResourceRequest(String pathInfo, String siteAreaName) {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        if (isLoggableFiner) {
            s_log.entering("CacherModule", "isResourceRequest(String, String)");
        }

		boolean returnVal = false;
		
		if (siteAreaName != null && pathInfo != null) {
			int num = -1;

			// Example: pathInfo "/lib/site/resources/a.gif" with raw name "site" finds
			// "site/resources/" at index 5, which is greater than 1, so the request is a resource.
			// A match at index 0 or 1 is not counted. The raw, undecoded token is used so that it
			// matches the text of pathInfo.
			if ((num = pathInfo.indexOf(siteAreaName + RESOURCE_PATH)) > 1) {
				returnVal = true;
			}
		}

        if (isLoggableFiner) {
            s_log.exiting("CacherModule", "isResourceRequest(String, String)");
        }
		
		return returnVal;
	}

    /**
     * When CacherModule handles a page request.
     * This will check Caching dir and wether if any caching routien should
     * be taken to popullate Caching dir.
     */
    public HttpResponse processPageRequest(ServletContext context) throws CacherException {
        boolean isLoggableFiner = s_log.isLoggable(Level.FINER);
        boolean isLoggableFinest = s_log.isLoggable(Level.FINEST);

        if (isLoggableFiner) {
            s_log.entering("CacherModule", "processPageRequest(ServletContext)");
        }

        String pathInfo = context.getPathInfo();
        HttpResponse outputResponse = new HttpResponse();
        MimeObject output = null;
        // The application's default encoding is used both to write and to read cached page files.
        String encoding = (String) Connect.getAppConfig().get("defaultencoding");
        String cacheKey = null;

        outputResponse.dontCache();

        // A missing path becomes "/", which yields no tokens, so the library stays null and the
        // method throws below.
        if (pathInfo == null) {
            pathInfo = CGIUtils.URL_PATH_SEP_STR;
        }

        StringTokenizer sTok = new StringTokenizer(pathInfo, CGIUtils.URL_PATH_SEP_STR);

        String siteArea = null;
		String rawSiteAreaName = null;
        String libraryName = null;

        // The first path token is the library and the second is the site area, both URL-decoded;
        // the site area stays null for a path with one segment.
        if (sTok.hasMoreTokens()) {
            libraryName = sTok.nextToken();
          
            if (libraryName != null) {
                libraryName = URLDecoder.decode(libraryName);
            }
        }

        if (sTok.hasMoreTokens()) {
            rawSiteAreaName = sTok.nextToken();

            if (rawSiteAreaName != null) {
                siteArea = URLDecoder.decode(rawSiteAreaName);
            }
        }

        if (libraryName == null) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                "BASE_REF_LIBRARY_NOT_FOUND_1",
                new Object[] { WCMConfig.getString("defaultLibrary") }));
        }

        CacherKey key = new CacherKey(siteArea,
                libraryName.toLowerCase(Locale.ENGLISH));

        // canWrite decides whether the rendered result is written to disk and cached, or only
        // returned.
        boolean isConfigured = canWrite(siteArea, key);
		boolean isResourceRequest = isResourceRequest(pathInfo
			, rawSiteAreaName);

        if (isLoggableFiner) {
            s_log.finer("CacherKey: " + key + ", isResource: " +
				isResourceRequest);
        }

        // The request user is replaced by the cacher user, so rendering and the workspace login
        // below run as that user, not as the requester.
        PrincipalInformation cacherUser = s_context.getUser();
        context.setUser(cacherUser);

        // Get user management service to set continuum user
        UserManagementService userMgrSvc = 
                WCMServiceManager.getService(UserManagementService.class);

        Controllable pageControllable = CacherUtils.findItemByPath(pathInfo);

        if (CacherUtils.isMessagingEnabled() && pageControllable != null) {
            CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STARTING,
                pageControllable.getName(),
                pageControllable.extractReference()));
        }

        // An anonymous cacher user gets an anonymous login; any other user logs in with its
        // distinguished name. The finally block below always logs out.
        if (userMgrSvc.isAnonymousUser(cacherUser)) {
            ServiceLayerManager.getWorkspaceManager().anonymousLogin();
        } else {
            ServiceLayerManager.getWorkspaceManager().login(new SimpleCredentials(cacherUser.getDistinguishedName(), null), true, true);
        }
		
        try {
			//Get the workspace in cacher user
			Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
			
			if (isLoggableFinest) {
				s_log.finest("Workspace for Cacher User:"
					+ workspace.getTicket().getCredentials().getUserId());
			}			

            if (isLoggableFiner) {
                s_log.finer("Retrieving page with path info: " +
                    pathInfo);
            }

            // The file is resolved before cacheKey is built; for a directory or a trailing-slash
            // path it is the default content file inside it.
            File f = determineFileSystemPath(pathInfo, context);
            cacheKey = CACHE_PREFIX + pathInfo;

            if (isLoggableFiner) {
                s_log.finer("Current file exists, load from file");
            }

            //load existing in memory cache from file system
            if (f.exists()) {
                if (isLoggableFiner) {
                    s_log.finer("Current file: " + f);
                }

                output = loadMimeObject(isResourceRequest, cacheKey, f, encoding);
            } else {
                
                if (isLoggableFiner) {
                    s_log.finer("Attempting to retrieve page/resource....");
                }

                // Set the cacher user as current user before
                // attempting to retrieve the page.
                PrincipalInformation cntmUser = s_context.getUser();

				// Failures to set the current user are swallowed, and rendering continues.
				if (!(cntmUser instanceof AnonymousPrincipalInformation)) {
					try {
						userMgrSvc.setCurrentUser(cntmUser);
					} catch (MemberNotFoundException e) {
					} catch (UserManagementRepositoryException e) {
					}
				}

                HttpResponse response = null;

                // Generate cache
                Connect.getCache().remove(cacheKey);
                s_cacheDates.remove(cacheKey);

                //file type
                if (isResourceRequest) { // resource request, i.e. a binary

					// A resource request is redirected to the resource server module, with the
					// pre-rendered path converted back to a servlet path, and launched through the
					// module manager.
					context.getRequest().putString("MOD"
						, WCMConfig.getString(PROP_RS_MODULE_NAME
							, DEFAULT_RS_MODULE_NAME));
					context.setPathInfo(ResourceUtils.convertPreRenderedPathToServletPath(
							context.getPathInfo()));
					response = Connect.getModuleManager().launchBusiness(context);
                } else { // page request
                    try {
                        ExtendedCacherServletContext extContext = 
								new ExtendedCacherServletContext(context);

						// The custom cacher URL and servlet path are applied only to site areas
						// that are cached, and only when both are configured.
						if (isConfigured) {//it says if SiteArea is the one we cache
							// We need to handle the case where we're only using
							// custom tasks to do the caching.
							String customCacherURL = CacherUpdateTask.getCacherUrl(s_context);
							String customServletPath = CacherUpdateTask.getServletPath(s_context);
							
							if ((customCacherURL != null) && (customServletPath != null)) {
								extContext.setPath(customServletPath);
								extContext.setRequestURIString(customCacherURL);
							}
						}

                        WebAppUrl webUrl = new WebAppUrl(extContext.getRequestURIString(), extContext.getPath(), pathInfo);

                        CacherRenderContext context2 = new CacherRenderContext(extContext, webUrl,
                                CacherContext.getAccessContext(), siteArea);

						// The session flag is cleared before rendering and set afterwards to
						// whether the rendered content was not named in the URL; it is read again
						// before the file is saved.
						Connect.getSessionMapper().getExtraData().remove(CACHE_PREFIX + "DEFAULT_CONTENT_USED");
                        response = super.processRenderContext(context2);
						if(response != null) {
							Connect.getSessionMapper().getExtraData().put(CACHE_PREFIX + "DEFAULT_CONTENT_USED", Boolean.valueOf(!(context2.isContentInUrl())));
						}
						
						if (isConfigured) {
							String libSiteArea = new File(CacherUtils.encodeFilePath(
									libraryName.toLowerCase(Locale.ENGLISH)), 
									CacherUtils.encodeFilePath(siteArea)).toString();

                            File siteDir = new File(s_context.getDestDir(),
									libSiteArea);

                            // Resources collected during rendering are stored under the site area
                            // directory, the same directory flushSiteCache deletes.
                            CacherUtils.storePreRenderedResources(context2.getPreRenderedResources(), null, siteDir, siteArea, libraryName);
                        }
                    } catch (Exception e) {
						if (isLoggableFiner) {
							s_log.finer("Attempted to retrieve page, but got an unexpected exception: " +
								e.toString());
						}
						throw new CacherException(e.toString(), e);
                    }
                }

                // A non-OK response is returned as it is, without anything being written to disk.
                if (response != null && response.getResponseCode() != HttpResponse.HTTP_RESPONSE_OK) {
                                        if (isLoggableFiner) {
                                                s_log.finer("Attempted to retrieve page/resource but fail Httpresponse code...." + response.getResponseCode());
                                        }
					return response;
                }

                // For site areas that are not cached, the rendered response is returned directly,
                // without storage or the tag processing below.
                if (!isConfigured) {
					if (isLoggableFiner) {
						s_log.finer("Processed request for non-pre-rendered site, early return");
					}
					return response;
				}

                // With a null response or null content, output stays null and the request ends as
                // a 404 below.
                if (response != null && response.getContent() != null) {
					// When default content was rendered, the page is stored as the default content
					// file of a directory. Example: pathInfo "/lib/site" becomes "/lib/site/",
					// which determineFileSystemPath maps to that directory plus the default
					// content name.
					if (Connect.getSessionMapper().getExtraData().getBoolean(CACHE_PREFIX + "DEFAULT_CONTENT_USED")) {
						f = determineFileSystemPath(pathInfo + "/", context);
					}
                    output = saveMimeObject(isResourceRequest, response, cacheKey, encoding, f);
				} // no need to build my own error content
            }
        } finally {
            // Logout runs on every path out of the try block, including the early returns and
            // exceptions.
            ServiceLayerManager.getWorkspaceManager().logout();
        }

        // For resources, a null output becomes a 404; otherwise the binary content is returned as
        // is.
        if (isResourceRequest) {
            setBinaryMimeObject(outputResponse, (BinaryMime) output);
        } else {
            if (output != null) {
                // HTML output is parsed in the configured encoding, given the request URL, and
                // then processed for Connect tags.
                HTMLDocument doc = new HTMLDocument();
                doc.setEncoding(encoding);
                doc.parse(output.getContent());
                outputResponse.setContent(doc);
                outputResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
                outputResponse.setAction(1);
                doc.setURL(context.getRequestURIString());
                outputResponse = processConnectTags(outputResponse, context);
            } else {
                outputResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
                outputResponse.setAction(2);
            }
        }

        // Only paths that pass the early-return checks send the STOPPING message.
        if (CacherUtils.isMessagingEnabled() && pageControllable != null) {
            CacherUtils.sendMessage(
					new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING,
                            pageControllable.getName(),
                            pageControllable.extractReference()
					));
        }

        if (isLoggableFiner) {
            s_log.exiting("CacherModule", "processPageRequest(ServletContext)");
        }

        return outputResponse;
    }
    
	/**
	 *  Saves the given output as a MIME object.
	 * Add it to the cache.
	 *
	 * @param isResourceRequest 
	 * @param response 
	 * @param cacheKey 
	 * @param encoding 
	 * @param f
	 * @return 
	 * @throws com.selmevio.cacher.CacherException 
	 */
	private MimeObject saveMimeObject(boolean isResourceRequest,
			HttpResponse response, String cacheKey, String encoding, File f) 
			throws CacherException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("CacherModule", "saveMimeObject(boolean, HttpResponse, String, String, File)");
		}
		
		MimeObject output = null;
		
		// Resource output goes to disk only; it is never put in the shared cache or recorded in
		// s_cacheDates.
		if (isResourceRequest) {
			if (s_log.isLoggable(Level.FINER)) {
				s_log.finer("Retrieved resource. MimeObject Type=" + response.getContent().getClass().toString());
			}

			if (response.getContent() instanceof StreamedBinaryData) {
				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("Resource was streamed out. Stream file to disk, then return stream to file object");
				}

				// Streamed content is written to the file first, and the returned object then
				// streams from that file.
				CacherUtils.writeFile(f, ((StreamedBinaryData) response.getContent()).getLazyStreamer());
				output = new StreamedBinaryData(new FileStreamer(f));
			} else {
				output = new BinaryMime();
				output.load(response.getContent().output());
				CacherUtils.writeFileInBytes(f, output.getContent());
			}
		} else {
			String outputStr = null;

			try {
				// An unsupported encoding is logged and leaves outputStr null, so nothing is
				// written and the method returns null, which ends as a 404.
				outputStr = new String(response.getContent().output(),
						encoding);
			} catch (UnsupportedEncodingException e) {
				s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc",
						"SERV_DATA_INTEGRITY_ERROR_UNSUPPORTED_ENCODING"), e);
			}

			//only cache if we get something sensible
			if (outputStr != null && outputStr.length() > 0) {
				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("Retrieved page.");
				}

				output = new TextMime();
				output.setMimeType(response.getContent().getMimeType());

				try {
					output.load(outputStr.getBytes(encoding));
				} catch (UnsupportedEncodingException e) {
					s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc",
							"SERV_DATA_INTEGRITY_ERROR_UNSUPPORTED_ENCODING"), e);
				}

				output.getCacheData().setKey(cacheKey);

				CacherUtils.writeFile(f, outputStr, encoding);
				Connect.getCache().put(output);
				// The date is taken from the file after it is written, so it equals the
				// lastModified that loadMimeObject compares against.
				s_cacheDates.put(cacheKey, new Date(f.lastModified()));
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("CacherModule", 
					"saveMimeObject(boolean, HttpResponse, String, String, File)");
		}
		
		return output;
	}
	
	/**
	 *  Loads the mime object.
	 * 
	 * @param isResourceRequest 
	 * @param cacheKey 
	 * @param f 
	 * @param encoding 
	 * @return 
	 * @throws com.selmevio.cacher.CacherException 
	 */
	private MimeObject loadMimeObject(boolean isResourceRequest, 
			String cacheKey, File f, String encoding) throws CacherException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("CacherModule", "loadMimeObject(boolean, String, File, String)");
		}
		
		MimeObject output = null;
		
		// Resources are always streamed straight from the file; the memory cache is not consulted
		// for them.
		if (isResourceRequest) {
			output = new StreamedBinaryData(new FileStreamer(f));
		} else {
			boolean cacheValid = false;
			Cache cache = Connect.getCache();

			if (cache != null) {
				output = (MimeObject) cache.get(cacheKey);

				// The cached copy is used only if it exists and its recorded date equals the
				// file's current modification time. Example: if the file is rewritten elsewhere
				// and its time moves from 10:00 to 10:05, the dates differ and the file is read
				// again.
				if (output != null) {
					//Compare cache date to file date (actually a
					//HashMap) and make sure they match
					Date cacheDate = s_cacheDates.get(cacheKey);
					Date fileDate = new Date(f.lastModified());

					// With no recorded date, cacheValid stays false and the file is reloaded, even
					// if the cache holds an entry.
					if (cacheDate != null) {
						if (s_log.isLoggable(Level.FINER)) {
							s_log.finer("Cache date: " + cacheDate + ", File date: " + fileDate);
						}

						cacheValid = cacheDate.equals(fileDate);
					}
				}
			}

			if (!cacheValid) {
				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("Loading from file system, cache invalid.");
				}

				// A page reloaded from disk is always typed text/html, whatever type it had when
				// rendered.
				output = new TextMime();
				output.setMimeType("text/html");

				try {
					output.load(CacherUtils.readFile(f, encoding).getBytes(encoding));
				} catch (UnsupportedEncodingException e) {
					s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc",
							"SERV_DATA_INTEGRITY_ERROR_UNSUPPORTED_ENCODING"), e);
				}

				output.getCacheData().setKey(cacheKey);

				// Without a shared cache the page is still served from the file; only the put and
				// its effect are skipped.
				if (cache != null) {
					cache.put(output);
				}

				s_cacheDates.put(cacheKey, new Date(f.lastModified()));
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("CacherModule", "loadMimeObject(boolean, String, File, String)");
		}
		
		return output;
	}
	
	/**
	 *  Set the binary mime object.
	 * 
	 * @param outputResponse 
	 * @param output 
	 */
	private void setBinaryMimeObject(HttpResponse outputResponse, BinaryMime output) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("CacherModule", "setBinaryMimeObject(HttpResponse, BinaryMime)");
		}
		
		// A null output means nothing could be loaded or saved, which is reported as a 404 with
		// action 2.
		if (output == null) {
			outputResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
			outputResponse.setAction(2);
		} else {
			outputResponse.setContent(output);
			outputResponse.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
			outputResponse.setAction(1);
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("CacherModule", "setBinaryMimeObject(HttpResponse, BinaryMime)");
		}
	}
	
	/**
	 *  Determines the file system path based on the given path and
	 * servlet context.
	 * 
	 * @param pathInfo 
	 * @param context 
	 * @return 
	 */
	private File determineFileSystemPath(String pathInfo, ServletContext context) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("CacherModule", "determineFileSystemPath(String, ServletContext)", pathInfo);
		}
		
        File f = null;
        boolean loadDefault = false;
        
        // A path ending in "/" always maps to default content. A path without one maps to default
        // content only when the cached entry on disk is a directory and not a file.
        if (pathInfo.endsWith(CGIUtils.URL_PATH_SEP_STR)) {
            loadDefault = true;
        } else {
            // Check directory existence
            f = CacherUtils.generateFileHandle(s_context.getDestDir(), pathInfo, context);

            if (!(f.isFile()) && f.isDirectory()) {
                loadDefault = true;
            }
        }

        // If the resource is a directory load default.
        if (loadDefault) {
            if (f == null) {
                f = CacherUtils.generateFileHandle(s_context.getDestDir(), 
					pathInfo, context);
            }

            // Example: "/lib/site/" resolves to the handle for that path with the configured
            // default content name appended as the file inside it.
            f = new File(f, s_context.getDefaultContentName());
        }
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("CacherModule", "determineFileSystemPath(String, ServletContext)", f);
		}
		
		return f;
	}

    /**
     * Builds a ModuleInfo object and populates
     * with a list of services the module provides.
     * @return Returns the module details.
     */
    @Override
	protected ModuleInfo buildInfo() {
        // Both module versions are reported as 0.0.0, and the configuration key is null, as
        // returned by getConfigurationKey.
        ModuleInfo info = new ModuleInfo(getName(), ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_MODULEDESCRIPTION_CACHER"), new Version(0, 0, 0), new Version(0, 0, 0), getConfigurationKey());

        info.addInterface("ServletModule");

        List<ModuleServiceParam> params;
        params = null;
        params = null;
        params = null;
        // Three services are published: cacheSite with site and delay, flushSiteCache with site,
        // and flushPageCache with no parameters.
        params = new ArrayList<ModuleServiceParam>();

        params.add(new ModuleServiceParam(PARAM_SITE, "String", ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_PARAMDESCRIPTION_CACHESITE")));
        
		params.add(new ModuleServiceParam(PARAM_DELAY, "String", ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_PARAMDESCRIPTION_CACHEDELAY")));
        
		info.putModuleService(new com.obvelix.connect.business.module.ModuleService(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICENAME_CACHER_CACHESITE"), ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICEDESCRIPTION_CACHER_CACHESITE"), SRV_CACHE_SITE, params));
        
		params = new ArrayList<ModuleServiceParam>();

        params.add(new ModuleServiceParam(PARAM_SITE, "String", ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_PARAMDESCRIPTION_FLUSHSITECACHE")));
      
        info.putModuleService(new com.obvelix.connect.business.module.ModuleService(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICENAME_CACHE_FLUSHSITECACHE"), ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICEDESCRIPTION_CACHE_FLUSHSITECACHE"), SRV_FLUSH_SITE_CACHE, params));

        params = new ArrayList<ModuleServiceParam>();
        info.putModuleService(new com.obvelix.connect.business.module.ModuleService(ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICENAME_CACHE_FLUSHPAGECACHE"), ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_SERVICEDESCRIPTION_CACHE_FLUSHPAGECACHE"), SRV_FLUSH_PAGE_CACHE, params));

        return info;
    }

    @Override
	protected String getConfigurationKey() {
        return null;
    }

    @Override
	public String getName() {
        // The module name comes from the resource bundle, so it follows the bundle's locale.
        return ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_MODULENAME_CACHER");
    }
	
	/**
	 * Returns true for a non-null site area when the manager already holds a cacher for the key,
	 * or when the configuration lists the site area alone or as "library/site area". Example: a
	 * key with library "mylib" and site area "News" matches a configured "news" or "mylib/news".
	 */
	public boolean canWrite(String siteAreaName, CacherKey cKey) {
		boolean result = false;
		
		// A null site area, as for a path with only a library segment, is never written.
		if (siteAreaName != null) {
			String libSiteAreaName = cKey.getLibraryName() + "/" + siteAreaName;
			
			if (m_manager.contains(cKey)
				|| m_configuredSiteAreas.contains(siteAreaName.toLowerCase())
				|| m_configuredSiteAreas.contains(libSiteAreaName.toLowerCase())) {
				result = true;
			}
		}
		
		return result;
	}
}
