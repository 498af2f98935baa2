/*
 * Builds a rendering context for a JSP page from the "wcmWorkspace" page attribute and publishes
 * it on the request as "wcmRenderingContext", so later tags on the page can render the content at
 * a path taken from the URL, a query parameter or a default. The container first calls the
 * attribute setters, which only store values in instance fields, and then doStartTag, which reads
 * those fields. Every public method first builds an AspectJ join point and, unless one of the
 * aspect's two per-thread cflow counters is already nonzero, runs its body through
 * WCMAPIWorkspaceAspect's around advice. Each body raises counter 0 while it runs, so nested calls
 * skip that advice. Failures never throw: they set the page attribute "error" and let the tag body
 * run.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementConstants;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * JSP tag that builds a RenderingContext from the page's "wcmWorkspace" attribute for the path
 * that the request carries, and stores it on the request as "wcmRenderingContext". The location
 * attribute says where the path is read: "url" takes the request's path info, "query" the request
 * parameter named by the param attribute; defaultPath is used when the request carries none. On
 * failure it writes a message to the page attribute "error" and evaluates its body instead.
 */
public class WCM_SetContextTag extends TagSupport
{
	/** location value: the path is the request's path info */
	private static final String LOCATION_URL = "url";

	/** location value: the path is the value of the request parameter named by param */
	private static final String LOCATION_QUERY = "query";

	public WCM_SetContextTag()
	{
	}

