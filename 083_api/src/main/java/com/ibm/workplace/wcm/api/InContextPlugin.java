/*
 * Renders the plugin's body markup against a content path chosen at render time, so that nested
 * tags see a different current item. render reads the path, uuid and context parameters. It finds
 * a base path first from the uuid through calculatePathWithID, and only then from the named
 * context through getContentPathFromContext. It then applies the path parameter either relative to
 * that base or on its own. When a path results, a clone of the rendering context gets that path
 * and matching draft or expired request parameters, and the body is written with the clone,
 * leaving the caller's context unchanged.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.codec.RenderingPluginCoreTags;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterAdapter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.resolver.PortletPathResolver;
import com.ibm.workplace.wcm.resolver.WCMContextResolver;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The InContextPlugin is the plugin that allows rendering content using
 * the path given. The path can either be specified explicitly, resolved from
 * a uuid or computed from the current rendering context such as the portal
 * page, portal mapping or portlet model.
 */
public class InContextPlugin implements RenderingPluginDefinition
{
    // Tracing and logging
    private static final Logger s_log = WCMLogger.getLogger(InContextPlugin.class);
    /**
     * Class name passed to the logger's entering and exiting trace calls.
     */
    private static final String CLASS_NAME = InContextPlugin.class.getName();

    /**
     * Keys into the plugin parameter map; render takes only the first entry of the list stored
     * under each key.
     */
    private static final String CONTEXT_PATH = "path";
    private static final String CONTEXT_UUID = "uuid";
    private static final String CONTEXT = "context";
    private static final String PLUGIN_NAME = "InContext";

    /**
     * Values accepted for the context parameter; getContentPathFromContext compares them ignoring
     * case, and getParameters offers them as the allowed options.
     */
    public static final String PORTALCONTEXT = "portalContext";
    public static final String PORTALMAPPING = "portalMapping";
    public static final String PORTLETCONTEXT = "portletContext";
    public static final String AUTOFILL = "autofill";

    @Override
    public boolean isShownInAuthoringUI()
    {
        // Reports that this definition is not shown in the authoring UI.
        return false;
    }

    @Override
    public String getName()
    {
        return PLUGIN_NAME;
    }

