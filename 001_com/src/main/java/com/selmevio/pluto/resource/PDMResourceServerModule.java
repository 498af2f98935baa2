package com.selmevio.pluto.resource;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.PlutoDependentModule;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.URLUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.EmbeddedModule;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.ErrorMime;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.HttpResponseUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Server-side module that retrieves the requested resource, ie. Content item or
 * the PDM contents of the requested Component, whether a file or not, and sets
 * it as the content of the HTTP Response.
 * </p>
 */
public class PDMResourceServerModule extends PlutoDependentModule implements ServletModule, EmbeddedModule,
	SimpleRequestModule
{

	// ------------------------------------------------------------------------
	// FIELDS
	// ------------------------------------------------------------------------

	/**
	 * The logical Connect module name of this module.
	 */
	public static final String MODULE_NAME = "PDMProxy";

	/**
	 * This is the Connect request parameter name for the ID of a requested
	 * Component.
	 */
	public static final String URL_PARAMETER_ID = "ID";

	/**
	 * This is the Connect request parameter name for the type of the requested
	 * Component.
	 */
	public static final String URL_PARAMETER_TYPE = "TYPE";

	/**
	 * This is the Connect request parameter name for the key name of the
	 * requested data.
	 */
	public static final String URL_PARAMETER_KEY = "KEY";

	/**
	 * This is the Connect request parameter name for the specified conversion
	 * object name when performing a document conversion.
	 */
	public static final String URL_PARAMETER_CONVERT_TO = "CONVERT";

	/**
	 * This is the Connect request parameter name for the version name of the
	 * requested Component's PDM document to retrieve.
	 */
	public static final String URL_PARAMETER_VERSION_NAME = "VERSION_NAME";

	/**
	 * This is the Connect request parameter name for the version date of the
	 * requested Component's PDM document to retrieve.
	 */
	public static final String URL_PARAMETER_VERSION_DATE = "VERSION_DATE";

	/**
	 * This is the Connect request parameter name for a PDMData cache entry.
	 */
	public static final String URL_PARAMETER_ENTRY = "ENTRY";

	/**
	 * This is the Connect request parameter name for indicating that the
	 * document MUST be converted.
	 */
	public static final String URL_PARAMETER_MUST_CONVERT = "MUST_CONVERT";

	/**
	 * This is the Connect request parameter name for indicating that if a
	 * cached document entry is available to use it or not.
	 */
	public static final String URL_PARAMETER_IGNORE_CACHE = "IGNORE_CACHE";

	/**
	 * The Constant URL_PARAMETER_LIBRARY.
	 */
	public final static String URL_PARAMETER_LIBRARY = "LIBRARY";

	/**
	 * The Constant URL_PARAMETER_FOLDER.
	 */
	public static final String URL_PARAMETER_FOLDER = "FOLDER";

	/**
	 * The Constant URL_PARAMETER_DOC_NAME.
	 */
	public static final String URL_PARAMETER_DOC_NAME = "DOC_NAME";

	/**
	 * The Constant URL_NONE_VALUE.
	 */
	public static final String URL_NONE_VALUE = "NONE";

	/**
	 * Delimiter used in cache entry keys used to separate part of key string.
	 */
	public static final String CACHE_KEY_SEP = "_";

	/** Represents the class name and is used to prefix log messages. */
	private static final String CLASS_DESCRIPTION =
		PDMResourceServerModule.class.getSimpleName() + ": ";

	/** This is the key name of the http content type header attribute. */
	private static final String CONTENT_TYPE_ATTRIBUTE = "Content-Type";

	/** The content type setting. */
	private static final String CONTENT_TYPE_SETTING = "text/html; charset=UTF-8";

	/** The s_log. */
	private static Logger s_log = WCMLogger.getLogger(PDMResourceServerModule.class);

	// ------------------------------------------------------------------------
	// METHODS - Overriden, Module
	// ------------------------------------------------------------------------

	/**
	 * Returns the logical Connect module name of this ServerModule.
	 *
	 * @return the name of the module
	 */
	@Override
	public String getName()
	{
		// Returns MODULE_NAME, which buildInfo also uses as the logical name, so renaming the
		// constant changes both the registered name and the module info.
		return MODULE_NAME;
	}

	/**
	 * Gets the <code>configuration key</code> of the module which should be
	 * the name of the bean in the context that holds the configuration data.
	 * Always returns <code>null</code>.
	 *
	 * @return the configuration key for the module
	 */
	@Override
	protected String getConfigurationKey()
	{
		// There is no configuration bean for this module, and buildInfo passes this null straight
		// into the ModuleInfo.
		return null;
	}

	/**
	 * Returns a new instance of the module detailing the information about the
	 * module.
	 *
	 * @return module information object
	 */
	@Override
	protected ModuleInfo buildInfo()
	{
		// The name and the logical name are both MODULE_NAME, and all three versions are fixed at
		// 0.0.0.
		ModuleInfo info =
			new ModuleInfo(this.getName(), MODULE_NAME,
				new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0), this
					.getConfigurationKey());
		return info;
	}

	// ------------------------------------------------------------------------
	// METHODS - Overriden, EmbeddedModule
	// ------------------------------------------------------------------------

	/**
	 * Builds an HTTP response with the retrieved resource as the content of the
	 * response.
	 *
	 * @param pRequest supplies the current Session Context
	 * @return the ttp response with the retrieved resource
	 * @throws ServiceException if an error building the response occurs
	 */
	public HttpResponse embed(ConnectTagContext pRequest) throws ServiceException
	{

		ServletContext servletContext = pRequest.getServletContext();
		// A separate context is built so the tag interface and the tag's request are set on it
		// rather than on the context that pRequest returned. retrieveResource then reads
		// parameters from the tag's request.
		ServletContext context =
			new ServletContext(servletContext);
		context.setInterface(ClientInterface.INTERFACE_TAG);
		context.setRequest(pRequest.getRequest());

		// Qualify the ACTION parameter of the Connect request against the
		// container URL.
		URL requestURL = pRequest.getContainerURL();
		String param = "ACTION";
		ConnectRequest request = context.getRequest();
		// ACTION has to be qualified against the container URL before retrieval, because the
		// response is built from this same request.
		qualifyURLRequestParam(requestURL, param, request);

		// Retrieve the resource for this request.
		return retrieveResource(context);

	}

	// ------------------------------------------------------------------------
	// METHODS - Overriden, SimpleRequestModule
	// ------------------------------------------------------------------------

	/**
	 * Builds an HTTP response with the retrieved resource in the content of the
	 * response.
	 *
	 * @param pContext supplies the current Session Context
	 * @return HTTP response with the retrieved resource
	 * @throws ServiceException if an error building the response occurs
	 */
	public HttpResponse processSimple(SimpleRequestContext pContext)
		throws ServiceException
	{

		if (this.s_log.isLoggable(Level.FINER))
		{
			this.s_log.log(Level.FINER, "Starting simple request...");
		}

		// Determine if the request has the srv=dependentInit in the
		// ConnectRequest - then this is only to initialize the dependent
		// request, do not return the resource specified in the Connect request
		// in this case and just return a success response.
		ConnectRequest request = pContext.getRequest();
		// An SRV value of "dependentInit", in any letter case, only initialises the dependent
		// request. No resource is looked up or returned in that case.
		String dependentSRV = request
			.getString("SRV");

		if (dependentSRV != null
			&& dependentSRV.equalsIgnoreCase("dependentInit"))
		{

			// This request is a dependent initialize request.
			return new HttpResponse(1, false);
		}

		// Every other simple request is served the same way as a servlet GET.
		ServletContext context =
			new ServletContext(pContext);

		// If no load dependent information is being requested then process
		// this as a normal SimpleRequest.
		return this.retrieveResource(context);
	}

	// ------------------------------------------------------------------------
	// METHODS - Overriden, ServerModule
	// ------------------------------------------------------------------------

	/**
	 * The Servlet implementation.
	 *
	 * @param servletContext the servlet context
	 * @return the HTTP response
	 * @throws ServiceException the service exception
	 */
	public HttpResponse process(ServletContext servletContext)
		throws ServiceException
	{

		if (this.s_log.isLoggable(Level.FINER))
		{
			this.s_log.log(Level.FINER, "Starting request...");
		}
		ServletContext context = servletContext;
		HttpResponse response = null;

		// POST requests are never served. They are logged and get an unavailable response, and
		// only non-POST requests reach retrieveResource.
		if (context.isPost())
		{
			if (this.s_log.isLoggable(Level.WARNING))
			{
				this.s_log.log(Level.WARNING, ResourceBundleUtils.getString(
					ResourceBundleKeyConstants.BUNDLE_NAME,
					ResourceBundleKeyConstants.SERV_ERROR_NOT_POST));
			}
			response = HttpResponseUtil.createUnavailableResponse();
		}
		else
		{
			// The current request is stored before retrieval, so it is already in place while the
			// response is built.
			HttpResponseUtil.storeCurrentRequest(context);
			response = this.retrieveResource(context);
		}

		return response;

	}

	/**
	 * Retrieves the requested resource based on the supplied servlet info of
	 * the request. Resource is either read from cache or loaded from the PDM
	 * Data depending on location values in the servlet info.
	 *
	 * @param context the context
	 * @return the http response containing the requested PDM resource
	 */
	protected HttpResponse retrieveResource(ServletContext context)
	{

		HttpResponse response = null;

		AccessContext accessContext = null;

		ConnectRequest connectRequest = context.getRequest();

		// See if this is a tag based request or a portal based request.
		boolean isTag = false;
		// Only a String TYPE equal to "personalization", in any letter case, selects the
		// library/folder/document lookup. A missing, non-String or other TYPE goes through the ID
		// lookup.
		if (connectRequest != null)
		{

			Object type = connectRequest.get(URL_PARAMETER_TYPE);
			if (type instanceof String)
			{
				String typeValue = (String) type;
				if (typeValue.equalsIgnoreCase("personalization"))
				{
					isTag = true;
				}
			}
		}

		// If typePers then request is from a tag - process based on
		// the DocumentLibrary information specific to tags. Otherwise
		// process with portal processing.

		if (isTag)
		{
			// Type is tag so get the cached access context.
			accessContext =
				SecurityUtils.getCachedAccessContext(0);

			// Get parts of identifiers of request resource
			String libraryName =
				connectRequest.get(URL_PARAMETER_LIBRARY);
			// LIBRARY is not checked here. Only DOC_NAME decides whether a lookup is attempted.
			String folderPath =
				connectRequest.get(URL_PARAMETER_FOLDER);
			String docName = connectRequest.get(URL_PARAMETER_DOC_NAME);

			// If no docName then just return FILE_NOT_FOUND_RESPONSE
			if (docName != null)
			{

				// A missing or empty folder, "NONE" or the literal text "null" means the root. For
				// example, FOLDER=NONE is looked up as "/".
				if (folderPath == null
					|| ((folderPath.length() == 0) || folderPath
						.equals(URL_NONE_VALUE) || folderPath
						.equals("null")))
				{
					folderPath = "/";
				}

				// Apply information to build DocumentLibrary identifiers
				ContentInformation ref = new ContentInformation();
				// The parts are decoded with the "connect.defaultencoding" setting, falling back
				// to URLUtils.ENCODING, before the ContentInformation is built.
				String encoding =
					WCMConfig.getString("connect.defaultencoding", URLUtils.ENCODING);

				ref.setLibrary(URLUtils.decode(libraryName, encoding));
				ref.setFolder(URLUtils.decode(folderPath, encoding));
				ref.setDocumentName(URLUtils.decode(docName, encoding));

				if (this.s_log.isLoggable(Level.FINER))
				{
					this.s_log.finer("Building response for resource: " + ref.getPath());
				}

				if (this.s_log.isLoggable(Level.FINER))
				{
					this.s_log.finer("RetrieveResource (" + ref.getPath()
						+ "): Building response for resource");
				}

				response = buildResponse(accessContext, ref, context);
			}
			else
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.warning(ResourceBundleUtils.getFormattedString(
						ResourceBundleKeyConstants.BUNDLE_NAME,
						ResourceBundleKeyConstants.SERV_RESOURCE_NOT_FOUND_1,
						new Object[] { libraryName + "::" + folderPath + "::" + docName }));
				}
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log
						.warning("RetrieveResource (): Resource not found, 404 response returned");
				}

				// Without DOC_NAME the answer is always a 404, whatever LIBRARY and FOLDER hold.
				response = HttpResponseUtil.createFileNotFoundResponse();
			}

		}
		else
		{
			// Extract the internal id of the resource specified in the
			// request.
			String id = extractInternalId(context);
			// The id is null only when there is no request or ID is not a String. A missing TYPE
			// does not make it null.
			if (id == null)
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
						ResourceBundleKeyConstants.BUNDLE_NAME,
						ResourceBundleKeyConstants.SERV_CANT_CREATE_IDREF_FROM_PATH_1,
						new Object[] { context.getPathInfo() }));
				}

				return HttpResponseUtil.createFileNotFoundResponse();
			}

			try
			{
				if (this.s_log.isLoggable(Level.FINER))
				{
					this.s_log.log(Level.FINER, "Retrieving resource: " + id);
				}
				// Try locating the resource.
				InternalContentService contentService =
					(InternalContentService) WCMServiceManager.getService(ContentService.class);

				// This uses the same cached access context, argument 0, as the personalization
				// branch.
				accessContext = SecurityUtils.getCachedAccessContext(0);
				Controllable controllable = contentService.get(
					accessContext, id);

				PDMCmpnt resource = null;
				// Only items that are PDMCmpnt instances are served. Any other kind of item found
				// for the id gets a 404.
				if (PDMCmpnt.class.isAssignableFrom(controllable.getClass()))
				{
					resource = (PDMCmpnt) controllable;
				}

				if (resource != null)
				{
					if (this.s_log.isLoggable(Level.FINER))
					{
						this.s_log.log(Level.FINER, "Building response for resource: "
							+ id);
					}

					// Build a response containing this resource as the content
					// of the response.
					response =
						buildResponse(accessContext,
							resource.getContentInfo(), context);
				}
				else
				{
					if (this.s_log.isLoggable(Level.WARNING))
					{
						this.s_log.log(Level.WARNING,
							ResourceBundleUtils.getFormattedString(
								ResourceBundleKeyConstants.BUNDLE_NAME,
								ResourceBundleKeyConstants.SERV_RESOURCE_NOT_FOUND_1,
								new Object[] { id }));
					}

					if (this.s_log.isLoggable(Level.FINER))
					{
						this.s_log
							.log(Level.FINER, "RetrieveResource ("
								+ id
								+ "): Resource not found, 404 response returned");
					}

					response = HttpResponseUtil.createFileNotFoundResponse();
				}
			}

			catch (ItemNotFoundException notFoundEx)
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.log(Level.WARNING,
						ResourceBundleUtils.getFormattedString(
							ResourceBundleKeyConstants.BUNDLE_NAME,
							ResourceBundleKeyConstants.SERV_IOEX_GETTING_RESOURCE_1,
							new Object[] { notFoundEx.toString() }), notFoundEx);
				}

				// A missing item, an authorisation failure and a repository error all give the
				// same 404, so the client cannot tell them apart.
				response = HttpResponseUtil.createFileNotFoundResponse();
			}
			catch (AuthorisationException securityEx)
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.log(Level.WARNING,
						ResourceBundleUtils.getFormattedString(
							ResourceBundleKeyConstants.BUNDLE_NAME,
							ResourceBundleKeyConstants.SERV_IOEX_GETTING_RESOURCE_1,
							new Object[] { securityEx.toString() }), securityEx);
				}

				response = HttpResponseUtil.createFileNotFoundResponse();
			}
			catch (RepositoryException e)
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.log(Level.WARNING,
						ResourceBundleUtils.getFormattedString(
							ResourceBundleKeyConstants.BUNDLE_NAME,
							ResourceBundleKeyConstants.SERV_IOEX_GETTING_RESOURCE_1,
							new Object[] { e.toString() }), e);
				}

				response = HttpResponseUtil.createFileNotFoundResponse();
			}
		}
		return response;
	}

	/**
	 * Builds an HTTP response for the specified object, and the HTTP query from
	 * the Connect request, based on the ServletInfo. The response returned from
	 * this method contains the specified document as the content of the
	 * response and the Content-Type header is set to the mime type of the
	 * specified Document object.
	 *
	 * @param accessContext the access context
	 * @param resourceInfo the resource info
	 * @param context the context
	 * @return the HTTP response of the mework resource
	 */
	protected HttpResponse buildResponse(AccessContext accessContext, ContentInformation resourceInfo,
		ServletContext context)
	{

		// When defaultMimeType is true, the real mime type is replaced by "www/unknown" in both
		// the header and the content. It defaults to false when the parameter is absent.
		boolean useDefaultTypes =
			context.getRequest().getBoolean(
				"defaultMimeType", false);

		// Retrieve the document of the response based on the location
		// of the resource.
		BinaryMime mime = null;

		// The response starts as 200 and is replaced by an error response if the mime cannot be
		// retrieved.
		HttpResponse response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);

		try
		{
			mime = getResourceMime(resourceInfo, context, accessContext);
		}
		catch (ResourceRetrievalException ex)
		{
			// Failure mapping: location gives 404, authentication gives unauthorised with the
			// request URL, connection gives internal error, and any other retrieval failure gives
			// internal error. Each failure returns early, so none of the headers below are set.
			if (ex instanceof ResourceLocationException)
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.warning(ResourceBundleUtils.getFormattedString(
						ResourceBundleKeyConstants.BUNDLE_NAME,
						ResourceBundleKeyConstants.SERV_RESOURCE_NOT_FOUND_1,
						new Object[] { resourceInfo.getPath() }));
				}
				if (this.s_log.isLoggable(Level.FINER))
				{
					this.s_log.finer("RetrieveResource (" + resourceInfo.getPath()
						+ "): Path not found, 404 response returned");
				}
				if (this.s_log.isLoggable(Level.SEVERE))
				{
					this.s_log.log(Level.SEVERE, ex.toString(), (Throwable) ex);
				}

				response = HttpResponseUtil.createFileNotFoundResponse();
			}
			else if (ex instanceof ResourceAuthenticationException)
			{
				if (this.s_log.isLoggable(Level.SEVERE))
				{
					this.s_log.log(Level.SEVERE, "Illegal access: " + ex.getMessage(), ex);
				}
				String url = context.getRequestURL().toString();
				response = HttpResponseUtil.createUnauthorisedResponse(url);
			}

			else if (ex instanceof ResourceConnectionException)
			{
				if (this.s_log.isLoggable(Level.SEVERE))
				{
					this.s_log.log(Level.SEVERE, "BuildResponse ("
						+ resourceInfo.getPath()
						+ "): Unable to connect to DocumentLibrary: "
						+ resourceInfo.getLibrary(), ex);
				}

				response = HttpResponseUtil.createInternalErrorResponse();
			}
			else
			{
				if (this.s_log.isLoggable(Level.WARNING))
				{
					this.s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
						ResourceBundleKeyConstants.BUNDLE_NAME,
						ResourceBundleKeyConstants.SERV_NO_RESOURCE_FOUND_1,
						new Object[] { resourceInfo.getPath() }), ex);
				}
				response = HttpResponseUtil.createInternalErrorResponse();
			}
			return response;
		}

		// Set the response mimeType to either the mime types set or the
		// default mime type if no mime type is set.
		String mimeType =
			(useDefaultTypes) ? "www/unknown" : mime
				.getMimeType();
		// With defaultMimeType the header is "www/unknown"; otherwise it is the type reported by
		// the retrieved mime.
		response.getHeader().putString(CONTENT_TYPE_ATTRIBUTE, mimeType);

		// Set the content-disposition header to include the filename of the
		// file.
		String filename = mime.getFilename();
		if (filename != null)
		{
			// Only the file-name part produced by FileUtils.getFilename goes into the header. The
			// header is left out when the mime has no file name.
			response.getHeader().putString("Content-Disposition",
				"inline; filename="
					+ FileUtils.getFilename(filename));
		}

		// If using the default mime type then change the mimeType of the
		// BinaryMime object to the default type to be used in the response.
		if (useDefaultTypes)
		{
			// The mime's own type is overwritten too, so the content agrees with the Content-Type
			// header already set.
			mime.setMimeType("www/unknown");
		}

		response.setContent(mime);

		// If the response returned is an ErrorMime then make sure that we set
		// the content-type to text/html.
		if (mime instanceof ErrorMime)
		{
			// An error body is sent as UTF-8 HTML. This attribute is added on top of the
			// Content-Type set earlier.
			response.getHeader().addAttribute(CONTENT_TYPE_ATTRIBUTE,
				CONTENT_TYPE_SETTING);
		}

		// Mark the response as not cacheable.
		response.dontCache();

		return response;
	}

	/**
	 * Retrieves the Cmpnt of the resource referenced by the specified
	 * IdentityReference using the supplied access context. If unable to get
	 * the resource an exception is thrown.
	 *
	 * @param pContext supplies the associated Servlet Context
	 * @param pPrincipal security connection
	 * @param pDocRef IdentityReference object of the requested resource
	 * @return the requested Cmpnt, or null if the reference type is not handled
	 * @throws AuthorisationException if current Principal doesn't have
	 *             sufficient security to retrieve the resource
	 * @throws RepositoryException On a repository exception.
	 * @throws IOException On an I/O exception.
	 * @throws ItemNotFoundException On an item not found exception.
	 */
	protected Controllable checkSecurity(ServletContext pContext,
		AccessContext pPrincipal, IdentityReference pDocRef)
		throws AuthorisationException, RepositoryException, IOException,
		ItemNotFoundException
	{

		// This stays null when the reference type is not Content, SiteArea or PDMCmpnt, and that
		// null is what the caller gets back.
		Cmpnt resource = null;
		// Get the Cmpnt of the component being requested. First
		// check that a request exists to get the relative data from.
		ConnectRequest request = pContext.getRequest();
		// A missing request is reported as an IOException, because the KEY parameter below comes
		// from it.
		if (request == null)
		{
			String detailMessage =
				ResourceBundleUtils.getString("com.selmevio.pluto.resource.pdm",
					"SERV_NO_REQUEST_AVAILABLE");

			throw new IOException(detailMessage);
		}

		// If content then need to retrieve the requested Component.
		Class type = pDocRef.getTypeClass();

		// The checks run in order Content, SiteArea, PDMCmpnt. A type assignable to more than one
		// of them takes the first branch that matches.
		if (Content.class.isAssignableFrom(type))
		{

			// Get the Content item specified in the doc ref.
			if (this.s_log.isLoggable(Level.FINER))
			{
				this.s_log.finer(CLASS_DESCRIPTION
					+ "Attempting to get Cmpnt from content: "
					+ pDocRef.toString());
			}
			ContentService contentService =
				WCMServiceManager.getService(ContentService.class);
			Content content =
				(Content) contentService.get(pPrincipal, pDocRef);
			if (content == null)
			{
				String detailMessage =
					ResourceBundleUtils.getString("com.selmevio.pluto.resource.pdm",
						"SERV_NO_CONTENT");

				throw new IOException(detailMessage);
			}

			// KEY is required for content items. The one-argument URLDecoder.decode uses the
			// platform default encoding.
			Object keyNameObj = request.get(URL_PARAMETER_KEY);
			checkValue(keyNameObj, URL_PARAMETER_KEY);
			String keyName = URLDecoder.decode((String) keyNameObj);

			if (this.s_log.isLoggable(Level.FINER))
			{
				this.s_log.finer(CLASS_DESCRIPTION + "Attempting to get Cmpnt: "
					+ keyName);
			}

			resource = content.getCmpnt(keyName);

		}
		else if (SiteArea.class.isAssignableFrom(type))
		{
			// Get the SiteArea specified in the doc ref.
			if (this.s_log.isLoggable(Level.FINER))
			{
				this.s_log.finer(CLASS_DESCRIPTION
					+ "Attempting to get Cmpnt from site area: "
					+ pDocRef.toString());
			}

			ContentService contentService =
				WCMServiceManager.getService(ContentService.class);

			SiteArea site =
				(SiteArea) contentService.get(pPrincipal, pDocRef);
			if (site == null)
			{
				String detailMessage =
					ResourceBundleUtils.getString("com.selmevio.pluto.resource.pdm",
						"SERV_NO_SITEAREA");

				throw new IOException(detailMessage);
			}

			// Get resource of the SiteArea with the specified key.
			Object keyNameObj = request.get(URL_PARAMETER_KEY);
			// KEY is required here as well. It names the component held by the site area.
			checkValue(keyNameObj, URL_PARAMETER_KEY);

			String keyName = URLDecoder.decode((String) keyNameObj);

			if (this.s_log.isLoggable(Level.FINER))
			{
				this.s_log.finer(CLASS_DESCRIPTION + "Attempting to get Cmpnt: "
					+ keyName);
			}

			resource = site.getCmpnt(keyName);

		}
		else if (PDMCmpnt.class.isAssignableFrom(type))
		{
			// The requested resource is a Cmpnt of a library.
			if (this.s_log.isLoggable(Level.FINER))
			{
				this.s_log.finer(CLASS_DESCRIPTION
					+ "Attempting to get Cmpnt from library: "
					+ "Retrieving cmpnt > " + pDocRef.toString());
			}

			ContentService contentService =
				WCMServiceManager.getService(ContentService.class);

			// A library component is returned as the resource itself, so no KEY is needed.
			resource = (Cmpnt) contentService.get(pPrincipal, pDocRef);
		}

		return resource;

	}

	/**
	 * Checks if the specified obj is a String object, if not then an IOException
	 * is thrown. Used to validate request parameters specified.
	 *
	 * @param obj - Object to check to ensure valid
	 * @param paramName - Name of parameter to append to message
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void checkValue(Object obj, String paramName) throws IOException
	{

		// A null value also fails this test, so a missing parameter throws just like a non-String
		// one.
		if (!(obj instanceof String))
		{
			String detailMessage =
				ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.pdm",
					"SERV_NO_PARAMETER_SPECIFIED_1",
					new Object[] { paramName });

			throw new IOException(detailMessage);
		}
	}

	/**
	 * Returns the internal id of the resource specified in the Connect
	 * request, after checking that an identity reference can be built for the
	 * requested type.
	 *
	 * @param context the context
	 * @return the internal id of the resource being requested
	 */
	protected String extractInternalId(ServletContext context)
	{

		String id = null;
		String typeName = null;

		// Get the Component id and type from the request.
		ConnectRequest request = context.getRequest();

		if (request != null)
		{

			Object idParamObj = request.get(URL_PARAMETER_ID);
			if (idParamObj instanceof String)
			{
				id = (String) idParamObj;
			}
			Object typeParamObj = request.get(URL_PARAMETER_TYPE);
			if (typeParamObj instanceof String)
			{
				typeName = (String) typeParamObj;
			}
		}

		// Build the relevant identity reference based on the type of ID
		// resource specified in request.
		if (id != null && typeName != null)
		{
			if (this.s_log.isLoggable(Level.FINE))
			{
				this.s_log.fine(CLASS_DESCRIPTION + "extractIDReference: ID Parameter > "
					+ id + " type: " + typeName);
			}

			try
			{
				// Build the appropriate IdentityReference for the requested
				// type; personalization requests are handled in
				// retrieveResource.
				if (BaseReferenceCmpnt.isTypeContent(typeName))
				{
					IdentityUtils.getIdentityReference(id,
						Content.class.getName());
				}
				else if (BaseReferenceCmpnt.isTypeSiteArea(typeName))
				{
					IdentityUtils.getIdentityReference(id,
						SiteArea.class.getName());
				}
				else if (BaseReferenceCmpnt.isTypeTop(typeName))
				{
					IdentityUtils.getIdentityReference(id,
						SiteArea.class.getName());
				}
				else if (typeName.equalsIgnoreCase("manager"))
				{
					IdentityUtils.getIdentityReference(id,
						PDMCmpnt.class.getName());
				}

			}
			catch (IdentityCorruptException ex)
			{
				// A corrupt identity is only logged, and the id is still returned to the caller.
				if (this.s_log.isLoggable(Level.SEVERE))
				{
					this.s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
						ResourceBundleKeyConstants.BUNDLE_NAME,
						ResourceBundleKeyConstants.SERV_ERROR_EXTRACTING_IDREF_1,
						new Object[] { ex.toString() }), ex);
				}
			}
		}
		return id;
	}

	// ------------------------------------------------------------------------
	// METHODS - BinaryMime from site files.
	// ------------------------------------------------------------------------

	/**
	 * Returns a BinaryMime object of the file being retrieved by the specified
	 * object ref in the specified path location either on the local file system or
	 * in the Cache of the DocumentLibrary object. If unable to retrieve mime for
	 * this resource an exception is thrown.
	 *
	 * @param pResource supplies the object being retrieved
	 * @param pDocRef the identity reference of the resource
	 * @param pContext the context
	 * @param pPrincipal the access context
	 * @return the resource mime
	 * @throws ResourceRetrievalException is thrown if unable to retrieve the
	 *             mime object from the DocumentLibrary object
	 */
	protected BinaryMime getResourceMime(Controllable pResource,
		IdentityReference pDocRef, ServletContext pContext,
		AccessContext pPrincipal) throws ResourceRetrievalException
	{

		// The resource must be a PDMCmpnt, because the cast fails for any other Controllable. The
		// pDocRef argument is not used in the delegation.
		return getResourceMime(((PDMCmpnt) pResource).getContentInfo(), pContext,
			pPrincipal);

	}

	/**
	 * Returns a BinaryMime object of the file being retrieved by the specified
	 * object ref in the specified path location either on the local file system or
	 * in the Cache of the DocumentLibrary object. If unable to retrieve mime for
	 * this resource an exception is thrown.
	 *
	 * @param resourceInfo the resource info
	 * @param context the context
	 * @param accessContext the access context
	 * @return the resource mime
	 * @throws ResourceRetrievalException Is thrown if an error retrieving the
	 *             mime occurs.
	 */
	protected BinaryMime getResourceMime(ContentInformation resourceInfo,
		ServletContext context, AccessContext accessContext)
		throws ResourceRetrievalException
	{

		ConnectRequest request = context.getRequest();

		String convertTo = getRequestParam(request, URL_PARAMETER_CONVERT_TO);
		// An empty CONVERT, "NONE" or the literal text "null" all mean no conversion is requested.
		if (convertTo == null
			|| (convertTo.length() == 0 || convertTo
				.equals(URL_NONE_VALUE) || convertTo
				.equals("null")))
		{
			convertTo = null;
		}

		boolean mustConvert = false;
		String mustConvertStr = getRequestParam(request, URL_PARAMETER_MUST_CONVERT);
		if (mustConvertStr != null)
		{
			// Boolean.valueOf is true only for "true" in any letter case. For example, "yes" or
			// "1" leaves mustConvert false.
			mustConvert = Boolean.valueOf(mustConvertStr).booleanValue();
		}

		boolean ignoreCache = false;
		String ignoreCacheStr = getRequestParam(request, URL_PARAMETER_IGNORE_CACHE);
		if (ignoreCacheStr != null)
		{
			// The same parsing rule applies here: only "true", in any letter case, ignores a
			// cached entry.
			ignoreCache = Boolean.valueOf(ignoreCacheStr).booleanValue();
		}

		ContentItemVersion requestedVersion = null;
		String version = getRequestParam(request, URL_PARAMETER_VERSION_NAME);
		if (this.s_log.isLoggable(Level.FINEST))
		{
			this.s_log.finest(CLASS_DESCRIPTION + "getResourceMime: VERSION_NAME="
				+ version + "**");
		}

		// A version name of "NONE" or "null" is treated as absent. Any other name is URL-decoded
		// with the platform default encoding.
		if (version != null
			&& (version.length() > 0 && (!version
				.equals(URL_NONE_VALUE)
				&& !version.equals("null") && !version
				.equals("")))
		)
		{
			if (this.s_log.isLoggable(Level.FINEST))
			{
				this.s_log
					.finest(CLASS_DESCRIPTION
						+ "getResourceMime: Setting request version name.");
			}
			requestedVersion = new ContentItemVersion();
			requestedVersion.setName(URLDecoder.decode(version));
		}

		String datestamp = getRequestParam(request, URL_PARAMETER_VERSION_DATE);

		if (this.s_log.isLoggable(Level.FINEST))
		{
			this.s_log.finest(CLASS_DESCRIPTION + "getResourceMime: VERSION_DATE="
				+ datestamp + "**");
		}

		// Unlike the version name, "NONE" is not excluded here. It reaches the parser, fails, and
		// leaves no date set.
		if (datestamp != null
			&& (datestamp.length() > 0 && (!datestamp
				.equals("null") && !datestamp.equals(""))))
		{
			if (this.s_log.isLoggable(Level.FINE))
			{
				this.s_log.fine(CLASS_DESCRIPTION
					+ "getResourceMime: Setting request version date: "
					+ requestedVersion);
			}

			// A version object is also needed when only a date is given, so a date alone can
			// select a version.
			if (requestedVersion == null)
				requestedVersion = new ContentItemVersion();

			try
			{
				// DateFormat.getInstance uses the default locale's short date and time style, so
				// the accepted datestamp text depends on the server locale. A value that does not
				// parse leaves the version without a date, but the version object is still passed
				// on.
				DateFormat df = DateFormat.getInstance();
				requestedVersion.setDate(df.parse(datestamp));
			}
			catch (ParseException e)
			{
				// Ignore an unparsable date; no date is set on the version.
			}
		}

		// The request URI and query string are passed along with the other request options.
		BinaryMime mime =
			(BinaryMime) PDMResourceUtils.getPDMData(resourceInfo, null, convertTo,
				mustConvert, requestedVersion, context, accessContext,
				context.getRequestURIString() + "?" + context.getQueryString(),
				ignoreCache,
				false);

		return mime;
	}

	/**
	 * Gets the request param.
	 *
	 * @param request the request
	 * @param name the name
	 * @return the request param, or null if missing or empty
	 */
	private String getRequestParam(final ConnectRequest request, final String name)
	{
		// Non-String values are turned into text with toString, and an empty value counts as
		// missing.
		Object valueObj = request.get(name);
		String value = null;
		if (valueObj != null)
		{
			value = valueObj.toString();
			if (value.length() == 0)
			{
				value = null;
			}
		}
		return value;
	}
}
