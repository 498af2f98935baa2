package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;

/**
 * This class is to provide logic to build an action URL (based on the
 * UrlTag).  It has all the features of UrlTag, with the main
 * difference being that it appends ".do" to the URL.
 *
 */
    
public class ActionUrlTag extends UrlTag
{
    private static final long serialVersionUID = 1L;

    public ActionUrlTag()
    {
        super(true, false, false);
    }

    public int doAfterBody()
        throws JspException
    {
        int i = super.doAfterBody();
        // The extension is appended after the body text, so it always ends the built path, e.g.
        // "/" + "home" + ".do".
        getBuffer().append(getActionExtension());
        return i;
    }

    public int doStartTag()
        throws JspException
    {
        int i = super.doStartTag();
        // Any result other than SKIP_BODY (0) means the body follows, so a "/" separates the base
        // URL from the body text.
        if(i != 0)
            getBuffer().append("/");
        return i;
    }

    /**
     * Returns the file extension for the action to load.
     */
    
    protected String getActionExtension()
        throws JspException
    {
        return ".do";
    }

    public void release()
    {
        super.release();
    }
}