    /**
     * Retrieve child document identified from the path configured on the plugin
     * or determines path from current content items path.
     * 
     * @param p_model
     *            - rendering context for access plugin properties, writer etc.
     * 
     */
    @Override
    public boolean render(RenderingPluginModel p_model) throws RenderingPluginException
    {
        // get the plugin parameters.
        Map pluginParams = p_model.getPluginParameters();
        RenderingContext currentContext = p_model.getRenderingContext();
        // Every path lookup in render uses this source workspace, with a status of 3 in edit mode
        // or when a project is present and 2 otherwise.
        Workspace workspace = currentContext.getContent().getSourceWorkspace();

        // workflow status used for path lookups
        int contextStatus = (currentContext.isInEditMode() || currentContext.hasProject()) ? 3 : 2;

        DocumentId projectDocId = currentContext.getProjectId();
        DocumentId contentId = null;
        String contextPath = null;

        // With a project, the workspace is scoped to it before any lookup; an
        // IllegalDocumentTypeException is rethrown wrapped in a RenderingPluginException, which
        // ends the render.
        if (projectDocId != null)
        {
            try
            {
                workspace.setProjectId(projectDocId);
            }
            catch (IllegalDocumentTypeException ex)
            {
                throw new RenderingPluginException(ex);
            }
        }

        // Get the configured path, uuid and rendering context
        String contentPath = null;
        String uuid = null;
        String requiredContext = null;
        // A missing key leaves the matching variable null; a present key contributes only the
        // first element of its list.
        if (pluginParams.get(CONTEXT_PATH) != null)
        {
            List pathParams = (List) pluginParams.get(CONTEXT_PATH);
            contentPath = (String) pathParams.get(0);
        }
        if (pluginParams.get(CONTEXT_UUID) != null)
        {
            List pathParams = (List) pluginParams.get(CONTEXT_UUID);
            uuid = (String) pathParams.get(0);
        }
        if (pluginParams.get(CONTEXT) != null)
        {
            List pathParams = (List) pluginParams.get(CONTEXT);
            requiredContext = (String) pathParams.get(0);
        }

        // Resolve the context path from the uuid first, then from the
        // configured context
        contextPath = calculatePathWithID(currentContext, uuid);
        // The uuid wins: the named context is consulted only when the uuid gave no path, for
        // example when it was empty, could not be resolved or named something other than a
        // content, site area or portal page.
        if ((contextPath == null) && (requiredContext != null) && !requiredContext.isEmpty())
        {
            contextPath = getContentPathFromContext(requiredContext, currentContext);
        }

        // The path parameter has three outcomes: with a base path and a leading "./" it is
        // resolved against the base, with no base it is looked up as written, and with a base but
        // no "./" it is ignored.
        if ((contentPath != null) && !contentPath.isEmpty())
        {
            if ((contextPath != null) && contentPath.startsWith("./"))
            {
                // Resolve the configured path relative to the parent of the
                // context path
                String resultPath = contextPath.substring(0, contextPath.lastIndexOf("/") + 1)
                        + contentPath.substring(2);
                DocumentIdIterator doc = workspace.findByPath(resultPath, contextStatus);
                // If no document exists at the joined path, the base path and its document are
                // kept and rendering goes on with them.
                if ((doc != null) && doc.hasNext())
                {
                    contextPath = resultPath;
                    contentId = doc.next();
                }
            }
            else if (contextPath == null)
            {
                // Without a base path the parameter is looked up exactly as written, including any
                // leading "./", and is adopted only if a document exists there.
                DocumentIdIterator doc = workspace.findByPath(contentPath, contextStatus);
                if ((doc != null) && doc.hasNext())
                {
                    contextPath = contentPath;
                    contentId = doc.next();
                }
            }
        }

        // With no resolved path, the original context is passed to getBody unchanged.
        RenderingContext renderingContext = currentContext;
        // The clone receives the resolved path as its rendered content, so the new path and the
        // request parameter changes below stay off the caller's context.
        if (contextPath != null)
        {
            // Set the portal rendering context path to be the path
            // calculated
            renderingContext = currentContext.clone();
            renderingContext.setRenderedContent(contextPath);

            // A path that came from the uuid or the context and was not replaced still needs its
            // document id, so it is looked up with the same status.
            if (contentId == null)
            {
                DocumentIdIterator doc = workspace.findByPath(contextPath, contextStatus);
                if ((doc != null) && doc.hasNext())
                {
                    contentId = doc.next();
                }
            }
            if (contentId != null)
            {
                // Add request parameters to rendering context to refer to
                // updated document Id
                Map requestParameters = renderingContext.getRequestParameters();
                // The id and a draft or expired flag are passed as request parameters; the
                // opposite flag is removed so that a stale isexpired or isdraft from the incoming
                // request cannot pair with the new id, and a published document clears all three.
                if (contentId.isDraft())
                {
                    requestParameters.put("isdraft", "true");
                    String id = contentId.getId();
                    requestParameters.put("id", id);
                    requestParameters.remove("isexpired");
                }
                else if (contentId.isExpired())
                {
                    requestParameters.put("isexpired", "true");
                    String id = contentId.getId();
                    requestParameters.put("id", id);
                    requestParameters.remove("isdraft");
                }
                else
                {
                    // Ensure draft and expired parameter are not being
                    // carried over
                    requestParameters.remove("isdraft");
                    requestParameters.remove("isexpired");
                    requestParameters.remove("id");
                }
                renderingContext.setRequestParameters(requestParameters);
            }
        }

        // render with the cloned rendering context so as not to allow
        // the changes to propagate
        try
        {
            // The body is rendered with the clone when a path was found and appended to the
            // writer; an IOException from the write becomes a RenderingPluginException.
            p_model.getWriter().append(p_model.getBody(renderingContext));
        }
        catch (IOException e)
        {
            throw new RenderingPluginException(e);
        }
        // Returns false whenever the body has been written.
        return false;
    }

    /**
     * Attempt to resolve the path of the content document given the uuid of the
     * content item specified in the plugin's configuration.
     * 
     * @param p_currentContext
     *            - current rendering context.
     * @param p_uuid
     *            - uuid of content item.
     * @return Path to content item if it could be resolved using the uuid
     *         passed.
     */
    private String calculatePathWithID(RenderingContext p_currentContext, String p_uuid)
    {
        String itemPath = null;
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "calculatePathWithID", new Object[] { p_currentContext, p_uuid });

