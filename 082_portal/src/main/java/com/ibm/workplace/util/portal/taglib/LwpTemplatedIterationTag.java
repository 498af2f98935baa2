package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.PageContext;

/**
 * <p>The LwpTemplatedIterationTag is the base tag class to
 * implement the displaying of a group of data (i.e. list) using
 * template information.</p>
 *
 * <pre>
 * The basic sequence of tag operations shall be:
 *
 * &lt;%@ page contentType="text/html;charset=utf-8" %&gt;
 * &lt;lotus:BigListTag
 *		cssClass = "padding:0px;width:100%;border:0px solid #000;margin-bottom:10px;"
 *		headerCssClass = "background-color:#336699"
 *		columnCssClass = "color:#FFFFFF; text-align:left"
 *		oddrowCssClass = "#ff0000"
 *		evenrowCssClass = "#cccccc"
 *		&gt;
 *   &lt;-- header beg --&gt;
 *   &lt;lotus:HeaderTemplateTag&gt;
 *      &lt;table&gt;
 *		   &lt;tr&gt;
 *			  &lt;td colspan="4"&gt;Big Table Paging &lt;/td&gt;
 *   &lt;-- header end --&gt;
 *
 *   &lt;-- no data beg--&gt;
 *   &lt;lotus:NoDataTemplateTag&gt;
 *			&lt;tr&gt;
 *			    &lt;td&gt;&lt;/td&gt;
 *			    &lt;td&gt;No data found.&lt;/td&gt;
 *			&lt;tr&gt;
 *   &lt;/lotus:NoDataTemplateTag&gt;
 *   &lt;-- no data end--&gt;
 *
 *   &lt;-- footer beg --&gt;
 *   &lt;lotus:FooterTemplateTag&gt;
 *     &lt;/td&gt;
 *    &lt;/tr&gt;
 *   &lt;/table&gt;
 *   &lt;-- footer end --&gt;
 *
 *   &lt;/lotus:HeaderTemplateTag&gt;
 * &lt;/lotus:BigList&gt;
 * </pre>
 *
 * @see LwpHtmlTag
 */
public abstract class LwpTemplatedIterationTag extends LwpHtmlTag
{
	///////////////////////////
	/// Tag Display Variables
	///////////////////////////
	/** States used to represented the tag body/template display */
	protected static final int STATE_DISPLAY_START = 0;
	/**
	 * Transitions made by nextState: HEADER -> CONTENT, CONTENT <-> DELIMITER, CONTENT -> FOOTER
	 * -> END, and NODATA -> END. START is left only through setState.
	 */
	protected static final int STATE_DISPLAY_HEADER = 1;
	protected static final int STATE_DISPLAY_CONTENT = 2;
	protected static final int STATE_DISPLAY_DELIMITER = 3;
	protected static final int STATE_DISPLAY_FOOTER = 4;
	protected static final int STATE_DISPLAY_NODATA = 5;
	protected static final int STATE_DISPLAY_END = 6;

	/** state value */
	private int _currentState = STATE_DISPLAY_START;

	/** if delimiter is set */
	private boolean _delimiterFlag = false;
	
	/** PagedDataSource instance to use */
	private PagedDataSource _pagedDataSrc = null;

	/** option dataSource attributes */
	private String _dataSrcAttribute = null;
	private String _dataSourceName = null;
	private String _dataSourceScope = null;

	/////////////////
	/// Methods
	////////////////
	/**
	 * <p>Saves the paged data source under its configured name and scope.</p>
	 * @see LwpTag#doEndTagImpl()
	 */
	public int doEndTagImpl() throws LwpTagException
	{
		// Saved at the end of the tag, after setSavedDataSource resets the source, so it can later
		// be looked up by name and scope.
		setSavedDataSource(getDataSourceName(), getPagedDataSource(), getDataSourceScope());
		return EVAL_PAGE;
	}

	////////////////////////////////////////////
	/// State Determination Operations
	///////////////////////////////////////////
	protected boolean isDisplayStarting()
	{		
		return  (_currentState == STATE_DISPLAY_START);
	}
	
	protected boolean isHeaderEnabled()
	{
		return (_currentState == STATE_DISPLAY_HEADER);
	}
	
	protected boolean isContentEnabled()
	{
		return (_currentState == STATE_DISPLAY_CONTENT);
	}
	
	protected boolean isDelimiterEnabled()
	{
		return (_currentState == STATE_DISPLAY_DELIMITER);
	}

