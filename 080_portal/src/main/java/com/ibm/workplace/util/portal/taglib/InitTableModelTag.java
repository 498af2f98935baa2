/*
 * Keeps a BaseTableModel in session scope under the name from getVar(). On first use it creates
 * and initializes the model; on later passes it reinitializes the stored one. Attribute setters
 * evaluate their strings through eval and hold integers with NOVALUE meaning unset. Only
 * attributes that were actually set are copied onto the model before init() or reinit() runs.
 */
package com.ibm.workplace.util.portal.taglib;

public class InitTableModelTag extends LwpTag {
	/**
	 * Marks an integer attribute that was absent, empty or unparsable, so -1 itself can never be
	 * applied to the model.
	 */
	protected static final int NOVALUE = -1;
	protected int _columnCount = NOVALUE;
	protected int _pageSize = NOVALUE;
	protected int _totalRows = NOVALUE;
	protected int _sortColumn = NOVALUE;
	protected String _sortAscending = null;


	public int doStartTagImpl()	throws LwpTagException {
        int retval = EVAL_PAGE;

		try {
			BaseTableModel jspScopeTableModel =
			 (BaseTableModel)pageContext.getAttribute(getVar(), pageContext.SESSION_SCOPE);
			if (jspScopeTableModel == null) {
				jspScopeTableModel = new BaseTableModel();
				initModel(jspScopeTableModel);
			} else {
				reinitModel(jspScopeTableModel);
			}
			// The model is written back even when it was reused, so the session entry is refreshed
			// on every pass.
			pageContext.setAttribute(getVar(),  jspScopeTableModel, pageContext.SESSION_SCOPE);
		} catch (Exception e) {
			throw new LwpTagException(e);
		}

		return retval;
	}

	public void initModel(BaseTableModel tableModel)
		throws LwpTagException
	{
		if (_columnCount != NOVALUE)
			tableModel.setColumnCount(_columnCount);
		if (_pageSize != NOVALUE)
			tableModel.setPageSize(_pageSize);
		if (_totalRows != NOVALUE)
			tableModel.setTotalRows(_totalRows);
		if (_sortColumn != NOVALUE)
			tableModel.setSortedColumn(_sortColumn);
                // Only "false" in any case gives descending order; any other non-empty text, such
                // as "no", gives ascending. A null or empty value leaves the model's order
                // unchanged.
                if(isValid(_sortAscending)) {
                        if (_sortAscending.equalsIgnoreCase("false"))
                                tableModel.setSortAscending(false);
                        else
                                tableModel.setSortAscending(true);
                }
		tableModel.init();

	}

	public void reinitModel(BaseTableModel tableModel)
		throws LwpTagException
	{
		if (_columnCount != NOVALUE)
			tableModel.setColumnCount(_columnCount);
		if (_pageSize != NOVALUE)
			tableModel.setPageSize(_pageSize);
		if (_totalRows != NOVALUE)
			tableModel.setTotalRows(_totalRows);
		if (_sortColumn != NOVALUE)
			tableModel.setSortedColumn(_sortColumn);
                if(isValid(_sortAscending)) {
                        if (_sortAscending.equalsIgnoreCase("false"))
                                tableModel.setSortAscending(false);
                        else
                                tableModel.setSortAscending(true);
                }
		tableModel.reinit();

	}

	public int doEndTagImpl()	throws LwpTagException
	{
		return EVAL_PAGE;
	}


	public String getDebugInfo() {
		return "InitTableModel Tag";
	}

	public void setColumnCount(String p) {
		_columnCount = evaluateInteger("columnCount", p);
	}

	public void setPageSize(String p) {
		_pageSize = evaluateInteger("pageSize", p);
	}

	public void setTotalRows(String p) {
		_totalRows = evaluateInteger("totalRows", p);
	}

	public void setSortColumn(String p) {
		_sortColumn = evaluateInteger("sortColumn", p);
	}

	public void setSortAscending(String p) {
		_sortAscending = evaluateString("sortAscending", p);
	}



	/**
	 * Null or empty input returns -1 without calling eval. For example, "10" gives 10, while "abc"
	 * makes the Integer constructor throw; that exception is swallowed and -1 is returned.
	 */
	private int evaluateInteger(String name, String value) {
		int retval = NOVALUE;

		if (isValid(value)) {
			try {
				Integer temp = new Integer((String)eval(name, value, String.class));
				if (temp != null) retval = temp.intValue();
			}
			catch (Exception x) {
			}
		}
		return retval;
	}

	private String evaluateString(String name, String value) {
		String retval;

		// If eval throws LwpTagException, the raw attribute text is kept instead.
		try {
			retval = (String)eval(name, value, String.class);
		}
		catch (LwpTagException x) {
			retval = value;
		}
		return retval;
	}

	private boolean isValid(String value) {
		return (value != null && value.length() > 0);
	}

}
