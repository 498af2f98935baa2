/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.util.HashMap;
import java.util.Map;

/** Markup written into the page as it is, one text per kind of markup. */
public class WContentMarkup extends WComponent {
    private final Map markups = new HashMap();

    public void setMarkup(String markup, RendererInfo info) {
        markups.put(info.getMarkup(), markup);
    }

    public String getMarkup(RendererInfo info) {
        return (String) markups.get(info.getMarkup());
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        String markup = getMarkup(RendererInfo.HTML_ALL);
        if (markup != null) {
            document.appendToContentFragment(document.createMarkupTextNode(markup));
        }
    }
}
