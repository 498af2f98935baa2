/*
 * Builds SQL SELECT, INSERT, UPDATE and DELETE text from column lists, table names, an optional
 * WHERE string and optional ORDER BY columns. Each helper instance holds a schema prefix, a
 * default column list and one or more table names, and the statement methods join these in order:
 * schema-qualified table names, comma-separated columns, then WHERE and ORDER BY. Schema prefixes
 * come either from a system property or from SchemaCache per resource. For connectors that report
 * Cloudscape or OS400, SELECT statements with ORDER BY are rewritten so every ordering column or
 * expression also appears in the select list. The static helpers do the comma joining and are also
 * usable on their own.
 */
package com.ibm.workplace.util.lightpersist;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Class provides utility functions to generate SQL statements.
 */
public class SqlHelper
{
    // define logr
    private static LogMgr _log = Log.get(SqlHelper.class); 
    
	/**
	 * Only the first entry is used by INSERT, UPDATE and DELETE; every entry is listed in the FROM
	 * clause of a SELECT.
	 */
	private String []_tableNames;
	/**
	 * Default column list used when a statement method is not given its own columns.
	 */
	private SqlColumn[] _sqlColumns;
	/**
	 * Either empty or a schema name ending in a dot, so it can be placed directly before a table
	 * name.
	 */
	private String _schemaName;
	
	/**
	 * Reads the system property on every call, so a changed property is picked up by helpers
	 * created afterwards.
	 */
	public static String getSchemaName(){
		return _getSchemaName();
	}
    
    /**
     * A null or empty cached schema yields "", otherwise a dot is appended, so "APP" becomes
     * "APP.".
     */
    public static String getSchemaName(String resourceName) {
        String _tempSchema = SchemaCache.getSchemaName(resourceName);
        
        if(_tempSchema == null || _tempSchema.length() == 0) {
           _tempSchema = "";
        } else {
           _tempSchema += ".";
        }
        
        return _tempSchema;
    }
	
	/**
	 * Same empty-or-dotted rule as the resource variant, but the schema comes from the
	 * lwp.common.database.schema.name system property.
	 */
	private static String _getSchemaName(){
        String schema = System.getProperty("lwp.common.database.schema.name");
	    if(schema == null || schema.length() == 0)
	        schema = "";
	    else
	        schema += ".";
	    return schema;
	}
	
    /**
     * Columns and tables stay null here, so setColumns and setTableName or setTableNames must be
     * called before any statement method, which index or loop over those fields.
     */
    public SqlHelper()
    {
        _schemaName = _getSchemaName();  
    }
    
    /**
     * Uses the schema registered for the given resource instead of the system property; columns
     * and tables must still be set before building statements.
     */
    public SqlHelper(String resourceName)
    {
        _schemaName = getSchemaName(resourceName);
    }

    
	/**
	 * Schema is resolved before columns and table are stored; the trace call runs only when event
	 * tracing is on, so arrayToString costs nothing otherwise.
	 */
	public SqlHelper(String[] columns, String tableName)
	{
        if(_log.isTraceEventEnabled())
        {
            _log.traceEvent(SqlHelper.class.getName(), "SqlHelper(String[] columns, String tableName)", "Table= "+tableName+" Columns = " + arrayToString(columns));
        }
        _schemaName = _getSchemaName();  
		setColumns(columns);
        setTableName(tableName);
	}
	
    public SqlHelper(String resourceName, String[] columns, String tableName)
    {
        if(_log.isTraceEventEnabled())
        {
            _log.traceEvent(SqlHelper.class.getName(), "SqlHelper(String[] columns, String tableName)", "Table= "+tableName+" Columns = " + arrayToString(columns));
        }
        _schemaName = getSchemaName(resourceName);
        setColumns(columns);
        setTableName(tableName);
    }

	public SqlHelper(SqlColumn[] columns, String tableName)
	{
        if(_log.isTraceEventEnabled())
        {
            _log.traceEvent(SqlHelper.class.getName(), "SqlHelper(String[] columns, String tableName)", "Table= "+tableName+" Columns = " + arrayToString(columns));
        }
        _schemaName = _getSchemaName();  
		setColumns(columns);
        setTableName(tableName);
	}
    