	/**
	 * <p>Set the delimiter flag value.<p>
	 * @param delimiterFlag the delimiter set.
	 */
	public void setDelimiterFlag(boolean delimiterFlag)
	{
		_delimiterFlag = delimiterFlag;
	}
	
	/**
	 * <p>Get the delimiter flag set.<p>
	 * @return true if the delimiter is set, false otherwise.
	 */
	public boolean getDelimiterFlag()
	{
		return _delimiterFlag;
	}

	/**
	 * <p>Check if a delimiter body is set.</p>
	 *
	 * @return True if the delimiter is set, false otherwise.
	 */
	protected boolean hasDelimiter()
	{
		return _delimiterFlag;
	}

	protected boolean isFooterEnabled()
	{
		return (_currentState == STATE_DISPLAY_FOOTER);
	}
	
	protected boolean isNoDataTemplateEnabled()
	{
		return (_currentState == STATE_DISPLAY_NODATA);
	}

	protected boolean isDisplayEnding()
	{
		return (_currentState == STATE_DISPLAY_END);
	}
	
	/**
	 * @param newState
	 */
	protected void setState(int newState)
	{
		_currentState = newState;
	}
	
	protected int getState()
	{
		return _currentState;
	}
	
	/**
	 * <p>Moves the display state to the next state and advances the
	 * paged data source where needed.</p>
	 */
	protected void nextState()
	{
		// Starts from the current state, so START and END are left unchanged.
		int nextState = getState();
		
		// define acceptable state transitions
		if (isHeaderEnabled())
		{
			nextState = STATE_DISPLAY_CONTENT;
			// Entering content moves the source onto its first item.
			getPagedDataSource().next(); // set to next (first) data item
		}
		else if (isContentEnabled())
		{
			// With more items and no delimiter, the state stays CONTENT and the source advances
			// here. With a delimiter, the advance waits until DELIMITER is left. Three items with
			// a delimiter give CONTENT, DELIMITER, CONTENT, DELIMITER, CONTENT, FOOTER.
			if (getPagedDataSource().hasNext())
			{
				if (hasDelimiter())
				{
					nextState = STATE_DISPLAY_DELIMITER;
				}
				else
				{
					getPagedDataSource().next();
				}
			}
			else
			{
				// The last item has been shown, so the footer follows.
				nextState = STATE_DISPLAY_FOOTER;
			}
		}
		else if (isDelimiterEnabled())
		{
			nextState = STATE_DISPLAY_CONTENT;
			getPagedDataSource().next(); // set to next data item
		}
		else if (isFooterEnabled())
		{
			nextState = STATE_DISPLAY_END;
		}
		else if (isNoDataTemplateEnabled())
		{		
			nextState = STATE_DISPLAY_END;
		}
		setState(nextState);
	}
	
	//////////////////////////////
	/// Data Source Manipulation
	//////////////////////////////
	/**
	 * <p>Get the data source attribute.</p>
	 *
	 * @return The dataSource attribute.
	 */
    public String getDataSource()
	{
		return _dataSrcAttribute;
    }

    /**
     * Parses and sets the dataSource for the iteration tag.
     * 1) The dataSource could the data itself instead of a reference
     *    to the data.  Therefore, transform the dataSource (either a 
     *    string or an eval expression) into a Java Object.
     * 2) Create a PagedDataSource, which can be manipulated
     *    to create and iterator (set the offset and size of the
     *    resultset).
     */
    public void setDataSource(String dataSource)
	{
		_dataSrcAttribute = dataSource;
		try
		{
			// The attribute may be the data itself, so it is evaluated to any Object. Each call
			// builds a new PagedDataSource, replacing one set through setPagedDataSource. If
			// evaluation fails, the previous source is kept, although _dataSrcAttribute has
			// already changed.
			Object dataSourceObjectInstance = eval("dataSource", dataSource, Object.class);
			_pagedDataSrc = new PagedDataSource();
			_pagedDataSrc.setDataSourceObject(dataSourceObjectInstance);
		}
		catch (LwpTagException e)
		{
			// ignore
		}
    }
    
    /**
	 * Sets the PagedDataSource.
	 * @param pagedDataSource The pagedDataSource.
	 */
    public void setPagedDataSource(PagedDataSource pagedDataSource)
	{
		_pagedDataSrc = pagedDataSource;
	}
    
