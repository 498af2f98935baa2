package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Compare a set variable with local value.</p>
 */
public class OrderEqualTag extends TagSupport
{
	/** variable name */
	protected String _name = null;
	/** variable value */
	protected String _value = null;
	
	/**
	 * <p>Set the name associated with this tag.</p>
	 *
	 * @param name Name of a variable.
	 */
	public void setName(String name)
	{
		_name = name; 
	}
	
	/**
	 * <p>Get the name associated with this tag.</p>
	 *
	 * @return The name of a variable.
	 */
	public String getName()
	{
		return _name;
	}
	
	/**
	 * <p>Set the value associated with this tag.</p>
	 *
	 * @param value The value of a variable.
	 */
	public void setValue(String value)
	{
		_value = value;
	}
	
	/**
	 * <p>Get the associated value.</p>
	 *
	 * @return The value of a variable.
	 */
	public String getValue()
	{
		return _value;
	}
	
	/**
	 * <p>Get the associated variable value.</p>
	 *
	 * @exception JspException If the named variable is not set.
	 * @return A status flag.
	 */
	public int doStartTag() throws JspException
	{
		// The single-argument getAttribute looks only in page scope. The value must be a String,
		// or the cast throws.
		String attributeValue = (String)pageContext.getAttribute(_name);
		
		if (attributeValue == null)
		{
			// A missing attribute is treated as an error, not as a mismatch.
			throw new JspException();
		}

		// The comparison ignores case. A null _value never matches, so the body is skipped.
		if (attributeValue.equalsIgnoreCase(_value))
		{
			return EVAL_BODY_INCLUDE;
		}
		return SKIP_BODY; 
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException
	{
		return EVAL_PAGE;
	}
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release()
	{
		// Clears the attributes so that a pooled handler starts fresh.
		_name = null;
		_value = null;
	}
}
