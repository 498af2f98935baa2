package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.ImgTag;

/**
 * <p>Renders an &lt;IMG&gt; element referencing the specified resource.</p>
 */
public class LMSImgTag extends ImgTag {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    private boolean mChkBidi = false;

    /**
     * Constructor will set border to 0 as default.
     */
    public LMSImgTag() {
        super();
        // Border defaults to 0. A border attribute on the tag still overrides it, because
        // attribute setters run after construction.
        setBorder("0");
    }

    /**
     * <p>Render the beginning of the image element.</p>
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        // User preference setting, if alt is null and altKey is null, then we
        // default it to empty.
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        User user = JspUtil.getUser(request);
        // With tooltips off, both alt and altKey are cleared. Otherwise a missing alt becomes "",
        // so the element still carries an alt attribute.
        if (null != user && !user.getTooltipsPreference()) {
            setAlt(null);
            setAltKey(null);
        } else if (getAlt() == null && getAltKey() == null) {
            setAlt("");
        }

        // Check BIDI CSS, if true then replace image url with BIDI version
        if (mChkBidi) {
            BrowserSnifferBean bean = (BrowserSnifferBean) request
                    .getAttribute("BrowserSniffer");
            if (null != bean && bean.getIsBidiCSS()) {
                // The last four characters are taken as the extension, so "/lms/img/arrow.gif"
                // becomes "/lms/img/arrow_rtl.gif". src here already includes the context path.
                String src = getSrc();
                src = src.substring(0, src.length() - 4) + "_rtl"
                        + src.substring(src.length() - 4);

                // Calls super.setSrc directly so the context path is not prefixed a second time.
                super.setSrc(src);
            }
        }
        return super.doStartTag();
    }

    /**
     * Render the message string for this request.
     *
     * @param bundle MessageResources to be utilized
     * @param key Key of the message to be looked up and returned
     *
     * @exception JspException if a JSP exception occurs
     */
    protected String message(String bundle, String key) throws JspException {
        // Any non-null key is resolved through the LMS facade and the bundle is ignored. A null
        // key gives the literal text.
        if (key != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            I18nFacade facade = JspUtil.getFacade(request);
            Locale locale = null;
            
            try {
                locale = JspUtil.getLanguage(request);
            } catch (IllegalStateException ise) { }

            return facade.getString(locale, key);
        }
        
        return bundle;
    }

    /**
     * The alt text of the element: the altKey through the LMS facade, else the alt text.
     *
     * @exception JspException if a JSP exception occurs
     */
    protected String alt() throws JspException {
        return message(alt, altKey);
    }

    /**
     * Set the src path portion of this image specification.
     *
     * @param src The new path to the source of the image
     */
    public void setSrc(String src) {
        // The context path is always prefixed, with a slash inserted for relative paths: context
        // "/lms" and "img/a.gif" give "/lms/img/a.gif".
        String context = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
        if (src.startsWith("/")) {
            super.setSrc(context + src);
        } else {
            super.setSrc(context + "/" + src);
        }       
    }

    /**
     *
     * @param valid
     */
    public void setChkBidi(boolean valid) {
        mChkBidi = valid;
    }

    public void release() {
        super.release();
    }
}
