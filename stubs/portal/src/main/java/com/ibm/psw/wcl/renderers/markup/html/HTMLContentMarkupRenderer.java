/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.renderers.markup.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;

/** Renders content markup as it is, the markup of the rendering's kind. */
public class HTMLContentMarkupRenderer extends HTMLComponentRenderer {
    public IOutput render(RenderingContext context, Object component) throws RendererException {
        if (!(component instanceof WContentMarkup)) {
            throw new RendererException("HTMLContentMarkupRenderer: not a WContentMarkup");
        }
        HTMLDocumentFragmentWrapper document = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        String markup = ((WContentMarkup) component).getMarkup(context.getRendererInfo());
        if (markup != null) {
            document.appendToContentFragment(document.createMarkupTextNode(markup));
        }
        return document.createOutput(context);
    }
}
