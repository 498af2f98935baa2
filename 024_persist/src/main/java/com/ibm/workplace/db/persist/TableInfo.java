package com.ibm.workplace.db.persist;

import com.ibm.workplace.db.persist.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Class TableInfo holds information about a database table obtained
 * via JDBC metadata.
 * 
 */
public class TableInfo
  implements Comparable, Serializable
{
  private static final long serialVersionUID = -3047399050647835959L;
  private static LogMgr mDBLogWriter = Log.get(PersistenceManager.class);
  private Database mDB;            // The database where the object came from.
  private String mCatalogName;
  private String mSchemaName;
  private String mTableName;
  private ColumnInfo[] mColumnsByIndex;
  private HashMap mColumnsByName;
  private SQLQuery mQuery = null;

  /**
   * Map names of JDBC column types to column SQL types 
   */
  private static HashMap colNameMap = null;

  /**
   * Return a type code for a named JDBC type. This is used when
   * metadata just directly returns the DBMS name of the type.
   * This should only happen with certain DBMS's, and some data
   * types unique to the DBMS itself. The result is not
   * guaranteed to be meaningful, but should be processable like a
   * BLOB
   */
  private int getTypeForName(String name) {
    // Built on first use and shared by all instances.
    if (colNameMap == null) {
      colNameMap = new HashMap();
      colNameMap.put("FLOAT", new Integer(Types.FLOAT));
      colNameMap.put("NUMERIC", new Integer(Types.NUMERIC));
      colNameMap.put("DECIMAL", new Integer(Types.DECIMAL));
      colNameMap.put("DOUBLE", new Integer(Types.DOUBLE));
      colNameMap.put("REAL", new Integer(Types.REAL));
      colNameMap.put("NVARCHAR2", new Integer(Types.VARCHAR));
      colNameMap.put("NVARCHAR", new Integer(Types.VARCHAR));
      colNameMap.put("NCHAR", new Integer(Types.CHAR));
      colNameMap.put("BLOB", new Integer(Types.BLOB));
      colNameMap.put("CLOB", new Integer(Types.CLOB));
    }
    // Keys are uppercase, so callers must uppercase the type name first. Unknown names fall back
    // to Types.OTHER.
    Integer type = (Integer)(colNameMap.get(name));
    if (type != null) {
      return type.intValue();
    }
    else {
      return Types.OTHER;
    }
  }

  private void dumpColMetatdata(ResultSet cols) throws SQLException {
  }

  
  /**
   * Create a new TableInfo instance for an actual table.
   * 
   * @param conn Connection to database.
   * @param tn Name of a table
   * @param sn Prefix to table name
   * @param cat Name of the catalog
   * @throws SQLException
   */
  public TableInfo(Database db, Connection conn, String tn, String sn, String cat)
    throws SQLException
  {
    boolean success;
    PersistenceManager.logInfo("INF018", new Object[] {tn, sn, cat});
    mDB = db;
    mTableName = tn.toUpperCase(PersistenceManager.getLocale());
    mSchemaName = sn;
    mCatalogName = cat;
    mColumnsByName = new HashMap();
    ResultSet rs = null;

    ArrayList list = new ArrayList();
    success = false;
    try {
      DatabaseMetaData md = conn.getMetaData();

      // The first lookup uses the table name as given. mTableName is only used for the uppercase
      // retry.
      rs = md.getColumns(cat, sn, tn, "%");

      // Table name case either is the provided (standard) case or is
      // uppercase (as for Oracle)
      boolean hasOne = rs.next();
      if (!hasOne) {
        // This DBMS vendor must create all tables in uppercase.
        String sn1 = sn;
        if (sn != null)
          sn1 = sn.toUpperCase(PersistenceManager.getLocale());
        String cat1 = cat;
        if (cat != null) {
          // The catalog argument of getColumns is not a pattern, so "%" would match literally.
          // Null leaves the catalog out of the search.
          if (cat1.equals("%")) {
            cat1 = null;
          }
          else {
            cat1 = cat.toUpperCase(PersistenceManager.getLocale());
          }
        }
        rs.close();
        rs = md.getColumns(cat1, sn1, mTableName, "%");
        hasOne = rs.next();
      }

      if (hasOne) {
        // Schema and catalog are replaced by the values the driver reports. Qualified names then
        // use the stored spelling.
        mSchemaName  = rs.getString("TABLE_SCHEM");
        mCatalogName = rs.getString("TABLE_CAT");
      }
    
      while (hasOne) {

        dumpColMetatdata(rs);

        int colType = rs.getShort("DATA_TYPE");
        String colTypeName = rs.getString("TYPE_NAME").toUpperCase(PersistenceManager.getLocale());
        if (colType == Types.OTHER) {
          colType = getTypeForName(colTypeName);
        }
        
        ColumnInfo col = new ColumnInfo(
          this,
          rs.getString("COLUMN_NAME"),
          colType,
          rs.getInt("NULLABLE") == 1,
          rs.getInt("COLUMN_SIZE"),
          rs.getInt("DECIMAL_DIGITS"),
          colTypeName);

        // ORDINAL_POSITION is 1-based. mColumnsByIndex stays 0-based in list order.
        col.setColumnIndex(rs.getInt("ORDINAL_POSITION"));
    
        list.add(col);
        mColumnsByName.put(col.getColumnName(), col);
        hasOne = rs.next();
        // Set only once a column has been read. A table with no columns in the metadata takes the
        // fallback below.
        success = true;
      }
    }
    catch (SQLException e) {
      // When trying to access the metadata, if anything
      // goes wrong, assume it's not supported, and delegate
      // to a less efficient scheme below.
      success = false;
      // Partial results are dropped so the fallback starts empty.
      list.clear();
      mColumnsByName.clear();
    }
    finally {
      SQLUtil.closeResultSet(rs);
    }

    if (!success) {
      // More than likely, the JDBC driver doesn't support metadata
      // and consequently we'll have to find all the information
      // we need in object's metadata.
      String sql = "SELECT * FROM ";
      // A schema containing '%' is a pattern and cannot qualify a table. For example, sn "APP" and
      // tn "ORDERS" give "SELECT * FROM APP.ORDERS WHERE 1=0".
      if (sn != null && sn.indexOf('%') == -1) {
        sql = new StringBuffer(sql).append(sn).append(".").toString();
      }
      sql = new StringBuffer(sql)
        .append(tn).append(" WHERE 1=0").toString();
      Statement stmt = null;
      rs = null;
      try {
        stmt = conn.createStatement();
        rs = stmt.executeQuery(sql);
        ResultSetMetaData md = rs.getMetaData();
        int numCols = md.getColumnCount();
        if (numCols > 0) {
          mSchemaName = md.getSchemaName(1);
          mCatalogName = md.getCatalogName(1);
        }
        for (int i = 1; i <= numCols; i++) {
          int colType = md.getColumnType(i);
          String colTypeName = md.getColumnTypeName(i).toUpperCase(PersistenceManager.getLocale());
          if (colType == Types.OTHER) {
            colType = getTypeForName(colTypeName);
          }
          ColumnInfo col = new ColumnInfo(
            this,
            md.getColumnName(i),
            colType,
            md.isNullable(i) == 1,
            md.getColumnDisplaySize(i),
            md.getScale(i),
            colTypeName);
          col.setColumnIndex(i);
          list.add(col);
          mColumnsByName.put(col.getColumnName(), col);
        }
      }
      catch (SQLException sqle) {
        mDBLogWriter.fatal("LS_SQL0042", 
                           "Feature", 
                           new Object[] {sqle.getMessage(), sn, tn}, sqle);
        // In this path a failure is logged and ends construction.
        throw sqle;
      }
      finally {
        SQLUtil.closeResultSet(rs);
        SQLUtil.closeStatement(stmt);
      }
    }

    mColumnsByIndex = new ColumnInfo[list.size()];

    for (int i = 0; i < list.size(); i++) {
      mColumnsByIndex[i] = (ColumnInfo) list.get(i);
    }
  }

  /**
   * Create a new TableInfo instance for an arbitrary SQL query.
   * 
   * @param query SQL query
   */
  public TableInfo(SQLQuery query) {
    mQuery       = query;
    mCatalogName = null;
    mSchemaName  = null;
    // The parenthesised SQL lets the query stand where a table name is expected.
    mTableName   = new StringBuffer("(").append(query.getParamedSQL()).append(")").toString();
    HashMap map  = new HashMap();
    ColumnInfo cols[] = query.getSelectedColumns(map);
    mColumnsByIndex = new ColumnInfo[cols.length];
    for (int i = 0; i < cols.length; i++) {
      mColumnsByIndex[i] = cols[i].newCopy(this);
    }
    mColumnsByName = new HashMap();
    Iterator it = map.keySet().iterator();
    while (it.hasNext()) {
      Object o = it.next();
      ColumnInfo c = (ColumnInfo) map.get(o);
      // Matched by identity, so each name points at this table's copy of the column. Names whose
      // column is not in cols are dropped.
      for (int i = 0; i < cols.length; i++) {
        if (c == cols[i]) {
          mColumnsByName.put(o, mColumnsByIndex[i]);
          break;
        }
      }
    }
  }

  public SQLQuery getQuery() {
    return mQuery;
  }

  public String getTableName() {
    return mTableName;
  }

  public String getSchemaName() {
    return mSchemaName;
  }

  public ColumnInfo getColumn(int index) {
    return mColumnsByIndex[index];
  }

  /**
   * Return a ColumnInfo object by column name. This method will uppercase
   * the column name to standardize it for JDBC metadata.
   * 
   * @param name Column name
   * @return ColumnInfo object for column
   */
  public ColumnInfo getColumn(String name) {
    // Only keys stored in uppercase can be found.
    name = name.toUpperCase(PersistenceManager.getLocale());
    ColumnInfo col = (ColumnInfo) mColumnsByName.get(name);
    // If this is an arbitrary SQL query, then for column names whose
    // case really matters (ie permitted to be imbedded in quoted strings)
    // the correct name has been saved for subsequent use. 
    if (mQuery != null && col != null && !name.equals(col.getColumnName())) {
      col.setColumnName(name);
    }
    return col;
  }

  public int getNumColumns() {
    return mColumnsByIndex.length;
  }

  /**
   * Append the full, qualified name of this table to a StringBuffer.
   * 
   * @param sql StringBuffer
   */
  public void appendTableName(StringBuffer sql) {
    // The catalog is never included.
    if (mSchemaName != null) {
      sql.append(mSchemaName);
      sql.append('.');
    }
    sql.append(mTableName);
  }

  /**
   * Generate and return a String containing the full, qualified name of
   * this table.
   */
  public String getQualifiedTableName() {
    if (mSchemaName == null) {
      return mTableName;
    }
    else {
      return new StringBuffer(mSchemaName).append(".").append(mTableName).toString();
    }
  }
  
  public TableInfo newCopy() {
    TableInfo table = new TableInfo();
    table.mCatalogName = mCatalogName;
    table.mSchemaName  = mSchemaName;
    table.mTableName   = mTableName;
    table.mColumnsByIndex = mColumnsByIndex;
    table.mColumnsByName = mColumnsByName;
    // The copy gets its own array and map, and each column is copied with the copy as its owner.
    // mDB and mQuery are not carried over.
    table.mColumnsByIndex = new ColumnInfo[mColumnsByIndex.length];
    table.mColumnsByName = new HashMap();
    for (int i = 0; i < mColumnsByIndex.length; i++) {
      ColumnInfo colInfo = mColumnsByIndex[i].newCopy(table);
      table.mColumnsByIndex[i] = colInfo;
      table.mColumnsByName.put(colInfo.getColumnName(), colInfo);
    }
    return table;
  }

  public TableInfo shallowCopy() {
    TableInfo table = new TableInfo();
    table.mCatalogName = mCatalogName;
    table.mSchemaName  = mSchemaName;
    table.mTableName   = mTableName;
    // The column array and name map are shared with the original, so changes appear in both.
    table.mColumnsByIndex = mColumnsByIndex;
    table.mColumnsByName = mColumnsByName;
    table.mColumnsByIndex = mColumnsByIndex;
    table.mColumnsByName = mColumnsByName;
    return table;
  }

  public Database getDatabase() {
    return mDB;
  }
  
  private TableInfo() {
  }

  public int compareTo(Object o) {
    // When both are TableInfo with different names, the other table's name is compared to this
    // one's, giving descending order by name. Otherwise the hash difference decides, and -1 is
    // returned for a non-TableInfo with an equal hash.
    int i = this.hashCode() - o.hashCode();
    if (o instanceof TableInfo) {
      int n = ((TableInfo)o).getTableName().compareTo(this.getTableName());
      if (n != 0)
        i = n;
    } else if (i == 0) {
      i = -1;
    }
    return i;
  }
}
