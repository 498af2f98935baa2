package com.ibm.workplace.util.portal.taglib;

import com.ibm.g11n.G11nInfo;
import com.ibm.workplace.util.portal.g11n.PortalG11nInfoHelper;

import java.text.ParseException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <code>G11nTagSupport</code> is the abstract base class for the 
 * various classes which handle G11n/I18n support for the different 
 * property types. 
 * <p>
 * Each of these handler classes extends this base class and overrides the
 * abstract <code>getFormattedResult</code> method to handle each
 * of the different property types. 
 * 
 */

public abstract class G11nTagSupport extends TagSupport {
    
    /**
     * Name
     */
    private String _name;
    
    /**
     * Property
     */
    private String _property;
    
    /**
     * G11n information of the current portlet request
     */
    protected G11nInfo _g11ninfo = null;


    /**
     * Gets the name
     * 
     * @return name
     */
    public String getName() {
        return _name;
    }
    
    /**
     * Sets the name used to look up the property.
     * 
     * @param name
     *            the name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Gets the property
     * 
     * @return the property
     */
    public String getProperty() {
        return _property;
    }
    
    /**
     * Sets the property.
     * 
     * @param property
     *            the property
     */
    public void setProperty(String property) {
        _property = property;
    }

    /**
     * Looks up the property, writes its formatted value and skips the
     * tag body.
     */
    public int doStartTag() throws JspException {
        String value = null;
        
        // G11n information is loaded only when the request carries a portlet config attribute.
        // Otherwise _g11ninfo is left as it was, which is null on a fresh instance.
        PortletConfig portletConfig = (PortletConfig) this.pageContext
                .getRequest().getAttribute("javax.portlet.config");

        if (portletConfig != null) {
            PortletRequest portletRequest = (PortletRequest) this.pageContext
                    .getRequest().getAttribute("javax.portlet.request");
            _g11ninfo = PortalG11nInfoHelper.getG11nInfo(portletConfig
                    .getContext(), portletRequest);
        }

        Object prop = G11nTagUtil.findProperty(_name, _property, pageContext);

        try {
            // Subclasses read _g11ninfo while formatting, so it must be set before this call.
            value = getFormattedResult(prop);
            pageContext.getOut().print(value);
        } catch (Exception e) {
            // Any failure, including ParseException, is rethrown carrying only its message.
            throw new JspTagException(e.getMessage());
        }
        // The formatted value is written directly, and the tag body is never evaluated.
        return (SKIP_BODY);

    }

    /**
     * Processes the rest of this page, ignoring any remaining tag body.
     */
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    /**
     * Helper release() method.
     */
    public void release() {
        // Only name and property are cleared here; _g11ninfo is left untouched.
        _name = null;
        _property = null;
    }

    /**
     * Handler class for retrieving formatted values based on g11n requirements.
     * 
     * @param value
     *            of the property name
     * @return the formatted string
     * @throws ParseException
     */
    protected abstract String getFormattedResult(Object value) throws ParseException;
    
}
