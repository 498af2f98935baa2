/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.bubblehelp;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.Element;

/** Help text of a field, shown as a tooltip. */
public class WBubbleHelp extends WComponent {
    private final String text;

    public WBubbleHelp(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element span = document.createElement("span");
        span.setAttribute("title", text == null ? "" : text);
        span.appendChild(document.createTextNode("?"));
        document.appendToContentFragment(span);
    }
}
