/*
 * Extends the JavaScript tracking-object markup with a fifth argument: the URL of exitAll.do in
 * the same directory as the current request. getJavaScriptTag rebuilds the request URL, escapes it
 * for a single-quoted JavaScript string, and formats it with the object name, tracking ID,
 * tracking URL and logger level.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public final class ICLObjectTag extends APIObjectTag
{
    private static final long serialVersionUID = -7568956656476590258L;
    
    private static final String PATTERN_JAVASCRIPT_ICL = 
        "new {0}(''{1}'', ''{2}'', ''{3}'', ''{4}'')";

    protected String getJavaScriptTag(String trackingId, String trackingUrl)
    {
        String markup;
        String jsObject = getObject();
        Logger trackingLogger = Logger.getLogger(jsObject);
        Level logLevel =  trackingLogger.getLevel();
        
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        StringBuffer url = request.getRequestURL();
        int usIndex = url.lastIndexOf("/");
        url.delete(usIndex, url.length()).append("/exitAll.do");
        
        markup = MessageFormat.format(PATTERN_JAVASCRIPT_ICL,
             new Object[]{jsObject, trackingId, trackingUrl, logLevel,
            escapeJavaScriptString(url.toString())});
        return markup;
    }

    private static String escapeJavaScriptString(String value)
    {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<'
                || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
            {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                {
                    buf.append('0');
                }
                buf.append(hex);
            }
            else
            {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
