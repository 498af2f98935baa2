package com.ibm.workplace.db.persist;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * SQLQuery represents a SELECT statement.
 *
 * <PRE> <B>Generates SQL:</B>
 * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
 * FROM
 * ({TableinfoAlias TableInfo [WITH (ROWLOCK)] | TableInfo [WITH (ROWLOCK)]}
 * [{ [, TableinfoAlias TableInfo [WITH (ROWLOCK)]] }* | [ [INNER JOIN | LEFT/RIGHT/FULL OUTER JOIN | CROSS JOIN] TableinfoAlias TableInfo [WITH (ROWLOCK)] ON SQLElement]])
 * (WHERE (Criteria))
 * (GROUP BY {ColumnInfo, ColumnInfo [COLLATE {collation}], ...})
 * (HAVING (Criteria))
 * (ORDER BY {ColumnInfo | seq_no [ASC|DESC] [COLLATE {collation}]}, ...)
 * </PRE>
 */
public class SQLQuery
  implements SQLGenerable, ParamsLister
{
    private static final long serialVersionUID =  3683679631962415470L;

    /**
     * Holds TableInfo, ColumnInfo and String items in output order. Strings such as " AS x", "ALL
     * " and "DISTINCT " modify a neighbouring item rather than adding a column.
     */
    private List mSelect = null;
    /**
     * Maps each FROM table to its alias, or null for none. As TreeMap keys, TableInfos must be
     * comparable with each other. Their order sets the FROM order and the parameter order.
     */
    private TreeMap mFrom = null;
    /**
     * Holds join keywords and SQLElements in alternating slots: index 0 is a keyword, 1 its
     * condition, 2 the next keyword, 3 its condition. Loops written as ++i with get(i++) visit
     * only the odd condition slots. For size 4 they read index 1, then 3, then stop.
     */
    private List mOuterJoins = null;
    private Criteria mCriteria = null;
    private List mGroup = null;
    private Criteria mHaving = null;
    /**
     * Holds ColumnInfo, Integer positions and Strings. Strings beginning with a space are suffixes
     * of the item before them.
     */
    private List mOrder = null;
    private boolean mUseOwnFrom = false;
    private boolean mForUpdate = false;
    private short mLockHint = HINT_DEFAULT;
    
    private static ConnectionFactory mConnFactory = null;

    /**
     * Default hint for read normal local lock.
     */
    public final static short HINT_DEFAULT = 0;
    /**
     * hint for read uncommitted for read.
     */
    public final static short HINT_NOLOCK = 1;
    /**
     * hint for read to acquire db locks at the row level for read.
     */
    public final static short HINT_ROWLOCK = 2;
    /**
     * hint for no any action
     */
    public final static short HINT_EMPTY = 7;

    public static final String WHERE = " WHERE ";
    public static final String FROM = " FROM ";
    private static final String ALL = "ALL ";
    private static final String DISTINCT = "DISTINCT ";
    public static final String ORDERBY = " ORDER BY ";
    public static final String GROUPBY = " GROUP BY ";
    public static final String HAVING = " HAVING ";
    private static final String INNER_JOIN =  " INNER JOIN ";
    private static final String LEFT_OUTER =  " LEFT OUTER JOIN ";
    private static final String RIGHT_OUTER = " RIGHT OUTER JOIN ";
    private static final String FULL_OUTER =  " FULL OUTER JOIN ";
    private static final String CROSS_JOIN =  " CROSS JOIN ";
    private static final String UNION_JOIN =  " UNION JOIN ";
    private static final String ORACLE_JOIN_SIGN = " (+) ";

    private static final String AND_SIGN = " AND ";
    private static final String ON_OP = " ON ";

    private static final String SQLSRV_ROWLOCK = " WITH (ROWLOCK)";
    private static final String SQLSRV_NOLOCK = " WITH (NOLOCK)";
    private static final String SQLSRV_UPDLOCK = " WITH (UPDLOCK)";

    /**
     * Constructor for SELECT statement all detail specified by methods
     */
    public SQLQuery()
    {
        mCriteria = null;
    }

    /**
     * Constructor for SELECT statement which select all columns of a single table
     * @param table TableInfo to be selected
     */
    public SQLQuery(TableInfo table)
    {
        mSelect = new ArrayList(8);
        mSelect.add(table);
        mCriteria = null;
    }
    /**
     * Constructor for SQLQuery that use desired criteria
     * @param criteria the desired criteria
     */
    public SQLQuery(Criteria criteria)
    {
        // Without select items this query generates SELECT * over the tables found in the clauses.
        mCriteria = criteria;
    }
    /**
     * Methods to add a ColumnInfo in SELECT statement in a predefined column <B>"NO ALIAS MODE"</B>
     * @param col ColumnInfo to be added
     *
     * <B>Generates SQL:</B>
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addSelect( ColumnInfo col )
    {
      _selectAdd( col );
    }
    /**
     * Methods to add a ColumnInfo in SELECT statement in a predefined column <B>"ALIAS MODE"</B>
     * @param col ColumnInfo to be added
     * @param as result column name, also alias name of the column
     *
     * <B>Generates SQL:</B>
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addSelect( ColumnInfo col, String as)
    {
      _selectAdd( col );
      // The alias is stored as a separate item directly after the column. getSelectedColumns
      // relies on that position to map the alias back to the column.
      _selectAdd( new StringBuffer(" AS ").append( as ).toString() );
    }
    /**
     * Methods to add a TableInfo in SELECT statement
     * @param table TableInfo to be added
     *
     * Generates SQL:
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addSelect( TableInfo table )
    {
      _selectAdd( table );
    }

    /**
     * Methods to add a Custom Select
     * @param table TableInfo to be added
     *
     * Generates SQL:
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addCustomSelect(String customName, int sqlType, TableInfo table)
    {
        _selectAdd( new ColumnInfo(table, customName, sqlType) );
    }
    public void addCustomSelect(String customName, Class fieldClass, TableInfo table
    )
    {
        // sqlType =  34567891 for custom!
        _selectAdd( new ColumnInfo(table, customName, 34567891, fieldClass) );
    }
    /**
     * Methods to add a ColumnInfo in SELECT statement in a predefined column with <B>DISTINCT property</B>
     * @param col ColumnInfo to be added
     *
     * Generates SQL:
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addDistinctSelect( ColumnInfo col )
    {
        // The marker must come directly before its column. getSQL emits it with no comma after it.
        _selectAdd( DISTINCT );
        _selectAdd( col );
    }
    /**
     * Methods to add a ColumnInfo in SELECT statement in a predefined column with <B>DISTINCT property</B>
     * @param col ColumnInfo to be added
     * @param as result column name, also alias name of the column
     *
     * <B>Generates SQL:</B>
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addDistinctSelect( ColumnInfo col,String as )
    {
        _selectAdd( DISTINCT );
        _selectAdd( col );
        _selectAdd( new StringBuffer(" AS ").append( as ).toString() );
    }
    /**
     * Methods to add a TableInfo in SELECT statement with <B>DISTINCT property</B>
     * @param table TableInfo to be added
     *
     * <B>Generates SQL:</B>
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addDistinctSelect( TableInfo table )
    {
        _selectAdd( DISTINCT );
        _selectAdd( table );
    }
    /**
     * Methods to add a ColumnInfo in SELECT statement in a predefined column with <B>ALL property</B>
     * @param col ColumnInfo to be added
     *
     * <B>Generates SQL:</B>
     * SELECT ([ALL | DISTINCT ] * | {, TableInfo &amp; ColumnInfo | aggregate_function | aggregate_function AS ColumnInfo}*)
     */
    public void addAllSelect( ColumnInfo col )
    {
        _selectAdd( ALL );
        _selectAdd( col );
    }

    /**
     * Method to add a TableInfo/TableQuery in  table list of FROM list
     * @param table TableInfo to be added
     *
     * <B>Generates SQL:</B>
     * FROM { TableinfoAlias TableInfo [WITH (ROWLOCK)] | TableInfo }[{, TableinfoAlias TableInfo|TableInfo}*]
     */
    public void addFrom( TableInfo table )
    {
      _addFrom( table, null );
    }
    /**
     * Method to add a TableInfo/TableQuery in  table list of FROM list
     * @param table TableInfo to be added
     * @param alias table alias name
     *
     * <B>Generates SQL:</B>
     * FROM { TableinfoAlias TableInfo [WITH (ROWLOCK)] | TableInfo }[{, TableinfoAlias TableInfo|TableInfo}*]
     */
    public void addFrom( TableInfo table, String alias )
    {
      _addFrom( table, alias );
    }
    
    /**
     * Sets forupdate for SQL Server
     */
    public void setForUpdate(boolean forUpdate)
    {
    	mForUpdate = forUpdate;
    }
    
    public boolean getForUpdate()
    {
    	return mForUpdate;
    }
    public void setLockHint(short h)
    {
    	mLockHint = h;
    }
    public short getLockHint()
    {
    	return mLockHint;
    }
    /**
     * If the flag is true and FROM tables were added, the FROM clause lists
     * only those tables instead of all tables scanned from the query
     */
    public void setUseOwnFromClause(boolean useOwnFromClause)
    {
        mUseOwnFrom = useOwnFromClause;
    }
    /**
     * Method to add Criteria to SELECT statement
     * @param c the desired criteria to be set
     *
     * <B>Generates SQL:</B>
     * WHERE (SQLElement {AND|OR} SQLElement|SELECT)
     */
    public void setCriteria( Criteria c )
    {
        mCriteria = c;
    }

    public Criteria getCriteria()
    {
        return mCriteria;
    }

    /**
     * Method to add an column to GroupBy list
     * @param col ColumnInfo to be added
     *
     * <B>Generates SQL:</B>
     * GROUP BY {ColumnInfo, ColumnInfo [COLLATE {collation}]}, ...}
     */
    public void addGroupBy( ColumnInfo col )
    {
      _addGroup( col );
    }

     /**
     * Method to add an column with collation to GroupBy list
     * @param col ColumnInfo to be added
     * @param collate collation name
     *
     * <B>Generates SQL:</B>
     * GROUP BY {ColumnInfo, ColumnInfo [COLLATE {collation}]}, ...}
     */
   public void addGroupByCollate( ColumnInfo col, String collate )
    {
      _addGroup( col );
      _addGroup( new StringBuffer(" COLLATE ").append( collate ).toString());
    }

    /**
     * Method to set Having condition
     * @param c Criteria to be added
     *
     * <B>Generates SQL:</B>
     * HAVING (Criteria)
     */
    public void setHaving( Criteria c )
    {
      mHaving = c;
    }

    /**
     * Method to add an column to orderBy list
     * @param col ColumnInfo to be added
     *
     * <B>Generates SQL:</B>
     * ORDER BY {ColumnInfo | seq_no}, ...}
     */
    public void addOrderBy( ColumnInfo col )
    {
      _addOrder( col );
    }

    public void addOrderBy( String name )
    {
      _addOrder( name );
    }

    /**
     * Method to add a join to the FROM list
     *
     * Join types: 1 INNER JOIN, 2 LEFT OUTER JOIN, 3 RIGHT OUTER JOIN,
     * 4 FULL OUTER JOIN, 5 CROSS JOIN, 6 UNION JOIN; other values are ignored.
     *
     * <B>Generates SQL:</B>
     * FROM TableinfoAlias TableInfo [WITH (ROWLOCK)]
     *      [INNER JOIN | LEFT/RIGHT/FULL OUTER JOIN | CROSS JOIN | UNION JOIN] TableinfoAlias TableInfo [WITH (ROWLOCK)] ON SQLElement
     *
     * <B>Available methods:</B>
     * addOuterJoin(short, SQLElement);
     */
    public void addOuterJoin( short type, ColumnInfo col1, String oper, ColumnInfo col2 )
    {
      addOuterJoin(type, new SQLElement(col1, oper, col2) );
    }

    public void addOuterJoin( short type, ColumnInfo col1, ColumnInfo col2 )
    {
      addOuterJoin(type, new SQLElement(col1, "=", col2) );
    }

    /**
     * getSQL, setXXX, listParameters and getSelectedColumns cast the element's value to
     * ColumnInfo, so the right side of a join condition must be a column.
     */
    public void addOuterJoin( short type, SQLElement e )
    {
      String join = null;
      switch( type ) {
      case 1:   join = SQLQuery.INNER_JOIN;   break;
      case 2:   join = SQLQuery.LEFT_OUTER;   break;
      case 3:   join = SQLQuery.RIGHT_OUTER;  break;
      case 4:   join = SQLQuery.FULL_OUTER;   break;
      case 5:   join = SQLQuery.CROSS_JOIN;   break;
      case 6:   join = SQLQuery.UNION_JOIN;   break;
      default: break;
      }
      if( join != null )
        _addOuterJoin( join, e );
    }

    public void addOrderByAscending( ColumnInfo col )
    {
      _addOrder( col );
      _addOrder( " ASC" );
    }

    public void addOrderByDescending( ColumnInfo col )
    {
      _addOrder( col );
      _addOrder( " DESC" );
    }

    public void addOrderByCollate( ColumnInfo col, String collate )
    {
      _addOrder( col );
      _addOrder( new StringBuffer(" COLLATE ").append( collate ).toString());
    }

    /**
     * Method to add a column sequence number to orderBy list
     * @param I sequence number of the selected column
     *
     * <B>Generates SQL:</B>
     * ORDER BY {ColumnInfo | seq_no}, ...}
     */
    public void addOrderBy( Integer I )
    {
      _addOrder( I );
    }

    public void addOrderByAscending( Integer I )
    {
      _addOrder( I );
      _addOrder( " ASC" );
    }

    public void addOrderByDescending( Integer I )
    {
      _addOrder( I );
      _addOrder( " DESC" );
    }

    public void addOrderByCollate( Integer I, String collate )
    {
      _addOrder( I );
      _addOrder( new StringBuffer(" COLLATE ").append( collate ).toString());
    }
    /**
     * Method to get SQL String
     */
    public String getParamedSQL()
    {
      return getSQL( null, true );
    }

    /**
     * Method to get SQL String
     * @param db database INTERFACE, if null, then its derived from underneath table
     */
    public String getParamedSQL( Database db )
    {
      TreeMap alias = new TreeMap();
      StringBuffer sql = new StringBuffer(256);

      scanParams( alias );

      // With exactly one table its alias is cleared to null, so FROM names the table without an a_
      // alias.
      if( alias.size() == 1 ) {
       Object o = alias.keySet().iterator().next();
       alias.put( o, null );
      }

      // if Database dbms is NULL, determine which vendor should be adapted to
      if ( db == null )
           db = checkDB( alias );

      // If no table has a database, nothing is generated and the result is empty.
      getSQL( sql, alias, db, true );

      return sql.toString();
    }

    /**
     * Method to get SQL String
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     */
    public String getParamedSQL( Map alias )
    {
      StringBuffer sql = new StringBuffer(256);
      getParamedSQL( sql, alias );
      return sql.toString();
    }

    /**
     * Method to get SQL String
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     * @param db database INTERFACE, if null, then its derived from underneath table
     */
    public String getParamedSQL( Map alias, Database db )
    {
      StringBuffer sql = new StringBuffer(256);

      // if Database dbms is NULL, determine which vendor should be adapted to
      if ( db == null )
           db = checkDB( alias );

      getSQL( sql, alias, db, true );

      return sql.toString();
    }

    /**
     * Method to get SQL String
     * @param sql the StringBuffer to receive SQL String
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     */
    public void getParamedSQL( StringBuffer sql, Map alias )
    {
      Database db = checkDB( alias );
      getSQL( sql, alias, db, true );
    }

    public ColumnInfo[] getSelectedColumns()
    {
      return getSelectedColumns(null);
    }

    public ColumnInfo[] getSelectedColumns( Map map )
    {
      ArrayList cols = new ArrayList(64);

      if( mSelect != null ) {   // in case of select itself
        ColumnInfo last = null;
        Object o;
        for( Iterator it = mSelect.iterator(); it.hasNext(); ) {
          o = it.next();
          if( o instanceof String ) {
            String s = (String)o;
            // if select column has AS property, it is aliased name
            if( map != null && last != null && !s.equals( ALL ) && !s.equals( DISTINCT )) {
              if( s.startsWith(" AS "))
              	s = s.substring(4);
              
              s = s.toUpperCase( PersistenceManager.getLocale() ).trim();
              map.put( s , last );
              last = null;
            }
          }
          else {
            // Each alias binds only to the column directly before it.
            last = null;
            if( o instanceof TableInfo ) {
             TableInfo table = (TableInfo)o;
             for( int i = 0; i < table.getNumColumns(); i++ )
               cols.add( table.getColumn(i) );
            }
            else {
              if( o instanceof ColumnInfo ) {
                cols.add( o );
                last = (ColumnInfo)o;
              }
            }
          }
        }
      }
      else {
        // Without select items the query is SELECT *. Columns are collected in the order getSQL
        // writes FROM, joined tables first and then the rest, so positions line up with the result
        // set.
        TableInfo table;
        HashMap takeOut = null;

        // if outer join is present, collect the columns of the joined tables once
        if(mOuterJoins != null) {
          takeOut = new HashMap();
          // Reads only the condition slots of the keyword/condition pairs. Each joined table's
          // columns are added once.
          for( int i = 0; ++i < mOuterJoins.size(); ) {
            SQLElement e = (SQLElement)mOuterJoins.get(i++);
            table = e.getColumnInfo().getTableInfo();
            TableInfo table2 = ((ColumnInfo)e.getValue()).getTableInfo();
            if( takeOut.get(table) == null ) {
              takeOut.put(table, table);
              for( int ii = 0; ii < table.getNumColumns(); ii++ )
                cols.add( table.getColumn(ii) );
            }
            if( takeOut.get(table2) == null ) {
              takeOut.put(table2, table2);
              for( int ii = 0; ii < table2.getNumColumns(); ii++ )
                cols.add( table2.getColumn(ii) );
            }
          }
        }

        // The FROM tables are merged with every table scanned from the query, matching the default
        // FROM list in getSQL.
        Map alias = new TreeMap();
        scanParams( alias );
        if( mFrom != null )
          alias.putAll( mFrom );

        Iterator it;
        if(mUseOwnFrom && mFrom != null)
          it = mFrom.keySet().iterator();
        else
          it = alias.keySet().iterator();

        while( it.hasNext() ) {
          table = (TableInfo)it.next();

          // if requested table is in multi-columns SQLElement, then its columns
          // are taken care of in previous block of code, skip
          if( takeOut != null && takeOut.get(table) != null )  continue;

            for( int i = 0; i < table.getNumColumns(); i++ ) {
              cols.add( table.getColumn(i) );
            }
        }
      }
      ColumnInfo c;
      ColumnInfo[] result = new ColumnInfo[cols.size()];
      for( int i = 0; i < result.length; i++ ) {
        c = (ColumnInfo)cols.get(i);
        result[i] = c;
        // Columns are also registered by their plain column name.
        if (map != null && map.get(c) == null)
          map.put(c.getColumnName(), c);
      }

      return result;
    }

    public String getSQLString( )
    {
      return getSQL( null, false );
    }

    /**
     * getSQLString()
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     */
    public String getSQLString( Map alias )
    {
      return getSQL( alias, false );
    }

    /**
     * getSQLString( Database db )
     * @param db database INTERFACE, if null, then its derived from underneath table
     */
    public String getSQLString( Database db )
    {
      TreeMap alias = new TreeMap();
      StringBuffer sql = new StringBuffer(256);

      scanParams( alias );

      if( alias.size() == 1 ) {
       Object o = alias.keySet().iterator().next();
       alias.put( o, null );
      }

      // if Database dbms is NULL, determine which vendor should be adapted to
      if ( db == null )
           db = checkDB( alias );

      getSQL( sql, alias, db, false );

      return sql.toString();
    }

    /**
     * getSQLString( Database db )
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     * @param db database INTERFACE, if null, then its derived from underneath table
     */
    public String getSQLString( Map alias, Database db )
    {
      StringBuffer sql = new StringBuffer(256);

      // if Database dbms is NULL, determine which vendor should be adapted to
      if ( db == null )
           db = checkDB( alias );

      getSQL( sql, alias, db, false );

      return sql.toString();
    }

    /**
     * Method to get SQL : SQLQuery.getSQL
     * @param sql the StringBuffer to receive SQL String
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     * @param db database INTERFACE, if null, then its derived from underneath table
     */
    public void getSQLString( StringBuffer sql, Map alias, Database db )
    {
      // if Database dbms is NULL, determine which vendor should be adapted to
      if ( db == null )
           db = checkDB( alias );

      getSQL( sql, alias, db, false );
    }

    /**
     * implementation of scanParams()
     */
    public void scanParams( Map tables )
    {
      // Numbering starts from the map's current size, and existing entries are never renamed. A
      // map holding two tables gives the next new table "a_3".
      int n = tables.size();

      if( mSelect != null ) {
        TableInfo table;
        Object o;
        for( Iterator it = mSelect.iterator(); it.hasNext(); ) {
          table = null;
          o = it.next();

          if( o instanceof TableInfo )
            table = (TableInfo)o;
          else if( o instanceof ColumnInfo )
            table = ((ColumnInfo)o).getTableInfo();

          if( table != null ) {
            if( tables.get(table) == null ) {
              n++;
             tables.put( table, new StringBuffer("a_").append( n ).toString() );
            }
          }
        }
      }

      if( mOuterJoins != null) {
        for(Iterator it = mOuterJoins.iterator(); it.hasNext(); ) {
          Object o = it.next();
          if( o instanceof SQLElement )
            ((SQLElement)o).scanParams(tables);
        }
        // The nested scans may have added tables, so n is resynced to the map size. Later aliases
        // then cannot reuse a number.
        n = tables.size();
      }

      if( mCriteria != null ) {
        mCriteria.scanParams( tables );
        n = tables.size();

        if( mGroup != null ) {
          TableInfo table;
          for( Iterator it = mGroup.iterator(); it.hasNext(); ) {
            Object o = it.next();
            if( o instanceof ColumnInfo ) {
              table = ((ColumnInfo)o).getTableInfo();
              if( table != null && tables.get(table) == null ) {
                n++;
                tables.put( table, new StringBuffer("a_").append( n ).toString() );
              }
            }
          }
        }
      }

      if( mHaving != null ) {
        mHaving.scanParams( tables );
        n = tables.size();
      }

      if( mOrder != null ) {
        TableInfo table;
        for(Iterator it = mOrder.iterator(); it.hasNext(); ) {
          Object o = it.next();
          if( o instanceof ColumnInfo ) {
            table = ((ColumnInfo)o).getTableInfo();
            if( table != null && tables.get(table) == null ) {
              n++;
              tables.put( table, new StringBuffer("a_").append( n ).toString() );
            }
          }
        }
      }
    }

    /**
     * implementation of setXXX
     * @param ps the prepared statement
     * @param index the start point of the sequence of parameter###
     */
    public int setXXX( PreparedStatement ps, int index ) throws SQLException
    {
      // Binding order must follow placeholder order in the generated SQL: select items, then join
      // query tables, then other FROM query tables, then WHERE, then HAVING. Returns the next free
      // parameter index.
      HashMap takeOut = null;

      if( mSelect != null ) {
        Object o;
        for( Iterator it = mSelect.iterator(); it.hasNext(); ) {
          o = it.next();
          if( o instanceof ColumnInfo && ((ColumnInfo)o).getGenerable() != null )
            index = ((ColumnInfo)o).getGenerable().setXXX( ps, index );
        }
      }

      // query tables of the joins are bound once and skipped in the FROM list,
      // so their parameters are not set twice
      if( mOuterJoins != null) {
        takeOut = new HashMap();
        // Each query table in a join is bound once, even when it appears in several conditions.
        for( int i = 0; ++i < mOuterJoins.size(); ) {
          SQLElement e = (SQLElement)mOuterJoins.get( i++ );
          TableInfo t1 = e.getColumnInfo().getTableInfo();
          TableInfo t2 = ((ColumnInfo)e.getValue()).getTableInfo();

          if( takeOut.get(t1) == null ) {
            if( t1.getQuery() != null ) {
              takeOut.put( t1, t1 );
              index = t1.getQuery().setXXX( ps, index );
            }
          }

          if( takeOut.get(t2) == null ) {
            if( t2.getQuery() != null ) {
              takeOut.put( t2, t2 );
              index = t2.getQuery().setXXX( ps, index );
            }
          }
        }
      }

      if( mFrom != null ) {
        TableInfo table;
        for(Iterator it = mFrom.keySet().iterator(); it.hasNext(); ) {
          table = (TableInfo)it.next();
          if( (takeOut == null || takeOut.get(table) == null) && table.getQuery() != null )
            index = table.getQuery().setXXX( ps, index );
        }
      }

      if( mCriteria != null )
        index =  mCriteria.setXXX( ps, index );

      if( mHaving != null )
        index =  mHaving.setXXX( ps, index );

      return index;
    }

    /**
     * Lists parameters in the same order as setXXX binds them, so positions in the list match
     * placeholder indexes.
     */
    public void listParameters( List l )
    {
      HashMap takeOut = null;

      if( mSelect != null ) {
        Object o;
        for( Iterator it = mSelect.iterator(); it.hasNext(); ) {
          o = it.next();
          if( o instanceof ColumnInfo && ((ColumnInfo)o).getGenerable() != null )
            ((ColumnInfo)o).getGenerable().listParameters( l );
        }
      }

      // query tables of the joins are listed once and skipped in the FROM list,
      // so their parameters are not listed twice
      if( mOuterJoins != null) {
        takeOut = new HashMap();
        for( int i = 0; ++i < mOuterJoins.size(); ) {
          SQLElement e = (SQLElement)mOuterJoins.get( i++ );
          TableInfo t1 = e.getColumnInfo().getTableInfo();
          TableInfo t2 = ((ColumnInfo)e.getValue()).getTableInfo();

          if( takeOut.get(t1) == null ) {
            if( t1.getQuery() != null ) {
              takeOut.put( t1, t1 );
              t1.getQuery().listParameters( l );
            }
          }

          if( takeOut.get(t2) == null ) {
            if( t2.getQuery() != null ) {
              takeOut.put( t2, t2 );
              t2.getQuery().listParameters( l );
            }
          }
        }
      }

      if( mFrom != null ) {
        TableInfo table;
        for(Iterator it = mFrom.keySet().iterator(); it.hasNext(); ) {
          table = (TableInfo)it.next();
          if( (takeOut == null || takeOut.get(table) == null) && table.getQuery() != null )
            table.getQuery().listParameters( l );
        }
      }

      if( mCriteria != null )
        mCriteria.listParameters( l );

      if( mHaving != null )
        mHaving.listParameters( l );
    }

    /**
     * The database comes from the first select item that has one, else the first FROM table, else
     * the first table scanned from the whole query. Returns null when none is found.
     */
    private Database checkDB( Map alias )
    {
      Database db = null;
      Iterator it;
      Object o;
      TableInfo t;

      // case 1: select something
      if( mSelect != null ) {
        for( it = mSelect.iterator(); it.hasNext(); ) {
          o = it.next();
          if( o instanceof TableInfo ) {
            db = ((TableInfo)o).getDatabase();
          }
          else if( o instanceof ColumnInfo ) {
            t = ((ColumnInfo)o).getTableInfo();
            if( t != null )
              db = t.getDatabase();
          }

          if( db != null ) return db;
        }
      }

      // case 2: FROM tables are defined
      if( mFrom != null && mFrom.size() > 0 ) {
        // Takes the first key in TreeMap order, without checking later tables.
        it = mFrom.keySet().iterator();
        t = (TableInfo)it.next();
        return t.getDatabase();
      }

      // case 3:
      if( alias == null ||  alias.size() == 0 ) {
        alias = new TreeMap();
        scanParams( alias );
      }
      if( alias.size() > 0 ) {
        it = alias.keySet().iterator();
        t = (TableInfo)it.next();
        db = t.getDatabase();
      }
      return db;
    }

    /**
     * getSQL() with map, Paired(TableInfo &amp; String <- table.getAliasName())
     * Map permit Null
     */
    private String getSQL( Map alias, boolean useParam )
    {
      boolean flg = false;

      // keep Map!
      if( alias == null ) {
        alias = new TreeMap();
        flg = true;
      }
      StringBuffer sql = new StringBuffer(256);

      scanParams( alias );

      // Only a map created here is reduced to no alias. A caller's single-entry map keeps its
      // alias.
      if( flg  && alias.size() == 1 ) {
       Object o = alias.keySet().iterator().next();
       alias.put( o, null );
      }

      // determine which vendor should be adapted to
      Database db = checkDB( alias );

      getSQL( sql, alias, db, useParam );

      return sql.toString();
    }

    /**
     * Method to get sql statement
     *
     * @param sql the StringBuffer to receive SQL String
     * @param alias Map to store Paired TableInfo &amp; Alias(String), if null, all paired TableInfo &amp; String is NULL
     * @param db database vendor, if null nothing is generated
     *
     */
    private void getSQL( StringBuffer sql, Map alias, Database db, boolean useParam )
    {
      // if Database dbms is NULL, return immediately
      if ( db == null )  return;

      boolean needToAdd = false;

      // keep Map!
      if( alias == null ) {
        alias = new TreeMap();
        needToAdd = true;
      }

      // add from tables for query table "form"
      TreeMap backup = null;
      // Aliases the caller's map already holds for FROM tables are saved, then overridden by
      // mFrom's aliases while generating. The saved values are put back at the end. FROM tables
      // not already in the map stay added.
      if( mFrom != null ) {
        Object k, o;
        for( Iterator it = mFrom.keySet().iterator(); it.hasNext(); ) {
          k = it.next();
          o = alias.get( k );
          if( o != null ) { //save one
            if( backup == null )
              backup = new TreeMap();
            backup.put( k, o ); // if dup, replace!
          }
        }
        alias.putAll( mFrom );
      }

      boolean needSeparator = false;

      // ----- "SELECT" part -----
      sql.append( "SELECT " );
      if( mSelect != null ) {
        boolean multi = false;
        // tables are prefixed by name only when several tables are involved
        if( alias != null && alias.size() > 1 )
          multi = true;
        else {
          TableInfo table = null;
          for(Iterator it = mSelect.iterator(); it.hasNext(); ) {
            Object o = it.next();
            if( o instanceof TableInfo ) {
              if( table == null )
                table = (TableInfo)o;
              else if( table.compareTo(o) != 0 ) { // if don't eq, then multi
                multi = true;
                break;
              }
            }
          }
        }

        Object o;
        for(Iterator it = mSelect.iterator(); it.hasNext(); ) {
          o = it.next();

          // Strings are copied as they are and set the comma flag. ALL and DISTINCT clear it, so
          // no comma follows them and they read as a prefix of the next item.
          if( o instanceof String ) {
            String s = (String)o;
            sql.append( s );
            needSeparator = true;
            if( s.equals(ALL) || s.equals(DISTINCT))
              needSeparator = false;
          }
          else {
            if( needSeparator )
              sql.append(',');

            if( o instanceof TableInfo ) {
              String s = (String)alias.get( o );
              if( s != null) {
                sql.append( s );
                sql.append('.');
              }
              else if( multi ) {
                ((TableInfo)o).appendTableName( sql );
                sql.append('.');
              }
              sql.append('*');
              needSeparator = true;

              // With no caller map, unaliased tables are recorded with a null alias so they still
              // appear in FROM.
              if( needToAdd && alias.get(o) == null )
                alias.put( o, null );
            }
            else if( o instanceof ColumnInfo ) {
              TableInfo table = ((ColumnInfo)o).getTableInfo();

              SQLElement.getAlias( sql, (ColumnInfo)o, alias );
              needSeparator = true;

              if( needToAdd && alias.get(table) == null )
                alias.put( table, null );
            }
          }
        }
      }
      else {
        sql.append('*');
      }
      // ----- End of  "SELECT" part -----

      // ----- "FROM" part -----
      sql.append( FROM );

      // Product type 3 gets SQL Server table hints from the database's select hint. HINT_EMPTY and
      // HINT_DEFAULT add none, HINT_ROWLOCK adds ROWLOCK, and any other value adds NOLOCK.
      boolean ckHnt = (db.getProductType() == Database.TYPE_SQLSRV);
      String sLock = null;
      if(ckHnt)
      {
      
    	short hnt = db.getHint4Select();
      	// These two hints add nothing to FROM.
      	if( hnt == HINT_EMPTY ||
      	   hnt == HINT_DEFAULT
      	) ckHnt = false;
      	else
      	{
          // SQL Server table lock hint, NOLOCK unless ROWLOCK is requested
	      sLock = SQLSRV_NOLOCK;      	
	      if(hnt == HINT_ROWLOCK)
	      	sLock = SQLSRV_ROWLOCK;
      	}
      
      	// For update, UPDLOCK replaces whatever hint was chosen, even when the hint would add
      	// none. This applies only on product type 3.
      	if(mForUpdate)
      	{
      		sLock = SQLSRV_UPDLOCK;
      		ckHnt = true;
      	}
      }

      needSeparator = false;
      TableInfo table, t;
      HashMap takeOut = null;
      if( mOuterJoins != null) {
        takeOut = new HashMap();
        t = null;
        TableInfo t2 = null;
        int i;

        // Every product type except 2 uses ANSI join syntax inside FROM.
        if( db.getProductType() != Database.TYPE_ORACLE )
        {
          String op, op0=null;
          for( i = 0; i < mOuterJoins.size(); ) {
            op = (String)mOuterJoins.get( i++ );
            SQLElement e = (SQLElement)mOuterJoins.get( i++ );
            table = e.getColumnInfo().getTableInfo();
            TableInfo table2 = ((ColumnInfo)e.getValue()).getTableInfo();
            // This continues the previous join: same keyword and the same two table objects. Its
            // condition is ANDed onto the last ON instead of naming the tables again.
            if( op.equals(op0) && table == t && table2 == t2 ) {
              sql.append( AND_SIGN );
              e.getParamedSQL( sql, alias );
              continue;
            }

            // The left table was already emitted by an earlier join. The right table is chained
            // onto that join group. If both tables are already present, only the condition is
            // ANDed on.
            if( takeOut.get(table) != null ) {  // left can be any table!!!
              if( takeOut.get(table2) == null )  {
                takeOut.put( table2, table2 );
                sql.append( op );
                table2.appendTableName( sql );

                String s = (String)alias.get( table2 );
                if( s != null ) {
                  sql.append(' ');
                  sql.append( s );
                }

                // if table is a Query, then unnecessary lock!
                if( ckHnt && table2.getQuery() == null ) sql.append(sLock);
                sql.append( ON_OP );
              }
              else
                sql.append( AND_SIGN );
              e.getParamedSQL( sql, alias );
              needSeparator = true;
              continue;
            }

            // Starts a new join group. The group is comma-separated from earlier groups, and its
            // keyword and tables are remembered for the adjacency check.
            takeOut.put( table, table );
            takeOut.put( table2, table2 );
            op0 = op;
            t = table;
            t2 = table2;

            if( needSeparator ) sql.append(',');
            table.appendTableName( sql );

            String s = (String)alias.get( table );
            if( s != null ) {
              sql.append(' ');
              sql.append( s );
            }
            if( ckHnt && table.getQuery() == null ) sql.append(sLock);

            sql.append( op );
            table2.appendTableName( sql );

            s = (String)alias.get( table2 );
            if( s != null ) {
              sql.append(' ');
              sql.append( s );
            }
            if( ckHnt && table2.getQuery() == null ) sql.append(sLock);

            sql.append( ON_OP );

            e.getParamedSQL( sql, alias );
            needSeparator = true;
          }
        }
        else {  // oracle
          // Type 2 lists joined tables as a plain comma list, each once. The join conditions are
          // written in WHERE instead.
          for( i = 0; ++i < mOuterJoins.size(); ) {

            SQLElement e = (SQLElement)mOuterJoins.get( i++ );
            table = e.getColumnInfo().getTableInfo();
            TableInfo table2 = ((ColumnInfo)e.getValue()).getTableInfo();
            if( takeOut.get(table) == null )  {
              takeOut.put( table, table );
              if( needSeparator ) sql.append(',');
              table.appendTableName( sql );

              String s = (String)alias.get( table );
              if( s != null ) {
                sql.append(' ');
                sql.append( s );
              }
              needSeparator = true;
            }

            if( takeOut.get(table2) == null )  {
              takeOut.put( table2, table2 );
              if( needSeparator ) sql.append(',');
              table2.appendTableName( sql );

              String s = (String)alias.get( table2 );
              if( s != null ) {
                sql.append(' ');
                sql.append( s );
              }
              needSeparator = true;
            }
          }
        }
      }

      Iterator it;
      if(mUseOwnFrom && mFrom != null)
        it = mFrom.keySet().iterator();
      else
        it = alias.keySet().iterator();

      // Tables already written by a join are skipped, so each table appears once in FROM.
      while( it.hasNext() ) {
        table = (TableInfo)it.next();

        // table in outer join, already taken care of
        if( takeOut != null && takeOut.get(table) != null )
          continue;

        if( needSeparator ) sql.append(',');

        table.appendTableName( sql );
        String s = (String)alias.get( table );
        if( s != null ) {
          sql.append(' ');
          sql.append( s );
        }
        if( ckHnt &&  table.getQuery() == null ) sql.append(sLock);

        needSeparator = true;
      }
      // ----- End of  "FROM" part -----

      // ----- "WHERE" part -----
      needSeparator = false;
      needToAdd = true;

      // oracle outer join must be put in where for parenthesis with '(+)'
      if( mOuterJoins != null && db.getProductType() == Database.TYPE_ORACLE) {
        int i;
        sql.append( WHERE );
        needToAdd = false;

        for( i = 0; i < mOuterJoins.size(); ) {
          if( needSeparator ) sql.append( AND_SIGN );
          String op = (String)mOuterJoins.get( i++ );
          SQLElement e = (SQLElement)mOuterJoins.get( i++ );
          SQLElement.getAlias( sql, e.getColumnInfo(), alias );
          // (+) goes on the side that may have no match. RIGHT OUTER puts it after the left column
          // and LEFT OUTER after the right column. Other join types get a plain condition.
          if( op.equals(RIGHT_OUTER) )
            sql.append( ORACLE_JOIN_SIGN );
          sql.append( e.getOperator() );
          SQLElement.getAlias( sql, (ColumnInfo)e.getValue(), alias );
          if( op.equals(LEFT_OUTER) )
            sql.append( ORACLE_JOIN_SIGN );

          needSeparator = true;
        }
      }

      // An empty criteria adds no WHERE clause at all.
      if( mCriteria != null && !mCriteria.isEmpty() ) {
        // Oracle outer join already defined, no 'WHERE''keyword
        if( needToAdd ) sql.append( WHERE );
        // The Oracle join conditions already opened WHERE, so the criteria are ANDed onto them.
        if( needSeparator ) sql.append(AND_SIGN);

        if( useParam )
          mCriteria.getParamedSQL( sql, alias );
        else
          mCriteria.getSQLString( sql, alias, db );
      }
      // ----- End of  "WHERE" part -----

      // ----- "GROUP BY" part -----
      if( mGroup != null ) {
        sql.append( GROUPBY );
        needSeparator = false;
        Object o;
        for( it = mGroup.iterator(); it.hasNext(); ) {
          o = it.next();
          // Non-column entries are COLLATE suffixes and are appended without a comma.
          if( o instanceof ColumnInfo ) {
            if( needSeparator ) sql.append(',');
            SQLElement.getAlias( sql, (ColumnInfo)o, alias );
          }
          else
            sql.append( o.toString() );
          needSeparator = true;
        }
      }
      // ----- End of  "GROUP BY" part -----

      // ----- "Having" part -----
      if( mHaving != null ) {
        sql.append( HAVING );

        if( useParam )
          mHaving.getParamedSQL( sql, alias );
        else
          mHaving.getSQLString( sql, alias, db );
      }
      // ----- End of  "Having" part -----

      // ----- "ORDER BY" part -----
      if( mOrder != null ) {
        sql.append( ORDERBY );
        needSeparator = false;
        Object o;
        for( it = mOrder.iterator(); it.hasNext(); ) {
          o = it.next();
          if( o instanceof String ) {
            String s = (String)o;
            // Strings starting with a space (ASC, DESC, COLLATE) are suffixes of the previous item
            // and take no comma. charAt(0) throws on an empty string, so names given to
            // addOrderBy(String) must be non-empty.
            if( s.charAt(0) != ' ' ) { // suffixes like ASC/DESC start with a space
              if( needSeparator ) sql.append(',');
              needSeparator = true;
            }
            sql.append( s );
          }
          else {
            if( needSeparator ) sql.append(',');
            if( o instanceof ColumnInfo )
              SQLElement.getAlias( sql, (ColumnInfo)o, alias );
            else if( o instanceof Integer )
              sql.append( ((Integer)o).toString() );
            needSeparator = true;
          }
        }
      }
      // ----- End of  "ORDER BY" part -----
      if( backup != null ) //restore
        alias.putAll( backup );
    }

    private void  _selectAdd( Object item )
    {
      if( mSelect == null )
          mSelect = new ArrayList(8);
      mSelect.add( item );
    }

    private void _addFrom( TableInfo table, String alias )
    {
      if( mFrom == null )
        mFrom = new TreeMap();

      // Adding the same table again replaces its alias rather than listing it twice.
      mFrom.put( table, alias );
    }

    private void _addOrder( Object item )
    {
      if( mOrder == null )
        mOrder = new ArrayList(8);
      mOrder.add( item );
    }

    private void _addGroup( Object item )
    {
      if( mGroup == null )
        mGroup = new ArrayList(8);
      mGroup.add( item );
    }

    private void _addOuterJoin( String join, SQLElement e )
    {
      if( mOuterJoins == null )
        mOuterJoins = new ArrayList(2);

      // Walks the list in keyword/condition pairs, so both halves of every pair must be present.
      int i = 0;
      while( i < mOuterJoins.size() ) {

        String j0 = (String)mOuterJoins.get( i++ );
        SQLElement e0 = (SQLElement)mOuterJoins.get( i++ );
        // A new condition is placed after an earlier one only when the join keyword, the left
        // table and the right table all match. getSQL relies on such conditions being adjacent, so
        // it can join them with AND under a single ON.
        if( join.equals(j0)
        	&& e0.getColumnInfo().getTableInfo() == e.getColumnInfo().getTableInfo()
        	) {
          Object t = e0.getValue();
          TableInfo t1=null, t2=null;
          if( t instanceof ColumnInfo )
            t1 = ((ColumnInfo)t).getTableInfo();
          else if( t instanceof TableInfo )
            t1 = (TableInfo)t;

          t = e.getValue();
          if( t instanceof ColumnInfo )
            t2 = ((ColumnInfo)t).getTableInfo();
          else if( t instanceof TableInfo )
            t2 = (TableInfo)t;

          // same join between the same tables: keep the conditions together
          if( t1 == t2 ) {
            // Inserting right after the matching pair keeps matching conditions contiguous.
            // Appending at the end would open a second join of the same tables.
            mOuterJoins.add( i++, join );
            mOuterJoins.add( i, e );
            return;
          }
        }
      }
      mOuterJoins.add( join );
      mOuterJoins.add( e );
    }

    private String CID = null;
    public void setCID(String cid)
    {
      CID = cid;
    }
    public String getCID()
    {
      return CID;
    }
    
    private int mMaxRows = 0;
    public void setMaxRows(int i)
    {
    	mMaxRows = i;
    }
    public int getMaxRows()
    {
    	return mMaxRows;
    }
}
