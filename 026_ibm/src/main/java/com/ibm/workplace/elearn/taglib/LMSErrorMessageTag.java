package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.StringUtil;

import javax.servlet.jsp.JspException;

public class LMSErrorMessageTag 
    extends LMSMessageTag {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    /**
     * Process the start tag.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {

        // The category is set before super runs, so the key is always resolved in
        // ApplicationErrors.
        setCategory("ApplicationErrors");
        return super.doStartTag();
    }

    /*
     * Override default message filtering. When filtering is off, escape
     * double and single quotes with a backslash.
     */
    protected String filter(String value) {
        String result = null;
        if (getFilter()) {
            result = super.filter(value);
        } else {
            // With filtering off, both quote kinds are backslash-escaped: say "hi" becomes say
            // \"hi\" and it's becomes it\'s.
            result = StringUtil.substitute(value, "\"", "\\\"");
            result = StringUtil.substitute(result, "'", "\\'");
        }
        return result;
    }

    public void release() {
        super.release();
    }
}
