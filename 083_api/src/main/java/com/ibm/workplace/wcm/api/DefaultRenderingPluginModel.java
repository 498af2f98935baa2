/*
 * Gives a rendering plug-in its parameters, writer, locale, WCM rendering context and body text,
 * built from either a pluto render context or an existing WCM rendering context. Derived values
 * are filled in lazily and kept in fields. getPluginParameters resolves the stored value map
 * against the pluto context. getRenderingContext takes the WCM context from a request attribute,
 * from a LocalDataManager entry, or creates one through a workspace that is itself cached in
 * LocalDataManager. getRequest works the other way, taking the pluto context from the WCM context
 * when only that was given. getBody resolves the plug-in component's body and joins the text of
 * its text parts.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.RenderingPluginCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.plugin.CmpntParameterValueMap;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;

import java.io.StringWriter;
import java.io.Writer;
import java.security.Principal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Which fields are set depends on the constructor: the first two leave m_renderingContext and
 * m_pluginParameters null to be derived on demand, while the third leaves the pluto context, value
 * map and component null.
 */
public class DefaultRenderingPluginModel implements RenderingPluginModel {

    /**
     * Used as the source class name for the FINER entering and exiting traces in
     * getRenderingContext and getBody.
     */
    private static final String LOG_CLASS = DefaultRenderingPluginModel.class.getName();

    private static Logger s_log = WCMLogger.getLogger(DefaultRenderingPluginModel.class);

    /**
     * Writer object attached to the context of the layout component (PLC)
     */
    private Writer m_writer;

    /**
     * Given by the third constructor or derived by getRenderingContext(); it stays null when no
     * request exists or creation fails, so each later call tries again.
     */
    private RenderingContext m_renderingContext;

    /**
     * RenderContext object attached to the context of the layout component (PLC)
     */
    private com.selmevio.pluto.renderer.RenderContext m_plutoRenderContext;

    /**
     * Parameters (name & value pairs)
     */
    private Map<String, List<String>> m_pluginParameters;

    /**
     * arguments (name & value pairs Map object ) for dynamic component (plug-in)
     */
    private CmpntParameterValueMap m_valuesMap;

    /**
     * Set only by the first constructor; without it getBody returns null.
     */
    private RenderingPluginCmpnt m_renderingPluginCmpnt;

    private Locale m_locale;

    /**
     * Constructor, invoked at runtime.
     * 
     * @param p_writer
     * @param p_context
     * @param p_renderPluginCmpnt
     * @param p_locale
     */

    public DefaultRenderingPluginModel(Writer p_writer, RenderContext p_context, RenderingPluginCmpnt p_renderPluginCmpnt, Locale p_locale)
    {
        // The assert is checked only when assertions are enabled; otherwise a null component fails
        // on getParameterMap two lines below with a NullPointerException.
        assert (p_renderPluginCmpnt != null);
        m_writer = p_writer;
        m_plutoRenderContext = p_context;
        m_renderingPluginCmpnt = p_renderPluginCmpnt;
        // The values are kept unresolved here and are only resolved against the pluto context when
        // getPluginParameters is first called.
        m_valuesMap = p_renderPluginCmpnt.getParameterMap();
        m_locale = p_locale;
    }

    /**
     * Constructor taking the unresolved parameter values of a rendering plug-in component.
     */
    public DefaultRenderingPluginModel(Writer p_writer, RenderContext p_context, CmpntParameterValueMap p_valuesMap, Locale p_locale)
    {
        m_writer = p_writer;
        m_plutoRenderContext = p_context;
        // No component is stored, so getBody on a model built this way returns null.
        m_valuesMap = p_valuesMap;
        m_locale = p_locale;
    }

    /**
     * Constructor taking an existing rendering context and resolved parameters.
     * 
     * @param p_writer
     * @param p_context
     * @param p_parameters
     * @param p_locale
     */
    public DefaultRenderingPluginModel(Writer p_writer, RenderingContext p_context, Map<String, List<String>> p_parameters, Locale p_locale)
    {
        m_writer = p_writer;
        m_renderingContext = p_context;
        // The parameters are already resolved and are returned as given; the pluto context stays
        // null until getRequest takes it from the WCM context.
        m_pluginParameters = p_parameters;
        m_locale = p_locale;
    }

    /**
     * Returns a map containing plug-in parameters as name and value pairs.
     * 
     * @return Map containing all parameters.
     */
    public Map<String, List<String>> getPluginParameters() {
        // Resolution needs both the value map and the pluto context; a non-null result is kept, so
        // later calls skip the resolution, while a null result means the next call resolves again.
        if (m_pluginParameters == null && m_valuesMap != null && m_plutoRenderContext != null)
        {
            m_pluginParameters = m_valuesMap.getResolvedMap(m_plutoRenderContext);
        }
        return m_pluginParameters;
    }

