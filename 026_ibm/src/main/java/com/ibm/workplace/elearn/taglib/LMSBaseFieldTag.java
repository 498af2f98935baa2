/*
 * Renders a Struts form field as one HTML input element, adding an id, a checked flag and a
 * localized title to the base tag's attributes. Subclasses fix the type and may set mChecked
 * before calling doStartTag. doStartTag builds the tag, applies the current user's tooltip
 * preference and fills the value from the explicit value or the form bean property. release resets
 * the added fields so a pooled instance starts clean.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.BaseFieldTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class LMSBaseFieldTag extends BaseFieldTag {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    /**
     * Subclasses set this before doStartTag; when true, the bare checked attribute is written.
     */
    protected boolean mChecked = false;

    protected String mId = null;

    protected String mTitle = null;

    /**
     * When true, a String bean value goes through JspUtil.formatString before being escaped into
     * the value attribute; other value types use toString.
     */
    protected boolean checkFormat = false;

    /**
     * getId:
     * 
     * 
     * @return String Id
     */
    public String getId() {
        return mId;
    }

    /**
     * setId:
     * 
     * 
     * @param id
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * setTooltipKey: looks up the tooltip text for the given key.
     * 
     * 
     * @param key
     */
    public void setTooltipKey(String key) {
        // The title is resolved when the attribute is set, using the request's language and
        // facade, so pageContext must already be set when this runs.
        Locale locale = JspUtil.getLanguage((HttpServletRequest) pageContext.getRequest());
        I18nFacade facade = JspUtil.getFacade((HttpServletRequest) pageContext.getRequest());
        this.mTitle = facade.getString(locale, key);
    }
    
    /**
     * <p>
     * Renders an input element of the specified type.
     * </p>
     * 
     */
    public int doStartTag() throws JspException {

        // Construct an appropriately typed input element
        StringBuffer results = new StringBuffer();
        // Type and name are always written first and unescaped; for example, type "text", property
        // "email" and id "e1" begin the tag as <input type="text" name="email" id="e1".
        results.append("<input type=\"");
        results.append(this.type);
        results.append("\"");
        results.append(" name=\"");
        results.append(this.property);
        results.append("\"");

        if (mId != null) {
            results.append(" id=\"");
            results.append(mId);
            results.append("\"");
        }

        if (mChecked) {
            results.append(" checked");
        }

        if (accesskey != null) {
            results.append(" accesskey=\"");
            results.append(this.accesskey);
            results.append("\"");
        }
        if (accept != null) {
            results.append(" accept=\"");
            results.append(this.accept);
            results.append("\"");
        }
        if (this.maxlength != null) {
            results.append(" maxlength=\"");
            results.append(this.maxlength);
            results.append("\"");
        }
        if (this.cols != null) {
            results.append(" size=\"");
            results.append(this.cols);
            results.append("\"");
        }
        if (this.tabindex != null) {
            results.append(" tabindex=\"");
            results.append(tabindex);
            results.append("\"");
        }
        // A logged-in user who turned tooltips off loses the title even if setTooltipKey supplied
        // one; with no user, the title stays.
        User user = JspUtil.getUser((HttpServletRequest) pageContext.getRequest());
        if (null != user && !user.getTooltipsPreference()) {
            mTitle = null;
        }

        if (mTitle != null) {
            results.append(" title=\"");
            results.append(mTitle);
            results.append("\"");
        }
        // The value attribute is always present; for a password field with no explicit value and
        // no redisplay it stays empty, giving value="".
        results.append(" value=\"");

        // Render the initial value for a text field
        if (value != null) {
            results.append(ResponseUtils.filter(value));
        } else if (redisplay || !("password".equals(type))) {
            // Looks the bean up by name and property; a null result becomes an empty string rather
            // than "null".
            Object value = RequestUtils.lookup(pageContext, name, property, null);
            String strValue = "";
            if (value == null) {
                strValue = "";
            } else if (checkFormat && value instanceof String) {
                strValue = JspUtil.formatString((HttpServletRequest) pageContext.getRequest(),
                        value);
            } else {
                strValue = value.toString();
            }
            results.append(ResponseUtils.filter(strValue));
        }
        results.append("\"");

        results.append(prepareEventHandlers());
        results.append(prepareStyles());
        results.append(">");

        ResponseUtils.write(pageContext, results.toString());

        return (EVAL_BODY_BUFFERED);
    }

    /**
     * Release any acquired resources.
     */
    public void release() {
        super.release();
        mChecked = false;
        mId = null;
        mTitle = null;
    }
}