        // Handle WCMExceptions due to incorrect document IDs
        try
        {
            // A null or empty uuid returns null without touching the workspace.
            if ((p_uuid != null) && !p_uuid.isEmpty())
            {
                Workspace workspace = p_currentContext.getContent().getSourceWorkspace();

                DocumentId docID = workspace.createDocumentId(p_uuid);
                // The workspace path gets a leading slash, so a result of lib/area/item becomes
                // /lib/area/item.
                String itemPathStr = ("/" + workspace.getPathById(docID, true, true));

                final DocumentType documentType = docID.getType();

                // Site areas and portal pages get a trailing slash, so the "./" join in render
                // treats them as the parent folder and resolves children beneath them.
                if ((DocumentTypes.SiteArea.isOfType(documentType)) || (DocumentTypes.PortalPage.isOfType(documentType)))
                {
                    itemPathStr += "/";
                }

                // Any other document type yields null even though its path was computed, which
                // lets render fall back to the context parameter.
                if ((DocumentTypes.Content.isOfType(documentType))
                        || (DocumentTypes.SiteArea.isOfType(documentType))
                        || (DocumentTypes.PortalPage.isOfType(documentType)))
                {
                    itemPath = itemPathStr;
                }
            }
        }
        catch (WCMException e)
        {
            // An unknown or malformed uuid is logged at FINE and reported as null instead of
            // failing the render; only WCMException is caught here.
            s_log.log(Level.FINE, "InContextPlugin failed to retrieve document with uuid specified:" + p_uuid, e);
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "calculatePathWithID", itemPath);
        return itemPath;
    }

    /**
     * Use the WCM context configured plugin definition to determine the path to
     * use to search for contents.
     * 
     * @param p_wcmContext
     *            - the context of the page.
     * @param p_context
     *            - current rendering context.
     * 
     * @return - the path to the content item to use to perform render for
     *         plugin
     */
    private String getContentPathFromContext(String p_wcmContext, RenderingContext p_context)
    {
        String path = null;

        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "getContentPathFromContext", new Object[] { p_wcmContext, p_context });

        // get the current page required context to search for documents
        if (p_context != null)
        {
            // The rendering context must be a WCM_RenderingContext; the cast sits outside the try,
            // so a ClassCastException would reach the caller.
            WCM_RenderingContext wcmContext = ((WCM_RenderingContext) p_context);
            RenderContext internalRenderContext = wcmContext.getRenderContext();

            try
            {
                // A null or empty context name leaves the path null.
                if ((p_wcmContext != null) && !p_wcmContext.isEmpty())
                {
                    com.obvelix.connect.business.ServletContext servletContext = internalRenderContext
                            .getServletContext();
                    HttpServletRequest httpServletRequest = servletContext.getHttpServletRequest();
                    HttpServletResponse httpServletResponse = internalRenderContext.getServletContext()
                            .getHttpServletResponse();
                    // The resolver is built from the servlet request and response of the internal
                    // render context and serves the portalContext and portalMapping options.
                    WCMContextResolver pathResolver = new WCMContextResolver(httpServletRequest, httpServletResponse);

                    // Names are compared ignoring case, and a name matching none of the four
                    // options leaves the path null.
                    if (PORTALCONTEXT.equalsIgnoreCase(p_wcmContext))
                    {
                        path = pathResolver.getWcmPageContext(internalRenderContext);
                    }
                    else if (PORTALMAPPING.equalsIgnoreCase(p_wcmContext))
                    {
                        path = pathResolver.getWcmPagePortalMappingPath(internalRenderContext);
                    }
                    else if (PORTLETCONTEXT.equalsIgnoreCase(p_wcmContext))
                    {
                        // portletContext reads a resolver stored on the portlet request under
                        // model_view; without one the path stays null.
                        PortletPathResolver modelView = (PortletPathResolver) internalRenderContext.getPortletRequest()
                                .getAttribute("model_view");
                        if (modelView != null)
                        {
                            path = modelView.getPath();
                        }
                    }
                    else if (AUTOFILL.equalsIgnoreCase(p_wcmContext))
                    {
                        // autofill uses the current result item when there is one, and its path is
                        // returned without the leading slash that calculatePathWithID adds.
                        Workspace ws = p_context.getContent().getSourceWorkspace();
                        DocumentId resultId = p_context.getCurrentResultId();
                        if (resultId != null)
                        {
                            path = ws.getPathById(resultId, true, true);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any exception while resolving is logged at FINE and yields null, so render goes
                // on with the path parameter alone.
                s_log.log(Level.FINE, "InContextPlugin failed to get content path from context: " + p_wcmContext, e);
            }
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "getContentPathFromContext", path);
        return path;
    }

    @Override
    public String getDescription(Locale p_locale)
    {
        // Description and title come from the same resource bundle, looked up under the given
        // locale.
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IN_CONTEXT_PLUGIN_DESCRIPTION",
                p_locale);
    }

    @Override
    public ListModel<Locale> getLocales()
    {
        return LocaleUtils.getSupportedLocales();
    }

    @Override
    public String getTitle(Locale p_locale)
    {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IN_CONTEXT_PLUGIN_TITLE", p_locale);
    }

    @Override
    public List<RenderingPluginParameter> getParameters()
    {
        List parameterList = new ArrayList();

        // These four options are the only values offered for the context parameter, and they match
        // the branches of getContentPathFromContext.
        List allowedClassValuesList = Arrays.asList(new ValueOption[] { new ValueOptionImpl(PORTALCONTEXT),
                new ValueOptionImpl(PORTLETCONTEXT), new ValueOptionImpl(PORTALMAPPING),
                new ValueOptionImpl(AUTOFILL) });
        // All three parameters are optional and shown by default, and the list holds them in the
        // order context, path, uuid.
        RenderingPluginParameterAdapter contextParam = new RenderingPluginParameterImpl(CONTEXT).required(
                RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT).allowedValues(allowedClassValuesList);

        parameterList.add(contextParam);

        RenderingPluginParameterAdapter pathParam = new RenderingPluginParameterImpl(CONTEXT_PATH).required(
                RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT);

        parameterList.add(pathParam);

        RenderingPluginParameterAdapter uuidParam = new RenderingPluginParameterImpl(CONTEXT_UUID).required(
                RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT);

        parameterList.add(uuidParam);
        return parameterList;
    }

    @Override
    public RenderingPluginType getType()
    {
        return RenderingPluginCoreTags.WCM_CORE;
    }
}
