package com.selmevio.pluto.resource;

import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.pluto.PlutoDependentModule;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StreamUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.version.Version;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.domain.transformers.controllable.ResourceCmpntTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceConstants;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ServletClient;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.EmbeddedModule;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.http.HttpHeader;
import com.obvelix.connect.connector.http.HttpRangeHeader;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.DigitalAssetResourceStreamer;
import com.obvelix.connect.data.JcrResourceInputStream;
import com.obvelix.connect.data.JcrResourceStreamer;
import com.obvelix.connect.data.StreamedBinaryData;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.utils.MaxAgeFormat;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * A module serving resource files out of the JCR repository, or image files from the holding directory.
 */
public class ResourceServerModule extends PlutoDependentModule implements ServletModule, EmbeddedModule, SimpleRequestModule
{
    /** Our log. */
    private static Logger s_log = WCMLogger.getLogger(ResourceServerModule.class);

    private static final String CONTENT_CACHE = "CONTENT";

    /** Class name used for entering/exiting log records. */
    private static final String s_className = ResourceServerModule.class.getName();

    /** The parameter name for the Default MIME type. */
    public static final String PARAM_DEFAULT_MIME_TYPE = "defaultMimeType";

    /** The parameter name for the Attachment flag (set Content-Disposition to "attachment"). */
    public static final String PARAM_ATTACHMENT = "attachment";

    /** The property for the Cache Expiry Date. */
    public static final String PROP_CACHE_EXPIRY_DATE = "resourceserver.cacheExpiryDate";

    /** Property name for setting the max-age HTTP cache header. */
    public static final String PROP_BROWSER_CACHE_MAX_AGE = "resourceserver.browserCacheMaxAge";

    /** Module name for identifying ourselves. */
    private static final String MODULE_NAME = ResourceBundleUtils
            .getString("com.selmevio.util.miscbundle", "SERV_MODULENAME_RESOURCESERVERMODULE");

    /** Draft entry key. */
    private static final String DRAFT_ENTRY = "draft_entry";

    /** The default expiry: 3 days. */
    public static final String DEFAULT_EXPIRYDATE = "REL 3D";

    /** The default browser cache max age: 600 seconds. */
    public static final String DEFAULT_BROWSER_CACHE_MAX_AGE = "600s";

    /** The default MIME type for the resource. */
    public static final String DEFAULT_MIMETYPE = "www/unknown";

    /** The default MIME type for an entry (content component) in a ZIP: HTML. */
    public static final String DEFAULT_ENTRY_MIME_TYPE = "text/html";

    /** The MIME type corresponding to HTML. */
    public static final String HTML_MIME_TYPE = "text/html";

    /** Content Disposition */
    protected static final String CONTENT_DISPOSITION_STR = "attachment; filename=";
    protected static final String CONTENT_DISPOSITION_INLINE = "inline; filename=";
    
    public static final String CACHE = "CACHE";
    /** The expiry date for this resource. */
    private static String s_expiryTime = DEFAULT_EXPIRYDATE;

    /** Maximum cache size for objects. */
    private static long s_maxCacheObjectSize = 307200;

    /** The browser cache max age. */
    private Long m_browserCacheMaxAge = MaxAgeFormat.parseMaxAge(DEFAULT_BROWSER_CACHE_MAX_AGE);

    /** HTTP INFO */
    private static final String HEADER_CONTENT_DISPOSITION = "Content-disposition";	
	/**
	 * There is no '=' here, because checkAttachment appends either "=" or "*=" depending on the
	 * form.
	 */
	private static final String HEADER_DISPOSITION_VALUE = "attachment; filename";
	private static DigitalAssetManagerService damService = null;
    static {
		try {
			// Failures are swallowed, which leaves damService null.
			damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
		} catch (Exception e) {}					
	}

