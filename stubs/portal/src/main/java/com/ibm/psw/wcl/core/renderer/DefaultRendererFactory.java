/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspWriter;

/** Renderers by component class; a renderer is made once, on first use. */
public class DefaultRendererFactory implements IRendererFactory, Serializable {
    private final Map rendererClasses = new HashMap();
    private transient Map renderers;

    public void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info) throws RendererException {
        if (componentClass == null || rendererClass == null) {
            throw new RendererException("registerRenderer: no class");
        }
        rendererClasses.put(componentClass, rendererClass);
        if (renderers != null) {
            renderers.remove(componentClass);
        }
    }

    public synchronized Object getRenderer(Class componentClass) throws RendererException {
        if (renderers == null) {
            renderers = new HashMap();
        }
        for (Class c = componentClass; c != null; c = c.getSuperclass()) {
            Object renderer = renderers.get(c);
            if (renderer != null) {
                return renderer;
            }
            Class rendererClass = (Class) rendererClasses.get(c);
            if (rendererClass != null) {
                try {
                    renderer = rendererClass.newInstance();
                } catch (Exception e) {
                    throw new RendererException("getRenderer: " + rendererClass.getName() + ": " + e);
                }
                renderers.put(c, renderer);
                return renderer;
            }
        }
        return null;
    }

    public boolean fastRender(RenderingContext context, JspWriter writer, Object component, Object rendererKey) throws RendererException, IOException {
        Class key = rendererKey instanceof Class ? (Class) rendererKey : rendererKey.getClass();
        Object renderer = getRenderer(key);
        if (renderer instanceof IFastRender) {
            return ((IFastRender) renderer).fastRender(context, writer, component);
        }
        return false;
    }
}
