/*
 * Looks up and drives rendering plug-ins taken from an extension-point registry that is built once
 * per instance, when the object is created. Lookup by name goes through getExtensionPlugin, which
 * checks a local data cache first and, on a miss, scans the registry and caches the first plug-in
 * whose name matches. getRenderingPlugins scans the same registry to build a fresh name-to-plug-in
 * map. render wraps the caller's writer, context, parameters and locale in one model object and
 * hands it to the plug-in.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

import com.selmevio.pluto.cmpnt.plugin.CmpntParameterValueMap;
import com.selmevio.pluto.cmpnt.plugin.RenderingPluginService;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.api.DefaultRenderingPluginModel;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RenderingPluginServiceImpl looks up the rendering plug-ins registered at the
 * RenderingPlugin extension point and renders through them.
 */

public class RenderingPluginServiceImpl implements RenderingPluginService
{
    /**
     * Joins the fixed prefix with the extension point id declared at the bottom of the class; both
     * are compile-time constants, so the forward reference is legal.
     */
    static final String EXTENSION_CONTEXT = "portal:extensions/" + RenderingPluginServiceImpl.EXTENSION_POINT_ID;
    private static final Logger s_log = WCMLogger.getLogger(RenderingPluginServiceImpl.class);
    /**
     * Filled from the extension point, creating objects from each extension's class attribute; the
     * lookup and listing methods below both iterate it.
     */
    private ListModel renderingPlugins = Platform.createInstances(EXTENSION_POINT_ID,ATTR_CLASS,true);

    public RenderingPlugin getRenderingPlugin( String name )
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("RenderingPluginServiceImpl", "getRenderingPlugin", name);
        // Returns null when no registered plug-in has this name.
        RenderingPlugin plugin = getExtensionPlugin( name );
        return plugin;
    }
    /**
     * This implementation has a no-op for init and destroy
     * as RenderingPlugins do not currently have a life cycle.
     */
    public void destroy()
    {
        // NO OP
    }
    public void init(Map properties)
    {
        // NO OP
    }

    public   boolean isAvailable()
    {
        return true;
    }

    public boolean render(final RenderingPlugin plugin, final Writer writer,
                          final RenderContext rc, final CmpntParameterValueMap params) throws RenderingPluginException

    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering("RenderingPluginServiceImpl", "render", plugin.getName());

        //Localize the plugin
        Locale loc = rc.getLocale();
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("locale is " + loc);
        // The locale comes from the render context rather than a parameter, so the plug-in sees
        // the request's locale; its boolean result is returned unchanged.
        boolean pluginRenderResult = plugin.render(new DefaultRenderingPluginModel(writer, rc, params, loc));
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting("RenderingPluginServiceImpl", "render", pluginRenderResult);
        }
        return pluginRenderResult;
    }

    public Map<String,RenderingPlugin> getRenderingPlugins()
    {
        // A new map is built on every call, so callers may change it without affecting the
        // registry or other callers.
        HashMap<String,RenderingPlugin> plugins = new HashMap();
        RenderingPlugin p = null;
        try
        {
            // If the registry throws a ModelException partway through, the catch below logs it and
            // the plug-ins collected so far are still returned.
            for (Iterator it = renderingPlugins.iterator(); it.hasNext();)
            {
                Object o = it.next();
                //Check to see that the plug-in implements RenderingPlugin , if not then it is not really
                // a RenderingPlugin but has been registered to execute as one
                if(!(o instanceof RenderingPlugin))
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.finest("Encountered class that is not a RenderingPlugin which was registered as a RenderingPlugin - " + o );
                    }
                    continue;
                }
                p = (RenderingPlugin) o;
                //Add the plugin if we haven't already; later plugins with the same name are ignored
                if(!plugins.containsKey(p.getName()))
                {
                    //register this plug-in
                    try
                    {
                        plugins.put(p.getName(), p );
                    }
                    catch (IllegalArgumentException e)
                    {
                        if (s_log.isLoggable(Level.WARNING))
                            s_log.log(Level.WARNING, "", e );
                    }
                }
            }
        }
        catch (ModelException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING, e.getMessage(), e);
        }
        return plugins;
    }

    private RenderingPlugin getExtensionPlugin( final String name )
    {
        RenderingPlugin extension = null;
        /* Look for plug-in in the local data cache */
        String key="PLUGIN_NAME_"+name;
        Object obj = LocalDataManager.get(key);
        if (obj != null )
        {
            extension = (RenderingPlugin)obj;
        }
        else
        {
            try
            {
                for (Iterator it = renderingPlugins.iterator(); it.hasNext();)
                {
                    Object o = it.next();
                    if(!(o instanceof RenderingPlugin))
                    {
                        continue;
                    }
                    RenderingPlugin plugin = (RenderingPlugin)o;
                    // Matching is exact and case-sensitive, using String.equals.
                    if( plugin.getName().equals( name ) )
                    {
                        extension = plugin;
                        break;
                    }
                }
            }
            catch (ModelException e)
            {
                // After this exception, extension is still null, so nothing is cached and null is
                // returned.
                if (s_log.isLoggable(Level.WARNING))
                    s_log.log(Level.WARNING, e.getMessage(), e);
            }
            /* Put plug-in in the local data cache */
            if (extension != null) LocalDataManager.put(key,extension);
        }
        return extension;
    }

    /**
     * Used both to create the registry instances and to build EXTENSION_CONTEXT.
     */
    public static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.RenderingPlugin";
    public static final String ATTR_CLASS = "class";

}
