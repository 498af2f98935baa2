/*
 * Renders one HTML page per request for the SQL text in the query parameter. If the text starts
 * with SELECT in any letter case, it runs as a query on a connection from the persistence module's
 * database, and each row becomes a table row. Any other non-null text runs as an update. The page
 * then prints a count and the elapsed time, a form that resubmits to the same page, and a list of
 * table links for each schema, built by getAllSchemas and getAllTables, each of which opens and
 * closes its own connection.
 */
package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that executes the SQL statement given in the "query" request
 * parameter. A SELECT statement shows its result in a HTML table, any other
 * statement is run as an update. The page ends with a form for the next
 * statement and a list of links to the tables of each schema.
 */
public class SqlRunner extends HttpServlet {
	private static final String PARAM_QUERY = "query";
	private static final String TYPE_TEXT_HTML = "text/html";

	/**
	 * Set lazily by getInstance; an instance the servlet container creates is a separate object.
	 */
	public static SqlRunner _instance = null;

	/**
	 * Set once in the constructor and used for every database access, including the schema and
	 * table listings.
	 */
	private PersistenceModule _pm = null;

	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		res.setContentType(TYPE_TEXT_HTML);

		String query = req.getParameter(PARAM_QUERY);

		try {
			PrintWriter out = res.getWriter();

			out.println("<html><body><pre>");
			// The query is escaped before it is echoed, so any markup in it shows as plain text.
			if (query != null)
				out.println("<b>" + escapeHtml(query) + "</b>");

			// With no query parameter, both times and the count stay 0, so the footer reads "0
			// records retrieved / updated in 0 ms".
			long time1 = 0;
			long time2 = 0;
			int count = 0;

			// This is a plain prefix test on the upper-cased text, so "select ..." runs as a
			// query, while text with a leading space goes to runUpdate.
			if (query != null && query.length() > 0
					&& query.toUpperCase().startsWith("SELECT")) {
				Database db = _pm.getDatabase();
				Connection conn = db.getConnection();

				// For this product type, DATE columns are read as separate
				// date and time values
				boolean isWeirdTypeYear = (db.getProductType() == Database.TYPE_ORACLE);

				// The timer starts after the connection is obtained, and time2 is taken after the
				// connection is closed, so the time covers running the query, writing the rows and
				// closing the connection.
				time1 = System.currentTimeMillis();
				ResultSet rs = runQuery(conn, query);
				ResultSetMetaData rsMeta = rs.getMetaData();
				int colCount = rsMeta.getColumnCount();

				out.println("<table border=1>");

				out.println("<tr>");
				for (int i = 1; i <= colCount; i++) {
					String name = rsMeta.getColumnName(i);
					out.println("<td><b>" + escapeHtml(name) + "</b></td>");
				}
				out.println("</tr>");

				while (rs.next()) {
					count++;
					out.println("<tr>");
					for (int i = 1; i <= colCount; i++) {
						int type = rsMeta.getColumnType(i);
						Object value = null;
						Object val = null;
						// For Oracle DATE columns, the date and time parts are read separately and
						// joined with one space. Other columns go through getObject.
						if (isWeirdTypeYear && type == Types.DATE) {
							// Can't read the date/time as one single value
							try {
								Date date = rs.getDate(i);
								Time time = rs.getTime(i);
								// Only a null date gives the text "null"; a null time with a
								// non-null date prints as the date followed by "null".
								val = (date == null) ? "null" : date + " " + time;
							} catch (SQLException e) {
								// Possibly some raw data in the column that is
								// not DATE or TIME
								value = rs.getObject(i);
								// Concatenating with "" turns a null value into the text "null"
								// rather than failing.
								val = "" + value;
							}
						} else {
							value = rs.getObject(i);
							val = "" + value;
						}
						out.println("<td>" + escapeHtml(String.valueOf(val)) + "</td>");
					}
					out.println("</tr>");
				}

				out.println("</table>");
				out.println("</pre>");

				// Closing the connection ends use of rs, so this must come after the row loop.
				conn.close();

				time2 = System.currentTimeMillis();
			} else if (query != null) {
				Database db = _pm.getDatabase();
				Connection conn = db.getConnection();

				time1 = System.currentTimeMillis();
				// count takes the value returned by executeUpdate, so the footer reports it as the
				// number of records updated.
				count = runUpdate(conn, query);
				time2 = System.currentTimeMillis();

				conn.close();
			}

			out.println("<pre>");
			out.println(count + " records retrieved / updated in "
					+ (time2 - time1) + " ms");
			out.println("</pre>");

			out.println("--");

			out.println("<form>");
			out.println("<textarea name='query' cols='120' rows='10'></textarea><br><input type='submit'/>");
			out.println("</form>");

			// Each schema gets its own borderless table of links.
			List schemas = getAllSchemas();
			for (Iterator iseh = schemas.iterator(); iseh.hasNext();) {
				String schema = (String) iseh.next();
				out.println("<table border=0>");
				List tables = getAllTables(schema);
				for (Iterator it = tables.iterator(); it.hasNext();) {
					String table = (String) it.next();
					// Each link repeats the query through the query parameter as SELECT * FROM
					// schema.table. The relative URL resolves against the current page path.
					out.println("<tr><td><a href='./sql?query=SELECT * FROM "
							+ table
							+ "'><font face='tahoma' size='1'>"
							+ table
							+ "</font></a></td></tr>");
				}
				out.println("</table>");
			}

		} catch (SQLException e) {
			// SQL errors become a ServletException; an IOException from getWriter passes through
			// unchanged.
			throw new ServletException(e);
		}
	}

	/**
	 * Escapes the characters that have a meaning in HTML.
	 */
	private static String escapeHtml(String text) {
		// A null input gives null.
		if (text == null)
			return null;
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// For example, a<b becomes a&lt;b, and a quote becomes &quot;.
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static SqlRunner getInstance() {
		if (_instance == null) {
			_instance = new SqlRunner();
		}
		return _instance;
	}

	/**
	 * The persistence module is read once, when the object is created.
	 */
	public SqlRunner() {
		_pm = PMSettings.getPersistenceModule();
	}

	/**
	 * Runs the query. The caller is responsible for closing the connection once
	 * they're done with the ResultSet
	 * 
	 * @return The ResultSet
	 */
	private ResultSet runQuery(Connection conn, String query)
			throws SQLException {
		Statement st = conn.createStatement();
		ResultSet rs = st.executeQuery(query);
		return rs;
	}

	private int runUpdate(Connection conn, String query) throws SQLException {
		Statement st = conn.createStatement();
		int count = st.executeUpdate(query);
		return count;
	}

	/**
	 * Get all tables in the specified schema, as "schema.table" names
	 */
	public List getAllTables(String schemaPattern) throws SQLException {
		ArrayList schemaTables = new ArrayList();
		Database db = _pm.getDatabase();
		Connection conn = db.getConnection();
		DatabaseMetaData dmeta = conn.getMetaData();

		// The schema is passed as a pattern, so _ and % in it act as wildcards. A null catalog,
		// table pattern and types list select tables of every type.
		ResultSet rs = dmeta.getTables(null, schemaPattern, null, null);
		while (rs.next()) {
			String schema = rs.getString("TABLE_SCHEM");
			String tableName = rs.getString("TABLE_NAME");
			// A null schema column produces the name "null.TABLE".
			schemaTables.add(schema + "." + tableName);
		}

		conn.close();

		// Natural string order, so the names sort by schema first, then by table.
		Collections.sort(schemaTables);
		return schemaTables;
	}

	public List getAllSchemas() throws SQLException {
		ArrayList schemas = new ArrayList();
		Database db = _pm.getDatabase();
		Connection conn = db.getConnection();
		DatabaseMetaData dmeta = conn.getMetaData();
		ResultSet rs = null;
		rs = dmeta.getSchemas();
		while (rs.next()) {
			String schema = rs.getString("TABLE_SCHEM");
			schemas.add(schema);
		}

		conn.close();

		Collections.sort(schemas);
		return schemas;
	}

}
