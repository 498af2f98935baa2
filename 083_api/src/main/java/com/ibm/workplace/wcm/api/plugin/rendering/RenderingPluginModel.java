package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.workplace.wcm.api.RenderingContext;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletRequest;

/**
 * What a rendering plug-in renders with: request, writer, parameters and rendering context.
 */
public interface RenderingPluginModel
{
    public ServletRequest getRequest();

    public Map<String, List<String>> getPluginParameters();

    public RenderingContext getRenderingContext();

    public Writer getWriter();

    public String getBody(RenderingContext p_renderingContext);
}
