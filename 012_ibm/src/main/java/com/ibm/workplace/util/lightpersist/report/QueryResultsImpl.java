/*
 * Reads an open JDBC result set one row at a time and turns each row into a list with one value
 * per column description, in column order; close() closes the connector.
 */
package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.lightpersist.DataConnector;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/* package */
class QueryResultsImpl implements QueryResults {

	private ResultSet _rs = null;
	private DataConnector _connector = null;
	private ArrayList _columns = null;
	
	/* package */ 
	QueryResultsImpl(DataConnector connector, ResultSet rs, ArrayList columns) {
		_rs = rs;
		_columns = columns;
		_connector = connector;
	}
	
	public ArrayList next() throws ReportException {
		ArrayList results = new ArrayList();
		
		try	{
			// Null marks the end of the rows, so callers loop until they get null.
			if(!_rs.next() ) return null;
			
			// The index is zero-based; Column.read adds one for JDBC's one-based column numbers.
			int i = 0;
			for(Iterator it = _columns.iterator(); it.hasNext(); ) {
				results.add( ((Column)it.next()).read(_rs, i) );
				i++;
			}
			return results;
		}
		catch (SQLException sqle) {
			throw new ReportException(sqle);	
		}
	}
	
	public void close() {
		_connector.close();	
	}
}
