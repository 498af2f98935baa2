package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Handle a NoData Template for a Paged Data tag.
 */

public class NoDataTemplateTag extends LwpTag
{
	public String getDebugInfo()
	{
		return "NoDataTemplate Tag";
	}
	
	/**
	 * <p>Evaluates the body when there is no enclosing iteration tag or
	 * the enclosing tag is in its no-data state.</p>
	 */
	public int doStartTagImpl() throws LwpTagException
	{
		int result = SKIP_BODY;
		// Finds the nearest enclosing iteration tag, not just the direct parent. The Class object
		// is loaded by name once and then cached in the static field.
		LwpTemplatedIterationTag ancestor = (LwpTemplatedIterationTag)TagSupport.findAncestorWithClass(this, lwpTemplatedIterationTagClass != null ? lwpTemplatedIterationTagClass : (lwpTemplatedIterationTagClass = loadClass("com.ibm.workplace.util.portal.taglib.LwpTemplatedIterationTag")));
		// A standalone tag always shows its body. Inside an iteration tag, the body is shown only
		// while that tag is in its NODATA state.
		if (ancestor == null || (ancestor != null && ancestor.isNoDataTemplateEnabled()))
		{
			result = EVAL_BODY_BUFFERED;
		} 
		return result;
	}
	
    /**
     * <p>Writes the buffered body to the enclosing writer.</p>
     */
	public int doAfterBody() throws JspException
	{
        BodyContent body = getBodyContent();
		if (body != null)
        {
			try
            {
				JspWriter out = getPreviousOut();
				// The buffered body is copied to the outer writer once. The body is cleared even
				// on failure, and SKIP_BODY stops any re-evaluation.
				out.print(body.getString());
			}
			catch(Exception ex)
            {
				throw new LwpTagException(ex);
			}
			finally
            {
				body.clearBody();
			}
		}
		return SKIP_BODY;
    }
    
    public int doEndTagImpl() throws LwpTagException
	{
		return EVAL_PAGE;
	}

    // Cached class lookup
	static Class lwpTemplatedIterationTagClass;
    private static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class surfaces as NoClassDefFoundError, with the lookup failure attached
            // as its cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
