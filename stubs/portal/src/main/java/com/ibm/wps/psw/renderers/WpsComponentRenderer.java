/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.renderers;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

/** Renders a component of the portal's look: the component's own markup. */
public class WpsComponentRenderer implements IRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WComponent)) {
            throw new RendererException(getClass().getName() + ": not a component: " + component);
        }
        return ((WComponent) component).getOutput(context);
    }
}
