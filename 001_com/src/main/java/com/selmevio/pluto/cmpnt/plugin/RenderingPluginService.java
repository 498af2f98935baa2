/*
 * Service for finding rendering plugins by name or all together, and for running one plugin
 * against a writer, a render context and a parameter map.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.services.WCMService;

import java.io.Writer;
import java.util.Map;

public interface RenderingPluginService extends WCMService 
{

    /**
     * Looks up a rendering plugin by its name.
     */
    public RenderingPlugin getRenderingPlugin(String name);
    
    /**
     * Parameters arrive as resolvers, not strings, so they can still be resolved against the given
     * render context.
     */
    public boolean render(RenderingPlugin rp, Writer w, RenderContext rc, CmpntParameterValueMap parms) throws RenderingPluginException;

    public Map<String, RenderingPlugin> getRenderingPlugins();
}