	/**
	 * Returns SKIP_BODY only when the context was built and stored, and EVAL_BODY_INCLUDE on every
	 * failure, so the tag body can show the "error" variable. Conversions.intValue unboxes the int
	 * that the around advice returns as an Object.
	 */
	public int doStartTag()
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
		// CFlowCounter.isValid is true when the current thread's count is nonzero. Inside any
		// *_aroundBody method, counter 0 is raised, so a call made from there runs the body
		// directly and does not enter the advice a second time.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure1(new Object[] { this, joinPoint }), joinPoint));
		}
		return doStartTag_aroundBody0(this, joinPoint);
	}

	/**
	 * The same join-point and advice dispatch is repeated in every setter below; only the closure
	 * class and the arguments it captures differ.
	 */
	public void setLocation(String location)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, location);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure3(new Object[] { this, location, joinPoint }), joinPoint);
			return;
		}
		setLocation_aroundBody2(this, location, joinPoint);
	}

	public void setDefaultPath(String defaultPath)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, defaultPath);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure5(new Object[] { this, defaultPath, joinPoint }), joinPoint);
			return;
		}
		setDefaultPath_aroundBody4(this, defaultPath, joinPoint);
	}

	public void setParam(String param)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, param);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure7(new Object[] { this, param, joinPoint }), joinPoint);
			return;
		}
		setParam_aroundBody6(this, param, joinPoint);
	}

	public void setWcmServletPath(String wcmServletPath)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, wcmServletPath);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure9(new Object[] { this, wcmServletPath, joinPoint }), joinPoint);
			return;
		}
		setWcmServletPath_aroundBody8(this, wcmServletPath, joinPoint);
	}

	public void setWcmWebAppPath(String wcmWebAppPath)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, wcmWebAppPath);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure11(new Object[] { this, wcmWebAppPath, joinPoint }), joinPoint);
			return;
		}
		setWcmWebAppPath_aroundBody10(this, wcmWebAppPath, joinPoint);
	}

	public void setProject(String p_projectName)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, p_projectName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure13(new Object[] { this, p_projectName, joinPoint }), joinPoint);
			return;
		}
		setProject_aroundBody12(this, p_projectName, joinPoint);
	}

	public void setPrefix(String prefix)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, prefix);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$AjcClosure15(new Object[] { this, prefix, joinPoint }), joinPoint);
			return;
		}
		setPrefix_aroundBody14(this, prefix, joinPoint);
	}

	/**
	 * Logs the failure at WARNING with a localized message, but only when that level is enabled.
	 * It always sets "error" to throwable.toString(), which is the class name followed by the
	 * message, so the page gets a value even when logging is off.
	 */
	private void handleThrowable(Throwable throwable)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[] { throwable.getMessage() }), throwable);
			}
			pageContext.setAttribute("error", throwable.toString());
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Sets the page attribute "error" to the message of the given key and arguments.
	 */
	private void setError(String key, Object[] arguments)
	{
		// Counter 0 is raised here too, so that the resource bundle lookup, if it reaches advised
		// code, does not go through the aspect again.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			pageContext.setAttribute("error", ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", key, arguments));
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Body of doStartTag. It resolves the path, creates the context, sets the servlet paths and
	 * prefix, stores the context, and only then applies the project. Every early return before the
	 * context is stored on the request leaves no "wcmRenderingContext" attribute behind.
	 */
	static final int doStartTag_aroundBody0(WCM_SetContextTag tag, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			Workspace workspace = (Workspace)tag.pageContext.getAttribute("wcmWorkspace");
			if (workspace == null)
			{
				tag.pageContext.setAttribute("error", ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE"));
				return EVAL_BODY_INCLUDE;
			}
			ServletRequest request = tag.pageContext.getRequest();

			// the path of the rendered content, from where the location attribute says
			String path;
			// The location attribute is matched with equalsIgnoreCase, so "URL" and "Query" are
			// accepted. A null or unknown location falls through to the error below that names
			// "location".
			if (LOCATION_URL.equalsIgnoreCase(tag.m_location))
			{
				path = ((HttpServletRequest)request).getPathInfo();
			}
			else if (LOCATION_QUERY.equalsIgnoreCase(tag.m_location))
			{
				// A query location with no param name is rejected before the request is read. For
				// example, location="query" with param="path" and a request carrying
				// ?path=/lib/site/page yields "/lib/site/page".
				if (tag.m_param == null || tag.m_param.length() == 0)
				{
					tag.setError("ERROR_JSP_TAG_INVALID_PARAM_1", new Object[] { "param" });
					return EVAL_BODY_INCLUDE;
				}
				path = request.getParameter(tag.m_param);
			}
			else
			{
				tag.setError("ERROR_JSP_TAG_INVALID_PARAM_1", new Object[] { "location" });
				return EVAL_BODY_INCLUDE;
			}
			// A missing or empty path from the request falls back to defaultPath. If that is also
			// null or empty, the error message gets the location and param values as its two
			// arguments.
			if (path == null || path.length() == 0)
			{
				path = tag.m_defaultPath;
			}
			if (path == null || path.length() == 0)
			{
				tag.setError("ERROR_JSP_TAG_NO_CONTEXT_FOUND_2", new Object[] { tag.m_location, tag.m_param });
				return EVAL_BODY_INCLUDE;
			}
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "rendered content path is : " + path);
			}

			// Puts the page's servlet context on the request under this key before the rendering
			// context is created, for code reached from createRenderingContext.
			request.setAttribute("com_ibm_servlet-context", tag.pageContext.getServletContext());
			RenderingContext renderingContext;
			// Inside a portlet, the context is built from the JSR portlet request and response.
			// The portlet request is first given the servlet request and the page's response under
			// the "include.*" keys. Outside a portlet, the servlet request and response are used
			// directly. In both cases an empty HashMap is passed as the third argument.
			PortletRequest portletRequest = PortletContextUtils.getJSRPortletRequest(request);
			if (portletRequest != null)
			{
				portletRequest.setAttribute("include.servletrequest", request);
				portletRequest.setAttribute("include.servletresponse", tag.pageContext.getResponse());
				PortletResponse portletResponse = PortletContextUtils.getJSRPortletResponse(request);
				renderingContext = workspace.createRenderingContext(portletRequest, portletResponse, new HashMap());
			}
			else
			{
				renderingContext = workspace.createRenderingContext(request, tag.pageContext.getResponse(), new HashMap());
			}
			renderingContext.setRenderedContent(path);

			// An explicit web app path needs a servlet path as well
			if (tag.m_wcmWebAppPath != null && tag.m_wcmWebAppPath.length() > 0)
			{
				// A non-empty wcmWebAppPath without a wcmServletPath is an error. The context has
				// already been created at this point, but it is dropped because the request
				// attribute is not yet set.
				if (tag.m_wcmServletPath == null || tag.m_wcmServletPath.length() == 0)
				{
					tag.setError("ERROR_JSP_TAG_INVALID_PARAM_1", new Object[] { "wcmServletPath" });
					return EVAL_BODY_INCLUDE;
				}
				renderingContext.setWcmWebAppPath(tag.m_wcmWebAppPath);
				renderingContext.setWcmServletPath(tag.m_wcmServletPath);
			}
			else
			{
				// No explicit web app path: use the public or the secure servlet depending on the current user
				UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
				PrincipalInformation currentPrincipalInfo = userManagementService.getCurrentPrincipalInfo();
				if (userManagementService.isAnonymousUser(currentPrincipalInfo))
				{
					renderingContext.setWcmWebAppPath(DEFAULT_WCM_WEB_APP_URL);
					renderingContext.setWcmServletPath(DEFAULT_WCM_SERVLET_PATH);
				}
				else
				{
					renderingContext.setWcmWebAppPath(SECURE_WCM_WEB_APP_URL);
					renderingContext.setWcmServletPath(SECURE_WCM_SERVLET_PATH);
				}
			}
			// Only a null prefix leaves the context's prefix untouched. An empty string is still
			// passed to setPrefix.
			if (tag.m_prefix != null)
			{
				renderingContext.setPrefix(tag.m_prefix);
			}
			// The project is applied after this store. Because the stored object is the same
			// instance, the project change is still seen by anyone who reads the attribute later.
			tag.pageContext.getRequest().setAttribute("wcmRenderingContext", renderingContext);

			// No project attribute leaves the context's project as it is, a blank one removes it
			if (tag.m_projectName != null)
			{
				// Any project value made only of whitespace counts as blank, so for example " "
				// removes the project instead of setting one with that name.
				if (tag.m_projectName.trim().length() == 0)
				{
					renderingContext.removeProject();
				}
				else
				{
					renderingContext.setProject(tag.m_projectName);
				}
			}
			return SKIP_BODY;
		}
		catch (Throwable t)
		{
			tag.handleThrowable(t);
			return EVAL_BODY_INCLUDE;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Setter bodies only store the value; no checks are made until doStartTag. A value stays in
	 * its field until the setter is called again.
	 */
	static final void setLocation_aroundBody2(WCM_SetContextTag tag, String location, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_location = location;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setDefaultPath_aroundBody4(WCM_SetContextTag tag, String defaultPath, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_defaultPath = defaultPath;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setParam_aroundBody6(WCM_SetContextTag tag, String param, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_param = param;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setWcmServletPath_aroundBody8(WCM_SetContextTag tag, String wcmServletPath, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_wcmServletPath = wcmServletPath;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setWcmWebAppPath_aroundBody10(WCM_SetContextTag tag, String wcmWebAppPath, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_wcmWebAppPath = wcmWebAppPath;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setProject_aroundBody12(WCM_SetContextTag tag, String p_projectName, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_projectName = p_projectName;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setPrefix_aroundBody14(WCM_SetContextTag tag, String prefix, JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			tag.m_prefix = prefix;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Creates the static join-point parts that every public method passes to Factory.makeJP. It
	 * runs first in the static initializer, so the parts exist before any instance method can use
	 * them.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_SetContextTag.java", WCM_SetContextTag.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doStartTag", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "", "", "", "int"), 48);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLocation", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "location", "", "void"), 58);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDefaultPath", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "defaultPath", "", "void"), 69);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParam", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "param", "", "void"), 80);
		ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWcmServletPath", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "wcmServletPath", "", "void"), 91);
		ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWcmWebAppPath", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "wcmWebAppPath", "", "void"), 102);
		ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProject", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "p_projectName", "", "void"), 113);
		ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPrefix", "com.ibm.workplace.wcm.api.WCM_SetContextTag", "java.lang.String", "prefix", "", "void"), 124);
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Created at the end of the static initializer, after the configuration values.
	 */
	private static Logger s_log;
	/**
	 * Web app URL prefix used for users who are not anonymous, read from configuration key
	 * wcm.secure.servlet.url.prefix; null when the key is absent.
	 */
	private static final String SECURE_WCM_WEB_APP_URL;
	private static final String DEFAULT_WCM_WEB_APP_URL;
	/**
	 * The configured wcm.context.path followed by the secure servlet suffix from
	 * UserManagementConstants. The default path below uses the same context path with the default
	 * suffix.
	 */
	private static final String SECURE_WCM_SERVLET_PATH;
	private static final String DEFAULT_WCM_SERVLET_PATH;
	/**
	 * Matched against "url" or "query" without regard to case; any other value makes doStartTag
	 * fail with an error naming "location".
	 */
	private String m_location;
	/**
	 * Path used when the request yields no path or an empty one.
	 */
	private String m_defaultPath;
	/**
	 * Name of the request parameter that holds the path; required only when location is "query".
	 */
	private String m_param;
	private String m_wcmServletPath;
	/**
	 * When this is non-empty, it and m_wcmServletPath override the configured servlet paths;
	 * m_wcmServletPath must then be non-empty too.
	 */
	private String m_wcmWebAppPath;
	/**
	 * Null leaves the context's project unchanged, a blank value removes it, and any other value
	 * sets it.
	 */
	private String m_projectName;
	private String m_prefix;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;

	static
	{
		ajc$preClinit();
		// Read once when the class loads, so a configuration change takes effect only after the
		// class is loaded again.
		SECURE_WCM_WEB_APP_URL = WCMConfig.getString("wcm.secure.servlet.url.prefix", null);
		DEFAULT_WCM_WEB_APP_URL = WCMConfig.getString("wcm.servlet.url.prefix", null);
		SECURE_WCM_SERVLET_PATH = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.SECURE_SERVLET_PATH;
		DEFAULT_WCM_SERVLET_PATH = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.DEFAULT_SERVLET_PATH;
		s_log = WCMLogger.getLogger(WCM_SetContextTag.class);
	}

	/**
	 * Tag extra info for this tag, which declares the page's scripting variables.
	 */
	public static class TEI extends TagExtraInfo
	{
		private static JoinPoint.StaticPart ajc$tjp_0;

		/**
		 * Dispatched through the same around advice as the tag's own methods, by way of its own
		 * join point and closure.
		 */
		public VariableInfo[] getVariableInfo(TagData tagData)
		{
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, tagData);
			if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
			{
				return (VariableInfo[])WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetContextTag$TEI$AjcClosure1(new Object[] { this, tagData, joinPoint }), joinPoint);
			}
			return getVariableInfo_aroundBody0(this, tagData, joinPoint);
		}

		static final VariableInfo[] getVariableInfo_aroundBody0(TEI tei, TagData tagData, JoinPoint thisJoinPoint)
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				// "error" is visible only inside the tag body, which runs only on failure
				return new VariableInfo[] { new VariableInfo("error", String.class.getName(), true, VariableInfo.NESTED) };
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		private static void ajc$preClinit()
		{
			Factory factory = new Factory("WCM_SetContextTag.java", TEI.class);
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVariableInfo", "com.ibm.workplace.wcm.api.WCM_SetContextTag$TEI", "javax.servlet.jsp.tagext.TagData", "tagData", "", "[Ljavax.servlet.jsp.tagext.VariableInfo;"), 432);
		}

		static
		{
			// Sets up the join-point part before getVariableInfo can first be called.
			ajc$preClinit();
		}
	}
}
