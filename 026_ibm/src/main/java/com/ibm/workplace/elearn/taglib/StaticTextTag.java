/*
 * Looks up a value through the Struts name and property attributes inherited from BaseFieldTag and
 * writes its string form. The value is HTML-escaped unless filterHtml turns escaping off.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.BaseFieldTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * StaticTextTag
 *
 * 	Emits static text, HTML-filtered unless filterHtml is "false".
 *
 */
public class StaticTextTag
    extends BaseFieldTag
{
	private static final long serialVersionUID = 1L;

	private String mFilterHtml = null;

	/**
	 * @return Returns the filterHtml.
	 */
	public String getFilterHtml() 
	{
		return mFilterHtml;
	}
	/**
	 * @param filterHtml The filterHtml to set.
	 */
	public void setFilterHtml(String filterHtml) 
	{
		this.mFilterHtml = filterHtml;
	}
    
    public int doStartTag()
        throws JspException
    {
        Object val = RequestUtils.lookup(pageContext, name, property, null);
        
        // A missing value prints as nothing rather than as the text "null".
        if (val == null)
        {
            val = "";
        }
        
        boolean filterHtml = true;
		if (null != mFilterHtml)
		{
			// Boolean.valueOf is true only for "true", ignoring case. Any other value, such as
			// "yes" or "no", therefore turns escaping off, and only a null attribute keeps the
			// default of escaping.
			filterHtml = Boolean.valueOf(mFilterHtml).booleanValue();
		}

		String result = processValue(filterHtml, val.toString());
		ResponseUtils.write(pageContext, result);
        return EVAL_BODY_BUFFERED;
    }

    private String processValue(boolean filterHtml, String theEncodedValue) 
    {
        String result = null;
        
        if (filterHtml)
        {
			// Escapes HTML special characters, so "<b>" is written as "&lt;b&gt;".
			result = ResponseUtils.filter(theEncodedValue);
        }
        else
        {
            result = theEncodedValue;
        }
        
        return result;
    }

    public void release()
    {
        super.release();
    }
}
