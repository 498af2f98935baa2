/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

/** Renders a component of the class it is registered for. */
public interface IRenderer {
    IOutput render(RenderingContext context, Object component) throws RendererException;
}
