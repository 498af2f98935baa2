/*
 * Adapts a RenderContext to the RenderingContext API: callers choose what to render (a path, a
 * site, a site area, or content with its site area), and the class builds a RenderContext on first
 * need from the servlet request, response, request parameters, presentation template override and
 * URL prefix. It then answers questions about the rendered item, its path, URL, library, site
 * areas, locale and project. Nearly every public method builds a JoinPoint and, unless one of the
 * workspace aspect's two cflow counters is valid, passes the work to that aspect's around advice;
 * otherwise it calls a static *_aroundBody method holding the logic. Helpers and many bodies raise
 * counter 0 around their work, so public methods called from inside them run their bodies
 * directly. setRenderedContent, setPresentationTemplateOverride and the path setters drop the
 * cached RenderContext, setRequestParameters rebuilds it in place, and derived values stay cached
 * in fields until setRenderedContent clears them.
 */
package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.selmevio.identity.IdentityReference;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import java.util.logging.Level;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.aspectj.runtime.internal.Conversions;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.ConnectRequest;
import java.io.IOException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.UserRetrievalException;
import java.util.HashMap;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import java.security.PrivilegedExceptionAction;
import java.util.Locale;

/**
 * This class is the implementation of RenderingContext that
 * encapsulates the selmevio RenderContext.
 */
