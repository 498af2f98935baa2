/*
 * Writes a transparent spacer image of a chosen width into the page. doStartTag reads wpsBaseURL
 * from page scope only and joins it to the ClearPixel icon path with a single slash. It passes the
 * URL through the response's encodeURL and writes an img tag with the width set through setWidth.
 * Without the attribute it writes nothing.
 */
package com.ibm.workplace.learning.taglib;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class HorizontalSpacerTag extends TagSupport {
    private static final long serialVersionUID = 1L;

    private String _width = null;
    
    public int doStartTag() throws JspException {
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

        String path = (String)pageContext.getAttribute("wpsBaseURL");
        if(path != null) {
            String base;
            // Both branches yield a single slash, so "/wps/" and "/wps" each become
            // "/wps/images/icons/ClearPixel.gif".
            if(path.endsWith("/")) {
                base = new StringBuffer().append(path).append("images/icons/ClearPixel.gif").toString();
            } else {
                base = new StringBuffer().append(path).append("/images/icons/ClearPixel.gif").toString();
            }
            
            StringBuffer buffer = new StringBuffer();
            buffer.append("<img src=\"").append(response.encodeURL(base));
            buffer.append("\" width=\"").append(_width);
            // An empty alt keeps the spacer out of text alternatives.
            buffer.append("\" border=\"0\" alt=\"\">");

            ResponseUtils.write(pageContext,buffer.toString());
        }

        return SKIP_BODY;
    }

    public void release() {
        super.release();
        _width = null;
    }

    public void setWidth(String width) {
        _width = width;
    }
}
