/*
 * A JSP tag that builds a WCM RenderingContext from the workspace found in page scope and
 * publishes it on the request under "wcmRenderingContext". The attribute setters only store values
 * in fields. doStartTag reads those fields to create the context for either a portlet or a plain
 * servlet request, then applies the rendered path, the draft flag, the web app and servlet paths,
 * the prefix, the contextual-links flag and the project. Each public method first builds an
 * AspectJ join point. When neither cflow counter of WCMAPIWorkspaceAspect is valid, it hands a
 * closure to the aspect's around advice; otherwise it calls its static Impl method directly.
 * Failures are logged and reported through the page attribute "error", which the nested TEI
 * declares to the JSP.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementConstants;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The JSP container calls the attribute setters before doStartTag, which depends on the fields
 * they fill. Any attribute that is never set stays null, or false for the contextual-links flag.
 */
public class WCM_SetExplicitContextTag extends TagSupport {
    public WCM_SetExplicitContextTag() {
    }

    /**
     * Returns EVAL_BODY_INCLUDE when it reports an error, so the body can show "error", and
     * SKIP_BODY once the context is published. When the call goes through the around advice, the
     * Object it returns is unboxed with Conversions.intValue.
     */
    public int doStartTag() {
        JoinPoint joinPoint = Factory.makeJP(tjpDoStartTag, this, this);
        return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ? Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$DoStartTagClosure(new Object[]{this, joinPoint}), joinPoint)) : doStartTagImpl(this, joinPoint);
    }

    /**
     * Reports a failure from doStartTagImpl in two ways: a WARNING log entry with the localized
     * message and the stack trace, and the throwable's toString in the page attribute "error".
     * Every increment of counter $0 here is undone in a finally block, so the count stays balanced
     * even if logging or setAttribute throws.
     */
    private void handleThrowable(Throwable throwable) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            // Checking isLoggable first skips the resource-bundle formatting when WARNING output
            // is off.
            if (s_log.isLoggable(Level.WARNING)) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{throwable.getMessage()}), throwable);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

            try {
                // The page attribute "error" is the variable that TEI declares as a nested String,
                // so the tag body, which runs after an error return, can read it.
                this.pageContext.setAttribute("error", throwable.toString());
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Stores the content path that doStartTag later passes to RenderingContext.setRenderedContent.
     * Like every setter here, it goes through the around advice only when neither cflow counter is
     * valid.
     */
    public void setPath(String path) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetPath, this, this, path);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetPathClosure(new Object[]{this, path, joinPoint}), joinPoint);
        } else {
            setPathImpl(this, path, joinPoint);
        }
    }

    /**
     * The project value has three meanings in doStartTag: null leaves the context's project
     * untouched, a value that is blank after trim removes the project, and anything else is set as
     * the project.
     */
    public void setProject(String p_projectName) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetProject, this, this, p_projectName);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetProjectClosure(new Object[]{this, p_projectName, joinPoint}), joinPoint);
        } else {
            setProjectImpl(this, p_projectName, joinPoint);
        }
    }

    /**
     * The servlet path is used only when a non-empty web app path is also given. If the web app
     * path is set but this value is null or empty, doStartTag reports an error instead of
     * rendering.
     */
    public void setWcmServletPath(String wcmServletPath) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetWcmServletPath, this, this, wcmServletPath);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetWcmServletPathClosure(new Object[]{this, wcmServletPath, joinPoint}), joinPoint);
        } else {
            setWcmServletPathImpl(this, wcmServletPath, joinPoint);
        }
    }

    /**
     * A null or empty web app path makes doStartTag choose both paths from configuration, based on
     * whether the current user is anonymous. A non-empty one requires a non-empty servlet path as
     * well.
     */
    public void setWcmWebAppPath(String wcmWebAppPath) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetWcmWebAppPath, this, this, wcmWebAppPath);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetWcmWebAppPathClosure(new Object[]{this, wcmWebAppPath, joinPoint}), joinPoint);
        } else {
            setWcmWebAppPathImpl(this, wcmWebAppPath, joinPoint);
        }
    }

    /**
     * A null prefix leaves the rendering context's prefix as it is. Any non-null value, including
     * an empty string, is passed to setPrefix.
     */
    public void setPrefix(String prefix) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetPrefix, this, this, prefix);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetPrefixClosure(new Object[]{this, prefix, joinPoint}), joinPoint);
        } else {
            setPrefixImpl(this, prefix, joinPoint);
        }
    }

    /**
     * The boolean is boxed with Conversions.booleanObject for both the join point arguments and
     * the closure state, because both are Object arrays. The closure unboxes it again before
     * calling setContextualLinksImpl.
     */
    public void setContextualLinks(boolean p_contextualLinks) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetContextualLinks, this, this, Conversions.booleanObject(p_contextualLinks));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetContextualLinksClosure(new Object[]{this, Conversions.booleanObject(p_contextualLinks), joinPoint}), joinPoint);
        } else {
            setContextualLinksImpl(this, p_contextualLinks, joinPoint);
        }
    }

    /**
     * The tag keeps the Map reference it is given, not a copy. doStartTag passes that same map to
     * createRenderingContext and may write "isdraft" back into it.
     */
    public void setRequestParameters(Map requestParameters) {
        JoinPoint joinPoint = Factory.makeJP(tjpSetRequestParameters, this, this, requestParameters);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$SetRequestParametersClosure(new Object[]{this, requestParameters, joinPoint}), joinPoint);
        } else {
            setRequestParametersImpl(this, requestParameters, joinPoint);
        }
    }

    /**
     * The static body of doStartTag, reached either directly or through a DoStartTagClosure.
     * Counter $0 is incremented on entry and decremented in the outer finally. Every inner step is
     * also bracketed by an inc/dec pair, so the count returns to its entry value on every return
     * or exception path.
     */
    static final int doStartTagImpl(WCM_SetExplicitContextTag tag, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            // Read once and reused for the project-related FINEST messages near the end; the
            // rendered-path message checks the level again itself.
            boolean isLogFinest = s_log.isLoggable(Level.FINEST);

            try {
                Workspace workspace = null;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    // The workspace must already be stored in page scope under "wcmWorkspace"
                    // before this tag runs; this tag only reads it.
                    workspace = (Workspace)tag.pageContext.getAttribute("wcmWorkspace");
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                // Without a workspace, no rendering context is created or published. The localized
                // error goes to "error", and the body is evaluated so it can show that message.
                if (workspace == null) {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        String error = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE");
                        tag.pageContext.setAttribute("error", error);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    return EVAL_BODY_INCLUDE;
                } else {
                    RenderingContext renderingContext = null;
                    ServletRequest request = tag.pageContext.getRequest();
                    Object isDraft = null;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // The draft flag is captured before the context is created, and only when
                        // the map is non-null and non-empty. For a null or empty map, isDraft
                        // stays null and the later restore step is skipped.
                        if (tag.m_requestParameters != null && !tag.m_requestParameters.isEmpty()) {
                            isDraft = tag.m_requestParameters.get("isdraft");
                        }
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // Set on the request in both branches, before the code checks whether a
                        // portlet request is present.
                        request.setAttribute("com_ibm_servlet-context", tag.pageContext.getServletContext());
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    PortletRequest portletRequest;
                    try {
                        // A null result means the page is not rendered inside a portlet request,
                        // which selects the plain servlet branch below.
                        portletRequest = PortletContextUtils.getJSRPortletRequest(request);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    if (portletRequest != null) {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            // In the portlet branch, the servlet request and response are stored
                            // as attributes on the portlet request before the context is created
                            // from the portlet request and response.
                            portletRequest.setAttribute("include.servletrequest", request);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            portletRequest.setAttribute("include.servletresponse", tag.pageContext.getResponse());
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        PortletResponse portletResponse;
                        try {
                            portletResponse = PortletContextUtils.getJSRPortletResponse(request);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        Object parameters;
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            // A null parameter map is replaced by a new empty HashMap for this
                            // call only, so createRenderingContext always gets a map;
                            // m_requestParameters itself stays null.
                            if (tag.m_requestParameters != null) {
                                parameters = tag.m_requestParameters;
                            } else {
                                parameters = new HashMap();
                            }
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            renderingContext = workspace.createRenderingContext(portletRequest, portletResponse, (Map)parameters);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    } else {
                        // In the servlet branch, the context is built from the page's own request
                        // and response with the same parameter-map fallback.
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        ServletResponse response;
                        try {
                            response = tag.pageContext.getResponse();
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        Object parameters;
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            if (tag.m_requestParameters != null) {
                                parameters = tag.m_requestParameters;
                            } else {
                                parameters = new HashMap();
                            }
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            renderingContext = workspace.createRenderingContext(request, response, (Map)parameters);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        if (s_log.isLoggable(Level.FINEST)) {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                            try {
                                s_log.log(Level.FINEST, "rendered content path is : " + tag.m_path);
                            } finally {
                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                            }
                        }
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // Passes m_path exactly as stored, including null if setPath was never
                        // called.
                        renderingContext.setRenderedContent(tag.m_path);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    // Writes the captured draft value back into the tag's map and, when it is
                    // non-null, into the context's request parameters. For example, a map holding
                    // isdraft=true ends up with isdraft=true in both maps, whatever
                    // createRenderingContext did to them.
                    if (isDraft != null) {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        try {
                            // A non-null isDraft can only come from a non-null
                            // m_requestParameters, so this put cannot hit a null map.
                            tag.m_requestParameters.put("isdraft", isDraft);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                        Map contextParameters;
                        try {
                            contextParameters = renderingContext.getRequestParameters();
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }

                        // getRequestParameters may return null, which skips the copy into the
                        // context.
                        if (contextParameters != null) {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                            try {
                                contextParameters.put("isdraft", isDraft);
                            } finally {
                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                            }
                        }
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // Three outcomes. If both paths are non-empty, both are applied. If the
                        // web app path is non-empty but the servlet path is null or empty, an
                        // error naming wcmServletPath is reported. If the web app path is null or
                        // empty, both paths come from configuration. For example,
                        // wcmWebAppPath="/wcm" with wcmServletPath="" takes the error branch.
                        if (tag.m_wcmWebAppPath != null && tag.m_wcmWebAppPath.length() > 0) {
                            if (tag.m_wcmServletPath != null && tag.m_wcmServletPath.length() != 0) {
                                renderingContext.setWcmWebAppPath(tag.m_wcmWebAppPath);
                                renderingContext.setWcmServletPath(tag.m_wcmServletPath);
                            } else {
                                Object[] errorArguments = new Object[]{"wcmServletPath"};
                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                String error;
                                try {
                                    error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_INVALID_PARAM_1", errorArguments);
                                } finally {
                                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                }

                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                try {
                                    tag.pageContext.setAttribute("error", error);
                                } finally {
                                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                }

                                // Returns before the context is stored on the request, so in this
                                // case the body sees only "error" and no "wcmRenderingContext".
                                return EVAL_BODY_INCLUDE;
                            }
                        } else {
                            // No explicit web app path: use the public or the secure servlet depending on the current user
                            UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
                            PrincipalInformation currentPrincipalInfo = userManagementService.getCurrentPrincipalInfo();
                            // Anonymous users get the DEFUALT/DEFAULT pair, and every other
                            // principal gets the SECURE pair. Both pairs are read from WCMConfig
                            // when the class loads.
                            if (userManagementService.isAnonymousUser(currentPrincipalInfo)) {
                                renderingContext.setWcmWebAppPath(DEFUALT_WCM_WEB_APP_URL);
                                renderingContext.setWcmServletPath(DEFAULT_WCM_SERVLET_PATH);
                            } else {
                                renderingContext.setWcmWebAppPath(SECURE_WCM_WEB_APP_URL);
                                renderingContext.setWcmServletPath(SECURE_WCM_SERVLET_PATH);
                            }
                        }
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        if (tag.m_prefix != null) {
                            renderingContext.setPrefix(tag.m_prefix);
                        }
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // Always applied, so an absent attribute explicitly sets the flag to false
                        // rather than leaving the context's own setting.
                        renderingContext.setGenerateContextualLinks(tag.m_generateContextualLinks);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // The context is published before the project is handled, so it reaches
                        // the request on each of the three project outcomes below.
                        tag.pageContext.getRequest().setAttribute("wcmRenderingContext", renderingContext);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                    try {
                        // Project handling, for example: null logs and leaves the project
                        // unchanged; "  " trims to length 0 and calls removeProject; "Docs " is
                        // passed to setProject untrimmed. Each of these outcomes returns
                        // SKIP_BODY.
                        if (tag.m_projectName == null) {
                            if (isLogFinest) {
                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                try {
                                    s_log.log(Level.FINEST, "doStartTag(): project attribute not in tag so NOT modifying renderingContext's project setting.");
                                } finally {
                                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                }
                            }

                            return SKIP_BODY;
                        } else {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                            try {
                                if (tag.m_projectName.trim().length() == 0) {
                                    if (isLogFinest) {
                                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                        try {
                                            s_log.log(Level.FINEST, "doStartTag(): calling renderingContext.removeProject()");
                                        } finally {
                                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                        }
                                    }

                                    renderingContext.removeProject();
                                    return SKIP_BODY;
                                } else {
                                    if (isLogFinest) {
                                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                        try {
                                            s_log.log(Level.FINEST, "doStartTag(): calling renderingContext.setProject(" + tag.m_projectName + ")");
                                        } finally {
                                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                        }
                                    }

                                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                                    try {
                                        renderingContext.setProject(tag.m_projectName);
                                    } finally {
                                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                                    }

                                    return SKIP_BODY;
                                }
                            } finally {
                                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                            }
                        }
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
            } catch (AuthorizationException e) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    tag.handleThrowable(e);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                return EVAL_BODY_INCLUDE;
            } catch (NullPointerException npe) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    tag.handleThrowable(npe);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                return EVAL_BODY_INCLUDE;
            } catch (OperationFailedException e) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    tag.handleThrowable(e);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                return EVAL_BODY_INCLUDE;
            } catch (Throwable t) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    tag.handleThrowable(t);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                return EVAL_BODY_INCLUDE;
            }
        } finally {
            // Undoes the entry increment on every exit, including the early returns inside the
            // try.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Like the other Impl setters, this only assigns the field. It is bracketed by a counter $0
     * inc/dec pair so that calls made inside it count as within that flow.
     */
    static final void setPathImpl(WCM_SetExplicitContextTag tag, String path, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_path = path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    /**
     * Stores the raw project name; trimming and the null or blank checks happen only in
     * doStartTagImpl.
     */
    static final void setProjectImpl(WCM_SetExplicitContextTag tag, String p_projectName, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_projectName = p_projectName;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    static final void setWcmServletPathImpl(WCM_SetExplicitContextTag tag, String wcmServletPath, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_wcmServletPath = wcmServletPath;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    static final void setWcmWebAppPathImpl(WCM_SetExplicitContextTag tag, String wcmWebAppPath, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_wcmWebAppPath = wcmWebAppPath;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    static final void setPrefixImpl(WCM_SetExplicitContextTag tag, String prefix, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_prefix = prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    static final void setContextualLinksImpl(WCM_SetExplicitContextTag tag, boolean p_contextualLinks, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_generateContextualLinks = p_contextualLinks;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    /**
     * Assigns the caller's Map reference directly, so later changes made through either reference
     * are visible to both.
     */
    static final void setRequestParametersImpl(WCM_SetExplicitContextTag tag, Map requestParameters, JoinPoint joinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

        try {
            tag.m_requestParameters = requestParameters;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

    }

    /**
     * Creates the static join point parts that each public method passes to Factory.makeJP. The
     * static initializer calls this first, so the parts exist before any instance method can run.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("WCM_SetExplicitContextTag.java", WCM_SetExplicitContextTag.class);
        tjpDoStartTag = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doStartTag", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "", "", "", "int"), 102);
        tjpSetPath = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPath", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.lang.String", "path", "", "void"), 310);
        tjpSetProject = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setProject", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.lang.String", "p_projectName", "", "void"), 319);
        tjpSetWcmServletPath = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWcmServletPath", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.lang.String", "wcmServletPath", "", "void"), 328);
        tjpSetWcmWebAppPath = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWcmWebAppPath", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.lang.String", "wcmWebAppPath", "", "void"), 337);
        tjpSetPrefix = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPrefix", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.lang.String", "prefix", "", "void"), 346);
        tjpSetContextualLinks = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setContextualLinks", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "boolean", "p_contextualLinks", "", "void"), 355);
        tjpSetRequestParameters = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setRequestParameters", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag", "java.util.Map", "requestParameters", "", "void"), 364);
    }

    /**
     * Filled once at class load from WCMConfig and used only when the tag has no explicit web app
     * path. These two fields hold the web app prefixes; the servlet paths below append a
     * UserManagementConstants suffix to the configured context path.
     */
    private static final String SECURE_WCM_WEB_APP_URL;
    private static final String DEFUALT_WCM_WEB_APP_URL;
    private static final String SECURE_WCM_SERVLET_PATH;
    private static final String DEFAULT_WCM_SERVLET_PATH;
    private String m_path;
    private String m_projectName;
    private String m_wcmServletPath;
    private String m_wcmWebAppPath;
    private static Logger s_log;
    private String m_prefix;
    /**
     * Stays false unless setContextualLinks is called, and doStartTag always passes it on.
     */
    private boolean m_generateContextualLinks = false;
    /**
     * May be null; doStartTag treats null as an empty map when creating the context and may write
     * "isdraft" into it.
     */
    private Map<String, Object> m_requestParameters;
    private static JoinPoint.StaticPart tjpDoStartTag;
    private static final long serialVersionUID = 1L;
    private static JoinPoint.StaticPart tjpSetPath;
    private static JoinPoint.StaticPart tjpSetProject;
    private static JoinPoint.StaticPart tjpSetWcmServletPath;
    private static JoinPoint.StaticPart tjpSetWcmWebAppPath;
    private static JoinPoint.StaticPart tjpSetPrefix;
    private static JoinPoint.StaticPart tjpSetContextualLinks;
    private static JoinPoint.StaticPart tjpSetRequestParameters;

    static {
        // Join point parts are created before the configuration lookups, and the logger is
        // assigned last.
        initJoinPoints();
        SECURE_WCM_WEB_APP_URL = WCMConfig.getString("wcm.secure.servlet.url.prefix", null);
        DEFUALT_WCM_WEB_APP_URL = WCMConfig.getString("wcm.servlet.url.prefix", null);
        SECURE_WCM_SERVLET_PATH = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.SECURE_SERVLET_PATH;
        DEFAULT_WCM_SERVLET_PATH = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.DEFAULT_SERVLET_PATH;
        s_log = WCMLogger.getLogger(WCM_SetExplicitContextTag.class);
    }

    /**
     * Declares the page variable "error" that doStartTag and handleThrowable set. Its own static
     * initializer fills its join point part, separate from the outer class's.
     */
    public static class TEI extends TagExtraInfo {
        private static JoinPoint.StaticPart tjpGetVariableInfo;

        static {
            initJoinPoints();
        }

        public TEI() {
        }

        public VariableInfo[] getVariableInfo(TagData tagData) {
            JoinPoint joinPoint = Factory.makeJP(tjpGetVariableInfo, this, this, tagData);
            // The advice returns an Object, which is cast back to VariableInfo[]; the direct path
            // calls getVariableInfoImpl.
            return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ? (VariableInfo[])WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SetExplicitContextTag$TEI$GetVariableInfoClosure(new Object[]{this, tagData, joinPoint}), joinPoint) : getVariableInfoImpl(this, tagData, joinPoint);
        }

        /**
         * Builds a new one-element array on each call. It describes a variable named "error" of
         * type java.lang.String, declared as new (true) with NESTED scope, so it is visible only
         * inside the tag body.
         */
        static final VariableInfo[] getVariableInfoImpl(TEI tei, TagData tagData, JoinPoint joinPoint) {
            VariableInfo[] infos = new VariableInfo[]{null};
            VariableInfo info = null;
            Class<String> stringClass = String.class;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

            try {
                String className = stringClass.getName();
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();

                try {
                    info = new VariableInfo("error", className, true, VariableInfo.NESTED);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }

                infos[0] = info;
                return infos;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        /**
         * Uses TEI.class so the join point for getVariableInfo belongs to the nested type; it does
         * not replace the outer class's method of the same name.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("WCM_SetExplicitContextTag.java", TEI.class);
            tjpGetVariableInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVariableInfo", "com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag$TEI", "javax.servlet.jsp.tagext.TagData", "tagData", "", "[Ljavax.servlet.jsp.tagext.VariableInfo;"), 374);
        }
    }
}
