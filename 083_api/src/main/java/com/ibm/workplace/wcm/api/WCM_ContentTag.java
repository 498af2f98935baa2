/*
 * Renders Web Content Management content into a JSP page as a custom tag. doStartTag takes the
 * workspace from the page context and the rendering context from the request, applies any page
 * design set through setPageDesign, renders through the workspace and writes the result with a
 * URL-resolving writer. Each public method builds a join point and, unless a WCMAPIWorkspaceAspect
 * control-flow counter is active, hands a closure to that aspect's around advice, which reaches
 * the body method. Failures set the page attribute "error", which TEI declares as a String
 * variable, and the tag body is included.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.URLResolvingWriter;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_ContentTag extends TagSupport
{

    public int doStartTag()
    {
        // The static part must already exist, so the static initializer has to have run
        // initJoinPoints; this tag is passed as both this and target.
        JoinPoint joinPoint = Factory.makeJP(WCM_ContentTag.doStartTagJoinPoint, this, this);
        // CFlowCounter.isValid is true while its count is above zero; inside any body method
        // counter 0 is raised, so nested calls skip the advice and run the body directly.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The advice returns an Object; Conversions.intValue unboxes what DoStartTagClosure
            // boxed with intObject.
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new DoStartTagClosure(new Object[] {
                this, joinPoint
            }), joinPoint));
        }
        return doStartTagBody(joinPoint);
    }

    /**
     * Returns SKIP_BODY only after rendered content was written; every failure path sets "error"
     * and returns EVAL_BODY_INCLUDE so the body can show it.
     */
    final int doStartTagBody(JoinPoint joinPoint)
    {
        // calls made from here on run inside the aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        // The outer finally lowers counter 0 on every return or throw, keeping it balanced with
        // the raise above.
        try
        {
            WCM_Workspace workspace = (WCM_Workspace)pageContext.getAttribute("wcmWorkspace");
            // Without a workspace nothing can render, so the tag stops with a bundled error
            // message.
            if (workspace == null)
            {
                String error = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE");
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            ServletRequest request = pageContext.getRequest();
            RenderingContext renderingContext = (RenderingContext)request.getAttribute("wcmRenderingContext");
            if (renderingContext == null)
            {
                String error = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_RENDERING_CONTEXT");
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            // Only when the thread-local marker JSP_CMPNT_RENDERING is set are the parameters
            // normalised, e.g. {SRV=x, cmpntid=5} becomes {SRV=page} with rebuildContext true.
            if (LocalDataManager.get("JSP_CMPNT_RENDERING") != null)
            {
                Map requestParameters = renderingContext.getRequestParameters();
                boolean rebuildContext = false;
                String currentServiceValue = (String)requestParameters.get("SRV");
                // Comparing from the literal side also covers a missing SRV, where get returns
                // null.
                if (!"page".equals(currentServiceValue))
                {
                    if (WCM_ContentTag.s_log.isLoggable(Level.FINE))
                        WCM_ContentTag.s_log.log(Level.FINE, "Detected no SRV=Page in request");
                    requestParameters.put("SRV", "page");
                    rebuildContext = true;
                }
                if (requestParameters.containsKey("cmpntname"))
                {
                    if (WCM_ContentTag.s_log.isLoggable(Level.FINE))
                        WCM_ContentTag.s_log.log(Level.FINE, "Detected CmpntName in request Parameters");
                    requestParameters.remove("cmpntname");
                    rebuildContext = true;
                }
                if (requestParameters.containsKey("cmpntid"))
                {
                    if (WCM_ContentTag.s_log.isLoggable(Level.FINE))
                        WCM_ContentTag.s_log.log(Level.FINE, "Detected CmpntId in request Parameters");
                    requestParameters.remove("cmpntid");
                    rebuildContext = true;
                }
                if (rebuildContext)
                {
                    if (WCM_ContentTag.s_log.isLoggable(Level.FINE))
                        WCM_ContentTag.s_log.log(Level.FINE, "Rebuilding context");
                    // The map was already changed in place; setting it back is done only when
                    // something changed.
                    renderingContext.setRequestParameters(requestParameters);
                }
            }
            // Declared outside the inner try so the finally below can restore them even when
            // rendering throws.
            String oldOverridingPageDesign = null;
            boolean resetOverridingPageDesign = false;
            String defaultPrefix = "";
            RenderContext plutoRenderContext = null;
            try
            {
                // The previous override is kept so it can be put back after the content has been
                // written, or when rendering fails.
                oldOverridingPageDesign = renderingContext.getPresTemplateOverride();
                // With no page design, resetOverridingPageDesign stays false and the finally
                // leaves the override alone.
                if (m_pageDesign != null)
                {
                    renderingContext.setPresentationTemplateOverride(m_pageDesign);
                    resetOverridingPageDesign = true;
                }
                defaultPrefix = renderingContext.getPrefix();
                // A null prefix becomes the empty string, which is later put back on the web app
                // URL.
                if (defaultPrefix == null || defaultPrefix.equals(""))
                    defaultPrefix = "";
                // A rendering context that is not a WCM_RenderingContext throws ClassCastException
                // here, which the Throwable catch handles.
                plutoRenderContext = ((WCM_RenderingContext)renderingContext).getRenderContext();
                if (plutoRenderContext != null)
                {
                    // While rendering, the web app URL prefix is swapped for the token from WCM
                    // utils; the finally restores defaultPrefix.
                    plutoRenderContext.getWebAppUrl().setPrefix(APIManager.getWCM_Utils().getPrefixToken());
                }
                RenderContext tmpRenderContext = ((WCM_RenderingContext)renderingContext).getRenderContext();
                // If there is no render context, nothing is rendered and the write error with an
                // empty argument is reported below.
                if (tmpRenderContext != null)
                {
                    String renderedContent = workspace.render(tmpRenderContext);
                    RenderContext renderContext = ((WCM_RenderingContext)renderingContext).getRenderContext();
                    // The default prefix goes back before writing, so the writer works with the
                    // original prefix.
                    renderContext.getWebAppUrl().setPrefix(defaultPrefix);
                    // The writer wraps the page's JspWriter together with the request, response
                    // and render context, and is told whether to generate contextual links.
                    URLResolvingWriter writer = new URLResolvingWriter(super.pageContext.getOut(), (HttpServletRequest)super.pageContext.getRequest(), (HttpServletResponse)super.pageContext.getResponse(), renderContext, renderingContext.isGenerateContextualLinks());
                    char chars[] = renderedContent.toCharArray();
                    writer.write(chars);
                    // SKIP_BODY returns only after the finally has restored the override and the
                    // prefix.
                    return SKIP_BODY;
                }
                Object args[] = new Object[1];
                args[0] = "";
                String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_WRITE_TO_PAGE_1", args);
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            catch (IOException e)
            {
                // The IOException's message fills the single argument of the write error.
                String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_WRITE_TO_PAGE_1", new Object[] {
                    e.getMessage()
                });
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            catch (ServiceNotAvailableException e)
            {
                // Only the message is stored here; this exception is not logged.
                String error = e.getMessage();
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            catch (OperationFailedException e)
            {
                String error = e.getMessage();
                // handleThrowable logs and stores toString() as "error", which the next line then
                // replaces with getMessage().
                handleThrowable(e);
                pageContext.setAttribute("error", error);
                return EVAL_BODY_INCLUDE;
            }
            catch (final Throwable t)
            {
                // Any other Throwable, including Errors, is logged and stored as toString(), then
                // execution falls through to the final return.
                handleThrowable(t);
            }
            finally
            {
                // The override and the prefix go back whether the content was written or not.
                if (resetOverridingPageDesign)
                    renderingContext.setPresentationTemplateOverride(oldOverridingPageDesign);
                if (plutoRenderContext != null)
                    plutoRenderContext.getWebAppUrl().setPrefix(defaultPrefix);
            }
            // Reached only after the Throwable catch; every other path returns inside the inner
            // try.
            return EVAL_BODY_INCLUDE;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Attribute setter called by the JSP container; routed through the aspect the same way as
     * doStartTag.
     */
    public void setPageDesign(String pageDesign)
    {
        JoinPoint joinPoint = Factory.makeJP(WCM_ContentTag.setPageDesignJoinPoint, this, this, pageDesign);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new SetPageDesignClosure(new Object[] {
                this, pageDesign, joinPoint
            }), joinPoint);
            return;
        }
        setPageDesignBody(pageDesign, joinPoint);
    }

    /**
     * Stores the value that doStartTagBody applies as the presentation template override; null
     * means no override.
     */
    final void setPageDesignBody(String pageDesign, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            m_pageDesign = pageDesign;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Logs a formatted warning with the stack trace only when WARNING is loggable, but sets
     * "error" to toString() in every case.
     */
    private void handleThrowable(Throwable throwable)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            if (WCM_ContentTag.s_log.isLoggable(Level.WARNING))
            {
                Object args[] = new Object[1];
                args[0] = throwable.getMessage();
                String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", args);
                WCM_ContentTag.s_log.log(Level.WARNING, message, throwable);
            }
            String error = throwable.toString();
            pageContext.setAttribute("error", error);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds the static join point parts for doStartTag and setPageDesign; makeJP fails without
     * them, so the static block runs this first.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("WCM_ContentTag.java", com.ibm.workplace.wcm.api.WCM_ContentTag.class);
        doStartTagJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doStartTag", "com.ibm.workplace.wcm.api.WCM_ContentTag", "", "", "", "int"), 58);
        setPageDesignJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPageDesign", "com.ibm.workplace.wcm.api.WCM_ContentTag", "java.lang.String", "pageDesign", "", "void"), 244);
    }

    /**
     * Assigned in the static initializer after the join points are built.
     */
    private static Logger s_log;
    private static JoinPoint.StaticPart doStartTagJoinPoint = null;
    private static JoinPoint.StaticPart setPageDesignJoinPoint = null;
    /**
     * Per-instance page design set through the tag attribute; null unless setPageDesign was
     * called.
     */
    private String m_pageDesign;
    private static final long serialVersionUID = 1L;

    static 
    {
        // Join points are created before the logger; both must exist before any tag method runs.
        initJoinPoints();
        s_log = WCMLogger.getLogger(com.ibm.workplace.wcm.api.WCM_ContentTag.class);
    }

/**
 * Declares the "error" scripting variable as a java.lang.String, newly declared (true) and NESTED,
 * so it is visible only inside the tag body.
 */
public static class TEI extends TagExtraInfo
{

    public VariableInfo[] getVariableInfo(TagData tagData)
    {
        JoinPoint joinPoint = Factory.makeJP(com.ibm.workplace.wcm.api.WCM_ContentTag.TEI.getVariableInfoJoinPoint, this, this, tagData);
        // Same routing as the outer tag: the advice runs unless a control-flow counter is already
        // active.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (VariableInfo[])aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetVariableInfoClosure(new Object[] {
                this, tagData, joinPoint
            }), joinPoint);
        }
        return getVariableInfoBody(tagData, joinPoint);
    }

    /**
     * Returns a new one-element array on each call, independent of tagData.
     */
    final VariableInfo[] getVariableInfoBody(TagData tagData, JoinPoint joinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return (new VariableInfo[] {
                new VariableInfo("error", (java.lang.String.class).getName(), true, VariableInfo.NESTED)
            });
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds the static part used by getVariableInfo; the static block below must run it before
     * any call.
     */
    private static void initJoinPoints()
    {
        Factory factory = new Factory("WCM_ContentTag.java", com.ibm.workplace.wcm.api.WCM_ContentTag.TEI.class);
        getVariableInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVariableInfo", "com.ibm.workplace.wcm.api.WCM_ContentTag$TEI", "javax.servlet.jsp.tagext.TagData", "tagData", "", "[Ljavax.servlet.jsp.tagext.VariableInfo;"), 267);
    }

    private static JoinPoint.StaticPart getVariableInfoJoinPoint = null;

    static 
    {
        // Runs when TEI is first initialized, so the join point exists before getVariableInfo.
        initJoinPoints();
    }
}
}
