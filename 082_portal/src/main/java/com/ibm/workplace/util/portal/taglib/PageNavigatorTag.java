package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag functions as a container and coordinator of paged data sources
 * that needs the facility to manipulate the paged data.
 *
 * Example:
 *
 * <pre>
 *   &lt;lotus:PageNavigatorTag &gt;
 * 	   &lt;lotus:BigListTag datasource=" ... "/&gt;
 * 	   &lt;lotus:PagerTag&gt;
 *	     &lt;lotus:PreviousPageTag&gt;Previous&lt;/lotus:PreviousPageTag&gt;
 *	     &lt;lotus:NextPageTag&gt;Next&lt;/lotus:NextPageTag&gt;
 *	   &lt;/lotus:PagerTag&gt;
 *   &lt;/lotus:PageNavigatorTag&gt;
 * </pre>
 *
 */
public class PageNavigatorTag extends LwpTag
{

	/**
	 * The command is read from a request attribute with this name and compared case-sensitively
	 * against the four values below.
	 */
	public static final String PAGE_CMD = "LwpPageNav";
	public static final String PAGE_FIRST = "first";
	public static final String PAGE_LAST = "last";
	public static final String PAGE_NEXT = "next";
	public static final String PAGE_PREVIOUS = "previous";

	/**
	 * Used when pageSize is never set, or when it evaluates to null or fails to evaluate.
	 */
	public static final int DEFAULT_PAGESIZE = 20;

	private int _pageSize = DEFAULT_PAGESIZE;
	private LwpTemplatedIterationTag _child = null;
	private String _url = null;

	public String getDebugInfo()
	{
		return "Page Navigator Tag";
	}

	public int doStartTagImpl() throws LwpTagException
	{
		// The body is buffered so that doAfterBody can copy it out once.
		return EVAL_BODY_BUFFERED;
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
				out.print(body.getString());
			}
			catch (Exception ex)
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

	/////////////////
	/// Operations
	/////////////////
	/**
	 * <p>Set the child associated with this tag.</p>
	 *
	 * @param child
	 * @see com.ibm.workplace.util.portal.taglib.LwpTemplatedIterationTag
	 */
	public void setChild(LwpTemplatedIterationTag child)
	{
		_child = child;
		// The page size must be applied before the command, so that first, last, next and previous
		// use the new size.
		processPageAttributes(); // set the pageSie attribute
		processPageCommand(); // process the "next','first',etc. command
	}

	/**
	 * @return The associated child/iteration tag (i.e. BigListTag).
	 */
	public LwpTemplatedIterationTag getChild()
	{
		return _child;
	}

	/**
	 * Applies the page size to the PagedDataSource of the child tag.
	 */
	public void processPageAttributes()
	{
		if (getChild() != null)
		{
			// The child must already have a PagedDataSource; it is not null-checked.
			getChild().getPagedDataSource().setPageSize(getPageSize());
		}
	}

	/**
	 * Interpret the Page navigation command sent via the request and manipulate
	 * the PagedDataSource instance as required (next page, previous page, etc.).
	 */
	public void processPageCommand()
	{
		// locate the PAGE_CMD name
		String pageNav = (String)pageContext.getRequest().getAttribute(PAGE_CMD);

		// determine the need to next to a page
		if (pageNav != null && getChild() != null)
		{
			// Read from a request attribute, not from a request parameter. Unknown values and
			// values differing only in case are ignored.
			if (pageNav.equals(PAGE_FIRST))
			{
				getChild().getPagedDataSource().firstPage();
			}
			else if (pageNav.equals(PAGE_PREVIOUS))
			{
				getChild().getPagedDataSource().previousPage();
			}
			else if (pageNav.equals(PAGE_NEXT))
			{
				getChild().getPagedDataSource().nextPage();
			}
			else if (pageNav.equals(PAGE_LAST))
			{
				getChild().getPagedDataSource().lastPage();
			}
		}
	}

	/**
	 * <p>Sets the page size.</p>
	 *
	 * @param pageSize
	 */
	public void setPageSize(String pageSize)
	{
		Integer pageSizeInt = null;
		try
		{
			// "3" evaluates to 3. The value is not range-checked, so 0 or negative sizes pass
			// through. A null result or a failed evaluation keeps the current size.
			pageSizeInt = (Integer)eval("pageSize", pageSize, Integer.class);
			if (null != pageSizeInt)
			{
				setPageSize(pageSizeInt.intValue());
			}
		}
		catch (LwpTagException e)
		{
			// ignore
		}
	}

	/**
	 * <p>Set the page size.</p>
	 *
	 * @param pageSize
	 */
	public void setPageSize(int pageSize)
	{
		_pageSize = pageSize;
	}

	/**
	 * @return The set page size.
	 */
	public int getPageSize()
	{
		return _pageSize;
	}

	/**
	 * <p>Set the URL.</p>
	 *
	 * @param url The URL to set.
	 */
	public void setUrl(String url)
	{
		_url = url;
	}

	/**
	 * @return The URL value.
	 */
	public String getUrl()
	{
		// Null when the url attribute was not set.
		return _url;
	}
}
