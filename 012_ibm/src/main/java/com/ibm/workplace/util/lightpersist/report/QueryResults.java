package com.ibm.workplace.util.lightpersist.report;

import java.util.ArrayList;

/**
 * The rows of a report query, read one at a time.
 */
public interface QueryResults {

	/**
	 * @return the values of the next row in column order, or null after the last row
	 */
	public ArrayList next() throws ReportException;

	/**
	 * Releases the query's statement.
	 */
	public void close();
}
