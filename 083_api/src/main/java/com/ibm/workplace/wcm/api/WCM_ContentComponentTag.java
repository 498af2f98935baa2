/*
 * A JSP tag that looks up a content component by the key and type set through its setters, renders
 * it with the page's workspace and the request's rendering context, and writes the markup to the
 * page through a URL-resolving writer. On any failure it stores a message in the page attribute
 * "error" and lets the tag body run, so the body can show that message. doStartTag, setKey and
 * setType each build a join point and pass control to the aspect's around advice unless either of
 * its two control-flow counters is active; otherwise they call their body method directly. Each
 * body method raises counter 0 while it runs so that calls made inside it skip the advice. The
 * nested TEI class declares the "error" variable for the page.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.URLResolvingWriter;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_ContentComponentTag extends TagSupport
{
	/**
	 * Tells the JSP container about the single scripting variable this tag exposes, "error", typed
	 * as String.
	 */
	public static class TEI extends TagExtraInfo
	{
		static Class stringClass;

		public VariableInfo[] getVariableInfo(TagData tagData)
		{
			VariableInfo variables[] = new VariableInfo[1];
			Class variableClass = String.class;
			// calls made from here count as inside the workspace aspect's control flow
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				String className = variableClass.getName();
				// The true flag declares a new variable, and NESTED scope limits it to the tag
				// body, which is where the error messages are meant to be read.
				variables[0] = new VariableInfo("error", className, true, VariableInfo.NESTED);
			} finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			return variables;
		}

	}

	public int doStartTag()
	{
		// The join point carries this tag as both the executing object and the target, with no
		// arguments.
		JoinPoint joinPoint = Factory.makeJP(doStartTagJp, this, this);
		// route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				&& !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] closureState = { this, joinPoint };
			// The advice returns an Object, so Conversions.intValue turns it back into the int tag
			// code that the JSP container expects.
			return Conversions.intValue(aspect
					.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
							new WCM_ContentComponentTag$AjcClosure1(closureState),
							joinPoint));
		}
		// Already inside the aspect's control flow, so the body runs without the advice.
		return doStartTag_aroundBody0(this, joinPoint);
	}

	public void setKey(String key)
	{
		// Same routing as doStartTag, with the key added as the join point argument and kept in
		// the closure.
		JoinPoint joinPoint = Factory.makeJP(setKeyJp, this, this, key);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				&& !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] closureState = { this, key, joinPoint };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ContentComponentTag$AjcClosure3(closureState),
					joinPoint);
			return;
		}
		setKey_aroundBody2(this, key, joinPoint);
	}

	public void setType(String type)
	{
		// Same routing as setKey, carrying the type instead of the key.
		JoinPoint joinPoint = Factory.makeJP(setTypeJp, this, this, type);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				&& !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] closureState = { this, type, joinPoint };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ContentComponentTag$AjcClosure5(closureState),
					joinPoint);
			return;
		}
		setType_aroundBody4(this, type, joinPoint);
	}

	/**
	 * Logs the throwable at WARNING with a message from the API bundle, then exposes it to the
	 * page through the "error" attribute.
	 */
	private void handleThrowable(Throwable throwable)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.api.api",
						"ERROR_PROCESSING_REQUEST_1", new Object[]
						{ throwable.getMessage() }), throwable);
			}
			// toString gives the class name and message, so the page sees more than the logged
			// message argument.
			pageContext.setAttribute("error", throwable.toString());
		} finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	// synthetic demarcation for AspectJ
	static final int doStartTag_aroundBody0(
			com.ibm.workplace.wcm.api.WCM_ContentComponentTag tag,
			org.aspectj.lang.JoinPoint thisJoinPoint)
	{
		// Counter 0 stays raised for the whole render, and the finally block lowers it again on
		// every early return.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The workspace is read from page scope, while the rendering context is read from the
			// request.
			Workspace workspace = (Workspace) tag.pageContext
					.getAttribute("wcmWorkspace");
			if (workspace == null)
			{
				String message = ResourceBundleUtils.getString(
						"com.ibm.workplace.wcm.api.api",
						"ERROR_JSP_TAG_NO_WORKSPACE");
				tag.pageContext.setAttribute("error", message);
				// Every failure path returns EVAL_BODY_INCLUDE so the body can show the error;
				// only a successful render returns SKIP_BODY.
				return EVAL_BODY_INCLUDE;
			}
			RenderingContext renderingContext = (RenderingContext) tag.pageContext
					.getRequest().getAttribute("wcmRenderingContext");
			if (renderingContext == null)
			{
				String message = ResourceBundleUtils.getString(
						"com.ibm.workplace.wcm.api.api",
						"ERROR_JSP_TAG_NO_RENDERING_CONTEXT");
				tag.pageContext.setAttribute("error", message);
				return EVAL_BODY_INCLUDE;
			}
			try
			{
				Object component = null;
				// The type picks the source: content uses the current content, top uses the site,
				// and site area uses the last of the site areas.
				if (BaseReferenceCmpnt
						.isTypeContent(tag.m_type))
				{
					Content content = renderingContext.getContent();
					if (content == null)
					{
						MessageCode messageCode = WCMCoreMessages.CONTENT_NOT_FOUND_1;
						// The message uses the JVM default locale, not a locale taken from the
						// request.
						Locale locale = Locale.getDefault();
						Object args[] =
						{ renderingContext.getPathInfo() };
						String message = messageCode.formatMessage(locale, args);
						tag.pageContext.setAttribute("error",
								message);
						return EVAL_BODY_INCLUDE;
					}
					component = content
							.getComponentByReference(tag.m_key);
				} else if (BaseReferenceCmpnt
						.isTypeTop(tag.m_type))
				{
					Site site = renderingContext.getSite();
					if (site == null)
					{
						MessageCode messageCode = WCMCoreMessages.SITE_NOT_FOUND_1;
						Locale locale = Locale.getDefault();
						Object args[] =
						{ renderingContext.getPathInfo() };
						String message = messageCode.formatMessage(locale, args);
						tag.pageContext.setAttribute("error",
								message);
						return EVAL_BODY_INCLUDE;
					}
					component = site
							.getComponentByReference(tag.m_key);
				} else if (BaseReferenceCmpnt
						.isTypeSiteArea(tag.m_type))
				{
					SiteArea siteAreas[] = renderingContext.getSiteAreas();
					if (siteAreas == null)
					{
						MessageCode messageCode = WCMCoreMessages.SITEAREA_NOT_FOUND_1;
						Locale locale = Locale.getDefault();
						Object args[] =
						{ renderingContext.getPathInfo() };
						String message = messageCode.formatMessage(locale, args);
						tag.pageContext.setAttribute("error",
								message);
						return EVAL_BODY_INCLUDE;
					}
					// Takes the last element, for example index 2 of a three-element array; an
					// empty array throws here and ends in the Throwable clause.
					SiteArea siteArea = siteAreas[siteAreas.length - 1];
					component = siteArea
							.getComponentByReference(tag.m_key);
				} else
				{
					String message = ResourceBundleUtils
							.getFormattedString(
									"com.ibm.workplace.wcm.api.api",
									"ERROR_JSP_TAG_INVALID_CONTENT_COMPONENT_TYPE_1",
									new Object[]
									{ tag.m_type });
					tag.pageContext.setAttribute("error", message);
					return EVAL_BODY_INCLUDE;
				}
				// Null and empty prefixes are both restored as "" after rendering.
				String savedPrefix = "";
				String prefix = renderingContext.getPrefix();
				if (prefix != null && !prefix.equals(""))
				{
					savedPrefix = prefix;
				}
				// The cast assumes the WCM implementation; any other implementation throws
				// ClassCastException, which the Throwable clause below handles.
				RenderContext renderContext = ((WCM_RenderingContext) renderingContext)
						.getRenderContext();
				if (renderContext != null)
				{
					// During rendering, web-app URLs get the prefix token, which the finally block
					// below replaces again.
					renderContext.getWebAppUrl().setPrefix(
							APIManager.getWCM_Utils().getPrefixToken());
				}
				String markup;
				try
				{
					markup = workspace.render(renderingContext,
							(ContentComponent) component);
				} finally
				{
					renderContext = ((WCM_RenderingContext) renderingContext)
							.getRenderContext();
					// Puts the prefix saved above back in place after rendering, also when it throws.
					renderContext.getWebAppUrl().setPrefix(savedPrefix);
				}
				JspWriter out = tag.pageContext.getOut();
				HttpServletRequest request = (HttpServletRequest) tag.pageContext
						.getRequest();
				HttpServletResponse response = (HttpServletResponse) tag.pageContext
						.getResponse();
				boolean generateContextualLinks = renderingContext.isGenerateContextualLinks();
				// The writer resolves URLs in the markup against the request, the response and the
				// render context, making contextual links when the rendering context asks for
				// them.
				URLResolvingWriter writer = new URLResolvingWriter(out, request, response, renderContext, generateContextualLinks);
				// The whole markup is written in a single call.
				writer.write(markup.toCharArray());
				return SKIP_BODY;
			} catch (IOException e)
			{
				String message = ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.api.api",
						"ERROR_JSP_TAG_WRITE_TO_PAGE_1", new Object[]
						{ e.getMessage() });
				tag.pageContext.setAttribute("error", message);
				return EVAL_BODY_INCLUDE;
			} catch (ComponentNotFoundException e)
			{
				String message = ResourceBundleUtils
						.getFormattedString(
								"com.ibm.workplace.wcm.api.api",
								"ERROR_JSP_TAG_CONTENT_COMPONENT_FOR_NAME_NOT_FOUND_1",
								new Object[]
								{ tag.m_key });
				tag.pageContext.setAttribute("error", message);
				return EVAL_BODY_INCLUDE;
			} catch (ServiceNotAvailableException e)
			{
				String message = e.getMessage();
				tag.pageContext.setAttribute("error", message);
				return EVAL_BODY_INCLUDE;
			} catch (Throwable throwable)
			{
				// Any other failure is logged and exposed, then falls through to the
				// EVAL_BODY_INCLUDE below.
				tag.handleThrowable(throwable);
			}
			return EVAL_BODY_INCLUDE;
		} finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	// synthetic demarcation for AspectJ
	static final void setKey_aroundBody2(
			com.ibm.workplace.wcm.api.WCM_ContentComponentTag tag,
			String key, org.aspectj.lang.JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Stores the key used by doStartTag's component lookup; it stays null until this runs.
			tag.m_key = key;
		} finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return;
	}

	// synthetic demarcation for AspectJ
	static final void setType_aroundBody4(
			com.ibm.workplace.wcm.api.WCM_ContentComponentTag tag,
			String type, org.aspectj.lang.JoinPoint thisJoinPoint)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Stores the type that doStartTag tests against the content, top and site area cases.
			tag.m_type = type;
		} finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return;
	}

	// rethrows any throwable unchanged, checked ones included
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// Because the method never returns, callers can write throw rethrow(...), which lets the
		// static initializer rethrow checked exceptions without declaring them.
		throw (T) thrown;
	}

	static
	{
		try
		{
			// Builds the static join point parts for the three routed methods; they must exist
			// before any instance method runs, because each one passes its part to Factory.makeJP.
			Factory factory = new Factory(
					"WCM_ContentComponentTag.java",
					Class.forName("com.ibm.workplace.wcm.api.WCM_ContentComponentTag"));
			doStartTagJp = factory
					.makeSJP(
							"method-execution",
							factory.makeMethodSig("1", "doStartTag",
									"com.ibm.workplace.wcm.api.WCM_ContentComponentTag",
									"", "", "", "int"),
							64);
			setKeyJp = factory
					.makeSJP(
							"method-execution",
							factory.makeMethodSig("1", "setKey",
									"com.ibm.workplace.wcm.api.WCM_ContentComponentTag",
									"java.lang.String:", "key:", "", "void"), 282);
			setTypeJp = factory
					.makeSJP(
							"method-execution",
							factory.makeMethodSig("1", "setType",
									"com.ibm.workplace.wcm.api.WCM_ContentComponentTag",
									"java.lang.String:", "type:", "", "void"), 291);
			s_log = WCMLogger.getLogger(WCM_ContentComponentTag.class);
		} catch (Throwable throwable)
		{
			// Any failure, such as ClassNotFoundException from Class.forName, propagates and makes
			// class initialization fail.
			throw rethrow(throwable);
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Set by the static initializer after the join point parts; handleThrowable is its only user.
	 */
	private static Logger s_log;
	private String m_key;
	private String m_type;
	// synthetic demarcation for AspectJ
	private static final org.aspectj.lang.JoinPoint.StaticPart doStartTagJp;
	// synthetic demarcation for AspectJ
	private static final org.aspectj.lang.JoinPoint.StaticPart setKeyJp;
	// synthetic demarcation for AspectJ
	private static final org.aspectj.lang.JoinPoint.StaticPart setTypeJp;
	static Class tagClass;

}
