package com.ibm.workplace.util.portal.taglib;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is the Base handler for manipulating the page attributes for a
 * Paged Data Request (in most cases, the contained templated iteration tag) via
 * a HTML Anchor.
 * <br><br>
 * The following example demonstrates Page next/previous known as thu page scrolling.
 * The iteration will need to be supplied with a pageSize and control of paging operation.
 * In this example, nextPage and previousPage is handled.
 *
 * <pre>
 *   &lt;lotus:BigListTag Cssclass="width:100%"
 *              headerCssClass=''
 *              oddrowCssClass='background-color:#e5e5e5'
 *              evenrowCssClass='background-color:#ffffff'
 *              datasource= ...
 *              pageSize="3"&gt;
 *        &lt;lotus:HeaderTemplateTag&gt;
 *        &lt;/lotus:HeaderTemplateTag&gt;
 *          &lt;lotus:ColumnBinderTag colHeading="Row" colId="index"&gt;
 *          	&lt;lotus:Transform value="$handler" method="value" /&gt;
 *          &lt;/lotus:ColumnBinderTag&gt;
 *          &lt;lotus:ColumnBinderTag colHeading="First Name"&gt;&lt;%= pagedDS.eval("properties['FN']") %&lt;/lotus:ColumnBinderTag&gt;
 *          &lt;lotus:ColumnBinderTag colHeading="Last Name"&gt;&lt;%= pagedDS.eval("properties['LN']") %&lt;/lotus:ColumnBinderTag&gt;
 *        &lt;lotus:FooterTemplateTag&gt;
 *        &lt;/lotus:FooterTemplateTag&gt;
 *
 *        &lt;lotus:NoDataTemplateTag&gt;
 *          No Data Found
 *        &lt;/lotus:NoDataTemplateTag&gt;
 *
 *   &lt;/lotus:BigListTag&gt;
 *
 *
 *   &lt;lotus:PagerTag pager="${bigList}"&gt;
 *	   &lt;lotus:PreviousPageTag&gt;&lt;&lt;Previous&lt;/lotus:PreviousPageTag&gt;&lt;&lt;
 *	   &lt;lotus:NextPageTag&gt;Next&gt;&gt;&lt;/lotus:NextPageTag&gt;
 *	 &lt;/lotus:PagerTag&gt;
 * </pre>
 *
 */
public abstract class PageBaseTag extends LwpTag
{

	/**
	 * Refreshed on every getBaseUrl call, because the navigator is located each time.
	 */
	private PageNavigatorTag _parent = null;

	public String getDebugInfo()
	{
		return "Page Base Tag";
	}

	///////////////////////////////
	/// Required Method Overrides
	//////////////////////////////
	public int doStartTagImpl() throws LwpTagException
	{
		// The body is buffered so that doAfterBody can wrap it in the link.
		return EVAL_BODY_BUFFERED;
	}

    /**
     * <p>Writes the buffered body wrapped in an anchor to the page command.</p>
     */
	public int doAfterBody() throws JspException
	{
        BodyContent body = getBodyContent();

		if (body != null)
        {
			try
            {
				JspWriter out = getPreviousOut();

				String anchor = getAnchor();
		        // The tag body becomes the link text.
		        out.println("<A HREF=\"" + anchor + "\">");
		        out.print(body.getString());
		        out.println("</A>");
			}
			catch (Exception ex)
            {
				// doAfterBody is not covered by LwpTag's exception handling, so this goes straight
				// to the container regardless of the inline error setting.
				throw new LwpTagException(ex);
			}
			finally
            {
				// Cleared even on failure, so the buffered text is never emitted a second time.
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
	 * <p>Get the Anchor to the page</p>
	 *
	 * @return The anchor for this page tag.
	 */
	protected String getAnchor()
	{
		String baseUrl = getBaseUrl();
		String pageCommand = getPageCommand();
		// Plain concatenation, so the navigator URL must already end with "?" or "&". For example,
		// "/list?" plus "LwpPageNav=next" gives "/list?LwpPageNav=next". Without a navigator, the
		// link is the command alone.
		baseUrl = baseUrl + pageCommand;
		// Requires an HTTP request, because of the cast.
		return UrlHelper.encodeUrl((HttpServletRequest)pageContext.getRequest(), baseUrl);
	}

	/**
	 * <p>Get the base URL.</p>
	 *
	 * @return The base URL.
	 */
	protected String getBaseUrl()
	{
		String baseUrl = "";

		// Finds the nearest enclosing PageNavigatorTag, not necessarily the direct parent.
		_parent = (PageNavigatorTag)TagSupport.findAncestorWithClass(this, pageNavigatorTagClass != null ? pageNavigatorTagClass : (pageNavigatorTagClass = loadClass("com.ibm.workplace.util.portal.taglib.PageNavigatorTag")));
		if (_parent != null && _parent.getUrl() != null)
		{
			// A navigator without a url set returns null here, and the base URL then stays empty.
			baseUrl = _parent.getUrl();
		}
		return baseUrl;
	}

	/**
	 * <p>Get the command string for this tag.</p>
	 *
	 * @return The command string for this tag.
	 */
	protected abstract String getPageCommand();


    // Cached class lookup
	static Class pageNavigatorTagClass;
    private static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
