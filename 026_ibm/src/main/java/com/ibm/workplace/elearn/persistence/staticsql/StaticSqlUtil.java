/*
 * Maps the JDBC product name of a database to a lowercase vendor tag. StatementFactory uses that
 * tag to choose the vendor-specific SQL file. The class also counts '?' markers outside quoted
 * literals and passes the default schema through.
 */
package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.PersistenceModule;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;

public class StaticSqlUtil {
	private static final char LITERAL_DELIMITER = '\'';
	private static final char PARAMETER_MARKER = '?';

	// Database product names as reported by the JDBC driver
	private static final String PRODUCT_DB2 = "DB2";

	private static final String PRODUCT_ORACLE = "ORACLE";

	private static final String PRODUCT_SQLSRV = "SQLSERVER";

	private static final String PRODUCT_CLOUDSCAPE = "CLOUDSCAPE";

	private static final String PRODUCT_CLOUDSCAPE2 = "DB2J";

	private static final String PRODUCT_SQLSRV1 = "SQL SERVER";

	// iSeries
	private static final String PRODUCT_DB2_OS400 = "DB2 UDB FOR AS/400";

	private static final String PRODUCT_DB2_OS400_NATIVE = "DB2 FOR OS/400 JDBC";

	/**
	 * @param sql
	 * @return The number of '?' markers in the SQL string outside of quoted
	 *         literals
	 */
	public static int getParameterCount(String sql) {
		int paramCount = 0;

		try {
			StringReader sr = new StringReader(sql);
			StreamTokenizer tokenizer = new StreamTokenizer(sr);
			boolean matched = true;
			// resetSyntax makes every character an ordinary token. quoteChar then makes a quoted
			// literal a single token, so "a = ? and b = '?'" counts 1.
			tokenizer.resetSyntax();
			tokenizer.quoteChar(LITERAL_DELIMITER);
			tokenizer.eolIsSignificant(false);

			while (matched) {
				int token = tokenizer.nextToken();
				switch (token) {
				case '?':
					paramCount++;
					break;

				case StreamTokenizer.TT_EOF:
					matched = false;
					break;

				default:
					break;
				}
			}
		} catch (IOException e) {
			// A StringReader should not raise IOException; if one occurs, the count is reported as
			// 0.
			paramCount = 0;
		}

		return paramCount;
	}

	/**
	 * Get the vendor name of the database behind the given data source.
	 */
	public static String getVendorName(javax.sql.DataSource ds)
			throws SQLException {
		Connection conn = null;
		conn = ds.getConnection();
		String dbtype = getVendorName(conn);
		conn.close();
		return dbtype;
	}

	public static String getVendorName(Connection conn) throws SQLException {
		String dbtype = null;
		DatabaseMetaData dbmd = conn.getMetaData();
		// Upper-casing makes every match below case-insensitive.
		String productName = dbmd.getDatabaseProductName().toUpperCase();

		if (productName.startsWith(StaticSqlUtil.PRODUCT_DB2)) {
			dbtype = "db2";
			// The AS/400 names also start with DB2, so they are checked inside the DB2 branch;
			// "DB2 UDB FOR AS/400" gives db2i.
			if (productName.startsWith(PRODUCT_DB2_OS400)
					|| productName.startsWith(PRODUCT_DB2_OS400_NATIVE)) {
				dbtype = "db2i";
			}
		} else if (productName.startsWith(StaticSqlUtil.PRODUCT_ORACLE)) {
			dbtype = "oracle";
		} else if (productName.indexOf(StaticSqlUtil.PRODUCT_SQLSRV1) != -1
				|| productName.indexOf(StaticSqlUtil.PRODUCT_SQLSRV) != -1) {
			dbtype = "sqlserver";
		} else if (productName.indexOf(StaticSqlUtil.PRODUCT_CLOUDSCAPE) != -1
				|| productName.indexOf(StaticSqlUtil.PRODUCT_CLOUDSCAPE2) != -1) {
			dbtype = "cloudscape";
		}

		// null for any other product, in which case StatementFactory parses only the base file.
		return dbtype;
	}

	public static String getVendorName(PersistenceModule ps)
			throws SQLException {
		// The current connection of the database is closed once the metadata has been read.
		Connection conn = ps.getDatabase().getCurrentConnection();
		String dbtype = getVendorName(conn);
		conn.close();
		return dbtype;
	}

	// Obtain the correct schema of the database upon which we operate
	public static String getDefaultSchema(PersistenceModule ps) {
		return ps.getDefaultSchema();
	}
}
