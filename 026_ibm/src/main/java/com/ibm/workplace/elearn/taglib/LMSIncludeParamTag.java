package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The LMSIncludeParam is a child tag within the LMSInclude tag
 * that allows you to specify include parameters.
 * 
 */

public class LMSIncludeParamTag 
    extends TagSupport {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;
	
    public String mName = null;
    public String mValue = null;

    public LMSIncludeParamTag() {
    }

    public void setName(String name) {
        mName = name;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public int doStartTag()
        throws JspException {

        // Locate the parent LMSIncludeTag
        Tag tag = findAncestorWithClass(this, LMSIncludeTag.class);
        // Outside an LMSIncludeTag, the parameter is dropped without any error.
        if (tag != null) {
            LMSIncludeTag includeTag = (LMSIncludeTag) tag;
            // Parameters are added when each child tag starts, so they reach the include in the
            // order they appear in the page.
            includeTag.addNamePropertyPair(mName, mValue);
        }

        return SKIP_BODY;
    }

    /**
     * Release and reset all allocated resources.
     */
    public void release() {
        super.release();
        mName = null;
        mValue = null;
    }
}
