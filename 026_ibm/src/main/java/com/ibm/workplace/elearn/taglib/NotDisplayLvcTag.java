/*
 * Inverse of DisplayLvcTag: the tag includes its body only when the parent's cached displayLVC
 * flag is false, including when loading it failed.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;

public class NotDisplayLvcTag extends DisplayLvcTag
{
	private static final long serialVersionUID = 1L;
	
    @Override
	public int doStartTag() throws JspException
    {
        if(_displayLvc)
        {
            return SKIP_BODY;
        }
        else
        {
            return EVAL_BODY_INCLUDE;
        }
     
    }
}
