package com.ibm.workplace.elearn.taglib;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The LMSInclude tag includes the given page, appending the parameters
 * supplied by nested LMSIncludeParam tags to its query string.
 * 
 */

public class LMSIncludeTag 
    extends BodyTagSupport {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;
	
    private String mPage = null;
    private List mNames = null;
    private List mValues = null;

    public LMSIncludeTag() {
    }

    /**
     * Names and values are kept in two parallel lists; the i-th name pairs with the i-th value.
     * Duplicate names are kept.
     */
    public void addNamePropertyPair(String name, String value) {
        if (mNames == null) {
            mNames = new ArrayList(2);
        }
        if (mValues == null) {
            mValues = new ArrayList(2);
        }
        mNames.add(name);
        mValues.add(value);
    }

    public int doAfterBody() 
        throws JspException {
        /*
         * Our tag never allows the body to be processed.
         */
        return SKIP_BODY;
    }

    public int doEndTag() 
        throws JspException {

        String page = mPage;

        // The first parameter gets "?" and later ones "&": page "/a.jsp" with x=1 and y=2 gives
        // "/a.jsp?x=1&y=2". Names and values are appended as given.
        for (int i = 0; mNames != null && i < mNames.size(); i++) {
            String separator = "?";
            if (i != 0) {
                separator = "&";
            }
            page = page + separator + mNames.get(i) + "=" + mValues.get(i);
        }
        
        try {
            pageContext.include(page);
        } catch (Exception e) {
            // Only the message of the original exception is carried into the JspException.
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;           
    }

    public int doStartTag() 
        throws JspException {
        mNames = null;
        mValues = null;
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Release and reset all allocated resources.
     */
    public void release() {
        // Clears the page and the parameter lists so a reused instance starts without parameters
        // from an earlier use.
        super.release();
        mPage = null;
        mNames = null;
        mValues = null;
    }

    public void setPage(String page) {
        mPage = page;
    }
}