    /**
     * Read the cache settings from the WCM configuration.
     */
    public void init()
            throws FatalModuleInitException
    {
        super.init();
        // Init replaces the built-in default limit of 300 KB (307200 bytes) with the configured
        // value.
        s_maxCacheObjectSize = ResourceUtils.getMaxCacheObjectSize();
        s_expiryTime = WCMConfig.getString(ResourceServerModule.PROP_CACHE_EXPIRY_DATE, DEFAULT_EXPIRYDATE);
        // Surrounding quotes are removed from the configured value so it can be parsed as a date
        // expression.
        s_expiryTime = StringUtils.removeLeadingTrailingStr(s_expiryTime, "\"");
        String browserCacheMaxAge = WCMConfig.getString(ResourceServerModule.PROP_BROWSER_CACHE_MAX_AGE,
                DEFAULT_BROWSER_CACHE_MAX_AGE).trim();
        try
        {
            m_browserCacheMaxAge = MaxAgeFormat.parseMaxAge(browserCacheMaxAge);
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINEST, "Set browser cache max-age to " + m_browserCacheMaxAge);
            }
        }
        catch (NumberFormatException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource", "SERV_ERROR_PROP_INVALID_3",
                    new Object[] { ResourceServerModule.PROP_BROWSER_CACHE_MAX_AGE, browserCacheMaxAge,
                            m_browserCacheMaxAge }));
        }
    }

    /** {@inheritDoc} */
    protected ModuleInfo buildInfo()
    {
        return new ModuleInfo(getName(), MODULE_NAME, new Version(0, 0, 0), new Version(0, 0, 0),
                new Version(0, 0, 0), getConfigurationKey());
    }

    /**
     * <b><i>special leaf bean method</i></b><br>
     * {@inheritDoc}
     */
    public String getName()
    {
        return MODULE_NAME;
    }

    /**
     * <b><i>special leaf bean method</i></b>
     * This module not linked to a configuration item
     * @return null
     */
    protected String getConfigurationKey()
    {
        // A null key means the module has no configuration item.
        return null;
    }

    static long getMaxCacheObjectSize()
    {
        return s_maxCacheObjectSize;
    }

    /**
     * The limit is static, so setting it on one instance changes it for all of them.
     */
    void setMaxCacheObjectSize(long maxCacheObjectSize)
    {
        s_maxCacheObjectSize = maxCacheObjectSize;
    }

    /**
     * Retrieve a resource embedded in a tag. The request is qualified with the "ACTION" parameter of the
     * container URL before the resource is retrieved.
     * @param context the tag context
     * @see com.obvelix.connect.business.module.EmbeddedModule#embed
     */
    public HttpResponse embed(ConnectTagContext context)
            throws ServiceException
    {
        // We respond back to the client
        ClientInterface ci = ClientInterface.INTERFACE_TAG;

        // Replace the request so that it behaves as if a "normal" request has been issued, i.e. one
        // containing the "ACTION" parameter.
        ServletContext servletContext = context.getServletContext();
        // The context is copied, so the replacement request does not alter the caller's context.
        ServletContext newServletContext = new ServletContext(servletContext);
        newServletContext.setInterface(ci);
        newServletContext.setRequest(context.getRequest());
        // The ACTION parameter of the container URL is copied onto the request, so it is handled
        // like a direct request.
        qualifyURLRequestParam(context.getContainerURL(), "ACTION", newServletContext.getRequest());

        // Retrieve the resource and return
        return retrieveResource(newServletContext);
    }

    /**
     * Process a request from a simple client.
     * @see com.obvelix.connect.business.module.SimpleRequestModule#processSimple
     */
    public HttpResponse processSimple(SimpleRequestContext simpleRequestContext)
            throws ServiceException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Starting simple request...");
        }

        // Answer dependent module initialisation requests without retrieving a resource
        String srv = simpleRequestContext.getRequest().getString("SRV");
        // A dependent-module initialisation request is answered immediately, without touching any
        // resource.
        if ((srv != null) && srv.equalsIgnoreCase("dependentInit"))
        {
            return new HttpResponse(1, false);
        }

        return retrieveResource(new ServletContext(simpleRequestContext));
    }

    /**
     * Process a request issued to this module. Any request that attempts to alter data is rejected (no POSTs allowed).
     * @see #retrieveResource
     * @see com.obvelix.connect.business.module.ServletModule#process
     */
    public HttpResponse process(ServletContext servletContext)
            throws ServiceException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Starting request...");
        }

        // POST requests are not supported
        if (servletContext.isPost())
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.resource.resource", "SERV_ERROR_NOT_POST"));
            }
            return HttpResponseUtil.createUnavailableResponse();
        }

        // Store the current request in case we need it for error handling.
        HttpResponseUtil.storeCurrentRequest(servletContext);

        return retrieveResource(servletContext);
    }

    /**
     * Retrieve a resource. This code is common to any context (Embedded, Simple or Servlet).
     */
    protected HttpResponse retrieveResource(ServletContext servletContext)
    {
        // Declare return value
        HttpResponse response = null;

        // Extract resource id
        String resourceId = extractInternalId(servletContext);
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Retrieving resource: " + resourceId);
        }

        // No resource ID could be parsed from the request path
        if (resourceId == null)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                String path = servletContext.getPathInfo();
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
                        "SERV_CANT_CREATE_IDREF_FROM_PATH_1", new Object[] { path }));
            }
            return HttpResponseUtil.createFileNotFoundResponse();
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Building response for resource: " + resourceId);
        }
        response = buildResponse((ResourceCmpnt)null, resourceId, servletContext);

        return response;
    }

    private static String getWorkspaceName(ServletContext servletContext)
    {
        // The workspaceId request parameter overrides the default workspace name. The name is used
        // only to decide draft mode.
        String workspaceId = servletContext.getHttpServletRequest().getParameter("workspaceId");
        if (workspaceId == null)
        {
            workspaceId = ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName();
        }
        return workspaceId;
    }

    private Workspace getWorkspace(ServletContext servletContext)
    {
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("The workspace for the resource is " + workspace);
        return workspace;
    }

    /**
     * Get the resource component for the given resource ID from the current workspace. Derived classes may
     * implement the look-up differently.
     * @param servletContext our ServletContext
     * @param resourceId the resource ID
     * @throws RepositoryException The exception itself
     * @return the resourceCmpnt, or null if there is no workspace or no such resource
     */
    protected ResourceCmpnt getResource(ServletContext servletContext, String resourceId)
            throws RepositoryException
    {
        Workspace ws = getWorkspace(servletContext);
        ResourceCmpnt resourceCmpnt = null;
        // Without a workspace no lookup is done, so the caller falls back to the holding
        // directory.
        if (ws != null)
            resourceCmpnt = ResourceUtils.getResourceForIdParts(ws, resourceId);
        
        return resourceCmpnt;
    }

    /**
     * Create the response for binary data. Binary data is handled as either streamed or buffered.
     * 
     * Returns a response object.
     */
    protected HttpResponse createResponse(BinaryMime resourceMime, ServletContext servletContext, boolean isSecured)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(s_className, "createResponse(BinaryMime, ServletContext, boolean)");
        }

        // Declare our return type
        HttpResponse response = null;

        boolean defaultMimeType = servletContext.getRequest().getBoolean(PARAM_DEFAULT_MIME_TYPE, false);

        boolean cacheable = true;
        boolean resourceMimeIsStreamed = false;
        long resourceMimeSize = 0;
        if (resourceMime instanceof StreamedBinaryData)
        {
            resourceMimeIsStreamed = true;
            resourceMimeSize = ((StreamedBinaryData)resourceMime).size();
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "resourceMime is streamed. Response not cached.");
            }
        }

        // The response is cached unless the request asks for no caching or the content is streamed.
        String sCache = servletContext.getRequest().getString(CACHE);
        // Streamed content is never put in the response cache, whatever the CACHE parameter says.
        if ((sCache != null && sCache.equalsIgnoreCase("none")) || resourceMimeIsStreamed)
        {
            cacheable = false;

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Will not cache request");
            }
        }
        
        //Check to see if we are serving part of this resource
        HttpRangeHeader rangeHeader = new HttpRangeHeader(servletContext.getHeader().getString("Range"), resourceMimeSize);
        // Special handling
        if (rangeHeader.isPartialContent())
        {
            // A satisfiable range gives 206, with Content-Range and the length of the served span
            // instead of the full size.
            response = new HttpResponse(HttpURLConnection.HTTP_PARTIAL);
            HttpHeader header = response.getHeader();
            header.addAttribute("Content-Range", rangeHeader.getResponseHeaderValue());
            header.addAttribute("Content-Length", String.valueOf(rangeHeader.getContentLengthServed()));
            
            String connection = header.get("Connection");
            if (connection != null && "Keep-Alive".equalsIgnoreCase(connection))
                header.addAttribute("Connection", "Keep-Alive");
        }
        else
        {
            response = new HttpResponse(HttpURLConnection.HTTP_OK);
        }
        
        // Byte ranges are advertised on every response so clients know they may send Range.
        response.getHeader().addAttribute("Accept-Ranges", "bytes");
        
        // Populate the response's header
        String mimeType = defaultMimeType ? DEFAULT_MIMETYPE : resourceMime.getMimeType();
        
        // Set the content type and caching headers.
        response.getHeader().putString("Content-Type", mimeType);
        HttpHeader header = response.getHeader();
        // Secured resources are marked private so shared caches do not keep a copy for other
        // users.
        if (!isSecured)
            header.addAttribute("Cache-Control", "public");
        else
            header.addAttribute("Cache-Control", "private");
        
        String filename = resourceMime.getFilename();
        
        // Executables sent as application/octet-stream are offered as a download.
        if ( filename != null && ("exe".equalsIgnoreCase(FileUtils.getExtension(filename)) && mimeType.equals("application/octet-stream"))) 
        {
            response.getHeader().putString("Content-Disposition",
                    CONTENT_DISPOSITION_STR + FileUtils.getFilename(filename));
        }
        // This changes the mime object itself, not only the header already set above.
        if (defaultMimeType)
        {
            resourceMime.setMimeType(DEFAULT_MIMETYPE);
        }
        // Load the content into the response
        response.setContent(resourceMime);

        Date expiryDate = MaxAgeFormat.createExpiryDate(m_browserCacheMaxAge);

        // A cacheable response is stored until the browser max age passes. Otherwise only an
        // Expires header is sent, so the browser may still keep it for that long.
        if (cacheable)
        {
            // Cache the response until the browser cache max age has passed.
            expiryDate = MaxAgeFormat.createExpiryDate(m_browserCacheMaxAge);

            // Store the resource into the cache
            response.setCacheParameters(getCache(), expiryDate, m_browserCacheMaxAge);
        }
        else
        {
            // Not cached here; the browser may keep it until the max age has passed.
            response.dontCache();
            response.getHeader().addAttribute("Expires", ServletClient.HTTP_DATE_FORMATTER.format(expiryDate));
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, "createResponse(BinaryMime, ServletContext, boolean)");
        }

        // Return the response
        return response;
    }

    /**
     * Get the resource component for this request, using the resource ID to identify a resource. If the resource
     * isn't found, an image file in the holding directory is used instead. This method does not check for cached
     * copies of the component data and returns null if neither can be found.
     */
    private ResourceCmpnt getResourceCmpnt(ServletContext servletContext, String resourceId)
            throws RepositoryException, FileNotFoundException
    {
        // Get the Resource Component
        ResourceCmpnt resourceCmpnt = getResource(servletContext, resourceId);
        if (resourceCmpnt == null && resourceId != null)
        {
            String fileName = extractFilename(servletContext);
            resourceCmpnt = null;
            // When the repository has no such resource, an image file named in the URL is looked
            // up in the holding directory. The file name is URL-decoded first.
            File file = HoldingDirectoryUtils.retrieveImageFileFromHoldingDir(StringUtils.decode(fileName), resourceId);
            // Only an existing regular file is served. Directories and missing files leave the
            // result null.
            if (file != null && file.exists() && file.isFile())
            {

                resourceCmpnt = new ImageResourceCmpnt();
                ((ImageResourceCmpnt)resourceCmpnt).setImageResourceCmpnt(file);
            }

        }
        return resourceCmpnt;
    }
    
    /**
     * Build a response for the requested resource, using the cache where allowed.
     */
    protected HttpResponse buildResponse(ResourceCmpnt cmpnt, String resourceId, ServletContext servletContext)
    {
        String methodName = "buildResponse(ResourceCmpnt, String, ServletContext)";
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(s_className, methodName);
        }

        // CACHE=none turns off both reading from and writing to the cache for this request.
        boolean isCache = true;
        String sCache = servletContext.getRequest().getString(CACHE);
        if ((sCache != null) && (sCache.equalsIgnoreCase("none")))
        {
            isCache = false;

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "buildRespose will not cache request");
            }
        }

        String convertTo = servletContext.getRequest().getString("CONVERT_TO");
        // An empty CONVERT_TO parameter counts as no conversion, so it does not end up in the
        // cache key.
        if (convertTo != null && convertTo.length() == 0)
        {
            convertTo = null;
        }
        // Check if this is a ZIP with a content component we need to get
        String contentId = getRequestParam(servletContext.getRequest(), "ENTRY");
        // An empty ENTRY value counts as absent.
        if (contentId != null && contentId.length() == 0)
        {
            contentId = null;
        }

        // Declare our return type
        HttpResponse response = null;

        try
        {
            // Get the current Access Context
            AccessContext accessContext = SecurityUtils.getCachedAccessContext(0);

            // Get the cached mime data
            BinaryMime resourceMime = null;
            if (isCache)
            {
                resourceMime = getMimeFromCache(servletContext, resourceId, convertTo, contentId);

                // When a conversion is asked for and not cached, the unconverted cached copy is
                // converted instead of reading the repository again. The result is stored under
                // the conversion key.
                if (resourceMime == null && convertTo != null)
                {
                    // Attempt to retrieve from cache without the convertTo context, then convert it.
                    BinaryMime tempMime = getMimeFromCache(servletContext, resourceId, (String)null, (String)null);
                    if (tempMime != null)
                    {
                        resourceMime = ResourceUtils.convertDocument(tempMime, convertTo, ResourceUtils
                                .computeConvertorContextURL(servletContext));
                        
                        if (resourceMime != null)
                            storeResourceMimeInCache(servletContext, resourceMime, resourceId, convertTo, (String)null);
                    }
                }
            }

            // Determine if we have any data to return
            if (resourceMime == null) // not in the cache
            {
                // Get the actual resource component
                ResourceCmpnt resourceCmpnt = null;
                // A component passed in by the caller is used as is. Otherwise the lookup goes to
                // the repository and then the holding directory.
                if (cmpnt == null)
                    resourceCmpnt = getResourceCmpnt(servletContext, resourceId);
                else
                    resourceCmpnt = cmpnt;
                
                // Only create a mime if we have something to work with
                if (resourceCmpnt != null)
                {
                    resourceMime = createResourceMime(resourceCmpnt, resourceId, servletContext, convertTo);                    
                    // The entry is stored under the conversion key with no entry point. A ZIP
                    // entry extracted later is stored separately under its own key.
                    if (isCache && resourceMime != null) // first chance to store in the cache
                    {
                        storeResourceMimeInCache(servletContext, resourceMime, resourceId, convertTo, (String)null);
                    }
                }
            }

            if (resourceMime != null)
            {
                User user = WCMServiceManager
                        .getService(UserManagementService.class).getCurrentUser();

                // Access is checked again even for a mime just built. A user without permission
                // gets the same 404 as a missing resource.
                if (!hasAccessToResource(user, resourceId))
                {
                    resourceMime = null;
                }
            }

            // If a resource was fetched, configure the response
            if (resourceMime != null)
            {

                // Check last modified caching
                response = checkCacheTime(resourceId, servletContext, resourceMime);
                if (response == null)
                { // build a new one

                    // Only requests from users other than the anonymous user check whether the resource is secured.
                    boolean isSecured = false;
                    // Only non-anonymous requests look up whether the resource is secured.
                    // Anonymous responses are therefore always marked public.
                    if (!accessContext.getAccessor().equals(
                                                            WCMServiceManager
                                                                    .getService(UserManagementService.class)
                                                                    .getAnonymousUser()))
                    {
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.finest("BuildResponse - AccessRequest is not from an Anonymous User");
                        isSecured = isSecured(resourceId);
                    }
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("BuildResponse - isResourceSecured = " + isSecured
                                + " for request: " + servletContext.getRequestURIString() + "?"
                                + servletContext.getQueryString());

                    // Special handling for ZIP entries (served as HTML)
                    if (resourceMime.getSubType().endsWith(".zip") && convertTo != null
                            && convertTo.equals(HTML_MIME_TYPE))
                    {
                        // Get the mime type expected for the entry
                        ConnectRequest request = servletContext.getRequest();
                        String entryMimeType = "text/html";

                        if (contentId != null)
                        {
                            entryMimeType = ResourceUtils.extractMimeType(contentId);
                        }
                        String entryName = "";
                        // The entry is named from the resource ID unless a component was passed
                        // in.
                        if (cmpnt == null)
                            entryName = "ID:" + resourceId;
                        else
                            entryName = cmpnt.getName();

                        // Extract this entry from the mime data
                        resourceMime = ResourceUtils.extractEntry(resourceMime, entryMimeType, contentId,
                                entryName);

                        // An entry missing from the archive is answered with 404
                        if (resourceMime == null)
                        {
                            return HttpResponseUtil.createFileNotFoundResponse();
                        }

                        // Store entry mime
                        if (resourceMime != null && isCache)
                        {
                            // The entry is cached under a key that includes the ENTRY value,
                            // separate from the whole converted ZIP.
                            storeResourceMimeInCache(servletContext, resourceMime, resourceId, convertTo, contentId);
                        }
                    }

                    // Create the response
                    response = createResponse(resourceMime, servletContext, isSecured);
                }

                // Mark the response as an attachment if requested
                checkAttachment(servletContext, response, resourceMime);
            }
            else
            {
                // We were not able to retrieve anything for the user.
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                                                                   "com.selmevio.pluto.resource.resource",
                                                                                   "SERV_RESOURCE_NOT_FOUND_1",
                                                                                   new Object[] { resourceId }));
                }
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "RetrieveResource (" + resourceId
                            + "): Resource not found, 404 response returned");
                }

                response = HttpResponseUtil.createFileNotFoundResponse();
            }
        }

        // Unable to read file
        catch (java.io.FileNotFoundException fileNotFoundEx)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                        ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
                                "SERV_IOEX_GETTING_RESOURCE_1",
                                new Object[] { fileNotFoundEx.toString() }), fileNotFoundEx);
            }

            // Return a response with a static 404 page
            response = HttpResponseUtil.createFileNotFoundResponse();
        }
        // Unable to retrieve the resource by its ID. Let's get friendly
        // explanations from the errors.
        catch (ResourceRetrievalException resourceRetrievalEx)
        {
            // Each subtype maps to its own status: location gives 404, authentication gives 401
            // and connection gives 500. Any other subtype falls through to the 500 at the end.
            if (resourceRetrievalEx instanceof ResourceLocationException)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                                                                                   "com.selmevio.pluto.resource.resource",
                                                                                   "SERV_RESOURCE_NOT_FOUND_1",
                                                                                   new Object[] { resourceId }),
                              resourceRetrievalEx);
                }
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log
                            .log(Level.FINER, "RetrieveResource (" + resourceId
                                    + "): Resource not found, 404 response returned");
                }

                // Return a response with a static 404 page
                response = HttpResponseUtil.createFileNotFoundResponse();
            }
            else if (resourceRetrievalEx instanceof ResourceAuthenticationException)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Illegal access: " + resourceRetrievalEx.getMessage(),
                              resourceRetrievalEx);
                }
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.log(Level.SEVERE, "", resourceRetrievalEx);

                response = HttpResponseUtil.createUnauthorisedResponse(servletContext
                        .getRequestURL().toString());
            }
            else if (resourceRetrievalEx instanceof ResourceConnectionException)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "BuildResponse (" + resourceId
                            + "): Unable to connect to datastore: " + resourceId);
                }
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.log(Level.SEVERE, "", resourceRetrievalEx);
                response = HttpResponseUtil.createInternalErrorResponse();
            }

            if (s_log.isLoggable(Level.SEVERE))
                s_log.log(Level.SEVERE, "", resourceRetrievalEx);

            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                                                                               "com.selmevio.pluto.resource.resource",
                                                                               "SERV_NO_RESOURCE_FOUND_1",
                                                                               new Object[] { resourceId }),
                          resourceRetrievalEx);
            }

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "BuildResponse (" + resourceId + "): No resource content found for: "
                        + resourceId);
            }

            // Fall back to an internal error response
            if (response == null)
                response = HttpResponseUtil.createInternalErrorResponse();
        }
        catch (RepositoryException repEx)
        {
            // An AccessDenied cause gives 401, built from the request stored in process(). Any
            // other repository failure is answered with 404.
            if (repEx.getCause() instanceof AccessDeniedException)
            {
                response = HttpResponseUtil.createUnauthorisedResponse(HttpResponseUtil
                        .getCurrentRequest());
            }
            else
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING,
                            ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
                                    "SERV_IOEX_GETTING_RESOURCE_1",
                                    new Object[] { repEx.toString() }), repEx);
                }
                // Return a response with a static 404 page
                response = HttpResponseUtil.createFileNotFoundResponse();
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, methodName);
        }
        return response;
    }

    /**
     * If the attachment parameter has been set, set the Content-disposition so this resource is treated as
     * an attachment and not inline. The file name is URL-encoded; the character encoding is declared only
     * for browsers other than Internet Explorer.
     * 
     * @param servletContext Servlet Context
     * @param response HttpResponse
     * @param binaryMime BinaryMime generated for the resource mime
     */
    private void checkAttachment(ServletContext servletContext, HttpResponse response, BinaryMime binaryMime)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("ResourceServerModule::checkAttachment() log output: ");
            s_log.finest("Response=" + response);
            if (response != null)
            {
                s_log.finest("ResponseHeader=" + response.getHeader());
            }
            else
            {
                s_log.finest("ReponseHeader is null!");
            }
            s_log.finest("servletContext=" + servletContext);
            if (servletContext != null)
            {
                s_log.finest("Request=" + servletContext.getRequest());
                if (servletContext.getRequest() != null)
                    s_log.finest("isAttachment=" + servletContext.getRequest().getBoolean(PARAM_ATTACHMENT, false));
            }
        }
        if (servletContext.getRequest().getBoolean(PARAM_ATTACHMENT, false))
        {
            StringBuilder contentDisposition = new StringBuilder();
            contentDisposition.append(ResourceServerModule.HEADER_DISPOSITION_VALUE);
            // With a known request encoding and a client other than IE, the extended form
            // filename*="<charset>''<name>" is used. IE and requests without an encoding get
            // filename="<name>".
            if (servletContext.getHttpServletRequest().getCharacterEncoding() != null && !isIE(servletContext))
            {
                String encoding = servletContext.getHttpServletRequest().getCharacterEncoding();
                // The MIME charset name is used when there is one, and the Java encoding name
                // otherwise.
                String encoding1 = MIMECharsetEncoder.convertToMIME(encoding);
                contentDisposition.append("*=\"");
                contentDisposition.append((encoding1 != null) ? encoding1 : encoding);
                contentDisposition.append("''");                
            }
            else 
            {
                contentDisposition.append("=\"");
            }

            // The name is URL-encoded whenever the request has an encoding, in both header forms.
            // For example, with UTF-8, "a b.pdf" becomes "a+b.pdf", giving attachment;
            // filename*="UTF-8''a+b.pdf".
            String requestEncoding = servletContext.getHttpServletRequest().getCharacterEncoding();
            try
            {
                if (requestEncoding != null)
                    contentDisposition.append(URLEncoder.encode(binaryMime.getFilename(), requestEncoding));
                else
                    contentDisposition.append(binaryMime.getFilename());
            }
            catch (UnsupportedEncodingException e)
            {
                // An encoding Java does not support falls back to the raw file name.
                contentDisposition.append(binaryMime.getFilename());
            }                       
            contentDisposition.append("\"");
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("ContentDisposition=" + contentDisposition.toString());
            }
            response.getHeader().putString(HEADER_CONTENT_DISPOSITION, contentDisposition.toString());
        }
    }

    private HttpResponse checkCacheTime(String resourceId, ServletContext servletContext, BinaryMime resourceMime)
    {
        HttpResponse response = null;
        Integer etag = resourceMime.getEtag();
        Set ifNoneMatchSet = CGIUtils.parseMultiValueIntegerHeader(servletContext.getHttpServletRequest().getHeader(
                "If-None-Match"));
        // If-None-Match is parsed as a set of integers, matching the integer ETag set in
        // createResourceMime. On a match, a 304 with no body is returned, and buildResponse skips
        // building the full response.
        if (ifNoneMatchSet.contains(etag))
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Resource with id: " + resourceId
                        + " was not modified. ETag: " + etag + " request If-None-Match: "
                        + ifNoneMatchSet);
            }
            response = new HttpResponse(HttpURLConnection.HTTP_NOT_MODIFIED, false);
            // The 304 still carries Expires, computed from the browser max age, so the browser
            // keeps its copy fresh for another max-age period.
            response.getCacheParam().setOverrideDefaultCaching(true);
            Date expiryDate = MaxAgeFormat.createExpiryDate(m_browserCacheMaxAge);
            response.getHeader().addAttribute("Expires",
                    ServletClient.HTTP_DATE_FORMATTER.format(expiryDate));

            // Make sure that even in a NOT MODIFIED response, the content type is set
            if (resourceMime.getType() != null)
            {
                String mimeType = resourceMime.getMimeType();
                response.getHeader().putString("Content-Type", mimeType);
                response.getHeader().putString("ETag", etag.toString());
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Resource with id: " + resourceId + " WAS modified."
                        + " ETag: " + etag + " request If-None-Match: " + ifNoneMatchSet);
            }
        }
        return response;
    }

    /**
     * Clear a Cache Item by removing the master entry of the resource; derived entries are registered
     * as dependent on it.
     * 
     * @param resourceId - The uuid
     */
    public static void clearCacheItem(String resourceId, boolean draftOnly)
    {
        // Declare data objects
        Set cacheKey = getMasterCacheKey(resourceId, draftOnly);

        // Get the Cache
        Cache cache = getCache();

        // Remove the object!
        if (cache != null)
        {
            // Only master keys are removed. Converted and entry copies go too, through the
            // dependency set up in storeResourceMimeInCache.
            cache.remove(cacheKey);
            if (!draftOnly)
                cache.remove(getMasterCacheKey(resourceId, true));
        }
    }

    /**
     * Get the cached mime for a resource, or null if it isn't cached or the current user has no access to it.
     */
    public static BinaryMime getMimeFromCache(ServletContext servletContext, String resourceId,
                                                    String convertTo, String entryPoint)
    {
        boolean draftMode = false;
        // Any workspace other than the root workspace, compared case-insensitively, counts as
        // draft.
        if (!getWorkspaceName(servletContext).equalsIgnoreCase(RepositoryServiceConstants.ROOT_WORKSPACE))
        {
            draftMode = true;
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "GetResourceMime from draft content");
        }

        // Declare our return type
        BinaryMime returnMime = null;

        // Declare data objects
        Set cacheKey = getCacheKey(resourceId, convertTo, entryPoint, draftMode);

        // Get the cache
        Cache cache = getCache();

        // Get the cached data
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "GetResourceMime (" + resourceId
                    + "): Getting resource mime for resource > " + cacheKey);
        }

        Cacheable cacheable = null;
        // Read the object from the cache
        if (cache != null)
        {
            // A null cache is treated as a miss.
            cacheable = cache.get(cacheKey);
        }

        // Cast to the correct class
        returnMime = (BinaryMime)cacheable;

        // Check if the user has the correct credentials to see
        // the content, it might have been deleted ?
        if (returnMime != null)
        {
            try
            {
                User user = WCMServiceManager
                        .getService(UserManagementService.class).getCurrentUser();

                // Every cache hit is checked against the current user's permissions, so a cached
                // copy is never served to a user without access.
                if (!hasAccessToResource(user, resourceId))
                {
                    returnMime = null;
                }
            }
            catch (RepositoryException e)
            {
                // This exception could be thrown when the resource was deleted
                // or the security settings 'may' have changed on the resource
                // catch the error and let it flow through
                s_log.log(Level.FINER, "Error getting PAC security, the item may be deleted: "
                        + resourceId, e);
                // A failed permission check, for example after the item was deleted, is treated as
                // a cache miss instead of an error.
                returnMime = null;
            }
        }
        // Return our result
        return returnMime;
    }

    /**
     * Create the cache key object for a resource without conversion or entry point.
     * 
     * @param resourceId - the resource Id
     * @return the cacheKey used for resource
     */
    protected static Set getCacheKey(String resourceId)
    {
        return getCacheKey(resourceId, null, null, false);
    }

    protected static Set getCacheKey(String resourceId, String convertTo, String entryPoint)
    {
        return getCacheKey(resourceId, convertTo, entryPoint, false);
    }

    protected static Set getCacheKey(String resourceId, String convertTo, String entryPoint, boolean draftMode)
    {
        // A sorted TreeSet makes the key independent of insertion order. Its string form is what
        // links derived entries to the master key. Example: ID "abc", convertTo "TEXT/HTML" and
        // entry point "Index.HTML" give {"abc", "index.html", "text/html"}. The entry point is
        // added only when a conversion is given. A null resource ID fails on TreeSet insertion.
        Set cacheKey = new TreeSet();

        cacheKey.add(resourceId);
        if (draftMode)
            cacheKey.add(DRAFT_ENTRY);
        if (convertTo != null)
        {
            cacheKey.add(convertTo.toLowerCase());
            // The entry point only distinguishes keys that also carry a conversion.
            if (entryPoint != null)
                cacheKey.add(entryPoint.toLowerCase(Locale.ENGLISH));
        }

        return cacheKey;
    }

    /**
     * Create the cache key object for the master instance
     * 
     * @param resourceId - the resource Id
     * @param draftMode - whether the request is for draft content
     * @return the cacheKey used for resource
     */
    protected static Set getMasterCacheKey(String resourceId, boolean draftMode)
    {
        Set cacheKey = new TreeSet();

        cacheKey.add(resourceId);
        if (draftMode)
            cacheKey.add(DRAFT_ENTRY);

        return cacheKey;
    }

    /**
     * Put a binary mime into the cache
     * 
     * @param servletContext - the servlet context
     * @param mime - the binary mime
     * @param resourceId - the resource id
     * @param convertTo - special conversion to apply (can be null)
     * @param entryPoint - entry point into the resource (can be null)
     */
    public static void storeResourceMimeInCache(ServletContext servletContext, BinaryMime mime,
                                                      String resourceId, String convertTo, String entryPoint)
    {
        boolean draftMode = false;
        if (!getWorkspaceName(servletContext).equalsIgnoreCase(RepositoryServiceConstants.ROOT_WORKSPACE))
            draftMode = true;

        // Declare data objects
        Set cacheKey = getCacheKey(resourceId, convertTo, entryPoint, draftMode);

        // Get the Cache
        Cache cache = getCache();

        // Streamed data is never stored. Any entry already under this key is removed, so a stale
        // buffered copy is not served in place of the stream.
        if (mime instanceof StreamedBinaryData)
        {
        	// Streamed content is never cached; remove any copy already in the cache
        	// so that a large file is not kept in memory.
        	if (cache != null)
        	{
        		cache.remove(cacheKey);
        		if (s_log.isLoggable(Level.FINER))
        		{
        			s_log.log(Level.FINER, "StoreResourceMimeInCache: resourceMime is streamed. Removed from connectCache");
        		}
        	}
            return;
        }

        // Only cache objects that do not exceed max size
        byte[] content = mime.getContent();
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "StoreResourceMimeInCache (" + resourceId + "): Content length > "
                    + content.length + ", MaxCacheLength > " + s_maxCacheObjectSize);

        // The limit is inclusive and in bytes. Content over it is removed from the cache rather
        // than left as an older copy.
        if (content.length <= s_maxCacheObjectSize)
        {
            // Link to the master entry and set the expiry date
            Set masterCacheKey = getMasterCacheKey(resourceId, draftMode);
            // The master key is the bare resource ID. Derived entries (converted or ZIP entry)
            // list its string form as a dependency, e.g. "[abc]" for the derived key "[abc,
            // text/html]". Removing the master entry then takes every derived entry with it. The
            // plain entry is its own master, so it gets no dependency.
            if (!masterCacheKey.toString().equals(cacheKey.toString()))
                mime.getCacheData().setDependentIds(new String[] { masterCacheKey.toString() });

            mime.getCacheData().setKey(cacheKey);
            // The expiry comes from the configured date expression, which defaults to three days
            // relative to now.
            mime.getCacheData().setExpiryDate(ExpiryDateFormat.parseConnectDate(s_expiryTime));

            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "StoreResourceMimeInCache ("
                        + resourceId
                        + "): Cache expiry > "
                        + (mime.getCacheData().getExpiryDate() != null ? mime.getCacheData()
                                .getExpiryDate().toString() : "not set"));

            // Put the object in
            if (cache != null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Storing " + resourceId + " in cache");
                    if (convertTo != null)
                        s_log.log(Level.FINER, "Storing formatted resource " + convertTo);
                    s_log.log(Level.FINER, "StoreResourceMimeInCache (" + resourceId + "): Storing in cache");
                }
                cache.put(mime);
            }
        }
        else
        {
            // Delete from cache if existing
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Removing " + resourceId + " from cache");
                s_log.log(Level.FINER, "StoreResourceMimeInCache (" + resourceId
                        + "): Removing object from cache");
            }
            if (cache != null)
                cache.remove(cacheKey);
        }
    }

    /**
     * Create a Mime for Binary data.
     * 
     * Returns the created mime.
     */
    protected BinaryMime createResourceMime(ResourceCmpnt cmpnt, String resourceId, ServletContext servletContext)
            throws ResourceRetrievalException
    {
        return createResourceMime(cmpnt, resourceId, servletContext, null);
    }

    /**
     * Create a Mime for Binary data, converted if a target type is given.
     * 
     * Returns the created mime.
     */
    protected BinaryMime createResourceMime(ResourceCmpnt cmpnt, String resourceId, ServletContext servletContext,
                                            String convertTo)
            throws ResourceRetrievalException
    {
        BinaryMime resourceMime = null;
        long lSize = cmpnt.getNumBytes();

        String filename = cmpnt.getResourceName();

        // Externally managed assets are always streamed through the digital asset streamer,
        // whatever their size. The JCR path below is skipped.
        if (cmpnt.isManagedExternally())
        {
        	resourceMime = new StreamedBinaryData(new DigitalAssetResourceStreamer(cmpnt.getDigitalAsset(), (int)lSize));
        	resourceMime.setMimeType(cmpnt.getMimeType());
        }
        if (resourceMime == null)
        {

            if (s_log.isLoggable(Level.FINER))
                s_log.finer("CreateResourceMime (" + resourceId + "): Component number of bytes is " + lSize);

            // A size of 0 from the component is taken as unknown, and the size is read from the
            // JCR instead.
            if (lSize == 0)
            {
                // Size unknown: read it from the JCR
                lSize = ResourceCmpntTransformer.getNumBytes(resourceId);
                s_log.finer("CreateResourceMime (" + resourceId
                        + "): Retrieved number of bytes from JCR: " + lSize);
            }
            // A size of -1 leaves the mime null, so the method ends with a
            // ResourceRetrievalException.
            if (lSize > -1)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "CreateResourceMime (" + resourceId
                            + "): Creating resource mime for resource > " + resourceId.toString());
                }

                // Convert the document if requested
                if (convertTo != null)
                {
                    // The whole resource is streamed from the JCR into the converter.
                    JcrResourceInputStream convertStream = new JcrResourceInputStream(new JcrResourceStreamer(resourceId, lSize));

                    String convertorContextURL = ResourceUtils.computeConvertorContextURL(servletContext);

                    resourceMime = ResourceUtils.convertDocument(convertStream, cmpnt.getMimeType(),
                            convertTo, cmpnt.getResourceName(), convertorContextURL);
                }

                // Null here means either no conversion was requested or the conversion produced
                // nothing. In both cases the unconverted resource is served.
                if (resourceMime == null)
                {

                    // Resources larger than the cache limit are streamed from the JCR instead of
                    // being loaded into memory. With a Range header, only the requested byte span
                    // is streamed.
                    if (lSize > s_maxCacheObjectSize)
                    {
                        HttpRangeHeader rangeHeader = new HttpRangeHeader(servletContext.getHeader().getString("Range"), lSize);
                        if (rangeHeader.isPartialContent())
                        {
                            resourceMime = new StreamedBinaryData(new JcrResourceStreamer(resourceId, lSize, rangeHeader.getFrom(), rangeHeader.getTo()));
                        }
                        else
                        {
                            resourceMime = new StreamedBinaryData(new JcrResourceStreamer(resourceId, lSize));
                        }
                        resourceMime.setMimeType(cmpnt.getMimeType());
                    }
                    else
                    {
                        try
                        {
                            // The read is limited by both the cache limit and the expected size.
                            // An IllegalStateException means the stream held more bytes than
                            // allowed, and the code falls back to streaming.
                            byte[] b = StreamUtils.getByteContent(cmpnt.getByteStream(),
                                    s_maxCacheObjectSize, lSize);
                            cmpnt.setCachedBytes(b);
                            resourceMime = new BinaryMime(cmpnt.getMimeType());
                            resourceMime.setFilename(filename);
                            resourceMime.load(b);
                        }
                        catch (IllegalStateException ise)
                        {
                            s_log
                                    .finer("CreateResourceMime ("
                                            + resourceId
                                            + "): The actual number of bytes was larger than what we need to put in the dynacache");
                            resourceMime = new StreamedBinaryData(new JcrResourceStreamer(resourceId, lSize));

                            resourceMime.setMimeType(cmpnt.getMimeType());
                        }
                        catch (IOException e)
                        {
                            s_log.log(Level.SEVERE, "createResourceMIME could not read stream for " + cmpnt.getCmpntName(), e);
                            String errorMessage = "createResourceMIME could not read stream for " + cmpnt.getCmpntName();
                            throw new ResourceRetrievalException(errorMessage, e);
                        }
                    }

                }

            }
        }

        // Set the file name and the ETag from the last modified date
        if (resourceMime != null)
        {
            // The file name is set on every mime, streamed ones included, because createResponse
            // and checkAttachment read it.
            resourceMime.setFilename(filename);

            // Get the timestamp
            long timestamp = cmpnt.getLastModified();

            // Both 0 and -1 mean no usable timestamp, and then no ETag is set. Otherwise the ETag
            // is Date.hashCode(), which folds the millisecond value into an int. For example, 1000
            // ms gives 1000, so two modification times can share an ETag.
            if (timestamp != -1 && (timestamp != 0))
            {
                Date lastModDate = new Date(timestamp);
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Resource with IDRef: " + resourceId + " was last modified "
                            + timestamp + "(" + lastModDate + ")");
                }
                resourceMime.setEtag(lastModDate.hashCode());
            }
            // Return our result
            return resourceMime;
        }

        String message = ResourceBundleUtils.getString("com.selmevio.pluto.resource.resource",
                "SERV_ERROR_CREATING_MIME_1");
        // This is reached only when no mime could be built, which buildResponse reports as a
        // retrieval failure.
        throw new ResourceRetrievalException(message);
    }

    /**
     * Get the Cache instance.
     */
    protected static Cache getCache()
    {
        // The cache can be null. The methods here that read or change entries test for that.
        return Connect.getCacheManager().getCache(CONTENT_CACHE);
    }

    /**
     * Hook for adding extra keys to a cache key, depending on the current request. Does nothing here.
     */
    protected static void addExtraCacheKeys(Set cacheKey, ServletContext servletContext)
    {
    }

    /**
     * Extract the internal ID.
     */
    protected String extractInternalId(ServletContext servletContext)
    {
        String internalId = ResourceUtils.parseIDFromResourceURL(servletContext);
        return internalId;
    }

    /**
     * Check if the client is Internet Explorer
     */
    private boolean isIE(ServletContext servletContext)
    {
        String browser = servletContext.getHttpServletRequest().getHeader("User-Agent");
    	// Detection is a case-insensitive search for "msie" in User-Agent. A missing header counts
    	// as not IE.
    	return (browser != null)?browser.toLowerCase().indexOf("msie") != -1:false;
    }
    
    /**
     * Extract the filename from the request URL
     */
    protected String extractFilename(ServletContext servletContext)
    {
        return ResourceUtils.parseFilenameFromResourceURL(servletContext);
    }

    /**
     * Check whether a resource is secured, using the part of its ID before the first '/'.
     * 
     * @param resourceId the resource ID
     * @return true if the resource is secured
     */
    protected static boolean isSecured(String resourceId)
    {
        // The security lookup uses the part before the first '/', or the whole ID when there is
        // none. Example: "abc/def" is looked up as "abc".
        int slashIndex = resourceId.indexOf('/');
        String resourceIdNameRef = null;
        if(slashIndex == -1)
        	resourceIdNameRef = resourceId;
        else
        	resourceIdNameRef = resourceId.substring(0, slashIndex);
        return SecurityUtils.isSecured(resourceIdNameRef);
    }

    /**
     * Get the specified div name from the ConnectRequest. If the div name exists and is empty, null is returned
     * just as if it did not exist.
     * @param divName the name of the named div to get
     * @return <code>div</code> value, or <code>null</code> if the div has not been set, or is empty.
     */
    public static String getRequestParam(ConnectRequest connectRequest, String divName)
    {
        Object value = null;
        value = connectRequest.get(divName);
        if (value != null)
        {
            value = value.toString();
            // An empty string is returned as null, so callers test only for null.
            if (((String)value).length() == 0) value = null;
        }
        return (String)value;
    }

    /**
     * Returns true if the user has permissions on the resource's controllable and on its library (system
     * libraries excepted). Returns false if no summary of the controllable can be found.
     * @param user the user
     * @param resourceId the resource ID
     * @return whether the user may access the resource
     * @throws RepositoryException
     */
    protected static boolean hasAccessToResource(User user, String resourceId) throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            Object[] args = new Object[] { user, resourceId };
            s_log.entering(s_className, "hasAccessToResource", args);
        }

        // Access starts as granted and is lost on any failed check.
        boolean hasAccess = true;
        // take the part of the ID before the first /
        String name = resourceId.split("/")[0];

        // check if the user has the right permissions on the controllable
        if (!WCMServiceManager.getService(PACService.class).hasPermission(name, user,
                WCMServiceManager.getService(PACService.class).getUserActionSet()))
        {
            hasAccess = false;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Has USER permissions on controllable: " + name + " - " + hasAccess);
        }
        // check if the controllable is in the library and if the user has permissions on the library
        if (hasAccess)
        {

            InternalContentService cs = (InternalContentService)WCMServiceManager.getService(ContentService.class);
            // The summary is looked up in the content service cache first. It is written back
            // after a lookup so the next check is served from the cache.
            ObjectSummary os = cs.getObjectSummaryFromCache(name);

            if (os == null)
                os = ServiceLayerManager.getContentServiceUtils().getObjectSummary(name);

            if (os != null)
            {
                cs.putObjectSummaryInCache(os, name);
                if (os.getLibrary() != null)
                {
                    LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                    Library lib  = os.getLibrary();
                    // Items in system libraries skip the library permission check. Items in other
                    // libraries need permission on both the item and its library.
                    if (!ls.isSystemLibrary(lib)
                            && !WCMServiceManager.getService(PACService.class).hasPermission(lib.getId(), user,
                                WCMServiceManager.getService(PACService.class).getUserActionSet()))
                        hasAccess = false;
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Library found. Has USER permissions on Library: " + lib.getName() + " - "
                                + hasAccess);
                    }
                }
                else
                {
                    // Missing summary data counts as no access.
                    hasAccess = false;
                }
            }
            else
            {
                hasAccess = false;
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Library check complete. Has USER permissions on Library: " + hasAccess);
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, "hasAccessToResource", new Boolean(hasAccess));
        }

        return hasAccess;
    }

}
