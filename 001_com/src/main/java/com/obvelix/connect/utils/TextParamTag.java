/*
 * JSP tag that hands one string to its enclosing TextTag: the value attribute when it is set,
 * otherwise the buffered body text read at the end tag. Each value is appended through addParam,
 * so the order of these tags sets which MessageFormat placeholder, {0}, {1} and so on, each one
 * fills.
 */
package com.obvelix.connect.utils;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class TextParamTag extends BodyTagSupport {

    private String m_value = null;

    public int doStartTag() {
        int status = SKIP_BODY;
        if (m_value != null) {
            Tag parent = getParent();
            setParam(parent, m_value);
        } else {
            status = EVAL_BODY_BUFFERED;
        }
        return status;
    }

    public int doEndTag() {
        if (m_value == null && bodyContent != null) {
            String value = bodyContent.getString();
            if (value != null) {
                Tag parent = getParent();
                setParam(parent, value);
            }
        }

        resetCustomAttributes();
        return EVAL_PAGE;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public void resetCustomAttributes() {
        m_value = null;
    }

    /**
     * Only a direct TextTag parent receives the value; with any other parent, or none, it is
     * dropped silently.
     */
    private static void setParam(Tag parent, String param) {
        if (parent instanceof TextTag) {
            TextTag textTag = (TextTag) parent;
            textTag.addParam(param);
        }
    }
}
