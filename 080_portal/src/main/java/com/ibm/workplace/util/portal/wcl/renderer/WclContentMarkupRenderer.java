/*
 * Writes a WContentMarkup component's markup straight to the JSP writer for the fast rendering
 * path, taking the markup from the context's renderer info; DOM rendering stays with the inherited
 * HTML content markup renderer.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.renderers.markup.html.HTMLContentMarkupRenderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class WclContentMarkupRenderer extends HTMLContentMarkupRenderer
        implements IFastRender {

    public boolean fastRender(RenderingContext rctx, JspWriter writer,
            Object component) throws RendererException, IOException {
        WContentMarkup markup = null;

        try {
            markup = (WContentMarkup) component;

            String strMarkup = markup.getMarkup(rctx.getRendererInfo());

            // A null markup writes nothing, yet the method still returns true.
            if (strMarkup != null) {
                writer.print(strMarkup);
            }
        } catch (ClassCastException ex) {
            // Any other component type is reported as a RendererException instead of a raw cast
            // failure.
            throw new RendererException(
                    "Render object is not a WContentMarkup.");
        }

        return true;
    }
}