    /**
	 * Gets the PagedDataSource.
	 * @return The pagedDataSource.
	 */
    public PagedDataSource getPagedDataSource()
	{
		return _pagedDataSrc;
	}
    
    /**
	 * Sets the dataSourceName.
	 * @param dataSourceName The name of the dataSource for this paginator.
	 */
	public void setDataSourceName(String dataSourceName) throws LwpTagException
	{
		try
		{
			// If evaluation fails, the previous name is kept and the error is not reported.
			_dataSourceName = (String)eval("dataSourceName", dataSourceName, String.class);
		}
		catch (LwpTagException e)
		{
			// ignore
		}
	}
	
	/**
	 * Gets the dataSourceName.
	 * @return The dataSourceName.
	 */
	public String getDataSourceName()
	{
		return _dataSourceName;
	}
	
	/**
	 * Sets the dataSourceScope.
	 * @param dataSourceScope Set the dataSourceScope.
	 */
	public void setDataSourceScope(String dataSourceScope) throws LwpTagException
	{
		try
		{
			// If evaluation fails, the previous scope is kept.
			_dataSourceScope = (String)eval("dataSourceScope", dataSourceScope, String.class);
		}
		catch (LwpTagException e)
		{
			// ignore
		}
	}
	
	/**
	 * Gets the dataSourceScope.
	 * @return The dataSourceScope.
	 */
	public String getDataSourceScope()
	{
		return _dataSourceScope;
	}

	/**
	 * <p>Stores the paged data source under the given name in the given scope.</p>
	 *
	 * @param dataSourceName
	 * @param pagedDataSource
	 * @param scope
	 */
	protected void setSavedDataSource(String dataSourceName, Object pagedDataSource, String scope)
	{
		// Nothing is stored without a name or a source that holds data. The argument must be a
		// PagedDataSource, or the cast throws. The reset acts on this tag's own source, which
		// doEndTagImpl passes as the argument.
		if (dataSourceName != null && pagedDataSource != null && ((PagedDataSource)pagedDataSource).hasDataSource())
		{
			getPagedDataSource().resetDataSource();
			
			// Scope matching ignores case. An unrecognized scope stores nothing; it does not fall
			// back to page.
			if (scope == null || "page".equalsIgnoreCase(scope))
			{	// default is page scope
				pageContext.setAttribute(dataSourceName, pagedDataSource, PageContext.PAGE_SCOPE);
			}
			else if ("request".equalsIgnoreCase(scope))
			{
				pageContext.setAttribute(dataSourceName, pagedDataSource, PageContext.REQUEST_SCOPE);
			}
			else if ("session".equalsIgnoreCase(scope))
			{
				pageContext.setAttribute(dataSourceName, pagedDataSource, PageContext.SESSION_SCOPE);
			}
			else if ("application".equalsIgnoreCase(scope))
			{
				pageContext.setAttribute(dataSourceName, pagedDataSource, PageContext.APPLICATION_SCOPE);
			}
		}
	}
	
	/**
	 * <p>Looks up a saved paged data source by name in the given scope.</p>
	 *
	 * @param dataSourceName
	 * @param scope
	 * @return The saved PagedDataSource, or null if none is found.
	 */
	protected PagedDataSource getSavedDataSource(String dataSourceName, String scope)
	{
		PagedDataSource pagedDataSource = null;
		Object attribute = null;

		if (dataSourceName != null)
		{
			// Looks only in the one scope given; unlike retrieveObject, it does no widening
			// search.
			if (scope == null || "page".equalsIgnoreCase(scope))
			{	// default is page scope
				attribute = pageContext.getAttribute(dataSourceName, PageContext.PAGE_SCOPE);
			}
			else if ("request".equalsIgnoreCase(scope))
			{
				attribute = pageContext.getAttribute(dataSourceName, PageContext.REQUEST_SCOPE);
			}
			else if ("session".equalsIgnoreCase(scope))
			{
				attribute = pageContext.getAttribute(dataSourceName, PageContext.SESSION_SCOPE);
			}
			else if ("application".equalsIgnoreCase(scope))
			{
				attribute = pageContext.getAttribute(dataSourceName, PageContext.APPLICATION_SCOPE);
			}
		}
		
		// An attribute of another type under the same name yields null.
		if (attribute != null && attribute instanceof PagedDataSource)
		{
			pagedDataSource = (PagedDataSource)attribute;
		}
		return pagedDataSource;
	}

}
