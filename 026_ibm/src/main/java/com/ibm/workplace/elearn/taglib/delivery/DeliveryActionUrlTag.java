/*
 * Specialises the action URL tag for delivery actions: once the parent has started the URL, the
 * path segment delivery/ is appended, and actions get the .do extension.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.taglib.ActionUrlTag;

import javax.servlet.jsp.JspException;

public class DeliveryActionUrlTag extends ActionUrlTag
{
    private static final long serialVersionUID = 1L;

    //
    // Tag implementation
    //

    public int doStartTag()
        throws JspException
    {
        int retVal = super.doStartTag();

        if (retVal != SKIP_BODY)
        {
            getBuffer().append("delivery/");
        }

        return retVal;
    }

    //
    // ActionUrlTag implementation
    //

    protected String getActionExtension()
        throws JspException
    {
        return ".do";
    }

}
