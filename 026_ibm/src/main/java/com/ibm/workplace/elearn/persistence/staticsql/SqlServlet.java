/*
 * Serves a browser page that runs SQL typed into a form against the persistence module's database
 * and renders the outcome as HTML. init fills the static fields that every request shares: the
 * cache setting, the Database, the default schema, product and driver metadata, and the SQLSTATE
 * legend. service writes the page header, then splits the statement text, executes it and writes
 * either the result tables or the exception details, and finally writes the footer. When no
 * statement is given, the header is an empty editor with a browsable schema tree; otherwise it is
 * a compact form echoing the input. A single statement runs as a prepared statement with
 * positional parameters, while several run together as one JDBC batch in a transaction.
 */
package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLUtil;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class SqlServlet extends HttpServlet
{
  private static final long serialVersionUID = -6004845709939458297L;
  public SqlServlet ()
  {
  }
  /** Initializes the servlet. */
  public void init (ServletConfig config) throws ServletException
  {
    super.init (config);
    // Only "true" in any letter case or "1" turns caching on; any other value turns it off, and a
    // missing parameter leaves the default of false.
    String parameter = config.getInitParameter ( PARAMETER_CACHE_DATABASE_SCHEMA_TABLES );
    if (parameter != null)
      s_cacheDatabaseSchemaTables = parameter.equalsIgnoreCase ( String.valueOf ( true )) || parameter.equalsIgnoreCase ( "1" );
    // Product and driver details are read once here because the home page prints these static
    // fields on every request instead of querying them again.
    PersistenceModule pm = PMSettings.getPersistenceModule ();
    s_database = pm.getDatabase ();
    s_defaultSchema = pm.getDefaultSchema ();
    try {
      Connection connection = s_database.getConnection ();
      try {
        DatabaseMetaData dmd = connection.getMetaData ();
        s_databaseProductName = dmd.getDatabaseProductName ();
        s_databaseProductVersion = dmd.getDatabaseProductVersion ();
        s_driverName = dmd.getDriverName ();
        s_driverVersion = dmd.getDriverVersion ();
      } finally {
        SQLUtil.closeConnection ( connection );
      }
    } catch ( SQLException ex ) {
      throw new ServletException ( ex );
    }
    // The first row acts as the column header, because writeResultsTable treats the first array of
    // its list as column names.
    s_tableSqlState.add ( new String[] { "SQLSTATE CLASS", "CONDITION" });
    s_tableSqlState.add ( new String[] { "01", "Data Truncation Warning" });
    s_tableSqlState.add ( new String[] { "07", "Dynamic SQL Error" });
    s_tableSqlState.add ( new String[] { "08", "Connection Exception" });
    s_tableSqlState.add ( new String[] { "21", "Cardinality Violation" });
    s_tableSqlState.add ( new String[] { "22", "Data Exception" });
    s_tableSqlState.add ( new String[] { "23", "Integrity Constraint Violation" });
    s_tableSqlState.add ( new String[] { "26", "Invalid SQL Statement Name" });
    s_tableSqlState.add ( new String[] { "27", "Triggered Data Change Violation" });
    s_tableSqlState.add ( new String[] { "2A", "Direct SQL Statement Syntax Error" });
    s_tableSqlState.add ( new String[] { "37", "Dynamic SQL Statement Syntax Error" });
    s_tableSqlState.add ( new String[] { "40", "Transaction Rollback" });
    s_tableSqlState.add ( new String[] { "42", "Syntax Error" });
    s_tableSqlState.add ( new String[] { "44", "With Check Option Violation" });
  }
  /** Handles an HTTP request. */
  protected void service (
    HttpServletRequest request,
    HttpServletResponse response)
      throws ServletException, IOException
  {
    // The request encoding must be set before any getParameter call, or the form fields would be
    // decoded with the container's default encoding.
    request.setCharacterEncoding ( CHARACTER_ENCODING );
    response.setContentType ( CONTENT_TYPE );
    PrintWriter writer = response.getWriter ();
    String statement = request.getParameter ( PARAMETER_STATEMENT );
    String parameters = request.getParameter ( PARAMETER_PARAMETERS );
    String requestURI = request.getRequestURI ();
    try {
      // The header, including the form, is written before execution, so the form appears above
      // results or error details.
      writeHeader ( writer, requestURI, statement, parameters );
      if (statement != null && statement.length () > 0) {
        // The separator is a semicolon followed by a line break or the end of the text. For
        // example, "INSERT ...;\nDELETE ..." yields two statements, while a semicolon in the
        // middle of a line stays inside its statement. A final ";" after trim leaves no trailing
        // element.
        String[] statements = statement.trim ().split ( SEPARATOR_STATEMENT );
        // Input made only of separators, such as ";", splits to an empty array, so nothing runs
        // and only header and footer are written.
        if (statements.length > 0) {
          String[] providedParameters;
          // Parameters are split on plain semicolons, so "a;;b" gives three entries with an empty
          // middle one. Trailing empty entries are dropped by split.
          if (parameters != null)
            providedParameters = parameters.split ( SEPARATOR_PARAMETER );
          else
            providedParameters = new String[0];
          try {
            // The elapsed time covers getting a connection, executing and reading all rows into
            // memory, not only database execution.
            long start = System.currentTimeMillis ();
            List resultsList = execute ( statements, providedParameters );
            long elapsed = System.currentTimeMillis () - start;
            writeResults ( writer, elapsed, resultsList );
          } catch ( SQLException ex ) {
            writeSqlException ( writer, ex );
          }
        }
      }
    } catch ( SQLException ex ) {
      throw new ServletException ( ex );
    }
    writeFooter ( writer );
    writer.close ();
  }
  /**
   * Returns one entry per result, in order: an Integer update count, or a List of String arrays
   * for a result set. Provided parameters are used only on the single-statement path; a batch
   * ignores them. The connection is closed on every path.
   */
  private static List execute (String[] statements, String[] providedParameters) throws SQLException
  {
    List results;
    Connection connection = s_database.getConnection ();
    try {
      if (statements.length > 1) {
        results = executeBatch ( connection, statements );
      } else {
        PreparedStatement statement = SQLUtil.getPreparedStatement ( connection, statements[0] );
        try {
          // JDBC parameter indexes are 1-based, so entry 0 binds to placeholder 1. Every value is
          // bound as a String and left to the driver to convert.
          for (int i = 0; i < providedParameters.length; i++) {
            String providedParameter = providedParameters[i];
            // An empty entry leaves its placeholder unbound rather than binding an empty string,
            // so "a;;b" binds only placeholders 1 and 3.
            if (providedParameter != null && providedParameter.length () > 0)
              statement.setObject ( i + 1, providedParameter );
          }
          results = executeStatement ( statement );
        } finally {
          SQLUtil.closeStatement ( statement );
        }
      }
    } finally {
      SQLUtil.closeConnection ( connection );
    }
    return results;
  }
  /**
   * Runs every statement in one batch with auto-commit off, so they are committed together or
   * rolled back together on an SQLException. The caller's auto-commit setting is restored
   * afterwards. The result is one Integer per statement, in batch order, taken from the driver's
   * update counts.
   */
  private static List executeBatch (Connection connection, String[] statements) throws SQLException
  {
    List resultsList = new ArrayList (16);
    boolean autoCommit = connection.getAutoCommit ();
    Statement statement = SQLUtil.getStatement ( connection );
    int[] resultsArray;
    try {
      // Auto-commit is turned off before the statements are added, so the commit or rollback below
      // covers the whole batch.
      connection.setAutoCommit ( false );
      for (int i = 0; i < statements.length; i++) {
        String sql = statements[i].trim ();
        statement.addBatch ( sql );
      }
      resultsArray = statement.executeBatch ();
      connection.commit ();
    } catch ( SQLException ex ) {
      // The rollback runs before the exception is rethrown, which leaves the connection without
      // the partial work when the finally block restores auto-commit.
      connection.rollback ();
      throw ex;
    } finally {
      SQLUtil.closeStatement ( statement );
      // Auto-commit is restored after a rollback too, because the connection is closed and handed
      // back by execute.
      connection.setAutoCommit ( autoCommit );
    }
    // This loop is reached only after a successful executeBatch, so resultsArray is assigned here.
    for (int i = 0; i < resultsArray.length; i++) {
      int results = resultsArray[i];
      resultsList.add ( new Integer ( results ));
    }
    return resultsList;
  }
  /**
   * Walks every result the statement produces, following the JDBC protocol. A true flag means a
   * result set is current; a false flag means an update count, and an update count of -1 means no
   * results remain. Each result set becomes a List whose first element is the column names,
   * followed by one String array per row read with getString.
   */
  private static List executeStatement (PreparedStatement statement) throws SQLException
  {
    List resultsList;
    resultsList = new ArrayList (2);
    boolean result = statement.execute ();
    boolean resultSets = true;
    while (resultSets) {
      if (result) {
        ResultSet resultSet = statement.getResultSet ();
        // A null result set despite a true flag is treated as the end of the results.
        if (resultSet != null) {
          try {
            List resultList = new ArrayList (32);
            ResultSetMetaData resultSetMetaData = resultSet.getMetaData ();
            int columnCount = resultSetMetaData.getColumnCount ();
            String[] columnsArray = new String[columnCount];
            for (int i = 0; i < columnCount; i++)
              columnsArray[i] = resultSetMetaData.getColumnName ( i + 1 );
            resultList.add ( columnsArray );
            while (resultSet.next ()) {
              String[] rowArray = new String[columnCount];
              for (int i = 0; i < columnCount; i++)
                rowArray[i] = resultSet.getString ( i + 1 );
              resultList.add ( rowArray );
            }
            resultsList.add ( resultList );
          } finally {
            SQLUtil.closeResultSet ( resultSet );
          }
        } else {
          resultSets = false;
        }
      } else {
        int updateCount = statement.getUpdateCount ();
        // -1 is the JDBC marker for no more results; 0 is a real count and is kept.
        if (updateCount >= 0) {
          resultsList.add ( new Integer ( updateCount ));
        } else {
          resultSets = false;
        }
      }
      // getMoreResults moves to the next result and, by default, closes the current result set.
      result = statement.getMoreResults ();
    }
    return resultsList;
  }
  /**
   * Lists schema names from the TABLE_SCHEM column of the metadata schemas query. The list is kept
   * in s_databaseSchemas only when caching is on; otherwise the query runs on every home page
   * render.
   */
  private static List getDatabaseSchemas () throws SQLException
  {
    List databaseSchemas = s_databaseSchemas;
    if (databaseSchemas == null) {
      Connection connection = s_database.getConnection ();
      try {
        DatabaseMetaData databaseMetaData = connection.getMetaData ();
        ResultSet tables = databaseMetaData.getSchemas ();
        try {
          databaseSchemas = new ArrayList (8);
          while (tables.next ())
            databaseSchemas.add ( tables.getString ( COLUMN_SCHEMA_NAME ));
          if (s_cacheDatabaseSchemaTables)
            s_databaseSchemas = databaseSchemas;
        } finally {
          SQLUtil.closeResultSet ( tables );
        }
      } finally {
        SQLUtil.closeConnection ( connection );
      }
    }
    return databaseSchemas;
  }
  /**
   * Returns an array of [type, name] for each table-like object in the schema. The null catalog,
   * name pattern and type arguments ask for objects of every type. The result is stored per schema
   * only when caching is on, and a cached list is returned without a query.
   */
  private static List getSchemaTables (String schema) throws SQLException
  {
    List list = (List) s_schemaTables.get ( schema );
    if (list == null) {
      Connection connection = s_database.getConnection ();
      try {
        DatabaseMetaData databaseMetaData = connection.getMetaData ();
        ResultSet tables = databaseMetaData.getTables ( null, schema, null, null );
        try {
          list = new ArrayList (32);
          while (tables.next ()) {
            String type = tables.getString ( COLUMN_TABLE_TYPE );
            String name = tables.getString ( COLUMN_TABLE_NAME );
            list.add ( new String[] {
              type,
              name
            });
          }
          if (s_cacheDatabaseSchemaTables)
            s_schemaTables.put ( schema, list );
        } finally {
          SQLUtil.closeResultSet ( tables );
        }
      } finally {
        SQLUtil.closeConnection ( connection );
      }
    }
    return list;
  }
  /**
   * Keeps letters and digits and turns every other character into a decimal character reference,
   * so "a<b c" becomes "a&#60;b&#32;c". A null input yields an empty string.
   */
  private static String htmlEncode (String string)
  {
    StringBuffer stringBuffer = new StringBuffer ();
    if (string != null) {
      char characters[] = string.toCharArray ();
      for (int i = 0; i < characters.length; i++) {
        char character = characters[i];
        if ( Character.isLetter ( character ) || Character.isDigit ( character )) {
          stringBuffer.append ( character );
        } else {
          stringBuffer.append ( "&#" );
          stringBuffer.append ( (int) character );
          stringBuffer.append ( ";" );
        }
      }
    }
    return stringBuffer.toString ();
  }
  /**
   * Renders one list item per schema. A schema that has tables becomes a link whose click toggles
   * the hidden nested list that has the schema name as its id. A schema without tables is plain
   * text. getSchemaTables is called once per schema, so without caching each render runs one
   * metadata query per schema.
   */
  private static void writeDatabaseSchemas (PrintWriter writer, List databaseSchemas, String requestURI) throws SQLException
  {
    if (databaseSchemas != null && databaseSchemas.size () > 0) {
      writer.print ( "<div style='height: 40em; overflow: auto'>" );
      writer.println ( "<ul style='font-size: .95em'>" );
      for (Iterator i = databaseSchemas.iterator (); i.hasNext ();) {
        String schema = (String) i.next ();
        List tables = getSchemaTables ( schema );
        writer.print ( "<li>" );
        if (tables != null && tables.size () > 0) {
          writer.print ( "<a href='#" );
          writer.print ( schema );
          writer.print ( "_LINK' id='" );
          writer.print ( schema );
          writer.print ( "_LINK' onclick='document.getElementById(\"" );
          writer.print ( schema );
          writer.print ( "\").style.display = (document.getElementById(\"" );
          writer.print ( schema );
          writer.print ( "\").style.display == \"none\" ? \"\" : \"none\")'" );
          // The default schema is matched without regard to case and shown in bold. A null default
          // never matches, because equalsIgnoreCase returns false for null.
          if (schema.equalsIgnoreCase ( s_defaultSchema ))
            writer.print ( " style='font-weight: bold'" );
          writer.print ( ">" );
          writer.print ( schema );
          writer.println ( "</a>" );
          writer.print ( "<ul id='" );
          writer.print ( schema );
          // The nested table list starts hidden, and the link's onclick switches display between
          // none and the default.
          writer.println ( "' style='display: none'>" );
          writeSchemaTables ( writer, schema, tables, requestURI );
          writer.println ( "</ul>" );
        } else {
          writer.print ( schema );
        }
        writer.println ( "</li>" );
      }
      writer.print ( "</ul>" );
      writer.print ( "</div>" );
    }
  }
  /**
   * Closes the form and document opened by writeHeader.
   */
  private static void writeFooter (PrintWriter writer)
  {
    writer.println ( "</form>" );
    writer.println ( "</body>" );
    writer.println ( "</html>" );
  }
  /**
   * Opens the document and a form that posts back to the same URI, then picks the home layout or
   * the results layout by whether a non-empty statement was submitted.
   */
  private static void writeHeader (PrintWriter writer, String requestURI, String statement, String parameters) throws SQLException
  {
    boolean resultStatement = (statement != null && statement.length () > 0);
    writer.println ( "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.1//EN'" );
    writer.println ( "    'http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd'>" );
    writer.println ( "<html xmlns='http://www.w3.org/1999/xhtml'>" );
    writer.println ( "<head>" );
    writer.print ( "<title>IBM Learning " );
    writer.print ( TITLE );
    writer.println ( "</title>" );
    writer.println ( "</head>" );
    writer.println ( "<body style='font-family: Arial, sans-serif; font-size: .8em'>" );
    writer.print ( "<form action='" );
    writer.print ( htmlEncode ( requestURI ));
    writer.println ( "' method='post'>" );
    if (resultStatement)
      writeHeaderResults ( writer, requestURI, statement, parameters );
    else
      writeHeaderHome ( writer, requestURI );
  }
  /**
   * Home layout: the statement and parameter editors on the left, and on the right the metadata
   * captured in init plus the schema tree. It can throw SQLException from the schema listing.
   */
  private static void writeHeaderHome (PrintWriter writer, String requestURI) throws SQLException
  {
    String bigFont = "3.5em";
    String serifFont = "\"Times New Roman\", serif";
    String color = "blue";
    writer.println ( "<div style='padding-top: 1em; text-align: center; width: 100%'>" );
    writer.println ( "<table style='margin: 0 auto'>" );
    writer.println ( "<tr>" );
    writer.print ( "<td style='vertical-align: top'>" );
    writer.print ( "<div style='color: " );
    writer.print ( color );
    writer.print ( "; font-family: " );
    writer.print ( serifFont );
    writer.print ( "; font-size: " );
    writer.print ( bigFont );
    writer.print ( "'>" );
    writer.print ( TITLE );
    writer.println ( "</div>" );
    writer.println ( "<div style='padding-top: 1em; text-align: left; font-weight: bold'>" +
      "SQL Statement</div>" );
    writer.println ( "<textarea id='statement' name='statement' rows='25' cols='100'></textarea>" );
    writer.print ( "<div style='padding-top: 1em; text-align: left; font-weight: bold'>Parameters" +
      " (use \"" );
    // The separator is printed in the label, so the hint stays in step with how service splits the
    // parameters.
    writer.print ( SEPARATOR_PARAMETER );
    writer.println ( "\" to separate)</div>" );
    writer.println ( "<textarea name='parameters' rows='3' cols='100'></textarea>" );
    writer.print ( "<div style='padding-top: 1em; text-align: left'>" );
    writer.print ( "<input type='submit' name='submit' value='Execute' />" );
    writer.print ( "</div>" );
    writer.println ( "</td>" );
    writer.print ( "<td style='padding-left: 3em; font-size: .9em; text-align: left;" +
      " vertical-align: top; white-space: nowrap'>" );
    writer.print ( "<div style='padding-left: 2em; text-indent: -2em; white-space: pre'>" );
    writer.print ( "Database Product Name: " );
    writer.print ( s_databaseProductName );
    writer.println ( "</div>" );
    writer.print ( "<div style='padding-left: 2em; text-indent: -2em; white-space: pre'>" );
    writer.print ( "Database Product Version: " );
    writer.print ( s_databaseProductVersion );
    writer.println ( "</div>" );
    writer.print ( "<div style='padding-left: 2em; text-indent: -2em; white-space: pre'>" );
    writer.print ( "JDBC Driver Name: " );
    writer.print ( s_driverName );
    writer.println ( "</div>" );
    writer.print ( "<div style='padding-left: 2em; text-indent: -2em; white-space: pre'>" );
    writer.print ( "JDBC Driver Version: " );
    writer.print ( s_driverVersion );
    writer.println ( "</div>" );
    writer.println ( "<hr style='margin-bottom: 1.5em; margin-top: 1.5em'/>" );
    // The schema listing is queried while the header is written, so a failure here abandons the
    // half-written page through service's outer catch.
    List databaseSchemaList = getDatabaseSchemas ();
    writeDatabaseSchemas ( writer, databaseSchemaList, requestURI );
    writer.println ( "</td>" );
    writer.println ( "</tr>" );
    writer.println ( "</table>" );
    writer.println ( "</div>" );
  }
  /**
   * Results layout: the title links back to the bare request URI, which reloads the home page
   * because no statement is sent. The submitted statement and parameters are echoed into the form
   * so they can be edited and run again.
   */
  private static void writeHeaderResults (
    PrintWriter writer,
    String requestURI,
    String statement,
    String parameters)
  {
    String bigFont = "2.5em";
    String serifFont = "\"Times New Roman\", serif";
    String color = "blue";
    writer.println ( "<table style='padding-top: 1em'>" );
    writer.println ( "<tr>" );
    writer.print ( "<td style='font-family: " );
    writer.print ( serifFont );
    writer.print ( "; font-size: " );
    writer.print ( bigFont );
    writer.print ( "; vertical-align: top'>" );
    if (requestURI != null) {
      writer.print ( "<a style='color: " );
      writer.print ( color );
      writer.print ( "; text-decoration: none' href='" );
      writer.print ( htmlEncode ( requestURI ));
      writer.print ( "'>" );
      writer.print ( TITLE );
      writer.print ( "</a>" );
    } else {
      writer.print ( TITLE );
    }
    writer.println ( "</td>" );
    writer.print ( "<td style='padding-left: 1em'>" );
    writer.print ( "<textarea name='statement' rows='5' cols='100'>" );
    // Textarea content decodes character references, so the encoded statement shows and resubmits
    // as the original text.
    writer.print ( htmlEncode ( statement ));
    writer.println ( "</textarea>" );
    writer.println ( "<div style='padding-top: 1em; text-align: left; font-weight: bold'>" +
      "Parameters</div>" );
    // The parameters field limits input to 2048 characters, while the home page textarea sets no
    // limit.
    writer.print ( "<input type='text' name='parameters' size='93' maxlength='2048'" +
      " style='font-family: \"Courier New\", monospace; vertical-align: middle' value='" );
    if (parameters != null)
      writer.print ( htmlEncode ( parameters ));
    writer.print ( "' />&nbsp;" );
    writer.print ( "<input type='submit' name='submit' style='vertical-align: middle' value='Execute' />" );
    writer.println ( "</td>" );
    writer.println ( "</tr>" );
    writer.println ( "</table>" );
  }
  /**
   * Prints a summary line and then one table per result set. Update counts are used as they are,
   * and a result set counts its list size minus the header row. For example, an update count of 3
   * and a query returning 5 rows give "Total Rows: 3 + 5 = 8." An empty list prints "No results."
   * instead.
   */
  private static void writeResults (PrintWriter writer, long elapsed, List resultsList)
  {
    writer.print ( "<div style='background-color: #D5DFF3; margin-top: 1em; padding: 2px; position: relative'>" );
    if (resultsList != null && resultsList.size () > 0) {
      List insertResultsList = new ArrayList (4);
      List selectResultsList = new ArrayList (4);
      for (Iterator i = resultsList.iterator (); i.hasNext ();) {
        Object results = i.next ();
        if (results instanceof Integer) {
          insertResultsList.add ( results );
        } else {
          List resultsToShow = (List) results;
          // The header array occupies the first element, so a query with no rows gives a list of
          // size 1 and counts as 0.
          int rows = resultsToShow.size () - 1;
          selectResultsList.add ( resultsToShow );
          insertResultsList.add ( new Integer ( rows ));
        }
      }
      writer.print ( "Total Rows: " );
      boolean printPlus = false;
      boolean printSum = false;
      int sum = 0;
      for (Iterator i = insertResultsList.iterator (); i.hasNext ();) {
        int results = ((Integer)i.next ()).intValue ();
        // printSum becomes true only from the second entry on, so a single result prints only its
        // own count without " = sum".
        if (printPlus) {
          writer.print ( " + " );
          printSum = true;
        }
        writer.print ( "<b>" );
        writer.print ( results );
        writer.print ( "</b>" );
        sum += results;
        printPlus = true;
      }
      if (printSum) {
        writer.print ( " = " );
        writer.print ( "<b>" );
        writer.print ( sum );
        writer.print ( "</b>" );
      }
      writer.print ( ".<span style='position: absolute; right: 2px'>" );
      writer.print ( "<b>" );
      // Milliseconds are divided by 1000 as a double, so 1234 ms prints as 1.234 seconds.
      writer.print ( (double)elapsed / 1000d );
      writer.print ( "</b> seconds." );
      writer.print ( "</span>" );
      writer.println ( "</div>" );
      // Tables follow the summary in the same order the results were produced.
      for (Iterator i = selectResultsList.iterator (); i.hasNext ();) {
        List results = (List) i.next ();
        writeResultsTable ( writer, results );
      }
    } else {
      writer.print ( "No results." );
      writer.println ( "</div>" );
    }
  }
  /**
   * Treats the first array as column headers and each later array as a row. Rows alternate between
   * the inherited background and #eee, starting with inherit. Cell values are encoded and a null
   * value shows as a non-breaking space. tbody is written only when at least one data row exists,
   * so a header-only list yields just the thead. It also renders the SQLSTATE legend.
   */
  private static void writeResultsTable (PrintWriter writer, List resultsList)
  {
    writer.println ( "<table cellspacing='0' class='results' style='" +
      "border: 1px solid threedshadow;" +
      " margin-top: 1.5em;" +
      " font: icon;" +
      " width: 100%" +
    "'>" );
    boolean first = true;
    boolean header = true;
    boolean alternating = false;
    for (Iterator i = resultsList.iterator (); i.hasNext ();) {
      String[] results = (String[]) i.next ();
      if (header) {
        writer.println ( "<thead style='background: buttonface'>" );
        writer.println ( "<tr>" );
        for (int j = 0; j < results.length; j++) {
          String columnName = results[j];
          writer.print ( "<td style='border: 1px solid; border-color: buttonhighlight buttonshadow" +
            " buttonshadow buttonhighlight; padding: 2px 5px'>" );
          writer.print ( columnName );
          writer.print ( "</td>" );
        }
        writer.println ( "</tr>" );
        writer.println ( "</thead>" );
        header = false;
      } else {
        if (first) {
          writer.println ( "<tbody>" );
          first = false;
        }
        writer.print ( "<tr style='background: " );
        if (alternating) {
          writer.print ( "#eee" );
          alternating = false;
        } else {
          writer.print ( "inherit" );
          alternating = true;
        }
        writer.println ( "; vertical-align: top'>" );
        for (int j = 0; j < results.length; j++) {
          String result = results[j];
          writer.print ( "<td style='padding: 2px 5px; white-space: pre'>" );
          if (result != null)
            writer.print ( htmlEncode ( result ));
          else
            writer.print ( "&nbsp;" );
          writer.print ( "</td>" );
        }
        writer.println ( "</tr>" );
      }
    }
    // first is still true only when no data row appeared, in which case no tbody was opened and
    // none is closed.
    if (!first)
      writer.println ( "</tbody>" );
    writer.println ( "</table>" );
  }
  /**
   * Groups consecutive entries by upper-cased type under a heading made of the type plus "S", so
   * "TABLE" becomes "TABLES" and "VIEW" becomes "VIEWS". Each name links to the request URI with a
   * statement selecting every column of schema.name, with spaces written as %20. Grouping depends
   * on the list's order, so a type that reappears after another type opens a second group.
   */
  private static void writeSchemaTables (PrintWriter writer, String schema, List tables, String requestURI)
  {
    if (tables != null && tables.size () > 0) {
      String currentType = null;
      for (Iterator i = tables.iterator (); i.hasNext ();) {
        String[] table = (String[]) i.next ();
        // Upper-casing puts "table" and "TABLE" in the same group.
        String type = table[0].toUpperCase ();
        String name = table[1];
        // When the type changes, the previous group's nested list is closed before the next group
        // opens. The last group is closed after the loop.
        if (!type.equals ( currentType )) {
          if (currentType != null) {
            writer.println ( "</ul>" );
            writer.println ( "</li>" );
          }
          writer.print ( "<li>" );
          writer.print ( type );
          writer.println ( "S" );
          writer.println ( "<ul>" );
          currentType = type;
        }
        writer.print ( "<li>" );
        if (requestURI != null) {
          writer.print ( "<a href='" );
          writer.print ( htmlEncode ( requestURI ));
          writer.print ( "?" );
          writer.print ( PARAMETER_STATEMENT );
          writer.print ( "=SELECT%20*%20FROM%20" );
          writer.print ( schema );
          writer.print ( "." );
          writer.print ( name );
          writer.print ( "'>" );
          writer.print ( name );
          writer.print ( "</a>" );
        } else {
          writer.print ( name );
        }
        writer.println ( "</li>" );
      }
      writer.println ( "</ul>" );
      writer.println ( "</li>" );
    }
  }
  /**
   * Shows the SQL state, the vendor error code and the encoded message. It falls back to the
   * chained exception's state when the top one has none, and a state missing from both prints as
   * "null". Below these come the SQLSTATE class legend and the full stack trace, encoded into a
   * preformatted block.
   */
  private static void writeSqlException (PrintWriter writer, SQLException sqlException)
  {
    String sqlState = sqlException.getSQLState ();
    if (sqlState == null) {
      // Only the first chained exception is consulted, and only for the SQL state; the error code
      // and message always come from the top exception.
      SQLException nextSQLException = sqlException.getNextException ();
      if (nextSQLException != null)
        sqlState = nextSQLException.getSQLState ();
    }
    int errorCode = sqlException.getErrorCode ();
    String message = sqlException.getMessage ();
    writer.print ( "<div style='background-color: #FFB0B0; margin-top: 1em; padding: 2px; position: relative'>" );
    writer.print ( "SQL exception with SQL state " );
    writer.print ( "<span style='font-weight: bold'>" );
    writer.print ( sqlState );
    writer.print ( "</span>" );
    writer.print ( ", error code " );
    writer.print ( "<span style='font-weight: bold'>" );
    writer.print ( errorCode );
    writer.print ( "</span>" );
    writer.print ( ", and message " );
    writer.print ( "<span style='font-style: italic; font-weight: bold'>" );
    writer.print ( htmlEncode ( message ));
    writer.print ( "</span>" );
    writer.println ( "</div>" );
    writeResultsTable ( writer, s_tableSqlState );
    writer.print ( "<div style='font-family: \"Courier New\", monospace; margin-top: 1em; white-space: pre'>" );
    // The stack trace is captured into a string first so it can be encoded before it is written
    // into the page.
    StringWriter errorStringWriter = new StringWriter ();
    PrintWriter errorWriter = new PrintWriter ( errorStringWriter );
    sqlException.printStackTrace ( errorWriter );
    writer.print ( htmlEncode ( errorStringWriter.toString () ));
    writer.println ( "</div>" );
  }
  public static final String PARAMETER_CACHE_DATABASE_SCHEMA_TABLES = "cacheDatabaseSchemaTables";
  public static final String PARAMETER_STATEMENT = "statement";
  public static final String PARAMETER_PARAMETERS = "parameters";
  private static final String CHARACTER_ENCODING = "UTF-8";
  private static final String COLUMN_SCHEMA_NAME = "TABLE_SCHEM";
  private static final String COLUMN_TABLE_NAME = "TABLE_NAME";
  private static final String COLUMN_TABLE_TYPE = "TABLE_TYPE";
  private static final String CONTENT_TYPE = "text/html;charset=" + CHARACTER_ENCODING;
  /**
   * Values are split on plain semicolons, so a single parameter value cannot contain ";".
   */
  private static final String SEPARATOR_PARAMETER = ";";
  /**
   * A regular expression: a semicolon followed by a carriage return, a line feed or the end of
   * input. The matched line break is consumed along with the semicolon.
   */
  private static final String SEPARATOR_STATEMENT = ";(\r|\n|$)";
  private static final String TITLE = "SQL Runner";
  /**
   * Set only in init and read by both metadata lookups. When false, no schema or table list is
   * ever stored.
   */
  private static boolean s_cacheDatabaseSchemaTables = false;
  private static Database s_database = null;
  /**
   * Stays null until the first schema listing made with caching on.
   */
  private static List s_databaseSchemas = null;
  /**
   * Rows of [SQLSTATE class, condition], with the header row first, filled in init.
   */
  private static List s_tableSqlState = new ArrayList (16);
  /**
   * Maps a schema name to its list of [type, name] arrays; entries are added only with caching on
   * and are never removed.
   */
  private static Map s_schemaTables = new HashMap (11);
  private static String s_databaseProductName = null;
  private static String s_databaseProductVersion = null;
  /**
   * Used only to bold the matching schema in the tree; taken from the persistence module in init.
   */
  private static String s_defaultSchema = null;
  private static String s_driverName = null;
  private static String s_driverVersion = null;
}