    public SqlHelper(String resourceName, SqlColumn[] columns, String tableName)
    {
        if(_log.isTraceEventEnabled())
        {
            _log.traceEvent(SqlHelper.class.getName(), "SqlHelper(String[] columns, String tableName)", "Table= "+tableName+" Columns = " + arrayToString(columns));
        }
        _schemaName = getSchemaName(resourceName);
        setColumns(columns);
        setTableName(tableName);
    }

	public SqlHelper(String[] columns, String[] tableNames)
	{
        if(_log.isTraceEventEnabled())
        {
            _log.traceEvent(SqlHelper.class.getName(), "SqlHelper(String[] columns, String[] tableNames)", "Tables= "+arrayToString(tableNames)+" Columns = " + arrayToString(columns));
        }
        _schemaName = _getSchemaName();  
		setColumns(columns);
        setTableNames(tableNames);
	}

	
	public void setColumns(String[] columnNames)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "setColumns(String[] columnNames)", columnNames);
        }
		// Converts plain names into SqlColumn objects so all statement builders work from one
		// column type.
		_sqlColumns = SqlColumn.fromStrings(columnNames);
	}
	
	public void setColumns(SqlColumn[] sqlColumns)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "setColumns(SqlColumn[] sqlColumns)", sqlColumns);
        }
		// The array is cloned, so later changes to the caller's array do not alter this helper's
		// column list.
		_sqlColumns = sqlColumns.clone();
	}

	public void setTableName(String tableName)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "setTableName(String tableName)", tableName);
        }
		// Replaces any earlier table list with a single-entry array.
		_tableNames = new String[1];
		_tableNames[0] = tableName;
	}
	
	public void setTableNames(String[] tableNames)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "setTableNames(String[] tableNames)", tableNames);
        }
		// The caller's array is stored without copying, so changes made to it afterwards show up
		// in later FROM clauses.
		_tableNames = tableNames;
	}
	
	public String getSelectStatement(DataConnector dc, String[] cols, String whereClause, String[] orderByCols)
	{
        // Must run before the column list is built: it may append ORDER BY columns to the returned
        // select array and rewrite orderByCols in place to aliases, which are then used below.
        cols = checkSelectStatement(dc, cols, orderByCols);
		StringBuffer buf = new StringBuffer("SELECT ");
		buf.append(getSqlColumns(cols));
		addFromClause(buf);
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "getSelectStatement(DataConnector,String[],String,String[]))", new Object[] {dc, arrayToString(cols),whereClause, arrayToString(orderByCols)});
        }
        
        // A null WHERE or ORDER BY argument leaves that clause out entirely.
        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(orderByCols != null)
        {
            buf.append(" ORDER BY ");
            buf.append(getSqlColumns(orderByCols));
        }
        String ret = buf.toString();
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceExit(SqlHelper.class.getName(), "getSelectStatement(DataConnector,String,String,String))", ret);
        }
        return ret;
             
	}
	
	/**
	 * Unlike the String[] variant, the select list is built first and the finished text is then
	 * passed to the string-based check, which can only append plain ORDER BY columns.
	 */
	public String getSelectStatement(DataConnector dc, SqlColumn[] cols, String whereClause, String[] orderByCols)
	{
        StringBuffer buf = new StringBuffer("SELECT ");
        buf.append(getSqlColumns(cols));
		addFromClause(buf);
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(), "getSelectStatement(DataConnector,SqlColumn[],String,String[]))", new Object[] {dc, arrayToString(cols),whereClause, arrayToString(orderByCols)});
        }
        
        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(orderByCols != null)
        {
            buf.append(" ORDER BY ");
            buf.append(getSqlColumns(orderByCols));
        }
        String ret = checkSelectStatement(dc, buf.toString());
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceExit(SqlHelper.class.getName(), "getSelectStatement(DataConnector,SqlColumn[],String,String[]))", ret);
        }
        return ret;
             
	}
	

	public String getSelectStatement(DataConnector dc, String[] cols, String whereClause)
	{
    	return getSelectStatement(dc,cols,whereClause, null);
	}

	public String getSelectStatement(DataConnector dc, SqlColumn[] cols, String whereClause)
	{
		return getSelectStatement(dc,cols,whereClause, null);
	}

	/**
	 * Uses the helper's default columns and applies the string-based Cloudscape or OS400 check to
	 * the finished text.
	 */
	public String getSelectStatement(DataConnector dc, String whereClause, String[] orderByCols)
	{
		StringBuffer buf = new StringBuffer("SELECT ");
		buf.append(getSqlColumns(_sqlColumns));
		addFromClause(buf);
        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(orderByCols != null)
        {
            buf.append(" ORDER BY ");
            buf.append(getSqlColumns(orderByCols));
        }
		return checkSelectStatement(dc, buf.toString());       
	}

	public String getSelectStatement(DataConnector dc, String whereClause)
	{
		return getSelectStatement(dc,_sqlColumns,whereClause, null);
	}
	
	/**
	 * With schema "APP.", table T and columns A,B this gives "INSERT INTO APP.T (A,B) VALUES ("
	 * followed by the columns' values joined by commas and ")".
	 */
	public String getInsertStatement()
	{
		StringBuffer buf = new StringBuffer("INSERT INTO ");
        buf.append(_schemaName);
		buf.append(_tableNames[0]);
		buf.append(" (");
		buf.append(getSqlColumns(_sqlColumns));
		buf.append(")");
		buf.append(" VALUES (");
		buf.append(getSqlParams(_sqlColumns));
		buf.append(')');
		
		return buf.toString();
	}

	/**
	 * Only the first table name is used; a null where clause produces a DELETE of every row in the
	 * table.
	 */
	public String getDeleteStatement(String whereClause)
	{
		StringBuffer buf = new StringBuffer("DELETE FROM ");
        buf.append(_schemaName);
		buf.append(_tableNames[0]);
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(),"getDeleteStatement(String whereClause)",whereClause);
        }

        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(_log.isTraceEntryExitEnabled())
        {
		    _log.traceExit(SqlHelper.class.getName(),"getDeleteStatement(String whereClause)",buf.toString());
        }
		return buf.toString();
	}

	public String getUpdateStatement(String whereClause)
	{
		return getUpdateStatement(_sqlColumns, whereClause);
	}
	
	/**
	 * Each named column gets a "=?" placeholder, so with columns A,B the result is "UPDATE
	 * <schema>T SET A=?,B=? WHERE ...".
	 */
	public String getUpdateStatement(String[] cols, String whereClause)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(),"getUpdateStatement(String[] cols, String whereClause)", new Object[] { arrayToString(cols), whereClause });
        }
		StringBuffer buf = new StringBuffer("UPDATE ");
		buf.append(_schemaName);
		buf.append(_tableNames[0]);
		buf.append(" SET ");
		buf.append(getUpdateSetClause(cols));
        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceExit(SqlHelper.class.getName(),"getUpdateStatement(String[] cols, String whereClause)", buf.toString());
        }
		return buf.toString();
	}

	/**
	 * Each column's name is paired with its own value text rather than a fixed placeholder.
	 */
	public String getUpdateStatement(SqlColumn[] cols, String whereClause)
	{
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(),"getUpdateStatement(SqlColumn[] cols, String whereClause)", new Object[] {arrayToString(cols), whereClause} );
        }
		StringBuffer buf = new StringBuffer("UPDATE ");
        buf.append(_schemaName);
		buf.append(_tableNames[0]);
		buf.append(" SET ");
		buf.append(getUpdateSetClause(cols));
        if(whereClause != null)
        {
            buf.append(" WHERE ");
            buf.append(whereClause);
        }
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceExit(SqlHelper.class.getName(),"getUpdateStatement(SqlColumn[] cols, String whereClause)", buf.toString());
        }
		return buf.toString();
	}
	
	/**
	 * Needs at least one column, since the last entry is appended outside the loop via cols[length
	 * - 1], which throws ArrayIndexOutOfBoundsException on an empty array. With cols {"ID","NAME"}
	 * and qualifier "t" the result is "t.ID,t.NAME"; a null qualifier gives "ID,NAME".
	 */
	public static String getSqlColumns(String[] cols, String qualifier){
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getSqlColumns(String[] cols, String qualifier)",new Object[] {arrayToString(cols), qualifier});
        }
        StringBuffer buf = new StringBuffer();

		int numColumns = cols.length;
		// Loops to one short of the end so the separator comma is written only between entries.
		for (int i=0; i<(numColumns - 1); i++)
		{
            if(qualifier != null)
                buf.append(qualifier).append('.');
            buf.append(cols[i]);
			buf.append(',');
		}
        if(qualifier != null)
            buf.append(qualifier).append('.');
		buf.append(cols[numColumns - 1]);
        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getSqlColumns(String[] cols, String qualifier)", buf.toString());
		
		return buf.toString();
	}
	
	public static String getSqlColumns(String[] cols)
	{
		return getSqlColumns(cols, null);
	}

	/**
	 * Same joining rule as the String[] version, taking each column's getName(); also needs at
	 * least one column.
	 */
	public static String getSqlColumns(SqlColumn[] cols, String qualifier)
	{
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getSqlColumns(SqlColumn[] cols, String qualifier)",new Object[] {arrayToString(cols), qualifier});
        }
        
		StringBuffer buf = new StringBuffer();
        
		int numColumns = cols.length;
		for (int i=0; i<(numColumns - 1); i++)
		{
            if(qualifier != null)
                buf.append(qualifier).append('.');
			buf.append(cols[i].getName()).append(',');
		}
        if(qualifier != null)
            buf.append(qualifier).append('.');
		buf.append(cols[numColumns - 1].getName());
        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getSqlColumns(SqlColumn[] cols, String qualifier)", buf.toString());
		return buf.toString();
	}

	public static String getSqlColumns(SqlColumn[] cols)
	{
        return getSqlColumns(cols, null);
	}

	/**
	 * Column names are ignored; only the count matters, so three columns give "?,?,?".
	 */
	public static String getSqlParams(String[] cols)
	{
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getSqlParams(String[] cols)",arrayToString(cols));
        }
		StringBuffer buf = new StringBuffer();
        
		int numColumns = cols.length;
		for (int i=0; i<(numColumns - 1); i++)
		{
			buf.append("?,");
		}
		buf.append('?');
        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getSqlParams(String[] cols)", buf.toString());
		return buf.toString();
	}

	/**
	 * Emits each column's getValue() text instead of a placeholder, joined by commas; an empty
	 * array throws on cols[-1].
	 */
	public static String getSqlParams(SqlColumn[] cols)
	{
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getSqlParams(SqlColumn[] cols)",arrayToString(cols));
        }
		StringBuffer buf = new StringBuffer();
        
		int numColumns = cols.length;
		for (int i=0; i<(numColumns - 1); i++)
		{
			buf.append(cols[i].getValue()).append(',');
		}
		buf.append(cols[numColumns - 1].getValue());
        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getSqlParams(SqlColumn[] cols)",buf.toString());
		return buf.toString();
	}

	/**
	 * Joins "name=?" pairs, adding a comma after every pair except the last, so {"A","B"} gives
	 * "A=?,B=?"; an empty array gives "".
	 */
	public static String getUpdateSetClause(String[] cols)
	{
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getUpdateSetClause(String[] cols)",arrayToString(cols));
        }
		StringBuffer buf = new StringBuffer();
        
		int numColumns = cols.length;
		for (int i=0; i<numColumns; i++)
		{
			buf.append(cols[i]);
			buf.append("=?");
			if (i != (numColumns - 1))
			{
				buf.append(',');
			}
		}
        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getUpdateSetClause(String[] cols)",buf.toString());
		return buf.toString();
	}

	/**
	 * Same joining as the String[] version but writes "name=value" using each column's own value
	 * text.
	 */
	public static String getUpdateSetClause(SqlColumn[] cols)
	{
        if(_log.isTraceEntryExitEnabled()) 
        {
            _log.traceEntry(SqlHelper.class.getName(),"getUpdateSetClause(SqlColumn[] cols)",arrayToString(cols));
        }

		StringBuffer buf = new StringBuffer();
		int numColumns = cols.length;
		for (int i=0; i<numColumns; i++)
		{
			buf.append(cols[i].getName());
			buf.append("=").append(cols[i].getValue());
			if (i != (numColumns - 1))
			{
				buf.append(',');
			}
		}

        if(_log.isTraceEntryExitEnabled())
            _log.traceExit(SqlHelper.class.getName(),"getUpdateSetClause(SqlColumn[] cols)",buf.toString());
		return buf.toString();
	}
    
    private boolean isPlatformOS400()
    {
        return false;
    }
    
    /**
     * Appends " FROM " and the comma-separated table list; each plain table gets the schema
     * prefix.
     */
    private void addFromClause(StringBuffer buf)
    {
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceEntry(SqlHelper.class.getName(),"addFromClause)",buf.toString());
        }
        buf.append(" FROM ");
        int i;
        for (i=0; i < _tableNames.length; i++)
        {
           // sub-selects are not prefixed with the schema name
           if(!_tableNames[i].startsWith("(SELECT"))
             buf.append(_schemaName);
           buf.append(_tableNames[i]);
           if (i+1 < _tableNames.length)
           {
               buf.append(',');
           }
        }
        if(_log.isTraceEntryExitEnabled())
        {
            _log.traceExit(SqlHelper.class.getName(),"addFromClause(StringBuffer buf)",buf.toString());
        }
    }

   /**
    * Only rewrites text for Cloudscape or OS400 connectors, appending ORDER BY columns missing
    * from the select list. For "SELECT a,b FROM T ORDER BY c DESC" it collects C and returns
    * "SELECT a,b, C  FROM T ORDER BY c DESC". Appended names come from the uppercased copy, so
    * they are uppercase.
    */
   public String checkSelectStatement(DataConnector dc, String select)
    {
        if(dc == null )
            return select;

       // Any other database, or a null connector, gets the statement back unchanged.
       if(!dc.isCloudscape() && !dc.isOS400())
            return select;
        
        //always uppercase checking
        String s = select.toUpperCase();

        //only need to modify the select statement if
        //there is a ORDER BY clause
        if(s.indexOf(" ORDER BY ") == -1)
            return select;

        //leave statements containing an OVER clause unchanged
        if(s.indexOf(" OVER ") > -1)
            return select;
        
        // Both keywords must be found or the text is returned unchanged; the first " FROM " marks
        // the end of the select list.
        int selectIndex = s.indexOf("SELECT ");
        int fromIndex = s.indexOf(" FROM ");
        if(selectIndex == -1 || fromIndex == -1)
            return select;

        //get the stuff between SELECT and FROM
        String colString = s.substring(selectIndex, fromIndex);
        
        // A "*" select list already contains every column, so nothing is appended.
        if(colString.indexOf("*") > -1)
            return select;

        //leave statements with nested SELECTs from
        //the FROM clause onwards unchanged
        String fromString = s.substring(fromIndex);
        if(fromString.indexOf("SELECT ") > -1)
            return select;

        // Commas become spaces so the tokenizer, split on spaces only, yields each column name;
        // the leading SELECT keyword is also collected as a token and does no harm.
        colString = colString.replace(',',' ');
        StringTokenizer st = new StringTokenizer(colString, " ");
        Vector selectCols = new Vector();
        while(st.hasMoreTokens())
        {
            selectCols.add(st.nextToken().trim());
        }

        //collect the ORDER BY columns that are not in the select list
        int orderByIndex = s.indexOf(" ORDER BY ");
        // Adding 10 skips the length of " ORDER BY " to reach the first ordering column.
        String orderString = s.substring(orderByIndex + 10);
        orderString = orderString.replace(',',' ');
        st = new StringTokenizer(orderString, " ");

        Vector orderCols = new Vector();
        while(st.hasMoreTokens())
        {
            String c = st.nextToken().trim();
            // Direction keywords are skipped, and a column already in the select list is not added
            // again, since the comparison uses the uppercased tokens on both sides.
            if(!(c.equals("ASC") || c.equals("DESC")))
            if(!selectCols.contains(c))
            orderCols.add(c);
        }
        if(orderCols.isEmpty())
            return select;

        // The split point is found again on the original text so the part kept from the caller
        // keeps its original letter case.
        fromIndex = select.toUpperCase().indexOf(" FROM ");
        String part1 = select.substring(0, fromIndex);
        String part2 = select.substring(fromIndex);

        // Capacity is an estimate of about 15 characters per appended column; the buffer grows if
        // that is exceeded.
        StringBuffer newSelect = new StringBuffer(select.length() +
                orderCols.size() * 15);

        newSelect.append(part1);
        for(int i=0; i < orderCols.size(); i++)
        {
            newSelect.append(", ");
            newSelect.append((String)orderCols.get(i));
        }
        newSelect.append(" ");
        newSelect.append(part2);

        return newSelect.toString();
    }

   /**
    * Array form of the check: rewrites select and orderBy in place and returns either the same
    * select array or a new one with appended entries. Example: select {"ID"} and orderBy
    * {"LOWER(NAME) DESC"} return {"ID","LOWER(NAME) AS LOWER_NAME_"} and leave orderBy as
    * {"LOWER_NAME_ DESC"}.
    */
   private String [] checkSelectStatement(DataConnector dc, String [] select, String [] orderBy)
   {
       if(dc == null || select == null || orderBy == null )
           return select;
        
       if(!dc.isCloudscape() && !dc.isOS400())
         return select;

       // Maps an uppercased select or alias expression to the name the ORDER BY entry must use.
       HashMap map = new HashMap();

       // Created only when an ORDER BY entry needs a new select column, so a null here means the
       // original array can be returned.
       List selectList = null;
       boolean allCols = false;

       // Check the SELECT columns.  If any contain nested functions, alias them to
       // a simpler form, and add to the map of selected columns.
       for(int i = 0; i < select.length; i++)
       {
           // Plain columns map to themselves, "*" only sets the flag, and function expressions get
           // an alias so ORDER BY can refer to a simple name.
           String selectExpr = select[i];
           String selectUpper = selectExpr.toUpperCase();

           if( selectExpr.equals("*") )
             allCols = true;
           else if( selectExpr.indexOf('(') < 0 )
             map.put(selectUpper, selectExpr);
           else if( !map.containsKey(selectUpper) )
           {
			   // Parentheses become underscores, so "UPPER(NAME)" is aliased as "UPPER_NAME_";
			   // both the expression and the alias are mapped so either form in ORDER BY resolves
			   // to the alias.
			   String alias = selectExpr.replace('(','_').replace(')','_');

               select[i] = selectExpr + " AS " + alias;

               map.put(selectUpper, alias);
               map.put(alias.toUpperCase(), alias);
           }
       }

       // For each of the ORDER by columns, make sure that the columns is also in the SELECT list.
       // If not, add it to the SELECT list via an AS alias
       for(int i = 0; i < orderBy.length; i++)
       {
           String orderExpr = orderBy[i];
           String orderUpper = orderExpr.toUpperCase();

           String direction = "";

           // A trailing " ASC" (4 characters) or " DESC" (5 characters) is removed before lookup
           // and added back onto the rewritten entry.
           if( orderUpper.endsWith(" ASC") )
           {
               direction = " ASC";
               orderExpr = orderExpr.substring( 0, orderExpr.length() - 4 );
               orderUpper = orderUpper.substring( 0, orderUpper.length() - 4 );
           }
           else if( orderUpper.endsWith(" DESC") )
           {
               direction = " DESC";
               orderExpr = orderExpr.substring( 0, orderExpr.length() - 5 );
               orderUpper = orderUpper.substring( 0, orderUpper.length() - 5 );
           }

           // A known column or expression is replaced by its mapped name, keeping the direction.
           if( map.containsKey(orderUpper) )
             orderBy[i] = (String) map.get(orderUpper) + direction;
           else
           {
               if( selectList == null )
               {
                   // The select entries are copied once, including any aliases written above,
                   // before the first addition.
                   selectList = new ArrayList( select.length + 1 );
                   for( int j = 0; j < select.length; j++ )
                     selectList.add( select[j] );
               }

               if( orderExpr.indexOf('(') < 0 )
               {
                   // With "*" selected, a plain ORDER BY column is already covered and is not
                   // added.
                   if( !allCols )
                   {
                       selectList.add( orderExpr );
                       map.put( orderUpper, orderExpr );
                   }
               }
               else
               {
                   // An unknown function expression is added to the select list under a
                   // parentheses-free alias and the ORDER BY entry is switched to that alias.
                   String alias = orderExpr.replace('(','_').replace(')','_');

                   orderBy[i] = alias + direction;

                   selectList.add( orderExpr + " AS " + alias );

                   map.put( orderUpper, alias );
                   map.put( alias.toUpperCase(), alias );
               }
           }
       }

       if( selectList == null)
         return select;
       else
         return (String [])selectList.toArray(new String[selectList.size()]);
   }

	/**
	 * Only used for trace text: joins non-null entries with ": ", and writes just "null" when the
	 * array is null or its first entry is null.
	 */
	private static String arrayToString(Object [] source)
    {
        StringBuffer sb = new StringBuffer();
        if(source != null)
        {
            int len = source.length;
            if(source[0] != null)
            {
                sb.append(source[0].toString());
                for (int i = 1; i < len; i++)
                {
                    if (source[i] != null)
                        sb.append(new StringBuffer().append(": ").append(source[i].toString()).toString());
                }
            }
            else
            {
                sb.append("null");
            }
        }
        else
        {
            sb.append("null");
        }
        return sb.toString();
	}
}
