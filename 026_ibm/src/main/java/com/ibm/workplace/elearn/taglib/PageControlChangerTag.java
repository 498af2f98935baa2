/*
 * Base for paging links that move one page in one direction; each subclass supplies hasPage and
 * incAmount. doStartTag finds the PageIterator through name and property and opens an anchor whose
 * script submits the form named mName with userEvent "page" and data set to the target page.
 * doEndTag writes the trimmed body, closing the anchor if one was opened.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.util.BeanUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

public abstract class PageControlChangerTag extends BodyTagSupport
{
	private String mName = null;
	private String mProperty = null;
	protected PageIterator mPageIter;

	public void setName(String name)
	{
		mName = name;	
	}

	public void setProperty(String property)
	{
		mProperty = property;	
	}

	public abstract boolean hasPage();
	
	public abstract int incAmount();
	
	@Override
	public int doStartTag() throws JspException 
	{
		int results = EVAL_BODY_BUFFERED;
		// mName is used both to find the bean and to address the HTML form in the link script.
		mPageIter = (PageIterator) BeanUtil.findProperty(mName, mProperty,pageContext);
		
		// If pageIter is null, do not output.
		if(mPageIter == null)
		{
			results = SKIP_BODY;
		}	
		// If there is another page in this direction, then create the link.
		else if(hasPage())
		{
			StringBuffer buf = new StringBuffer();
			
			// Creating the link for the target page.
			buf.append("<a href=\"javascript:");
			buf.append("document.forms[\'" + mName + "\'].userEvent.value=");
			buf.append("'" + "page" + "';");
			// For example, current page 2 with incAmount 1 puts '3' into the form's data field.
			buf.append("document.forms[\'" + mName + "\'].data.value='" + (mPageIter.getCurrentPageNum() + incAmount()) + "';");
			buf.append("submitForm('"	+ mName + "');\">");
			ResponseUtils.write(pageContext, buf.toString());
		}
		else
		{
			// With no page in this direction, no anchor is opened and the body is not evaluated.
			results = SKIP_BODY;
		}
		return results;	
	}

	@Override
	public int doEndTag() throws JspException 
	{
		// Writes nothing when there are no records; when the body was skipped, content stays
		// empty.
		if(mPageIter != null && mPageIter.getNumRecs() > 0)
		{
			String content = "";
			if(bodyContent != null)
			{
				content = bodyContent.getString().trim();
			}
			// Calls hasPage again so that the closing anchor is written only when doStartTag
			// opened one.
			if(hasPage())
			{	
				content += "</a>";
			}
			ResponseUtils.write(pageContext, content);
		}
		return EVAL_PAGE;
	}

    @Override
	public void release()
    {
        super.release();
        mName = null;
        mProperty = null;
    }
}
