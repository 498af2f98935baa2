/*
 * Holds two usage options, allowpreview and allowoffline, as unparsed strings. Both are null until
 * set, so callers must decide what an absent value means.
 */
package com.ibm.learning.lcms.cam.model.metadata.ibmext;

/**
 * The usage rights of the rights category (package extension).
 */
public class Usage
{
    private String mAllowpreview = null;
    private String mAllowoffline = null;

    public String getAllowpreview()
    {
        return mAllowpreview;
    }

    public void setAllowpreview(String allowpreview)
    {
        mAllowpreview = allowpreview;
    }

    public String getAllowoffline()
    {
        return mAllowoffline;
    }

    public void setAllowoffline(String allowoffline)
    {
        mAllowoffline = allowoffline;
    }
}