    /**
     * @return the RenderingContext for this WCM request.
     */
    public RenderingContext getRenderingContext() {
        // Only a model with a pluto context can derive the WCM context; a null result is not
        // stored, so the lookup runs again on the next call.
        if (m_renderingContext == null && m_plutoRenderContext != null)
        {
            m_renderingContext = getRenderingContext(m_plutoRenderContext);

        }
        return m_renderingContext;
    }

    public Writer getWriter() {
        return m_writer;
    }

    public Locale getLocale() {
        return m_locale;
    }

    /**
     * Returns the pluto context, which is null for a model from the third constructor until
     * getRequest has been called.
     */
    public RenderContext getRenderContex() {
        return m_plutoRenderContext;
    }

    /**
     * Returns the RenderingContext that can be used to perform interactions with WCM. If the WCM rendering context has not
     * yet been created(for example, the WCM Portlet is not being used in this deployment), then one will be created.
     * 
     * @param p_context
     * @return RenderingContext
     */
    private RenderingContext getRenderingContext(com.selmevio.pluto.renderer.RenderContext p_context) {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(DefaultRenderingPluginModel.LOG_CLASS, "getRenderingContext", p_context);
        }

        // The JSR request is found through the servlet request rather than the pluto context, so
        // it cannot be present when the servlet request is missing in the usual case.
        ServletContext servletContext = p_context.getServletContext();
        HttpServletRequest servletRequest = servletContext.getHttpServletRequest();
        PortletRequest legacyRequest = p_context.getPortletRequest();
        javax.portlet.PortletRequest jsrRequest = PortletContextUtils.getJSRPortletRequest(servletRequest);

        RenderingContext renderingContext = null;

