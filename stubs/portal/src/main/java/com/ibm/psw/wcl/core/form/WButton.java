/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.Element;

/** A button. */
public class WButton extends AWInputComponent {
    private String onClick;

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element button = document.createElement("input");
        button.setAttribute("type", "submit");
        if (getName() != null) {
            button.setAttribute("name", getName());
        }
        if (text != null) {
            button.setAttribute("value", text);
        }
        if (onClick != null) {
            button.setAttribute("onclick", onClick);
        }
        document.appendToContentFragment(button);
    }

    private String text;

    public WButton() {
    }

    public WButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOnClick() {
        return onClick;
    }
}
