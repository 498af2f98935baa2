/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer;

/** The markup a renderer produces. */
public class RendererInfo {
    public static final RendererInfo HTML_ALL = new RendererInfo("text/html");

    private final String markup;

    public RendererInfo(String markup) {
        this.markup = markup;
    }

    public String getMarkup() {
        return markup;
    }
}
