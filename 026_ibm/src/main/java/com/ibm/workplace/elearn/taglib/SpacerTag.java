/*
 * Writes spacer markup built by JspUtil. It passes a named spacer type when one is set, and
 * otherwise the width and height attributes. The tag never renders a body.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class SpacerTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	String mWidth = null;

    String mHeight = null;

    String mType = null;

    public void setWidth(String width)
    {
        mWidth = width;
    }
    
    public void setHeight(String height)
    {
        mHeight = height;
    }
    
    public void setType(String type)
    {
        mType = type;
    }
    
    public int doStartTag()
        throws JspException
    {
        /*
         *  If type is specified, then skip checking for width/height.
         */
        HttpServletRequest httpRequest = (HttpServletRequest) pageContext.getRequest();

        // A non-null type wins, and width and height are then ignored even if they are set.
        if (null != mType)
        {
            ResponseUtils.write(pageContext, JspUtil.spacerType(httpRequest, mType));
        }
        else
        {

            ResponseUtils.write(pageContext, JspUtil.spacer(httpRequest, mWidth, mHeight));
        }

        // Any content placed inside the tag is discarded.
        return SKIP_BODY;
    }

    public void release()
    {
        super.release();
        mWidth = null;
        mHeight = null;
        mType = null;
    }
}
