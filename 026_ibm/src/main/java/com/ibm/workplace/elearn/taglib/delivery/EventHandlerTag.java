/*
 * Writes a JavaScript value into the page: the event handler string held in the session under a
 * fixed attribute name, escaped and wrapped in double quotes, or the literal null when there is no
 * session or no such attribute. The tag never evaluates a body.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;

import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag writes out the custom event handler stored in the session,
 * if specified, as a quoted string, or null otherwise.
 */
public class EventHandlerTag extends TagSupport implements DeliveryConstants {
    static final long serialVersionUID = 3951998805482137346L;

    public int doStartTag()
            throws JspException {
        String eventHandler = null;
        HttpSession session = pageContext.getSession();
        if (session != null) {
            eventHandler = (String) session.getAttribute("com.ibm.learning.delivery.ui.eventHandler");
        }
        try {
            if (eventHandler != null) {
                pageContext.getOut().write("\"" + escapeJavaScriptString(eventHandler) + "\"");
            } else {
                pageContext.getOut().write("null");
            }
        } catch (IOException e) {
            // write failures are ignored
        }
        return SKIP_BODY;
    }

    private static String escapeJavaScriptString(String value) {
        StringBuffer buf = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                buf.append("\\\\");
            } else if (c == '"') {
                buf.append("\\\"");
            } else if (c == '\'') {
                buf.append("\\'");
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    buf.append('0');
                }
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
