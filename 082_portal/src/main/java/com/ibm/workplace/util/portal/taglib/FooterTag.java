package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Footer Tag
 */

public class FooterTag extends LwpTag
{
	
	/**
	 * @return String
	 */
	public String getDebugInfo()
	{
		return "Footer Tag";
	}

	/**
	 * Start processing of the tag
	 * 
	 * @return BodyTag.EVAL_BODY_BUFFERED or TagSupport.SKIP_BODY
	 */
	public int doStartTagImpl() throws LwpTagException
	{
		int eval = TagSupport.SKIP_BODY;
		LwpTemplatedIterationTag templatedIterationTag = (LwpTemplatedIterationTag) TagSupport
				.findAncestorWithClass(this, LwpTemplatedIterationTag.class);
		// Outside a templated iteration the footer is always shown. Inside one, it is shown only
		// when that tag has its footer enabled.
		if (templatedIterationTag == null
				|| (templatedIterationTag != null && templatedIterationTag.isFooterEnabled()))
		{
			eval = javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
		}
		return eval;
	}

	/**
	 * Called by JSP run-time immediately after each invocation of body.
	 * Writes the buffered body to the enclosing writer.
	 * 
	 * @return TagSupport.SKIP_BODY
	 */
	public int doAfterBody() throws JspException
	{
		BodyContent bodyContent = getBodyContent();
		if (bodyContent != null)
		{
			try
			{
				// The body is buffered, so it reaches the page only when copied to the enclosing
				// writer here.
				getPreviousOut().print(bodyContent.getString());
			}
			catch (Exception e)
			{
				throw new LwpTagException(e);
			}
			finally
			{
				// Cleared even when the write fails, so no buffered text carries over.
				bodyContent.clearBody();
			}
		}
		return TagSupport.SKIP_BODY;
	}
	
	/**
	 * Called by JSP run-time at the end of the tag.
	 * 
	 * @return TagSupport.EVAL_PAGE
	 */
	public int doEndTagImpl() throws LwpTagException
	{
		return TagSupport.EVAL_PAGE;
	}

}
