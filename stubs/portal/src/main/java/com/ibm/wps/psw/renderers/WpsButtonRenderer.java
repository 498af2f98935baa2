/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.renderers;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WButton;

import java.awt.ComponentOrientation;
import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/** Renders a button of the portal's look. */
public class WpsButtonRenderer extends WpsComponentRenderer {
    /**
     * Writes a button: an image button when an image is given, else a submit button (isSubmit) or
     * a push button. A push button with an action goes to the action; a submit button with an
     * action and a form name submits that form to the action. The first ten values describe the
     * WCL button the markup is for, when there is one.
     */
    public void renderAsButtonHelper(JspWriter out, RenderingContext context, WButton button,
            boolean isNetscapeFour, String triggerURL, boolean hasListeners, boolean inForm,
            boolean renderBorder, String description, String helpText, boolean isDefault,
            String text, boolean isEnabled, String styleClass, String imageURL, String imageAltText,
            ComponentOrientation orientation, String action, String onClick, PageContext pageContext,
            String formName, boolean isSubmit, int tabIndex, String accessKey, String id, String name)
            throws IOException {
        StringBuffer sb = new StringBuffer("<input type=\"");
        sb.append(imageURL != null ? "image" : isSubmit ? "submit" : "button").append('"');
        attribute(sb, "name", name);
        attribute(sb, "id", id);
        attribute(sb, "class", styleClass);
        if (imageURL != null) {
            attribute(sb, "src", imageURL);
            attribute(sb, "alt", imageAltText == null ? "" : imageAltText);
        } else {
            attribute(sb, "value", text == null ? "" : text);
        }
        if (orientation != null && !orientation.isLeftToRight()) {
            attribute(sb, "dir", "rtl");
        }
        if (tabIndex >= 0) {
            attribute(sb, "tabindex", String.valueOf(tabIndex));
        }
        attribute(sb, "accesskey", accessKey);
        if (!isEnabled) {
            sb.append(" disabled");
        }
        String script = onClick;
        if (script == null && action != null) {
            script = isSubmit && formName != null
                    ? "document.forms['" + formName + "'].action='" + action + "';"
                    : "window.location.href='" + action + "';";
        }
        attribute(sb, "onclick", script);
        sb.append('>');
        out.print(sb.toString());
    }

    private static void attribute(StringBuffer sb, String name, String value) {
        if (value == null) {
            return;
        }
        sb.append(' ').append(name).append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"') {
                sb.append("&quot;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}
