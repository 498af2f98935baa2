/*
 * Abstract base for JSP tags that print one formatted value. doStartTag loads the portal
 * globalization preferences into _globPrefs when the request has a portlet config. It then
 * resolves the value from the name and property attributes through GlobPrefsTagUtil.findProperty.
 * Whatever the subclass's getFormattedResult returns is printed, and the tag body is never
 * evaluated.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.portal.globPrefs.PortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.text.ParseException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public abstract class GlobPrefsTagSupport extends TagSupport
{
	private String _name;
    private String _property;

    /**
     * Set in doStartTag only when a portlet config is present, and before getFormattedResult runs,
     * so subclasses can read it there.
     */
    protected PortalGlobalizationPreferences _globPrefs = null;

    public String getName() {
        return _name;
    }
    
    public void setName(String name) {
        _name = name;
    }
    
    public String getProperty() {
        return _property;
    }
    
    public void setProperty(String property) {
        _property = property;
    }
    
    /**
     * Any exception from formatting or writing is rethrown as a JspTagException that carries only
     * its message. A null resolved value is still passed to the subclass.
     */
    public int doStartTag() throws JspException {
        PortletConfig config = (PortletConfig) this.pageContext.getRequest()
                .getAttribute("javax.portlet.config");
        if (config != null) {
            _globPrefs = PortalGlobalizationPreferencesHelper
                    .getGlobalizationPreferences(config.getContext(),
                            (PortletRequest) this.pageContext.getRequest()
                                    .getAttribute("javax.portlet.request"));
        }

        Object formattedValue = GlobPrefsTagUtil.findProperty(_name, _property, pageContext); 
        try {
            String result = getFormattedResult(formattedValue);
            pageContext.getOut().print(result); 
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }                    
        return SKIP_BODY;
    }
    
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }
    
    /**
     * Clears the name and property attributes so a reused instance does not carry them into its
     * next use.
     */
    public void release() {
        _name = null;
        _property = null;
    }
    /**
     * Return the result to be placed into the response stream
     */
    protected abstract String getFormattedResult(Object formattedValue) throws ParseException;
}
