/*
 * Replaces a language key written in the tag body with that language's display name. doEndTag
 * reads and trims the body and then clears it. It asks PortletUtil.getLanguageDisplayName for the
 * name using the current request, prints the name into the body and writes the body to the
 * enclosing writer.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This is the language name tag A body tag is used to properly filter the string
 * 
 */
public class LanguageNameTag extends BodyTagSupport {
	private static final long serialVersionUID = 1L;

    public int doEndTag() throws JspException {
        if (bodyContent != null) {
            try {
                String key = bodyContent.getString();
                bodyContent.clearBody();

                if (key != null) {
                    key = key.trim();
                    // An empty key or the one special key falls through with the body already
                    // cleared, so the tag writes nothing.
                    if (key.length() > 0  
                        && (false == key.equals("x_rytmtitg"))) { // check for special key

                        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                        String languageName = PortletUtil.getLanguageDisplayName(key, request);
                        bodyContent.print(languageName);
                    }
                }
                // This write is the only output, because clearing the body removed the original
                // key. An IOException is wrapped as a JspException.
                bodyContent.writeOut(bodyContent.getEnclosingWriter());
            } catch (IOException e) {
                throw new JspException(e);
            }
        }

        return EVAL_PAGE;
    }

}