@SuppressWarnings("rawtypes")
class WCM_RenderingContext implements RenderingContext, Serializable,
		WCM_WorkspaceRetriever
{
	/**
	 * Fixed serial version, so the serialization identity does not come from a hash computed over
	 * the class's members.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 *  Logger for this class.
	 */
	private static final Logger s_log;

	/**
	 * Fully qualified class name, passed to Logger.entering as the source class when
	 * createServletContext traces its arguments at FINER level.
	 */
	private static final String CLASS_NAME;

	/**
	 * Zero-length array returned by getSiteAreas and getAllSiteAreas when there is nothing to
	 * return; it has no elements, so one instance can be handed to every caller, and its
	 * WCM_SiteArea element type still fits the SiteArea[] return type.
	 */
	private static final WCM_SiteArea[] EMPTY_SITE_AREAS;

	/**
	 * this class wraps a custom RenderContext
	 */
	private RenderContext m_renderContext = null;

	/**
	 * the ID path of the content, site or SiteArea that the RenderContext is
	 * currently rendering
	 */
	private String m_path = null;

	/**
	 * the SiteArea that the RenderContext is currently rendering
	 */
	private SiteArea m_siteArea = null;

	/**
	 * the site that the RenderContext is currently rendering
	 */
	private Site m_site = null;

	/**
	 * the content item that the RenderContext is currently rendering
	 */
	private Content m_content = null;

	/**
	 * the WCM servlet web app path
	 */
	private String m_wcmWebAppPath = null;

	/**
	 * the WCM servlet path
	 */
	private String m_wcmServletPath = null;

	/**
	 * presentation template override if one has been specified
	 */
	private String m_presTemplateName = null;

	/**
	 * The workspace.
	 */
	private WCM_Workspace m_workspace = null;

	/**
	 * The servlet request.
	 */
	private ServletRequest m_request = null;

	/**
	 * The servlet response.
	 */
	private ServletResponse m_response = null;

	/**
	 * The custom request parameters.
	 */
	private Map<String,Object> m_requestParameters = null;

	/**
	 * A prefix which will appear in an anchor tag to
	 * distinguish the document being rendered.  No prefix by default
	 */
	private String m_prefix = null;

	/**
	 * Flag specifying whether links should be fully qualified.
	 * Taken from the request attribute WCMFullyQualifyURLs.
	 */
	private boolean m_fullyQualifyURLs = false;

	/**
	 * Flag indicating whether rendered URLs are absolute.
	 * Taken from the request attribute WCMRenderAbsoluteURLs.
	 */
	private boolean m_renderAbsoluteURLs = false;

	/**
	 * for document libraries to be stored in the rendering context
	 * rather than the RenderContext
	 */
	private DocumentLibrary m_library = null;

	/**
	 * the library-relative content path
	 */
	private String m_libraryRelativePath = null;

	/**
	 * The DocumentId of the "current" result.
	 */
	private DocumentId m_currentResultId = null;

	/**
	 * set to true if contextual links are to be generated when the site area,
	 * site or content item is rendered.
	 */
	private boolean m_generateContextualLinks = false;

	/**
	 * Static join point parts, one per advised public method (each getPath overload has its own),
	 * set once in the static initializer; each public method hands its own part to Factory.makeJP
	 * together with this and its arguments.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_10;
	private static final JoinPoint.StaticPart ajc$tjp_11;
	private static final JoinPoint.StaticPart ajc$tjp_12;
	private static final JoinPoint.StaticPart ajc$tjp_13;
	private static final JoinPoint.StaticPart ajc$tjp_14;
	private static final JoinPoint.StaticPart ajc$tjp_15;
	private static final JoinPoint.StaticPart ajc$tjp_16;
	private static final JoinPoint.StaticPart ajc$tjp_17;
	private static final JoinPoint.StaticPart ajc$tjp_18;
	private static final JoinPoint.StaticPart ajc$tjp_19;
	private static final JoinPoint.StaticPart ajc$tjp_20;
	private static final JoinPoint.StaticPart ajc$tjp_21;
	private static final JoinPoint.StaticPart ajc$tjp_22;
	private static final JoinPoint.StaticPart ajc$tjp_23;
	private static final JoinPoint.StaticPart ajc$tjp_24;
	private static final JoinPoint.StaticPart ajc$tjp_25;
	private static final JoinPoint.StaticPart ajc$tjp_26;
	private static final JoinPoint.StaticPart ajc$tjp_27;
	private static final JoinPoint.StaticPart ajc$tjp_28;
	private static final JoinPoint.StaticPart ajc$tjp_29;
	private static final JoinPoint.StaticPart ajc$tjp_30;
	private static final JoinPoint.StaticPart ajc$tjp_31;
	private static final JoinPoint.StaticPart ajc$tjp_32;
	private static final JoinPoint.StaticPart ajc$tjp_33;
	private static final JoinPoint.StaticPart ajc$tjp_34;
	private static final JoinPoint.StaticPart ajc$tjp_35;
	private static final JoinPoint.StaticPart ajc$tjp_36;
	private static final JoinPoint.StaticPart ajc$tjp_37;

	// join point descriptors for the workspace aspect
	static
	{
		// A Throwable raised while building the join point parts, such as the
		// ClassNotFoundException that Class.forName can throw, is rethrown unchecked through
		// rethrow$; any exception that is not an Error escaping a static initializer fails class
		// initialization with ExceptionInInitializerError.
		try
		{
			// The Factory records the source file name and this class, so every signature made
			// below names WCM_RenderingContext as its declaring type.
			Factory factory = new Factory("WCM_RenderingContext.java",
					Class.forName("com.ibm.workplace.wcm.api.WCM_RenderingContext"));
			// Each makeSJP call describes a method-execution join point; the signature arguments
			// give the method name, the declaring type, parameter types and parameter names each
			// ending in a colon, the declared exceptions, and the return type.
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setPresentationTemplateOverride",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "java.lang.String:", "presTemplateName:", "",
					"void"), 223);
			ajc$tjp_1 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderedContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "path:", "", "void"), 242);
			// Assignments run in the string order of the field suffixes (0, 1, 10, 11 and so on,
			// then 2, 20), not in numeric order; what matters is that each field carries the
			// signature of the method that later passes it to makeJP.
			ajc$tjp_10 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getURL", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "",
					"java.lang.String"), 509);
			ajc$tjp_11 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "boolean:",
					"includeLib:", "", "java.lang.String"), 610);
			ajc$tjp_12 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "",
					"java.lang.String"), 657);
			ajc$tjp_13 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "isPresentationOverride",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "", "boolean"), 695);
			ajc$tjp_14 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getPresTemplateOverride",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "", "java.lang.String"), 716);
			ajc$tjp_15 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setPrefix", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "prefix:", "", "void"), 731);
			ajc$tjp_16 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getPrefix", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "java.lang.String"), 760);
			ajc$tjp_17 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getRenderedItem", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "",
					"", "", "com.ibm.workplace.wcm.api.TemplatedDocument"), 1132);
			ajc$tjp_18 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "com.ibm.workplace.wcm.api.Content"), 1167);
			ajc$tjp_19 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getSite", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "",
					"com.ibm.workplace.wcm.api.Site"), 1218);
			ajc$tjp_2 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderedContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"com.ibm.workplace.wcm.api.Site:", "site:", "", "void"), 270);
			// The return type is written in Class.getName form for arrays, here an array of
			// SiteArea.
			ajc$tjp_20 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getSiteAreas", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "[Lcom.ibm.workplace.wcm.api.SiteArea;"), 1267);
			ajc$tjp_21 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getAllSiteAreas", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "",
					"", "", "[Lcom.ibm.workplace.wcm.api.SiteArea;"), 1329);
			ajc$tjp_22 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWcmWebAppPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "",
					"", "", "java.lang.String"), 1384);
			ajc$tjp_23 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWcmServletPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"", "", "", "java.lang.String"), 1418);
			ajc$tjp_24 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getLibraryRelativePath",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "", "java.lang.String"), 1439);
			ajc$tjp_25 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getLibrary", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "com.ibm.workplace.wcm.api.DocumentLibrary"), 1473);
			ajc$tjp_26 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "isGenerateContextualLinks",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "", "", "boolean"), 1549);
			ajc$tjp_27 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setGenerateContextualLinks",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "boolean:", "p_generateContextualLinks:", "",
					"void"), 1557);
			ajc$tjp_28 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getPathInfo", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "java.lang.String"), 1567);
			// Unlike the other signatures, both setProject entries list DocumentNotFoundException
			// as a declared exception, matching the throws clause on setProject(Project) and on
			// the setProject body.
			ajc$tjp_29 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setProject", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"com.ibm.workplace.wcm.api.Project:", "p_project:",
					"com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException:", "void"), 1634);
			ajc$tjp_3 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderedContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"com.ibm.workplace.wcm.api.SiteArea:", "siteArea:", "", "void"), 287);
			ajc$tjp_30 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setProject", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "p_projectName:",
					"com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException:", "void"), 1656);
			ajc$tjp_31 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "removeProject", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "",
					"", "", "void"), 1723);
			ajc$tjp_32 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getLocale", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "java.util.Locale"), 1731);
			ajc$tjp_33 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "isInEditMode", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "boolean"), 1740);
			ajc$tjp_34 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "hasProject", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "boolean"), 1749);
			ajc$tjp_35 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getProjectId", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "com.ibm.workplace.wcm.api.DocumentId"), 1757);
			ajc$tjp_36 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "com.ibm.workplace.wcm.api.WCM_Workspace"), 1778);
			ajc$tjp_37 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "clone", "com.ibm.workplace.wcm.api.WCM_RenderingContext", "", "",
					"", "com.ibm.workplace.wcm.api.RenderingContext"), 1790);
			ajc$tjp_4 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderedContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"com.ibm.workplace.wcm.api.Content:com.ibm.workplace.wcm.api.SiteArea:", "content:siteArea:", "",
					"void"), 304);
			ajc$tjp_5 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRequestParameters", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.util.Map:", "requestParameters:", "", "void"), 332);
			ajc$tjp_6 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getRequestParameters", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"", "", "", "java.util.Map"), 391);
			ajc$tjp_7 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWcmWebAppPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "wcmWebAppPath:", "", "void"), 419);
			ajc$tjp_8 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setWcmServletPath", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "wcmServletPath:", "", "void"), 429);
			ajc$tjp_9 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getCurrentResultId", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 440);
			// The logger and the two constants are assigned last, inside the same try, so a
			// failure while building join points leaves the whole class uninitialized rather than
			// half set up.
			s_log = WCMLogger.getLogger(WCM_RenderingContext.class);
			CLASS_NAME = WCM_RenderingContext.class.getName();
			EMPTY_SITE_AREAS = new WCM_SiteArea[0];
		}
		catch (Throwable undeclared)
		{
			throw rethrow$(undeclared);
		}
	}

	/**
	 * Creates a context with no workspace, request or response; every field keeps its declared
	 * initial value and nothing is read from a request.
	 */
	private WCM_RenderingContext()
	{
	}

	/**
	 * Creates a rendering context for the given workspace and request.
	 * The URL flags are read from the request attributes
	 * WCMFullyQualifyURLs and WCMRenderAbsoluteURLs.
	 */
	WCM_RenderingContext(WCM_Workspace workspace, ServletRequest request, ServletResponse response,
			Map requestParameters)
	{
		// The request must be non-null: it is read for the two URL flag attributes below, and
		// later getters cast it to HttpServletRequest.
		m_workspace = workspace;
		m_request = request;
		m_response = response;
		// The map is stored as given, not copied, so setPrefix later adds or removes its
		// WCMUrlPrefix entry in the caller's own map; setRequestParameters, by contrast, stores a
		// copy.
		m_requestParameters = requestParameters;
		// Boolean.valueOf(String) and Boolean.parseBoolean both give true only for the text true
		// in any letter case, so a missing attribute (null) or a value such as yes gives false; an
		// attribute that is not a String fails the cast with ClassCastException.
		m_fullyQualifyURLs = Boolean.valueOf((String) request.getAttribute("WCMFullyQualifyURLs"));
		m_renderAbsoluteURLs = Boolean.parseBoolean((String) request.getAttribute("WCMRenderAbsoluteURLs"));
	}

	WCM_RenderingContext(WCM_Workspace workspace, ServletRequest request, ServletResponse response,
			Map requestParameters, String wcmWebAppPath, String wcmServletPath)
	{
		// Delegates first so the URL flags are read the same way; the explicit paths then win over
		// the request-derived values that getWcmWebAppPath and getWcmServletPath fall back to when
		// these fields are null.
		this(workspace, request, response, requestParameters);
		m_wcmWebAppPath = wcmWebAppPath;
		m_wcmServletPath = wcmServletPath;
	}

	/**
	 * Sets the name of the specific presentation template
	 * override that should be used for delivery of the rendered document
	 * content. Pass null to revert to the default presentation template.
	 * @param presTemplateName The presentation template name or null
	 */
	@Override
	public void setPresentationTemplateOverride(String presTemplateName)
	{
		// The join point records this as both the executing object and the target, plus the
		// argument. When neither cflow counter is valid, the aspect's around advice receives a
		// closure over the state array [this, argument, join point] and runs in place of a direct
		// call; when either is valid, as inside the helpers that raise counter 0, the body runs
		// directly, so nested calls do not pass through the advice again.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, presTemplateName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = presTemplateName;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure1(args),
					point);
			// The advice stands in for the body; without this return the body would also run
			// directly below, applying the setter twice.
			return;
		}
		// The body stores the name and drops the cached RenderContext, because the override is one
		// of the inputs createRenderContext builds from.
		setPresentationTemplateOverride_aroundBody0(this, presTemplateName, point);
	}

	@Override
	public void setRenderedContent(String path)
	{
		// Same dispatch as above; the body clears all cached rendering data and keeps only the
		// given path, which getPathInfo then prefers over any content, site area or site.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, path);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = path;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure3(args),
					point);
			return;
		}
		setRenderedContent_aroundBody2(this, path, point);
	}

	/**
	 * Treats the rendered document as a site.
	 * @param site The site.
	 */
	@Override
	public void setRenderedContent(Site site)
	{
		// The body clears earlier data first, so a site replaces any previously chosen path,
		// content or site area instead of adding to it, then takes the site's containing library
		// as the context library.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, site);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = site;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure5(args),
					point);
			return;
		}
		setRenderedContent_aroundBody4(this, site, point);
	}

	/**
	 * Treats the rendered document as a site area.
	 * @param siteArea The site area.
	 */
	@Override
	public void setRenderedContent(SiteArea siteArea)
	{
		// The body clears earlier data, then stores the site area and its containing library;
		// getPathInfo later derives the path from this site area because no path or content is
		// set.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, siteArea);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = siteArea;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure7(args),
					point);
			return;
		}
		setRenderedContent_aroundBody6(this, siteArea, point);
	}

	@Override
	public void setRenderedContent(Content content,
			SiteArea siteArea)
	{
		// Two arguments, so the state array has four entries: this, content, site area and the
		// join point.
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, content, siteArea);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[4];
			args[0] = this;
			args[1] = content;
			args[2] = siteArea;
			args[3] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure9(args),
					point);
			return;
		}
		setRenderedContent_aroundBody8(this, content, siteArea, point);
	}

	@Override
	public void setRequestParameters(Map requestParameters)
	{
		// The body rebuilds an existing RenderContext around the new parameters and then stores a
		// copy of the map.
		JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, requestParameters);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = requestParameters;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure11(args),
					point);
			return;
		}
		setRequestParameters_aroundBody10(this, requestParameters, point);
	}

	@Override
	public Map<String,Object> getRequestParameters()
	{
		// The body returns the stored map itself, not a copy, so changes a caller makes to it
		// reach the next RenderContext built and are also changed by setPrefix.
		JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			// The advice's result is an Object, so it is cast back to the declared return type.
			return (Map) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure13(args),
					point);
		}
		return getRequestParameters_aroundBody12(this, point);
	}

	/**
	 * Rendering context backed by the Pluto renderer.
	 *
	 * The public accessors hand their bodies to the workspace aspect unless the call is
	 * already inside the aspect's control flow, in which case the body runs directly.
	 */


  private void clearRenderingData(){
    // Drops everything derived from the previous rendered item, including the RenderContext, so
    // the next getter rebuilds it from the new selection; the template override, prefix, request
    // parameters, current result id, contextual-link flag and the WCM paths are kept.
    this.m_renderContext = null;
    this.m_content = null;
    this.m_siteArea = null;
    this.m_site = null;
    this.m_path = null;
    this.m_library = null;
    this.m_libraryRelativePath = null;
  }
  
  /**
   * Sets the WCM web application path.
   * @param wcmWebAppPath the web application path
   */
  public void setWcmWebAppPath( final String wcmWebAppPath ) {
    // The body stores the path and drops the cached RenderContext, since the web app path is the
    // first part of the base URL that createRenderContext builds.
    JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, wcmWebAppPath);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, wcmWebAppPath, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure15(state), point);
      return;
    }
    setWcmWebAppPath_aroundBody14(this, wcmWebAppPath, point);
  }
  
  /**
   * Sets the WCM servlet path.
   * @param wcmServletPath the servlet path
   */
  public void setWcmServletPath( final String wcmServletPath ) {
    // The body stores the servlet path and drops the cached RenderContext, since the servlet path
    // is both the second part of the base URL and an input to WebAppUrl.
    JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, wcmServletPath);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, wcmServletPath, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure17(state), point);
      return;
    }
    setWcmServletPath_aroundBody16(this, wcmServletPath, point);
  }
  
  
  /**
   * @return the id of the current result item
   */
  public DocumentId getCurrentResultId() {
    // Same dispatch; the body returns the stored result id, which only the package-private setter
    // below assigns.
    JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure19(state), point);
    }
    return getCurrentResultId_aroundBody18(this, point);
  }
  
  /**
   * Sets the id of the current result item.
   * @param p_currentResultlId the current result item id
   */
  void setCurrentResultId( final DocumentId p_currentResultlId ) {
      // Not passed through the aspect; the id is only stored, returned by getCurrentResultId and
      // copied by clone, and clearRenderingData leaves it in place.
      this.m_currentResultId = p_currentResultlId;
  }
  
  /**
   * Obtain the underlying Pluto-based rendering context
   * @return RenderContext The Pluto rendering context
   */
  RenderContext getRenderContext() {
    // Calls made while building the context run inside the workspace aspect's control flow.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      // Built on first need and cached; when building fails the field stays null, so each later
      // call tries again and callers must cope with a null result.
      if ( m_renderContext == null ) {
        // Counter 0 is raised, so getPathInfo runs its body directly here and returns the explicit
        // path, or the path of the content, site area or site, or an empty string.
        String path = getPathInfo();
        HttpServletRequest request = (HttpServletRequest) this.m_request;
        try {
          HttpServletResponse response = (HttpServletResponse) this.m_response;
          Map requestParameters = this.m_requestParameters;
          // The prefix is read from the field, not through getPrefix, so it may still be null
          // here; createRenderContext turns null into an empty string.
          m_renderContext = createRenderContext(request, response, path, requestParameters, getPresTemplateOverride(), this.m_prefix);
        }
        catch ( OperationFailedException e ) {
          // Failures other than authorization are logged at WARNING; authorization failures below
          // only at FINE. In both cases the exception is swallowed and null is returned.
          if ( s_log.isLoggable(Level.WARNING) ) {
            s_log.log(Level.WARNING,ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                                 "ERROR_PROCESSING_REQUEST_1",
                                                                                 new Object[] { e.getMessage() }),
                e);
          }
        }
        catch ( AuthorizationException e ) {
          if ( s_log.isLoggable(Level.FINE) ) {
            s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                    "ERROR_PROCESSING_REQUEST_1",
                    new Object[] { e.getMessage() }), e);
          }
        }
      }
      // Reached on success and on a caught failure alike; the finally lowers counter 0 on every
      // exit, including exceptions not caught above.
      return this.m_renderContext;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
  /**
   * @return the item's URL
   */
  public String getURL(){
    // Same dispatch; the body joins the base URL (web app path plus servlet path) with the path
    // info. For web app path /wcm, servlet path /svc and path info /Lib/Area it gives
    // /wcm/svc/Lib/Area; unlike createRenderContext, no scheme, server or port is added when the
    // web app path lacks them.
    JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure21(state), point);
    }
    return getURL_aroundBody20(this, point);
  }
  
  /**
   * @param includeLib whether the library part is included
   * @return the item's path
   */
  public String getPath( final boolean includeLib )
  {
    // The boolean is boxed with Conversions.booleanObject because the join point and the state
    // array hold only objects; the direct call below passes the primitive unchanged.
    JoinPoint point = Factory.makeJP(ajc$tjp_11, (Object) this, (Object) this, Conversions.booleanObject(includeLib));
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, Conversions.booleanObject(includeLib), point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure23(state), point);
    }
    return getPath_aroundBody22(this, includeLib, point);
  }
  
  /**
   * @return the item's path
   */
  public String getPath()
  {
    // Same dispatch; the body returns m_path, or builds it once from the RenderContext's site path
    // and rendered item name and caches it there.
    JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure25(state), point);
    }
    return getPath_aroundBody24(this, point);
  }
  
  public boolean isPresentationOverride() {
    // Same dispatch; the boxed result from the advice is unboxed with Conversions.booleanValue.
    // The body answers true only for a non-empty override, so an empty string counts as no
    // override.
    JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure27(state), point));
    }
    return isPresentationOverride_aroundBody26(this, point);
  }

  public String getPresTemplateOverride() {
    // Same dispatch; the body returns the stored override as is, so null and an empty string both
    // come back unchanged.
    JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure29(state), point);
    }
    return getPresTemplateOverride_aroundBody28(this, point);
  }
  
  public void setPrefix( final String prefix ) {
    // Same dispatch; the body stores the prefix (null becomes an empty string) and adds or removes
    // the WCMUrlPrefix request parameter to match.
    JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, prefix);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, prefix, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure31(state), point);
      return;
    }
    setPrefix_aroundBody30(this, prefix, point);
  }

  public String getPrefix() {
    // Same dispatch; the body turns a stored null into an empty string and keeps it, so the result
    // is never null.
    JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure33(state), point);
    }
    return getPrefix_aroundBody32(this, point);
  }
  
  /**
   * Builds the *logical* path to an item using its ID.
   * 
   * @param identityReference Item to get path for.
   * @return path, or an empty string if the item has no path.
   */
  private String getPathToObject( IdentityReference identityReference )
  {
    // Raised so that calls made through the content service from here do not run the workspace
    // advice.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      String path = "";
      
      WCM_APIContentService service = APIManager.getWCM_APIContentService();
      // An item can be reached by several paths; only the first one returned is used, and
      // getPathInfo adds a leading separator if it lacks one.
      ItemPath[] paths = service.getItemPaths(identityReference, m_workspace);
      // With no path at all the result stays empty, and getPathInfo then yields an empty path, so
      // the URL is just the base URL.
      if ( paths.length > 0 ) {
        ItemPath itemPath = paths[0];
        path = itemPath.toString(CGIUtils.URL_PATH_SEP_STR,false);
      }
      
      return path;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }


    private ServletContext createServletContext(
        HttpServletRequest   request,
        HttpServletResponse  response,
        WebAppUrl            p_appUrl,
        String               pageStyleName,
        Map                  requestParameters )
        throws IOException
    {
        // run inside the workspace aspect's control flow so that calls made here skip its advice
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The FINER check guards log.entering, which would otherwise build its argument array
            // on every call.
            Logger log = s_log;
            Level logLevel = Level.FINER;

            if (log.isLoggable(logLevel)) {
                log.entering(CLASS_NAME, "createServletContext",
                    new Object[]{request, response, p_appUrl, pageStyleName, requestParameters});
            }


            ServletContext servletContext;
            // The ServletContext wraps the real request and response; the settings below override
            // the URI, path and path info that rendering sees with those of the WebAppUrl.
            servletContext = new ServletContext(request, response);

            // -- set the request URI
            String requestUri = p_appUrl.getURL().toExternalForm();
            servletContext.setRequestURIString(requestUri);

            // -- set any path and path info values
            servletContext.setPath(p_appUrl.getServletPath());
            servletContext.setPathInfo(p_appUrl.getPathInfo());

            // -- carry along any standard page attributes, such as 'presentationtemplate'
            ConnectRequest req = servletContext.getRequest();


            // The override is passed as the presentationtemplate request value only when set; a
            // null name leaves the request without it.
            if( pageStyleName != null )
            {
                req.put("presentationtemplate", pageStyleName);
            }

            // Request parameters are added after the template entry; the map must be non-null,
            // which createRenderContext ensures by passing an empty HashMap, while
            // setRequestParameters passes the caller's map directly.
            req.putAll(requestParameters);

            // if the content is not published
            if (m_content != null)
            {
              try
              {
                // m_content is only non-null after setRenderedContent(Content, SiteArea) or an
                // earlier getContent call; for a site or site area nothing is added.
                if (!m_content.isPublished())
                {
                  // The cast assumes the content's id is a WCM_DocumentId; the raw ID of its
                  // identity reference is what goes on the query.
                  WCM_DocumentId id = (WCM_DocumentId)m_content.getId();
                  String contentId = id.getIdentityReference().getID();

                  // then add the ID onto the query to preserve the document
                  req.putString("id", contentId);

                }

              }
              catch (PropertyRetrievalException e)
              {
                // the published state could not be read; the ID is left off the query
              }
            }

            return servletContext;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // outside the workspace aspect's control flow, each getter runs its body through the aspect's around advice
    public TemplatedDocument getRenderedItem()
    {
        // Same dispatch; the body wraps the RenderContext's rendered item in a new document each
        // call, with no caching, and returns null when there is no RenderContext, no rendered item
        // or the wrapper cannot be created.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (TemplatedDocument) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure35(state), point);
        }
        return getRenderedItem_aroundBody34(this, point);
    }

    public Content getContent() 
    {
        // Same dispatch; the body returns the content chosen with setRenderedContent, or wraps and
        // caches the RenderContext's content on first use.
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (Content) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure37(state), point);
        }
        return getContent_aroundBody36(this, point);
    }

    public Site getSite()
    {
        // Same dispatch; the body returns the chosen site, or wraps the RenderContext's site and
        // caches it only when the wrapper really is a Site.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (Site) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure39(state), point);
        }
        return getSite_aroundBody38(this, point);
    }

    public SiteArea[] getSiteAreas()
    {
        // Same dispatch; the body yields at most one site area, the chosen or derived one, never
        // the whole site path.
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (SiteArea[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure41(state), point);
        }
        return getSiteAreas_aroundBody40(this, point);
    }

	public SiteArea[] getAllSiteAreas()
    {
        // Same dispatch; the body wraps every member of the RenderContext's site path and keeps
        // only the site areas.
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (SiteArea[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure43(state), point);
        }
        return getAllSiteAreas_aroundBody42(this, point);
	}
    
    public String getWcmWebAppPath()  
    {
        // Same dispatch; the body returns the explicit web app path, or one built from the
        // request's scheme, server name, port and context path, or an empty string when that URL
        // cannot be built.
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure45(state), point);
        }
        return getWcmWebAppPath_aroundBody44(this, point);
    }

    public String getWcmServletPath() 
    {
        // Same dispatch; the body returns the explicit servlet path, or else the servlet path of
        // the current request.
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure47(state), point);
        }
        return getWcmServletPath_aroundBody46(this, point);
    }

    public String getLibraryRelativePath()
    {
        // Same dispatch; the body derives and caches the RenderContext's item path with its first
        // segment dropped.
        JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure49(state), point);
        }
        return getLibraryRelativePath_aroundBody48(this, point);
    }

    public DocumentLibrary getLibrary()
    {
        // Same dispatch; the body returns the library chosen with setRenderedContent, or wraps and
        // caches the RenderContext's library.
        JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (DocumentLibrary) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure51(state), point);
        }
        return getLibrary_aroundBody50(this, point);
    }

    private String createBaseURL()
    {
        // Nothing is inserted or removed between the two parts: /wcm and /svc give /wcm/svc, while
        // /wcm/ and /svc give /wcm//svc.
        String baseURL = "";
        // run inside the workspace aspect's control flow so that the getters called here skip its advice
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            String baseString = getWcmWebAppPath();
            // The web app path body returns a stored path, a URL built from the request, or an
            // empty string, never null, so String.valueOf here just passes it through.
            baseURL = String.valueOf(baseString);

             baseURL = new StringBuilder(baseURL)
            
             .append( getWcmServletPath() )
             .toString();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        
        return baseURL;
    }

    /*
     * Body of setRenderedContent(SiteArea).
     */
    static final void setRenderedContent_aroundBody6(WCM_RenderingContext context, SiteArea siteArea, JoinPoint point)
    {
        // Clearing first also drops any earlier path, so getPathInfo derives the path from this
        // site area.
        context.clearRenderingData();
        
        // Setting the library here means getLibrary returns the site area's library and does not
        // consult the RenderContext.
        context.m_library = siteArea.getId().getContainingLibrary();
        
        context.m_siteArea = siteArea;
    }

    /*
     * Body of setRenderedContent(Content, SiteArea).
     */
    static final void setRenderedContent_aroundBody8(WCM_RenderingContext context, Content content, SiteArea siteArea,
            JoinPoint point)
    {
        context.clearRenderingData();
        
        //use the site area library only when content and site area share the same library.
        DocumentLibrary areaLibrary = siteArea.getId().getContainingLibrary();
        // The libraries are compared by reference; when they are not the same object, m_library
        // stays null and getLibrary later falls back to the library of the RenderContext.
        if ( areaLibrary == content.getId().getContainingLibrary() )
        {
            context.m_library = siteArea.getId().getContainingLibrary();
        }
        else
        {
            //content and sitearea refer to different libraries.  Leave m_library unset.
            if (s_log.isLoggable(Level.FINEST)) 
            {
                s_log.finest("setRenderedContent(Content, SiteArea): siteArea library: " + siteArea.getId().getContainingLibrary() + " and content library:  "+ content.getId().getContainingLibrary() + " do not match.");
            }
        }
        context.m_content = content;
        context.m_siteArea = siteArea;
    }

    /*
     * Body of setRequestParameters(Map).
     */
    static final void setRequestParameters_aroundBody10(WCM_RenderingContext context, Map requestParameters,
            JoinPoint point)
        {
            // With no RenderContext yet nothing is rebuilt; the next getRenderContext builds one
            // from the stored parameters.
            if (context.m_renderContext != null )
            {   
                try{
                    // copy the existing rendering context with a servlet context for the new parameters.
                    ServletContext servletContext = context.createServletContext((HttpServletRequest)context.m_request, (HttpServletResponse)context.m_response, context.m_renderContext.getWebAppUrl(), context.getPresTemplateOverride(), requestParameters);
                    // The existing RenderContext is copied around the new ServletContext instead
                    // of being built again from the path.
                    RenderContext rc = new RenderContext(context.m_renderContext, servletContext, context.m_renderContext.getWebAppUrl());
                    context.m_renderContext =  rc; 
                } catch(IOException ioe) {
                  // On failure the RenderContext is dropped, so the next getter rebuilds it from
                  // scratch with the new parameters; the failure is logged at FINER with a fixed
                  // text and at WARNING with the formatted message.
                  context.m_renderContext = null;
                  if (s_log.isLoggable(Level.FINER) )
                  {
                      s_log.log(Level.FINER, "Unable to copy the existing rendering context.", ioe); 
                  }
                  if ( s_log.isLoggable(Level.WARNING) )
                  {
                      s_log.log
                      (
                          Level.WARNING,
                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{ioe.getMessage()}),
                          ioe
                      );
                  }
                  
                }
                catch(UserRetrievalException ure) 
                {
                   // Same handling as the IOException case: drop the RenderContext and log at both
                   // levels.
                   context.m_renderContext = null;
                   if (s_log.isLoggable(Level.FINER) )
                   {
                       s_log.log(Level.FINER, "Unable to copy the existing rendering context.", ure); 
                   }
                   if ( s_log.isLoggable(Level.WARNING) )
                   {
                       s_log.log
                       (
                           Level.WARNING,
                           ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{ure.getMessage()}),
                           ure
                       );
                   }                   
                }
            }
            //clear existing paramters and set new ones
            context.m_requestParameters = new HashMap<String,Object>(requestParameters);
        }


    // The *_aroundBody methods hold the woven method bodies; every access is
    // wrapped in the workspace aspect's cflow counter.

    static final String getPath_aroundBody22(WCM_RenderingContext context, boolean includeLib, JoinPoint point)
    {
        // With includeLib false the library-relative path is returned; with true, m_path is filled
        // in if needed and then given the library name as its first segment unless it already
        // starts with it.
        String currentPath;
        // The early return skips all of the m_path work, so a false flag neither reads nor changes
        // m_path.
        if (!includeLib) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return context.getLibraryRelativePath();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            currentPath = context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // When m_path is still null, getPath() is called; counter 0 is raised, so it runs its body
        // directly and builds the path from the RenderContext's site path.
        if (currentPath == null)
        {
            String newPath;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                newPath = context.getPath();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                context.m_path = newPath;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        if (includeLib)
        {
            DocumentLibrary library;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                library = context.m_library;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // Without a library, or when no path could be built, m_path is returned as it stands,
            // possibly null.
            if (library != null && context.m_path != null)
            {
                DocumentLibrary lib;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    lib = context.m_library;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String libName;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    libName = lib.getName();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String firstPath;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    firstPath = context.m_path;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                char firstChar;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    firstChar = firstPath.charAt(0);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                int start;
                // A leading slash is skipped before comparing, so the library name is matched
                // against the first segment.
                start = (firstChar == '/') ? 1 : 0;
                String path;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    path = context.m_path;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                int offset;
                offset = start;
                int libLength;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    libLength = libName.length();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                boolean matches;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    // Case-insensitive prefix compare: for library Lib1, the path /lib1/Area
                    // matches and is left alone, while /Area/Item does not.
                    matches = path.regionMatches(true, offset, libName, 0, libLength);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                if (!matches)
                {
                    int length;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        length = libName.length();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    int pathLength;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        pathLength = context.m_path.length();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    StringBuilder tmpBuf = null;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        // Room for the path, the library name and up to two slashes; the builder
                        // grows anyway if that is too small.
                        tmpBuf = new StringBuilder(length + pathLength + 2);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    StringBuilder slashed;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        slashed = tmpBuf.append('/');
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        slashed.append(libName);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    // A slash goes between library name and path only when the path had none:
                    // library Lib1 with Area/Item gives /Lib1/Area/Item, and with /Area/Item it
                    // also gives /Lib1/Area/Item.
                    if (start == 0) {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            tmpBuf.append('/');
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        tmpBuf.append(context.m_path);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    String joined;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        joined = tmpBuf.toString();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        // The joined path replaces m_path, so later getPath() and getPathInfo
                        // calls return the library-qualified form and a second getPath(true) finds
                        // the name already present.
                        context.m_path = joined;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getPath_aroundBody24(WCM_RenderingContext context, JoinPoint point)
    {
        String path;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            path = context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // m_path doubles as the explicit path from setRenderedContent(String) and as the cache for
        // the path built below; once set, it is returned without consulting the RenderContext.
        if (path == null)
        {
            RenderContext renderContext;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                renderContext = context.getRenderContext();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // Without a RenderContext, m_path stays null and null is returned.
            if (renderContext != null)
            {
                HierarchicalTemplatedControllable[] areas;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    areas = renderContext.getSitePath();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                // Only an initial capacity estimate: three site path members give 84 characters,
                // and the builder grows if the names are longer.
                int initialBufSize = areas.length * 21 + 21;

                StringBuilder pathBuffer;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    pathBuffer = new StringBuilder(initialBufSize);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                int i = 0;
                // Each site path member adds a slash and its name, so members Site and Area give
                // /Site/Area before the item name is added.
                for (i=0;i<areas.length;i++)
                {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        pathBuffer.append('/');
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    String areaName;
                    HierarchicalTemplatedControllable area;
                    area = areas[i];
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        areaName = area.getName();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        pathBuffer.append(areaName);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }

                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    // The final slash separates the rendered item's name: with members Site and
                    // Area and item Item the result is /Site/Area/Item.
                    pathBuffer.append('/');
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                TemplatedControllable renderedItem;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    renderedItem = renderContext.getRenderedItem();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String itemName;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    itemName = renderedItem.getName();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    pathBuffer.append(itemName);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String fullPath;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    fullPath = pathBuffer.toString();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    // The built path is cached in m_path and kept until setRenderedContent clears
                    // it.
                    context.m_path = fullPath;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final boolean isPresentationOverride_aroundBody26(WCM_RenderingContext context, JoinPoint point)
    {
        String templateName;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            templateName = context.m_presTemplateName;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (templateName != null)
        {
            String currentName;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                currentName = context.m_presTemplateName;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            boolean isEmpty;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // Only the empty string is treated as no override; a blank name such as a single
                // space still counts as an override.
                isEmpty = currentName.equals("");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (!isEmpty)
            {
                return true;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    static final String getPresTemplateOverride_aroundBody28(WCM_RenderingContext context, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_presTemplateName;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setPrefix_aroundBody30(WCM_RenderingContext context, String prefix, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The prefix is stored before normalizing, so the RenderContext built later reads the
            // empty string, not null.
            context.m_prefix = prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        String storedPrefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            storedPrefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (storedPrefix == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                context.m_prefix = "";
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        String currentPrefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            currentPrefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        boolean isEmpty;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            isEmpty = currentPrefix.equals("");
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // An empty prefix removes WCMUrlPrefix from the parameter map; any other value puts it
        // there under that key.
        if (isEmpty)
        {
            Map params;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                params = context.m_requestParameters;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The map is the one given at construction or the copy made by
                // setRequestParameters, so in the first case the caller's map is changed too.
                params.remove("WCMUrlPrefix");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        } else
        {
            Map params;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                params = context.m_requestParameters;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The argument is stored rather than the normalized field; on this branch both
                // hold the same non-empty text.
                params.put("WCMUrlPrefix", prefix);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    static final String getPrefix_aroundBody32(WCM_RenderingContext context, JoinPoint point)
    {
        String prefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            prefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (prefix == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The normalized empty string is stored, so later reads and the next RenderContext
                // see it as well.
                context.m_prefix = "";
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final TemplatedDocument getRenderedItem_aroundBody34(WCM_RenderingContext context, JoinPoint point)
    {
        TemplatedDocument renderedDoc = null;

        RenderContext renderContext;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // May build the RenderContext; on failure it is null and this method returns null.
            renderContext = context.getRenderContext();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (renderContext != null)
        {
            TemplatedControllable renderedItem;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                renderedItem = renderContext.getRenderedItem();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (renderedItem != null)
                try
                {
                    WCM_Workspace workspace;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        workspace = context.m_workspace;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    TemplatedControllable item;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        item = renderContext.getRenderedItem();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    Item wrapper;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        // A fresh wrapper is made on each call, so two calls return different
                        // objects for the same rendered item.
                        wrapper = workspace.createControllableWrapper(item, false);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    renderedDoc = (TemplatedDocument)wrapper;
                    if (renderedDoc instanceof WCM_Hierarchical)
                    {
                        WCM_Hierarchical h = (WCM_Hierarchical)renderedDoc;
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            // The parent id is set to the WCM_Hierarchical.LAZY_LOAD_PARENTID
                            // marker rather than to a parent looked up here.
                            h.setParentId(WCM_Hierarchical.LAZY_LOAD_PARENTID);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }
                }
                catch (DocumentCreationException e)
                {
                    // A failed wrapper is logged at WARNING and null is returned.
                    boolean loggable;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        loggable = s_log.isLoggable(Level.WARNING);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    if (loggable)
                    {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            s_log.log(Level.WARNING, e.getMessage(), e);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }
                }
        }
        return renderedDoc;
    }
	/**
	 * This class implements the RenderingContext interface.
	 */

  static final SiteArea[] getAllSiteAreas_aroundBody42(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // Starts as the shared empty array, and only a complete pass over the site path replaces it.
    WCM_SiteArea[] result = WCM_RenderingContext.EMPTY_SITE_AREAS;

    RenderContext context = p_this.getRenderContext();
    if (context != null)
    {
      try
      {
        HierarchicalTemplatedControllable[] members = p_this.getRenderContext().getSitePath();
        ArrayList siteAreas = new ArrayList();

        // Members that wrap to neither a site area nor a portal page are skipped silently; for a
        // path of site area A, portal page P and site area B the result is [A, B] plus one
        // warning.
        for (int x=0; x<members.length; x++)
        {
          Document document = (Document)p_this.m_workspace.createControllableWrapper(members[x],
                                                                                     false);

          if (document instanceof WCM_SiteArea)
          {
            siteAreas.add((WCM_SiteArea)document);
          }
          else if (document instanceof WCM_PortalPage)
          {
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log.log(Level.WARNING,
                        "Content path contains PortalPages that " +
                          "are not included in the SiteArea array.");
            }
          }
        }

        // A correctly sized array of the concrete type is passed, so toArray fills it and returns
        // it.
        result = new WCM_SiteArea[siteAreas.size()];
        result = (WCM_SiteArea[])siteAreas.toArray(result);
      }
      catch (DocumentCreationException documentCreationException)
      {
        // A failure on any member discards the areas gathered so far and the shared empty array is
        // returned.
        if (s_log.isLoggable(Level.WARNING))
        {
          s_log.log(Level.WARNING,
                    documentCreationException.getMessage(),
                    documentCreationException);
        }
      }
    }

    return result;
  }

  static final String getWcmWebAppPath_aroundBody44(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // An explicit web app path, even an empty one, wins over the request.
    if (p_this.m_wcmWebAppPath != null)
    {
      return p_this.m_wcmWebAppPath;
    }

    try
    {
      URL basePath = new URL(p_this.m_request.getScheme(),
                             p_this.m_request.getServerName(),
                             p_this.m_request.getServerPort(),
                             ((HttpServletRequest)p_this.m_request).getContextPath());

      return basePath.toString();
    }
    catch (MalformedURLException mue)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING,
                  ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1",
                    new Object[]{mue.getMessage()}), mue);
      }
    }
    // On a malformed URL the empty result makes the base URL start with the servlet path, and
    // createRenderContext then adds the request's scheme, server and port itself, since no :// is
    // present.
    return "";
  }

  static final String getWcmServletPath_aroundBody46(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    if (p_this.m_wcmServletPath != null)
    {
      return p_this.m_wcmServletPath;
    }

    // Falls back to the servlet path of the current request when none was set.
    return ((HttpServletRequest)p_this.m_request).getServletPath();
  }

  static final String getLibraryRelativePath_aroundBody48(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // Cached once derived; clearRenderingData resets it when the rendered item changes.
    if (p_this.m_libraryRelativePath == null)
    {
      RenderContext context = p_this.getRenderContext();
      if (context != null)
      {
        ItemPath contentItemPath = context.getItemPath();

        // Copy every path segment except the first one.
        ItemPath contentLibraryRelativePath = new ItemPath();

        // Starting at index 1 drops the first segment: segments Lib, Area and Item become Area and
        // Item, joined with the separator.
        for (int x=1; x<contentItemPath.length(); x++)
        {
          contentLibraryRelativePath.push(contentItemPath.get(x));
        }

        p_this.m_libraryRelativePath = contentLibraryRelativePath.toString(
                    CGIUtils.URL_PATH_SEP_STR, false);
      }
    }

    return p_this.m_libraryRelativePath;
  }

  static final DocumentLibrary getLibrary_aroundBody50(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // A library set by setRenderedContent is returned without consulting the RenderContext.
    if (p_this.m_library == null)
    {
      RenderContext context = p_this.getRenderContext();
      if (context != null)
      {
        com.ibm.workplace.wcm.services.library.Library contentLibrary = context.getLibrary();
        // The wrapper is built once and cached, so later calls return the same object until
        // clearRenderingData resets it.
        p_this.m_library = new WCM_DocumentLibrary(contentLibrary, p_this.m_workspace);
      }
    }

    return p_this.m_library;
  }

  static final boolean isGenerateContextualLinks_aroundBody52(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // Only stored and returned here; clone copies it and clearRenderingData keeps it.
    return p_this.m_generateContextualLinks;
  }

  static final void setGenerateContextualLinks_aroundBody54(WCM_RenderingContext p_this, boolean value, JoinPoint thisJoinPoint) {
    p_this.m_generateContextualLinks = value;
  }

    /**
     * Registers the named project for rendering, running the lookup with elevated privileges.
     * Throws a DocumentNotFoundException when no project could be registered.
     */
    static final void setProject_aroundBody60(WCM_RenderingContext context, final String p_projectName, JoinPoint point) throws DocumentNotFoundException
    {
        boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFinest)
        {
            s_log.finest("setProject(String): p_projectName[" + p_projectName + "]");
        }
        
        com.ibm.workplace.wcm.data.project.Project project = null;
        try
        {
            // The registration runs inside a PrivilegedExceptionAction handed to
            // PACService.runAsPrivileged, and its result is cast back to the data-layer Project
            // type.
            PACService pacService = WCMServiceManager.getService(PACService.class);
            PrivilegedExceptionAction action = new PrivilegedExceptionAction()
            {
                public Object run()
                {
                    RenderService renderService =
                        WCMServiceManager.getService(RenderService.class);
                    
                    // The parameter is final so the anonymous action can capture it; a null result
                    // here leads to the DocumentNotFoundException in the finally block.
                    return renderService.registerProject(p_projectName);
                }
            };
            project = (com.ibm.workplace.wcm.data.project.Project) pacService.runAsPrivileged(action);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        finally
        {
            // Runs for every exit from the try, so a failed lookup, a caught SelmevioException or
            // any exception thrown by the privileged call all end in DocumentNotFoundException; a
            // throw here replaces whatever exception was already propagating.
            if (project == null)
            {
                Object[] args = new Object[] { p_projectName };
                String msg = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.renderer.render",
                    "SERV_COULD_NOT_BE_FOUND_1",
                    args);
                throw new DocumentNotFoundException(msg);
            }
        }
        
        // Reached only when a project was registered, since every null case has already thrown.
        if (isLogFinest)
        {
            s_log.finest("setProject(String): project[" + project + "]");
        }
    }

    static final void removeProject_aroundBody62(WCM_RenderingContext context, JoinPoint point)
    {
        // Project state is held by the RenderService obtained from WCMServiceManager, not by a
        // field here, so clone does not copy it and clearRenderingData does not reset it.
        RenderService renderService = WCMServiceManager.getService(RenderService.class);
        renderService.deregisterProject();
    }

    static final Locale getLocale_aroundBody64(WCM_RenderingContext context, JoinPoint point)
    {
        // May build the RenderContext first; without one the locale is null.
        RenderContext renderContext = context.getRenderContext();
        return renderContext == null ? null : renderContext.getLocale();
    }

    static final boolean isInEditMode_aroundBody66(WCM_RenderingContext context, JoinPoint point)
    {
        // Without a RenderContext the answer is false, not an exception.
        RenderContext renderContext = context.getRenderContext();
        return renderContext == null ? false : renderContext.isInEditMode();
    }

    static final boolean hasProject_aroundBody68(WCM_RenderingContext context, JoinPoint point)
    {
        // Answers from the RenderService, the same place setProject registers the project and
        // removeProject removes it.
        RenderService renderService =
            WCMServiceManager.getService(RenderService.class);
        return renderService.isProjectRegistered();
    }

    /**
     * Returns the id of the project registered with the render service, or null if none is registered.
     */
    static final DocumentId getProjectId_aroundBody70(WCM_RenderingContext context, JoinPoint point)
    {
        DocumentId projectId = null;
        
        RenderService renderService =
            WCMServiceManager.getService(RenderService.class);
        String projectName = renderService.getRegisteredProject();
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getProjectId(): registeredProject: " + projectName);
        }
        
        // With no registered project the result stays null; otherwise the name becomes an
        // IdentityReference of the data-layer Project class, turned into a DocumentId for this
        // context's workspace.
        if (projectName != null)
        {
            IdentityReference projectRef =
                new IdentityReference(projectName, com.ibm.workplace.wcm.data.project.Project.class);
            WCM_Utils utils = APIManager.getWCM_Utils();
            projectId = utils.createObjectIdFromIdentityReference(
                projectRef,
                1,
                context.getWorkspace());
        }
        
        return projectId;
    }

    static final WCM_Workspace getWorkspace_aroundBody72(WCM_RenderingContext context, JoinPoint point)
    {
        // The workspace given at construction; clone passes the same object to the copy.
        return context.m_workspace;
    }

    /**
     * @return whether contextual links are generated when the rendered item is rendered
     */
    public boolean isGenerateContextualLinks()
    {
        // Same dispatch; the boxed advice result is unboxed, and the body returns the stored flag.
        JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure53(state), point));
        }
        return isGenerateContextualLinks_aroundBody52(this, point);
    }

    /**
     * Sets whether contextual links are generated when the rendered item is rendered.
     * @param p_generateContextualLinks true to generate contextual links
     */
    public void setGenerateContextualLinks(boolean p_generateContextualLinks)
    {
        // The flag is boxed for the join point and state array; the direct call below passes the
        // primitive.
        JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, Conversions.booleanObject(p_generateContextualLinks));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, Conversions.booleanObject(p_generateContextualLinks), point };
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure55(state), point);
            return;
        }
        setGenerateContextualLinks_aroundBody54(this, p_generateContextualLinks, point);
    }

    /**
     * @return the path of the rendered item that the render request is built from
     */
    public String getPathInfo()
    {
        // Same dispatch; the body returns the explicit path or the path of the chosen content,
        // site area or site, with a leading separator when not empty.
        JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure57(state), point);
        }
        return getPathInfo_aroundBody56(this, point);
    }

    /**
     * Renders within the given project.
     * @param p_project the project
     * @throws DocumentNotFoundException if the project cannot be registered
     */
    public void setProject(Project p_project) throws DocumentNotFoundException
    {
        // Same dispatch; the body registers the project by its name through the setProject(String)
        // body.
        JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this, p_project);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, p_project, point };
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure59(state), point);
            return;
        }
        setProject_aroundBody58(this, p_project, point);
    }

    /**
     * Renders within the named project.
     * @param p_projectName the project name
     */
    public void setProject(final String p_projectName)
    {
        // Same dispatch; the direct path below runs the body that registers the project under
        // elevated privileges.
        JoinPoint point = Factory.makeJP(ajc$tjp_30, this, this, p_projectName);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, p_projectName, point };
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure61(state), point);
            return;
        }
        try
        {
            // DocumentNotFoundException is checked but this method declares none, so it is
            // rethrown unchecked through rethrow$.
            setProject_aroundBody60(this, p_projectName, point);
        }
        catch (DocumentNotFoundException e)
        {
            // the interface method declares no exception: the failure reaches the caller unchanged
            throw rethrow$(e);
        }
    }

    /**
     * Renders outside any project again.
     */
    public void removeProject()
    {
        // Same dispatch; the body deregisters the project in the RenderService.
        JoinPoint point = Factory.makeJP(ajc$tjp_31, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure63(state), point);
            return;
        }
        removeProject_aroundBody62(this, point);
    }

    /**
     * @return the locale the render context renders in, or null without a render context
     */
    public Locale getLocale()
    {
        // Same dispatch; the body may build the RenderContext and returns null without one.
        JoinPoint point = Factory.makeJP(ajc$tjp_32, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (Locale) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure65(state), point);
        }
        return getLocale_aroundBody64(this, point);
    }

    /**
     * @return whether the render context renders in edit mode
     */
    public boolean isInEditMode()
    {
        // Same dispatch; the boxed advice result is unboxed, and the body returns false without a
        // RenderContext.
        JoinPoint point = Factory.makeJP(ajc$tjp_33, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure67(state), point));
        }
        return isInEditMode_aroundBody66(this, point);
    }

    /**
     * @return whether a project is registered for rendering
     */
    public boolean hasProject()
    {
        // Same dispatch; the body asks the RenderService whether any project is registered.
        JoinPoint point = Factory.makeJP(ajc$tjp_34, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure69(state), point));
        }
        return hasProject_aroundBody68(this, point);
    }

    /**
     * @return the id of the project registered for rendering, or null
     */
    public DocumentId getProjectId()
    {
        // Same dispatch; the body returns null when no project is registered.
        JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure71(state), point);
        }
        return getProjectId_aroundBody70(this, point);
    }

    /**
     * @return the workspace this rendering context renders for
     */
    public WCM_Workspace getWorkspace()
    {
        // Same dispatch; the body returns the workspace given at construction.
        JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure73(state), point);
        }
        return getWorkspace_aroundBody72(this, point);
    }

    /**
     * @return a copy of this rendering context that renders the same item for the same request
     */
    public RenderingContext clone()
    {
        // Same dispatch; the body builds a new context from this one's fields, leaving the copy's
        // RenderContext unset.
        JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (RenderingContext) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure75(state), point);
        }
        return clone_aroundBody74(this, point);
    }


    /**
     * Builds the Pluto render context for the given path, request parameters, presentation
     * template override and URL prefix, with the URL of the WCM servlet as its base.
     */
    private RenderContext createRenderContext(
        HttpServletRequest   request,
        HttpServletResponse  response,
        String               path,
        Map                  requestParameters,
        String               pageStyleName,
        String               prefix )
        throws OperationFailedException, AuthorizationException
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A null path becomes empty, so the URL is just the base URL.
            String pathInfo = (path == null) ? "" : path;
            // the web application's path is the request's full address unless one was set
            String baseURL = createBaseURL();
            String url = (baseURL.indexOf("://") < 0
                ? request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() : "")
                + baseURL + pathInfo;
            // The servlet path and path info are kept apart in the WebAppUrl alongside the full
            // URL; a null prefix becomes empty, and the two URL flags read at construction go
            // along.
            WebAppUrl appUrl = new WebAppUrl(url, getWcmServletPath(), pathInfo, (prefix == null) ? "" : prefix,
                m_fullyQualifyURLs, m_renderAbsoluteURLs);
            // An empty HashMap stands in for missing parameters, because createServletContext adds
            // every entry of the map it gets.
            ServletContext servletContext = createServletContext(request, response, appUrl, pageStyleName,
                (requestParameters == null) ? new HashMap() : requestParameters);
            return new RenderContext(servletContext, appUrl);
        }
        catch (AuthorisationException e)
        {
            // Both authorization-related exceptions are mapped to the API's
            // AuthorizationException, which getRenderContext logs only at FINE.
            throw new AuthorizationException(e.getMessage(), e);
        }
        catch (UserRetrievalException e)
        {
            throw new AuthorizationException(e.getMessage(), e);
        }
        catch (Exception e)
        {
            // Any other exception, including the IOException from createServletContext and runtime
            // exceptions, becomes OperationFailedException; this catch comes last, so the two
            // specific ones above are matched first.
            throw new OperationFailedException(e.getMessage(), e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /*
     * Body of setPresentationTemplateOverride(String). The render context is built with the
     * override, so it is built again on next use.
     */
    static final void setPresentationTemplateOverride_aroundBody0(WCM_RenderingContext context, String presTemplateName,
            JoinPoint point)
    {
        // Null and an empty string are both stored as given; isPresentationOverride treats either
        // as no override.
        context.m_presTemplateName = presTemplateName;
        context.m_renderContext = null;
    }

    /*
     * Body of setRenderedContent(String).
     */
    static final void setRenderedContent_aroundBody2(WCM_RenderingContext context, String path, JoinPoint point)
    {
        // Clearing first drops the RenderContext, so the next getter builds it for this path; a
        // null path only clears, leaving getPathInfo to fall back to an empty path.
        context.clearRenderingData();
        context.m_path = path;
    }

    /*
     * Body of setRenderedContent(Site).
     */
    static final void setRenderedContent_aroundBody4(WCM_RenderingContext context, Site site, JoinPoint point)
    {
        context.clearRenderingData();
        // site must not be null. Its containing library becomes the context library.
        context.m_library = site.getId().getContainingLibrary();
        // Stored after clearing, so getPathInfo derives the path from the site alone.
        context.m_site = site;
    }

    static final Map getRequestParameters_aroundBody12(WCM_RenderingContext context, JoinPoint point)
    {
        // The live map is returned, not a copy.
        return context.m_requestParameters;
    }

    /*
     * The render context's URLs start with the web app path, so it is built again on next use.
     */
    static final void setWcmWebAppPath_aroundBody14(WCM_RenderingContext context, String wcmWebAppPath, JoinPoint point)
    {
        context.m_wcmWebAppPath = wcmWebAppPath;
        context.m_renderContext = null;
    }

    static final void setWcmServletPath_aroundBody16(WCM_RenderingContext context, String wcmServletPath, JoinPoint point)
    {
        // An explicit servlet path, even an empty one, then wins over the request's servlet path.
        context.m_wcmServletPath = wcmServletPath;
        context.m_renderContext = null;
    }

    static final DocumentId getCurrentResultId_aroundBody18(WCM_RenderingContext context, JoinPoint point)
    {
        // Null until setCurrentResultId is called.
        return context.m_currentResultId;
    }

    /*
     * The URL of the rendered item below the WCM servlet.
     */
    static final String getURL_aroundBody20(WCM_RenderingContext context, JoinPoint point)
    {
        // The path info body is called directly rather than through getPathInfo, so it never goes
        // through the aspect's advice.
        return context.createBaseURL() + getPathInfo_aroundBody56(context, point);
    }

    /*
     * The content set for rendering, or else the content the render context renders.
     */
    static final Content getContent_aroundBody36(WCM_RenderingContext context, JoinPoint point)
    {
        // Content chosen with setRenderedContent(Content, SiteArea) is returned as is; otherwise
        // it is derived once and cached.
        if (context.m_content == null)
        {
            RenderContext rc = context.getRenderContext();
            // getContent is called twice on the RenderContext, once to test and once to wrap.
            if (rc != null && rc.getContent() != null)
            {
                try
                {
                    context.m_content = (Content) context.m_workspace.createControllableWrapper(rc.getContent(), false);
                }
                catch (DocumentCreationException e)
                {
                    // A failed wrapper leaves the field null, so the next call tries again.
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, e.getMessage(), e);
                    }
                }
            }
        }
        return context.m_content;
    }

    /*
     * The site set for rendering, or else the site the render context renders in.
     */
    static final Site getSite_aroundBody38(WCM_RenderingContext context, JoinPoint point)
    {
        if (context.m_site == null)
        {
            RenderContext rc = context.getRenderContext();
            if (rc != null && rc.getSite() != null)
            {
                try
                {
                    Document document = (Document) context.m_workspace.createControllableWrapper(rc.getSite(), false);
                    // A wrapper that is not a Site is ignored, so the field stays null and the
                    // next call repeats the lookup.
                    if (document instanceof Site)
                    {
                        context.m_site = (Site) document;
                    }
                }
                catch (DocumentCreationException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, e.getMessage(), e);
                    }
                }
            }
        }
        return context.m_site;
    }

    /*
     * The site area set for rendering, or else the site area the render context renders in;
     * the shared empty array when there is none.
     */
    static final SiteArea[] getSiteAreas_aroundBody40(WCM_RenderingContext context, JoinPoint point)
    {
        if (context.m_siteArea == null)
        {
            RenderContext rc = context.getRenderContext();
            if (rc != null && rc.getSiteArea() != null)
            {
                try
                {
                    Document document = (Document) context.m_workspace.createControllableWrapper(rc.getSiteArea(), false);
                    // As for the site, a wrapper of any other type is ignored and the field stays
                    // null.
                    if (document instanceof SiteArea)
                    {
                        context.m_siteArea = (SiteArea) document;
                    }
                }
                catch (DocumentCreationException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, e.getMessage(), e);
                    }
                }
            }
        }
        // A new one-element array is made on each call, so callers may change it without affecting
        // this context.
        return (context.m_siteArea == null) ? WCM_RenderingContext.EMPTY_SITE_AREAS : new SiteArea[] { context.m_siteArea };
    }

    /*
     * The path set with setRenderedContent(String), or else the path of the content, site area or
     * site set for rendering; always starting with a separator, empty when nothing is set.
     */
    static final String getPathInfo_aroundBody56(WCM_RenderingContext context, JoinPoint point)
    {
        // Precedence: an explicit or cached path first, then content, then site area, then site.
        // With only a site area chosen whose first item path is Lib/Area, the result is Lib/Area
        // with the separator put in front.
        String path = context.m_path;
        if (path == null)
        {
            Document item = context.m_content;
            if (item == null)
            {
                item = context.m_siteArea;
            }
            if (item == null)
            {
                item = context.m_site;
            }
            // The cast assumes the chosen document's id is a WCM_DocumentId.
            path = (item == null) ? "" : context.getPathToObject(((WCM_DocumentId) item.getId()).getIdentityReference());
        }
        // An empty path stays empty, and a path already starting with the separator is returned
        // unchanged.
        if (path.length() > 0 && !path.startsWith(CGIUtils.URL_PATH_SEP_STR))
        {
            path = CGIUtils.URL_PATH_SEP_STR + path;
        }
        return path;
    }

    /*
     * Body of setProject(Project): registers the project by its name.
     */
    static final void setProject_aroundBody58(WCM_RenderingContext context, Project p_project, JoinPoint point)
        throws DocumentNotFoundException
    {
        // Only the project's name is used; registration and the not-found check happen in the
        // setProject(String) body.
        setProject_aroundBody60(context, p_project.getName(), point);
    }

    /*
     * A copy for the same workspace, request and response, rendering the same item. The render
     * context is not shared: the copy builds its own on first use.
     */
    static final RenderingContext clone_aroundBody74(WCM_RenderingContext context, JoinPoint point)
    {
        // The explicit WCM paths are passed on, while the two URL flags are read again from the
        // request attributes by the constructor rather than copied.
        WCM_RenderingContext copy = new WCM_RenderingContext(context.m_workspace, context.m_request, context.m_response,
            (context.m_requestParameters == null) ? null : new HashMap<String,Object>(context.m_requestParameters),
            context.m_wcmWebAppPath, context.m_wcmServletPath);
        // Documents, library and ids are shared by reference, not copied, and the RenderContext is
        // left out, so the copy builds its own from the same selection.
        copy.m_path = context.m_path;
        copy.m_content = context.m_content;
        copy.m_siteArea = context.m_siteArea;
        copy.m_site = context.m_site;
        copy.m_library = context.m_library;
        copy.m_libraryRelativePath = context.m_libraryRelativePath;
        copy.m_presTemplateName = context.m_presTemplateName;
        copy.m_prefix = context.m_prefix;
        copy.m_currentResultId = context.m_currentResultId;
        copy.m_generateContextualLinks = context.m_generateContextualLinks;
        return copy;
    }

    /**
     * Rethrows the given throwable without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the throwable leaves unchanged whatever its type; the
        // RuntimeException return type lets callers write throw rethrow$(e) so Java's flow
        // analysis sees the statement end in a throw.
        throw (T) thrown;
    }
}