        // Any one of the three requests is enough to continue; only when all are missing is there
        // nothing to read a user or attribute from.
        if (servletRequest == null && legacyRequest == null && jsrRequest == null)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "RenderingPluginService: No request exists for this render phase. Unable to invoke the RenderingPlugin.");
            return null;
        }

        // Stays null when the context comes from the request or from LocalDataManager, and is then
        // fetched only if the formatter item below needs it.
        Workspace wcmWorkspace = null;

        // Search for the existence of a rendering context within the request
        renderingContext = getRenderingContextFromRequest(servletRequest, legacyRequest, jsrRequest);

        // If one does not exist, create one for this request
        if (renderingContext == null)
        {
            // Try to fetch the rendering context from the local data manager
            // no need to synchronise here, since this object (and it's members) will only be created once per rendering pass.
            Object cachedContext = LocalDataManager.get("PLUGIN_REQUEST_CONTEXT");
            if (cachedContext == null)
            {
                try
                {
                    wcmWorkspace = getWorkspace(servletRequest, legacyRequest, jsrRequest);

                    // Requests are preferred in the order JSR, legacy, servlet, the same order
                    // used by getWorkspace and getRenderingContextFromRequest.
                    if (jsrRequest != null)
                    {
                        jsrRequest.setAttribute("include.servletrequest", servletRequest);
                        HttpServletResponse servletResponse = p_context.getServletContext().getHttpServletResponse();
                        jsrRequest.setAttribute("include.servletresponse", servletResponse);
                        PortletResponse jsrResponse = PortletContextUtils.getJSRPortletResponse(servletRequest);

                        renderingContext = wcmWorkspace.createRenderingContext(jsrRequest, jsrResponse, p_context.getParameterMap());
                    }
                    else if (legacyRequest != null)
                    {
                        org.apache.jetspeed.portlet.PortletResponse legacyResponse = p_context.getPortletResponse();
                        renderingContext = wcmWorkspace.createRenderingContext(legacyRequest, legacyResponse, p_context.getParameterMap());
                    }
                    else
                    {
                        HttpServletResponse servletResponse = p_context.getServletContext().getHttpServletResponse();
                        renderingContext = wcmWorkspace.createRenderingContext(servletRequest, servletResponse, p_context.getParameterMap());
                    }

                    // The web app path joins two URL parts; for example a no-prefix base "/a" and
                    // servlet path "/b" give "/a/b".
                    renderingContext.setRenderedContent(p_context.getWebAppUrl().getPathInfo());
                    renderingContext.setWcmServletPath(p_context.getWebAppUrl().getNoPrefixCompleteServletPath());
                    renderingContext.setWcmWebAppPath(p_context.getWebAppUrl().getNoPrefixBase() + p_context.getWebAppUrl().getNoPrefixCompleteServletPath());
                    renderingContext.setPrefix(p_context.getWebAppUrl().getPrefix());

                    // The context is stored only after it is fully set up; when an exception is
                    // caught nothing is stored, so the next call attempts creation again.
                    LocalDataManager.put("PLUGIN_REQUEST_CONTEXT", renderingContext);
                }
                catch (ServiceNotAvailableException snae)
                {
                    // Each failure is only logged at FINE and leaves renderingContext null, which
                    // also skips the formatter step and makes the method return null.
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, snae.getMessage(), snae);
                }
                catch (OperationFailedException ofe)
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, ofe.getMessage(), ofe);
                }
                catch (AuthorizationException ae)
                {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, ae.getMessage(), ae);
                }

            }
            else
            {
                renderingContext = (RenderingContext) cachedContext;
            }
        }

        // Process Current Formatter Item if it exists
        IdentityReference currrentFormatterItem = (IdentityReference) p_context.getFromExtraData("CURRENT_FORMATTER_ITEM");
        // The formatter item is applied whether the context came from the request, from
        // LocalDataManager or was just created.
        if (currrentFormatterItem != null && renderingContext != null)
        {
            // We're going to talk to the WCM API
            Cache.pushReadOnlyFlag(true);

            try
            {
                if (wcmWorkspace == null)
                {
                    try
                    {
                        // Any exception while getting the user's workspace falls back to the
                        // repository's system workspace, so the id can still be built.
                        wcmWorkspace = getWorkspace(servletRequest, legacyRequest, jsrRequest);
                    }
                    catch (Exception exc)
                    {
                        wcmWorkspace = WCM_API.getRepository().getSystemWorkspace();
                    }
                }
                WCM_Utils apiUtils = APIManager.getWCM_Utils();

                // The id is built for the published status, and both the workspace and the
                // rendering context are cast to their WCM_ implementation types.
                DocumentId docId = apiUtils.createObjectIdFromIdentityReference(currrentFormatterItem, WorkflowControl.STATUS_PUBLISHED, (WCM_Workspace) wcmWorkspace);
                ((WCM_RenderingContext) renderingContext).setCurrentResultId(docId);
            }
            catch (ServiceNotAvailableException snae)
            {
                // On failure the context is still returned, just without a current result id.
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, snae.getMessage(), snae);
            }
            catch (OperationFailedException ofe)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, ofe.getMessage(), ofe);
            }
            finally
            {
                // Popping in finally keeps the read-only flag pushed above balanced on every path,
                // including exceptions not caught here.
                Cache.popReadOnlyFlag();
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(DefaultRenderingPluginModel.LOG_CLASS, "getRenderingContext", renderingContext);
        }

        return renderingContext;
    }

    /**
     * Returns the workspace cached under PLUGIN_REQUEST_WORKSPACE if one is there, regardless of
     * the requests passed in; otherwise it builds one for the user principal of the preferred
     * request, or an anonymous workspace when no user is found, and caches it. Repository
     * exceptions propagate to the caller.
     */
    private Workspace getWorkspace(HttpServletRequest servletRequest, PortletRequest legacyRequest, javax.portlet.PortletRequest jsrRequest) throws ServiceNotAvailableException, OperationFailedException {
        Workspace wcmWorkspace;
        // Try to get the Workspace out of a local data manager
        Object cachedWorkspace = LocalDataManager.get("PLUGIN_REQUEST_WORKSPACE");
        // The instanceof check treats a missing entry or a value of another type alike and builds
        // a new workspace.
        if (cachedWorkspace instanceof Workspace)
        {
            // re-use the same workspace for all plugins in this rendering pass
            wcmWorkspace = (Workspace) cachedWorkspace;
        }
        else
        {
            Principal user = null;
            if (jsrRequest != null)
            {
                user = jsrRequest.getUserPrincipal();
            }
            else if (legacyRequest != null)
            {
                // The legacy request's user is cast to Principal for the repository call.
                user = (Principal) legacyRequest.getUser();
            }
            else if (servletRequest != null)
            {
                user = servletRequest.getUserPrincipal();
            }

            if (user != null)
            {
                wcmWorkspace = WCM_API.getRepository().getWorkspace(user);
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Generating anonymous workspace.");
                }
                wcmWorkspace = WCM_API.getRepository().getAnonymousWorkspace();
            }

            // Store workspace in local store as a renderwide singleton
            LocalDataManager.put("PLUGIN_REQUEST_WORKSPACE", wcmWorkspace);
        }
        return wcmWorkspace;
    }

    /**
     * Retrieves the RenderingContext from the request attribute.
     * 
     * @param servletRequest the servlet request of the current render pass
     * @param legacyRequest the legacy portlet request of the current render pass
     * @param jsrRequest the JSR portlet request of the current render pass
     * @return the RenderingContext configured for this request.
     */
    private RenderingContext getRenderingContextFromRequest(HttpServletRequest servletRequest, PortletRequest legacyRequest, javax.portlet.PortletRequest jsrRequest) {
        // Reads the attribute only from the first non-null request in the order JSR, legacy,
        // servlet; if that request lacks the attribute the others are not consulted and null is
        // returned.
        RenderingContext result = null;

        boolean isLogging = s_log.isLoggable(Level.FINER);
        if (isLogging)
        {
            Object[] args = { servletRequest, legacyRequest, jsrRequest };
            s_log.entering("DefaultRenderingPluginModel", "getRenderingContextFromRequest", args);
        }

        if (jsrRequest != null)
        {
            result = (RenderingContext) jsrRequest.getAttribute("wcmRenderingContext");
        }
        else if (legacyRequest != null)
        {
            result = (RenderingContext) legacyRequest.getAttribute("wcmRenderingContext");
        }
        else if (servletRequest != null)
        {
            result = (RenderingContext) servletRequest.getAttribute("wcmRenderingContext");
        }
        if (isLogging)
        {
            s_log.exiting("DefaultRenderingPluginModel", "getRenderingContextFromRequest", result);
        }
        return result;
    }

    /**
     * The request of the pluto RenderContext; a model built from a RenderingContext (the rendering
     * plug-in tag) takes the one of that context.
     */
    public ServletRequest getRequest() {
        // Needs at least one of the two contexts; if both are null the call below throws a
        // NullPointerException.
        if (m_plutoRenderContext == null && m_renderingContext != null) {
            m_plutoRenderContext = ((WCM_RenderingContext) m_renderingContext).getRenderContext();
        }
        return m_plutoRenderContext.getServletContext().getHttpServletRequest();

    }

    /**
     * Returns null when the model has no plug-in component, otherwise the joined text of the
     * body's text parts. A non-null argument supplies the pluto context used for resolving, in
     * place of the model's own. For example, a body resolving to text "Hello", a non-text part,
     * then text " world" yields "Hello world".
     */
    public String getBody(RenderingContext p_renderingContext) {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(DefaultRenderingPluginModel.LOG_CLASS, "getBody()", new Object[0]);
        }
        String body = null;

        com.selmevio.pluto.renderer.RenderContext renderCtx = m_plutoRenderContext;

        if (p_renderingContext != null)
        {
            WCM_RenderingContext wcmRC = (WCM_RenderingContext) p_renderingContext;
            renderCtx = wcmRC.getRenderContext();
        }

        if (m_renderingPluginCmpnt != null)
        {
            // The StringWriter starts with zero capacity and grows as text is appended.
            StringWriter sw = new StringWriter(0);

            try
            {
                ArrayCmpnt ac = m_renderingPluginCmpnt.getBody();
                Cmpnt[] cs = Cmpnt.resolveCmpnt(renderCtx, ac, true);
                if (cs != null)
                {
                    for (Cmpnt c : cs)
                    {
                        // Parts that are not TextCmpnt are skipped and contribute nothing to the
                        // body.
                        if (c instanceof TextCmpnt)
                        {
                            TextCmpnt tc = (TextCmpnt) c;

                            sw.append(tc.getText());

                        }
                    }
                }
            }
            catch (AuthorisationException ae)
            {
                // Failures are only logged at FINE and do not propagate, so the method still
                // returns a string below.
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "", ae);
            }
            catch (RenderException e)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "", e);
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "", e);
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "", e);

            }
            // After a caught failure this is whatever was appended before the exception, often an
            // empty string.
            body = sw.toString();

        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(DefaultRenderingPluginModel.LOG_CLASS, "getBody()", body);
        }
        return body;
    }

    public String getBody() {
        // Resolves with the model's own pluto context, which is null for a model from the third
        // constructor.
        return getBody(null);
    }

    public String toString() {
        // Lazily derived fields show as null until their getters have run.
        StringBuilder builder = new StringBuilder("DefaultRenderingPluginModel [m_writer=");
        builder.append(m_writer);
        builder.append(", m_renderingContext=");
        builder.append(m_renderingContext);
        builder.append(", m_plutoRenderContext=");
        builder.append(m_plutoRenderContext);
        builder.append(", m_pluginParameters=");
        builder.append(m_pluginParameters);
        builder.append(", m_valuesMap=");
        builder.append(m_valuesMap);
        builder.append(", m_renderingPluginCmpnt=");
        builder.append(m_renderingPluginCmpnt);
        builder.append(", m_locale=");
        builder.append(m_locale);
        builder.append("]");
        return builder.toString();
    }
}
