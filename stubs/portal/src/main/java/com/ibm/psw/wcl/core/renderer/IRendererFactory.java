/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/** Finds the renderer registered for a component class, or for its nearest superclass. */
public interface IRendererFactory {
    void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info) throws RendererException;

    Object getRenderer(Class componentClass) throws RendererException;

    /**
     * Writes the component with the renderer of the class given (a Class, or an object whose class
     * is used).
     * @return false when the renderer has no fast path
     */
    boolean fastRender(RenderingContext context, JspWriter writer, Object component, Object rendererKey) throws RendererException, IOException;
}
