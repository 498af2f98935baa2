package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Looks up the enclosing PageNavigatorTag and, if its paged data source has
 * entries, stores a PageStatsEntry describing the current page in the page
 * context under the configured variable name and evaluates the body.
 */
public class PageStatsTag extends LwpTag
{
    /**
     * Name of the page attribute that receives the PageStatsEntry; null means VAR_NAME is used.
     */
    private String _var = null;
    
    /**
     * PageStatsTei falls back to this same constant, so the declared scripting variable and the
     * stored page attribute share one name.
     */
    public final static String VAR_NAME = "pageStats";

    // Save a reference to the PageNavgiator
    private PageNavigatorTag _parent = null;

    private PagedDataSource _pagedDataSrc = null;

    /**
     * Constructor
     */
    public PageStatsTag()
    {
    }

    /**
     * Returns descriptive information about the tag
     * 
     * @return String "Node Template Tag"
     */
    @Override
    public String getDebugInfo()
    {
	return "Node Template Tag";
    }

    /**
     * Called when the start tag is evaluated.
     * 
     * @return int Returns EVAL_BODY_BUFFERED (if the data source has entries)
     *         <code>SKIP_BODY</code> otherwise
     * 
     * @exception com.ibm.workplace.util.portal.taglib.LwpTagException
     *                LWP specific tag errors
     */
    @Override
    public int doStartTagImpl() throws LwpTagException
    {
	// The body is skipped both when there is no enclosing PageNavigatorTag and when the data
	// source reports an end index of 0.
	int rc = SKIP_BODY;

	// Get a reference to the parent which is the PageNavigatorTag
	_parent = (PageNavigatorTag) findAncestorWithClass(this,
	                PageNavigatorTag.class);

	// Make sure the parent is not null
	if (_parent != null)
	{
	    // Get the paged data source of the child
	    _pagedDataSrc =_parent.getChild().getPagedDataSource();

	    // Only publish the statistics if the current page has entries
	    if (_pagedDataSrc.getEndIndex() > 0)
	    {
		// Built on every start tag, so the values reflect the data source's current page at the
		// moment this tag is reached.
		PageStatsEntry statsEntry  = new PageStatsEntry(
		        _pagedDataSrc.getStartIndex(),
		        _pagedDataSrc.getEndIndex(),
		        _pagedDataSrc.getTotalEntries(),
		        _pagedDataSrc.getCurrentPageNum(),
		        _pagedDataSrc.getTotalPages()
		);

		String var = getVar();
		if (var == null)
		{
		    var = VAR_NAME;
		}
		// Stored in page scope and not removed when the tag ends.
		pageContext.setAttribute(var, statsEntry);
		
		rc = EVAL_BODY_BUFFERED;
	    }
	}
	return rc;
    }

    /**
     * called after the body content is evaluated. Takes the content from the
     * body and appends it within the parent.
     * 
     * @return int
     * @exception com.ibm.workplace.util.portal.taglib.LwpTagException
     *                LWP specific tag errors
     */
    @Override
    public int doAfterBody() throws JspException
    {
	BodyContent body = getBodyContent();

	if (body != null)
	{
	    try
	    {
		// The buffered body is copied to the enclosing writer once; SKIP_BODY below prevents a
		// second evaluation.
		getPreviousOut().print(body.getString());
	    }
	    catch (Exception ex)
	    {
		throw new LwpTagException(ex);
	    }

	    finally
	    {
		// Cleared even when printing fails, so a failed write leaves no stale content in the
		// buffer.
		body.clearBody();
	    }
	}
	return SKIP_BODY;
    }

    /**
     * Called when ending the tag.
     * 
     * @return int returns <code>EVAL_PAGE</code>
     * @exception LwpTagException
     *                LWP specific tag errors
     */
    @Override
    public int doEndTagImpl() throws LwpTagException
    {
	return EVAL_PAGE;
    }
    
    public String getVar() { return _var; }

    public void setVar(String var) { _var = var; }   
}
