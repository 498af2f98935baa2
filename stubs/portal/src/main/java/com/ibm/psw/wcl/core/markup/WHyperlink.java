/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.Element;

/** A link. */
public class WHyperlink extends WComponent {
    private String url;
    private String text;

    public WHyperlink() {
    }

    public WHyperlink(String url, String text) {
        this.url = url;
        this.text = text;
    }

    public String getURL() {
        return url;
    }

    public String getText() {
        return text;
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element a = document.createElement("a");
        if (url != null) {
            a.setAttribute("href", url);
        }
        if (getAttribute("styleClass") != null) {
            a.setAttribute("class", (String) getAttribute("styleClass"));
        }
        if (onClick != null) {
            a.setAttribute("onclick", onClick);
        }
        a.appendChild(document.createTextNode(text == null ? "" : text));
        document.appendToContentFragment(a);
    }

    private String onClick;

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }
}
