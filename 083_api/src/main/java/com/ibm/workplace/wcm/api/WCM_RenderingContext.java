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

/**
 * This class is the implementation of RenderingContext that
 * encapsulates the selmevio RenderContext.
 */
@SuppressWarnings("rawtypes")
class WCM_RenderingContext implements RenderingContext, Serializable,
		WCM_WorkspaceRetriever
{
	/**
	 * The value is fixed so that instances serialized earlier still deserialize. Change it only
	 * when the serialized form must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 *  Logger for this class.
	 */
	private static final Logger s_log;

	private static final String CLASS_NAME;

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
	 * There is one join point descriptor per advised method, built once in the static block. The
	 * suffix is the order in which the descriptors are referenced, not the order of the methods in
	 * this file.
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

	// join point descriptors for the workspace aspect
	static
	{
		try
		{
			// Class.forName can throw. Every static final below must either be assigned inside
			// this try or cause class initialisation to fail through rethrow$.
			Factory factory = new Factory("WCM_RenderingContext.java",
					Class.forName("com.ibm.workplace.wcm.api.WCM_RenderingContext"));
			// Each descriptor gives the modifiers ("1" is the public flag in
			// java.lang.reflect.Modifier), the method name, the declaring type, the
			// colon-terminated parameter types and names, the declared exceptions and the return
			// type. Renaming a method or changing its signature means this descriptor has to
			// change with it.
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setPresentationTemplateOverride",
					"com.ibm.workplace.wcm.api.WCM_RenderingContext", "java.lang.String:", "presTemplateName:", "",
					"void"), 223);
			ajc$tjp_1 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setRenderedContent", "com.ibm.workplace.wcm.api.WCM_RenderingContext",
					"java.lang.String:", "path:", "", "void"), 242);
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
			// These are assigned in the same try block as the descriptors, so a failure in any of
			// them aborts loading of the whole class.
			s_log = WCMLogger.getLogger(WCM_RenderingContext.class);
			CLASS_NAME = WCM_RenderingContext.class.getName();
			// This is a zero-length array, so a single shared instance can be handed out without
			// being changed by callers.
			EMPTY_SITE_AREAS = new WCM_SiteArea[0];
		}
		catch (Throwable undeclared)
		{
			throw rethrow$(undeclared);
		}
	}

	/**
	 * With no arguments, every reference field stays null and both URL flags stay false.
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
		// The workspace, request, response and parameter map are stored as given, with no copy and
		// no null check.
		m_workspace = workspace;
		m_request = request;
		m_response = response;
		m_requestParameters = requestParameters;
		// Boolean.valueOf yields true only for the string "true" in any letter case, so a missing
		// (null) attribute leaves the flag false. The cast throws ClassCastException if the
		// attribute was stored as anything other than a String, such as a Boolean. The request
		// must not be null.
		m_fullyQualifyURLs = Boolean.valueOf((String) request.getAttribute("WCMFullyQualifyURLs"));
		// parseBoolean follows the same rules as the line above: null or any text other than
		// "true" gives false.
		m_renderAbsoluteURLs = Boolean.parseBoolean((String) request.getAttribute("WCMRenderAbsoluteURLs"));
	}

	/**
	 * Delegating first makes sure the request-derived URL flags are set before the two paths are
	 * stored. The two paths may be null.
	 */
	WCM_RenderingContext(WCM_Workspace workspace, ServletRequest request, ServletResponse response,
			Map requestParameters, String wcmWebAppPath, String wcmServletPath)
	{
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
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, presTemplateName);
		// The workspace around advice runs only when neither cflow counter is valid, meaning the
		// call is not already inside either tracked control flow. Otherwise the body runs
		// directly, so nested calls through this API are not advised a second time.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The closure reads its arguments by position. The layout is the receiver first, then
			// the method arguments in declared order, then the join point, so the length is the
			// argument count plus two.
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = presTemplateName;
			args[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure1(args),
					point);
			// Once the advice has been invoked, the body runs only through the closure, and only
			// if the advice proceeds. Returning here keeps it from also running below.
			return;
		}
		// This is the direct path, taken when the call is already inside an advised flow.
		setPresentationTemplateOverride_aroundBody0(this, presTemplateName, point);
	}

	/**
	 * This records the ID path of the item being rendered. The path travels to the advice as the
	 * only method argument.
	 */
	@Override
	public void setRenderedContent(String path)
	{
		// The join point carries this object as both this and target, plus the path, so the advice
		// can inspect the call.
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
		// The site is placed in the args array between the receiver and the join point, matching
		// the layout the closure reads.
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
		// The site area is passed to the advice as the single method argument, mirroring the Site
		// overload above.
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

	/**
	 * With two method arguments the args array holds four entries: this, content, siteArea and
	 * then the join point. Content must come before siteArea, matching the descriptor's parameter
	 * order.
	 */
	@Override
	public void setRenderedContent(Content content,
			SiteArea siteArea)
	{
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

	/**
	 * The parameter is a raw Map, while the field is typed Map<String,Object>. Nothing here checks
	 * the key or value types.
	 */
	@Override
	public void setRequestParameters(Map requestParameters)
	{
		// The map reference itself goes into the join point and args, so the advice sees the
		// caller's map rather than a copy made here.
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

	/**
	 * The advice returns Object, so its result is cast back to Map. If the advice does not
	 * proceed, whatever it returns is what the caller receives.
	 */
	@Override
	public Map<String,Object> getRequestParameters()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] args = new Object[2];
			args[0] = this;
			args[1] = point;
			// The cast fails with ClassCastException if the advice returns something other than a
			// Map. A null result passes through unchanged.
			return (Map) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure13(args),
					point);
		}
		// This is the direct path, taken when already inside an advised flow. The body's return
		// value is passed back unchanged.
		return getRequestParameters_aroundBody12(this, point);
	}
}
