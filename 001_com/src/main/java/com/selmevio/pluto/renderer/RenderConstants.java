package com.selmevio.pluto.renderer;

/**
 * Constants to use throughout the Renderer code.
 * 
 */
public class RenderConstants
{
	// general parameters
	public static final String PARAM_PROJECT_ID  =	 "projectid";
	/**
	 * Deprecated, so code still using it compiles with a warning. The site-area property is
	 * declared beside it.
	 */
	@Deprecated
	public static final String PROP_DEFAULT_SITE = "default.site";
	public static final String PROP_DEFAULT_SITEAREA = "default.sitearea";
	
	public static final String PARAM_CONTENT_ID =	 "id";
	public static final String PARAM_WORKSPACE_ID = "workspaceId";
	// parameters for renderer.
	public static final String PARAM_PAGE_DESIGN_ID =  "presentationtemplateid";
	public static final String PARAM_CONTENT_VERSION = "version";
	public static final String PARAM_IS_DRAFT = "isdraft";
	public static final String PARAM_IS_EXPIRED = "isexpired";
	public static final String PARAM_CONTENT_DELETED = "deleted";
	public static final String PARAM_LOGIN = "login";

	// nested servlet identifiers
	public static final String SRV_HTML = "html";
	public static final String SRV_CMPNT = "cmpnt";
	public static final String SRV_INPLACE = "inplace";
	public static final String SRV_PAGE = "page";
	
	// parameters required for inplace editing
	public static final String PARAM_PATH = "path";
	public static final String PARAM_TAG_TYPE = "inplace-tag-type";
	public static final String PARAM_SOURCE = "source";
	
	// parameters for cmpnt renderer
	public static final String PARAM_CMPNT_NAME = "cmpntname";
	public static final String PARAM_CMPNT_ID = "cmpntid";
    public static final String PARAM_PROCESS_CONNECT_TAGS = "processConnectTags";
    public static final String PARAM_PAGE_DESIGN = "presentationtemplate";

	// library url-prefix
	public static final String PREFIX = "WCMUrlPrefix";
	
	// library render absolute URLs flag
	public static final String RENDER_ABSOLUTE_URLS = "WCMRenderAbsoluteURLs";
	
	// fully qualify URLs flag, this name implies that a server name will
    // be prepended to the start of any rendered URL.
	public static final String FULLY_QUALIFY_URLS = "WCMFullyQualifyURLs";
	
	// The source type needed to resolve the shared library
	public static final String PARAM_VALUE_LIBRARY_SOURCE = "library";
	
	// Portlet params.
	public static final String PARAM_PORTLET_REQUEST = "portletRequest";
	public static final String PARAM_PORTLET_RESPONSE = "portletResponse";
	/**
	 * "javax.portlet.request" and "javax.portlet.response" are the request attribute names the
	 * portlet specification uses to expose the portlet request and response to included servlets
	 * and JSPs.
	 */
	public static final String KEY_PORTLET_REQUEST = "javax.portlet.request";
	public static final String KEY_PORTLET_RESPONSE = "javax.portlet.response";
	public static final String URL_RESOLVER_KEY="UrlResolver";
	
	public static final String DEFAULT_MULTI_VALUE_SEPARATOR = ","; // Use a comma as this is a legal HTML character

	// the key to use in the request-scope for the referenced resources hashmap if it is required
	public static final String KEY_REFERENCED_RESOURCES = "com.ibm.portal.wcm.references";
	
    // key to use in request-scope to pass in the urlcontext object (can be used to resolve URLs)
    public static final String KEY_URL_CONTEXT = "urlContext";
    // parameter to store the script in the urlcontext
    public static final String PARAM_URL_CONTEXT_SCRIPT = "script";
    
    // these are the attributes for the wrapped Servlet request/response
	public static final String KEY_INCLUDE_SERVLET_REQUEST = "include.servletrequest";
	/**
	 * Paired with KEY_INCLUDE_SERVLET_REQUEST for the wrapped request and response.
	 */
	public static final String KEY_INCLUDE_SERVLET_RESPONSE = "include.servletresponse";
    
    public static final String PUBLIC_CONTEXT = "PUBLIC_CONTEXT";
    /**
     * Unlike its neighbours, this constant's value differs from its name: the request-scope key is
     * "PAGE_DESIGN".
     */
    public static final String PUBLIC_PAGE_DESIGN = "PAGE_DESIGN";
    public static final String PATH_INFO = "PATH_INFO";
    public static final String KEY_INLINE_EDIT_LINK_RELATIVE = "inlineEditLinkRelative";
    public static final String KEY_INLINE_EDIT_LINK_DIALOG = "inlineEditLinkDialog";
    public static final String PARAM_URL_MODE_OVERRIDE = "urlModeOverride";
}
