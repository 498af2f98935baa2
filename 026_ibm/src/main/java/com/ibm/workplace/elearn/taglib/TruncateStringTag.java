package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.StringUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The TruncateStringTag cuts its trimmed body to a maximum size, stores "more" or
 * "finished" under the given id, and writes the body with line breaks turned into br tags.
 */
public class TruncateStringTag extends BodyTagSupport 
{
	private static final long serialVersionUID = 1L;
	
	private int mMaxSize = 0;
	private String mId = null;

	/**
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release()
	{
		super.release();
		mMaxSize = 0;
		mId = null;
	}
	/**
	 * Defines the max size to which the string will be truncated
	 * 
	 * @param value The maximum size to truncate the string to
	 */
	public void setMaxSize( String value )
	{
		// A value that is not numeric throws NumberFormatException.
		mMaxSize = Integer.parseInt( value );
	}
	
	public void setId( String id )
	{
		mId = id;
	}

	/**
	 * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
	 */
	public int doAfterBody() throws JspException
	{
		BodyContent bodyContent = super.bodyContent;
		if (bodyContent != null)
		{
			String bodyString = bodyContent.getString().trim();
			// The length is compared after trimming. The maximum defaults to 0, so without maxSize
			// any non-empty body is cut to nothing and marked "more".
			if( bodyString.length() > mMaxSize )
			{
				pageContext.setAttribute( mId, "more" );
				// The cut text is trimmed again. Line breaks become br tags only after the cut, so
				// the tags do not count against the maximum.
				bodyString = bodyString.substring( 0, mMaxSize );
			}
			else
			{
				pageContext.setAttribute( mId, "finished" );
			}
			try
			{
				bodyContent.clear();
				bodyContent.write( StringUtil.substitute( bodyString.trim(), "\n", "<br>\n" ) );
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			}
			catch( Exception ex ) 
			{
                             ex.printStackTrace();
			}
		}
		// The body is evaluated only once.
		return SKIP_BODY;
	}

}
