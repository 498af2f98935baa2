/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.struts.util;

import java.net.MalformedURLException;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.TagUtils;

/** Struts tag helpers for portlet pages; the URL and parameter work is Struts' own. */
public class WpsRequestUtils {

    public static Map computeParameters(PageContext pageContext, String paramId, String paramName,
            String paramProperty, String paramScope, String name, String property, String scope,
            boolean transaction) throws JspException {
        return TagUtils.getInstance().computeParameters(pageContext, paramId, paramName, paramProperty,
                paramScope, name, property, scope, transaction);
    }

    public static String computeURL(PageContext pageContext, String forward, String href, String page,
            String action, Map params, String anchor, boolean redirect) throws MalformedURLException {
        return TagUtils.getInstance().computeURL(pageContext, forward, href, page, action, null, params,
                anchor, redirect);
    }

    public static void saveException(PageContext pageContext, Throwable exception) {
        TagUtils.getInstance().saveException(pageContext, exception);
    }
}
