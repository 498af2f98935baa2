package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.lightpersist.DataConnector;
import com.ibm.workplace.util.lightpersist.DataConnectorFactory;
import com.ibm.workplace.util.lightpersist.DataStoreContext;
import com.ibm.workplace.util.lightpersist.PersistenceException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Runs the query of a report on the report data source and hands out its rows
 * read by the report's columns.
 */
/* package */
class Select {

	/** The data source that reports read from. */
	static final String REPORT_DATASOURCE =
		DataStoreContext.RESNAME_PREFIX + "report" + DataStoreContext.RESNAME_SUFFIX;

	private ArrayList _columns;
	private String _query;
	private DataConnector _connector = null;

	Select(Collection columns, String query) {
		_columns = new ArrayList(columns);
		_query = query;
	}

	/**
	 * Gets a connection to the report data source.
	 */
	void init() throws ReportException {
		_connector = DataConnectorFactory.getDataConnector(REPORT_DATASOURCE);
		if (_connector == null)
			throw new ReportException(new PersistenceException("No connection for " + REPORT_DATASOURCE));
	}

	QueryResults query() throws ReportException {
		try {
			_connector.prepareStatement(_query);
			ResultSet rs = _connector.executeQuery();
			return new QueryResultsImpl(_connector, rs, _columns);
		}
		catch (PersistenceException pe) {
			throw new ReportException(pe);
		}
	}

	/**
	 * Releases the statement of the query.
	 */
	void term() {
		if (_connector != null) {
			_connector.close();
			_connector = null;
		}
	}
}
