package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.obvelix.connect.business.ServletContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>Renderer component that displays the current render mode of this particular
 * authoring template renderer.</p>
 * 
 */
public class RenderModePlugin implements RenderingPlugin {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RenderModePlugin.class);

    /**
     * <p>The constant for renderer name.</p>
     */
    private static final String PLUGIN_NAME = "RenderMode";

    /**
     * <p>The constant for renderer title.</p>
     */
    private static final String PLUGIN_TITLE = "Plugin to display current render mode";

    /**
     * <p>The default locale list that plugin supports</p>
     */
    public static ListModel<Locale> ENGLISH_ONLY = ListModelHelper.from(new Locale[] { Locale.ENGLISH });

    /**
     * <p>Constants to represent each supported render mode.</p>
     */
    public static final String MODE_WSRP = "wsrp";
    /**
     * These strings are written straight into the rendered output, so changing a value changes
     * what pages show.
     */
    public static final String MODE_CSA = "csa";
    public static final String MODE_SSA = "ssa";
    public static final String MODE_WCM_SERVLET = "standalone";
    
    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getName()
     */
    @Override
    public String getName()
    {
        return PLUGIN_NAME;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#render(com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel)
     */
    @Override
    public boolean render(RenderingPluginModel model) throws RenderingPluginException
    {
        
        // The level is checked once, so the argument arrays for entry and exit tracing are built
        // only when tracing is on.
        final boolean isTracing = LOGGER.isLogging(111);
        
        if (isTracing)
        {
            LOGGER.entry(111, "render", new Object[] { model });
        }
        //initialize return value to false
        boolean retVal = false;
        try {
            String mode = null;
            mode = getRenderMode(model);
            // Because a null mode throws, render() only ever returns true; false is never handed
            // back to the caller.
            if(null != mode)
            {
                Writer writer = model.getWriter();
                writer.write(mode);
                retVal = true;
            } else {
                throw new RenderingPluginException("Unable to find render context");
            }
        } catch (IOException ioe ) {
            // IOExceptions from the writer are rethrown as RenderingPluginException, so callers
            // only see the plugin exception type.
            throw new RenderingPluginException(ioe);
        }
        if (isTracing)
        {
            LOGGER.exit(111, "render", retVal);
        }
        return retVal;
    
    }

    @Override
    public boolean isShownInAuthoringUI()
    {
        // Keeps this plugin out of the authoring UI.
        return false;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale locale)
    {
        // The description is the same English title for every locale.
        return getTitle(locale);
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getLocales()
     */
    @Override
    public ListModel<Locale> getLocales()
    {
        // Only English is listed, matching the fixed English title and description.
        return ENGLISH_ONLY;
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale locale)
    {
        return PLUGIN_TITLE;
    }

    
    /**
     * Attempts to determine the current operational render mode of this authoring
     * template.  The following list specifies the possible states that can be returned, and the
     * runtime characteristics that will determine them:
     * <ul style="list-style-type:circle">
     * <li> standalone = an authoring template being rendered natively 
     * within the WCM servlet module without a portlet request present</li>
     * <li> wsrp = the authoring template is being rendered by the WSRP provider portlet 
     * within a remote consumer</li>
     * <li> csa = the authoring template is being rendered by the Compatability proxy
     * portlet within a Web 2.0 client, such as an iWidget</li>
     * <li> ssa = the servlet call is being rendered within a non-proxy portlet such
     * as the WCM content presentation portlet</li>
     * </ul>
     * @param model
     * @return <code>String</code>, or <code>null</code> if no render context could be found
     */
    public static String getRenderMode(RenderingPluginModel model) 
    {
        
        final boolean isTracing = LOGGER.isLogging(111);
        
        if (isTracing)
        {
            LOGGER.entry(111, "getRenderMode", new Object[] { model });
        }
        
        String result = null;
        //FIRST WE MUST EXTRACT A WCM RENDER CONTEXT
        RenderContext plutoRenderContext = null;
        //lets first try to grab the render context directly from
        //internal API impl
        if (model instanceof DefaultRenderingPluginModel)
        {
            DefaultRenderingPluginModel internalModel =
                  (DefaultRenderingPluginModel)model;
            plutoRenderContext = internalModel.getRenderContex();
        }
        //unfortunately in some cases it returns null
        if (plutoRenderContext == null) 
        {
            if (isTracing)
            {
                LOGGER.text(111, "render", "unable ot locate internal RenderContext will use API version");
            }
            //fall back to the render context of the API rendering context
            WCM_RenderingContext context = (WCM_RenderingContext)model.getRenderingContext();
            plutoRenderContext = context.getRenderContext();
        }
        //now that we have the kitty lets pull out the goods
        if (plutoRenderContext != null)
        {
            //use the ServletContext bridge class to 
            //extract the servlet request
            ServletContext servletContext = plutoRenderContext.getServletContext();
            HttpServletRequest servReq = servletContext.getHttpServletRequest();
            // Standalone is the default and is kept only when the request is neither a legacy
            // portlet request nor a standard portlet request.
            result = MODE_WCM_SERVLET; 
            // The legacy PortletRequest check must come before the standard portlet check, so such
            // requests are reported as ssa without looking for a JSR portlet request.
            if (servReq instanceof PortletRequest) 
            {
                //uh oh, not good!!, this is a servlet call from the 
                //SSA non proxy portletized widget
                result = MODE_SSA; 
            } 
            else 
            {
                // A request that is not a standard portlet request leaves the result as
                // standalone.
                if(PortletContextUtils.isStandardPortlet(servReq))
                {
                    //standard portlet module
                    javax.portlet.PortletRequest pRequest = PortletContextUtils.getJSRPortletRequest(servReq);
                    // WSRP is tested before CSA2, so a request that matches both reports wsrp.
                    if(PortletContextUtils.isWSRP(pRequest))
                    {
                        //wsrp goes here
                        result = MODE_WSRP; 
                    }
                    else if(PortletContextUtils.isCSA2(pRequest))
                    {
                        //proxy goes here
                        result = MODE_CSA; 
                    }
                    else
                    {
                        //neither WSRP nor proxy, so SSA is used
                        result = MODE_SSA; 
                    }
                }
            }
        }
        if (isTracing)
        {
            LOGGER.exit(111, "getRenderMode", result);
        }
        return result;
    }
}
