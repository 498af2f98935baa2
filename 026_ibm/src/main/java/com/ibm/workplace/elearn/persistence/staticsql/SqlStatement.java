package com.ibm.workplace.elearn.persistence.staticsql;

import java.util.ArrayList;
import java.util.List;

final class SqlStatement {
	private String _id = null;
	private String _sqlText = null;
	private List _params = new ArrayList(4);
	private Class _returnType = null;
	private List _results = null;

	/**
	 * @param id
	 *            the id of the statement
	 */
	public SqlStatement(String id) {
		_id = id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return _id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	protected void setId(String id) {
		this._id = id;
	}

	/**
	 * @return the params
	 */
	public List getParams() {
		return _params;
	}

	/**
	 * @param params
	 *            the params to set
	 */
	protected void setParams(List params) {
		this._params = params;
	}

	/**
	 * @return the results
	 */
	public List getResults() {
		return _results;
	}

	/**
	 * @param results
	 *            the results to set
	 */
	protected void setResults(List results) {
		this._results = results;
	}

	/**
	 * @return the returnType
	 */
	public Class getReturnType() {
		return _returnType;
	}

	/**
	 * @param returnType
	 *            the returnType to set
	 */
	protected void setReturnType(Class returnType) {
		this._returnType = returnType;
	}

	/**
	 * @return the sqlText
	 */
	public String getSqlText() {
		return _sqlText;
	}

	/**
	 * @param sqlText
	 *            the sqlText to set
	 */
	protected void setSqlText(String sqlText) {
		this._sqlText = sqlText;
	}

}
