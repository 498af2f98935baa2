/*
 * Represents one predicate of a SQL WHERE or join clause: a column, an operator string and a
 * value. The value may be a plain literal, another column, a table, a subquery, or a collection or
 * array for IN and BETWEEN. The primitive constructors convert their argument to the wrapper type
 * that matches the Java type of the column's mapped class. scanParams fills a shared map with
 * table aliases, which getParamedSQL and getSQLString read when writing names. getParamedSQL
 * writes ? placeholders, and listParameters and setXXX walk the value in the same order, so each
 * placeholder gets its value at the matching position. getSQLString instead writes values inline
 * as literals, formatted by valueToString from the column's JDBC type code.
 */
package com.ibm.workplace.db.persist;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The operator is kept as a raw string and compared by exact text, so the IN, NOT IN and BETWEEN
 * forms must be written with their surrounding spaces, as " IN ", and operators ending in " NULL"
 * take no value. mValue can be replaced through setValue, and the rendering and binding methods
 * read it on every call, so a change after construction affects the next SQL built and the next
 * binding.
 */
public class SQLElement implements SQLGenerable, ParamsLister
{

	/**
	 * Builds a table-to-table clause. Only the table of table1's first column is used later,
	 * through mColumn.getTableInfo(). table2 is kept as the value, so getParamedSQL and
	 * getSQLString write the two table names or aliases around the operator, and listParameters
	 * and setXXX add no parameter for it.
	 */
	public SQLElement(TableInfo table1, String op, TableInfo table2)
	{
		mColumn = table1.getColumn(0);
		mOper = op;
		mValue = table2;
	}

	/**
	 * Generic constructor: v is stored as given, with no conversion to the column's type. A
	 * Collection or Object[] is what the IN, NOT IN and BETWEEN branches read. A ColumnInfo or
	 * TableInfo makes a column or table comparison, and an SQLQuery makes a subquery comparison.
	 */
	public SQLElement(ColumnInfo colInfo, String op, Object v)
	{
		mColumn = colInfo;
		mOper = op;
		mValue = v;
	}

	/**
	 * Equality between two columns, such as a join condition; it renders as col1=col2, with
	 * aliases where getAlias finds them, and binds no parameter.
	 */
	public SQLElement(ColumnInfo col1, ColumnInfo col2)
	{
		mColumn = col1;
		mOper = "=";
		mValue = col2;
	}

	/**
	 * The int is boxed by assignInt into whichever wrapper the column's mapped type needs; for
	 * example, 1 on a boolean column becomes a Boolean true and 7 on a String column becomes "7".
	 */
	public SQLElement(ColumnInfo colInfo, String op, int v)
	{
		mColumn = colInfo;
		mOper = op;

		assignInt(v);
	}

	/**
	 * assignLong picks the wrapper, and narrowing is a plain Java cast, so 4294967297L on an int
	 * column becomes Integer 1.
	 */
	public SQLElement(ColumnInfo colInfo, String op, long v)
	{
		mColumn = colInfo;
		mOper = op;

		assignLong(v);
	}

	/**
	 * assignDouble picks the wrapper, and a double on an integer column is truncated toward zero,
	 * so 2.9 on an int column becomes Integer 2.
	 */
	public SQLElement(ColumnInfo colInfo, String op, double v)
	{
		mColumn = colInfo;
		mOper = op;

		assignDouble(v);
	}

	/**
	 * A float stays a Float only when the column's type is float or Float; every other type goes
	 * through assignDouble, so the float is widened to double first.
	 */
	public SQLElement(ColumnInfo colInfo, String op, float v)
	{
		mColumn = colInfo;
		mOper = op;

		// getType is compared by identity with both the primitive class and the wrapper class, so
		// mapped fields of type float and Float are treated alike.
		Class c = colInfo.getClassInfo().getType();

		if(c != Float.TYPE)
        {
			// class$java$lang$Float caches the Float class, filled by Class.forName on first use;
			// a failed lookup is rethrown as NoClassDefFoundError. The same cache pattern repeats
			// for every wrapper check below.
			Class c1 = class$java$lang$Float;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Float");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Float = c1;
            }

			if(c != c1)
            {
				assignDouble(v);
                return;
            }
        }

		mValue = new Float(v);
	}

	/**
	 * A short stays a Short only for short or Short columns; anything else is widened to int and
	 * converted by assignInt, so 5 on a double column becomes Double 5.0.
	 */
	public SQLElement(ColumnInfo colInfo, String op, short v)
	{
		mColumn = colInfo;
		mOper = op;

		Class c = colInfo.getClassInfo().getType();

		if(c != Short.TYPE)
        {
			Class c1 = class$java$lang$Short;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Short");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Short = c1;
            }

			if(c != c1)
            {
				assignInt(v);
                return;
            }
        }

		mValue = new Short(v);
	}

	/**
	 * A char becomes a Character for char or Character columns and a one-character String for
	 * String columns. Otherwise its numeric code goes to assignInt, so 'A' on an int column
	 * becomes Integer 65.
	 */
	public SQLElement(ColumnInfo colInfo, String op, char v)
	{
		mColumn = colInfo;
		mOper = op;

		Class c = colInfo.getClassInfo().getType();

		if(c != Character.TYPE)
        {
			Class c1 = class$java$lang$Character;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Character");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Character = c1;
            }

			if(c != c1)
            {
				Class c2 = class$java$lang$String;

                if(c2 == null)
                {
					try
                    {
                        c2 = Class.forName("java.lang.String");
                    }
                    catch(ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }

					class$java$lang$String = c2;
                }

				if(c == c2)
                {
					mValue = String.valueOf(v);
                    return;
                }
				assignInt(v);
                return;
            }
        }

		mValue = new Character(v);
	}

	/**
	 * A boolean becomes a Boolean for boolean columns and the text true or false for String
	 * columns. Otherwise it becomes 1 or 0 through assignInt, so true on a long column becomes
	 * Long 1.
	 */
	public SQLElement(ColumnInfo colInfo, String op, boolean v)
	{
		mColumn = colInfo;
		mOper = op;

		Class c = colInfo.getClassInfo().getType();

		if(c != Boolean.TYPE)
        {
			Class c1 = class$java$lang$Boolean;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Boolean");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Boolean = c1;
            }

			if(c != c1)
            {
				Class c2 = class$java$lang$String;

                if(c2 == null)
                {
					try
                    {
                        c2 = Class.forName("java.lang.String");
                    }
                    catch(ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }

					class$java$lang$String = c2;
                }

				if(c == c2)
                {
					mValue = v ? "true" : "false";
                    return;
                }
				assignInt(v ? 1 : 0);
                return;
            }
        }

		mValue = new Boolean(v);
	}

	/**
	 * A byte stays a Byte only for byte or Byte columns. Others get assignInt, and the widening to
	 * int keeps the sign, so (byte)-1 on a long column becomes Long -1.
	 */
	public SQLElement(ColumnInfo colInfo, String op, byte v)
	{
		mColumn = colInfo;
		mOper = op;

		Class c = colInfo.getClassInfo().getType();

		if(c != Byte.TYPE)
        {
			Class c1 = class$java$lang$Byte;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Byte");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Byte = c1;
            }

			if(c != c1)
            {
				assignInt(v);
                return;
            }
        }

		mValue = new Byte(v);
	}

	/**
	 * No value, so mValue is null. With an operator ending in " NULL", such as " IS NULL", no
	 * placeholder or parameter is produced. With an empty operator only the column name is
	 * written. With any other operator a null is listed and later bound through setNull.
	 */
	public SQLElement(ColumnInfo colInfo, String op)
	{
		mColumn = colInfo;
		mOper = op;
		mValue = null;
	}

	public ColumnInfo getColumnInfo()
	{
		return mColumn;
	}

	public String getOperator()
	{
		return mOper;
	}

	public Object getValue()
	{
		return mValue;
	}

	/**
	 * Replaces the value without the type conversion the primitive constructors apply; the object
	 * is stored exactly as given.
	 */
	public void setValue(Object v)
	{
		mValue = v;
	}

	/**
	 * Renders into a fresh buffer. alias may be null, in which case columns and tables are written
	 * without aliases.
	 */
	public String getParamedSQL(Map alias)
	{
		StringBuffer sql = new StringBuffer();
		getParamedSQL(sql, alias);
		return sql.toString();
	}

	/**
	 * Writes the predicate with ? placeholders, choosing the form by the value's type first and
	 * the operator second. The number and order of placeholders here must match what
	 * listParameters lists and setXXX binds, since callers pair them by position. Example: column
	 * STATUS, operator " IN ", value the list ["A", null] gives STATUS IN (?,?).
	 */
	public void getParamedSQL(StringBuffer sql, Map alias)
	{
		if(mValue != null)
		{
            // Table-to-table form: each side uses its alias from the map when present, else the
            // table's own name, so two scanned tables joined by "=" give a_1=a_2.
            if(mValue instanceof TableInfo)
            {
            	if(alias != null)
            	{
            		String s = (String)alias.get(mColumn.getTableInfo());
            		if(s != null)
            			sql.append(s);
            		else
            			mColumn.getTableInfo().appendTableName(sql);
            		sql.append(mOper);
                	s = (String)alias.get((TableInfo)mValue);
                	if(s != null)
                		sql.append(s);
                	else
                		((TableInfo)mValue).appendTableName(sql);
            	} else
            	{
            		mColumn.getTableInfo().appendTableName(sql);
            		sql.append(mOper);
                	((TableInfo)mValue).appendTableName(sql);
            	}
            	return;
            }

			// Column-to-column form; getAlias adds the table alias prefix to each side where one
			// applies, and no placeholder is written.
			if(mValue instanceof ColumnInfo)
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				getAlias(sql, (ColumnInfo)mValue, alias);
				return;
			}

			// The operator must match exactly, spaces included; an operator of "IN" without spaces
			// falls through to the single-placeholder form at the end.
			if(mOper.equals(" IN ") || mOper.equals(" NOT IN "))
			{
				boolean isCollection = mValue instanceof Collection;
				boolean isArray = mValue instanceof Object[];
				// An empty list renders a constant predicate instead of IN (), which SQL does not
				// accept: IN becomes 1=0, false for every row, and NOT IN becomes 1=1, true for
				// every row. Neither writes a placeholder, and listParameters and setXXX also
				// produce nothing for an empty list, so the positions stay aligned.
				if(isCollection && ((Collection)mValue).size() == 0 || isArray && ((Object[])mValue).length == 0)
				{
					if(mOper.equals(" IN "))
						sql.append(NEVER);
					else
						sql.append(ALWAYS);
					return;
				}
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				if(mValue == null)
				{
					sql.append('?');
					return;
				}
				// hasOne puts a comma before every element after the first. Column elements are
				// written by name and subquery elements inline, both without a placeholder; every
				// other element, null included, becomes one ?.
				boolean hasOne = false;
				sql.append('(');
				if(isCollection)
				{
					for(Iterator it = ((Collection)mValue).iterator(); it.hasNext();)
					{
						if(hasOne)
							sql.append(',');
						Object o = it.next();
						hasOne = true;
						if(o != null)
						{
							if(o instanceof ColumnInfo)
							{
								getAlias(sql, (ColumnInfo)o, alias);
								continue;
							}
							if(o instanceof SQLQuery)
							{
								((SQLQuery)o).getParamedSQL(sql, alias);
								continue;
							}
						}
						sql.append('?');
					}
				} else
				if(isArray)
				{
					Object objs[] = (Object[])mValue;
					for(int i = 0; i < objs.length; i++)
					{
						if(hasOne)
							sql.append(',');
						Object o = objs[i];
						hasOne = true;
						if(o != null)
						{
							if(o instanceof ColumnInfo)
							{
								getAlias(sql, (ColumnInfo)o, alias);
								continue;
							}
							if(o instanceof SQLQuery)
							{
								((SQLQuery)o).getParamedSQL(sql, alias);
								continue;
							}
						}
						sql.append('?');
					}

				} else
				if(mValue instanceof SQLQuery)
					((SQLQuery)mValue).getParamedSQL(sql, alias);
				else
					sql.append('?');
				// Closes the list. For a value that is neither collection nor array the
				// parentheses hold a single ? or the subquery's own SQL, as in ID IN (?).
				sql.append(')');
				return;
			}
			// BETWEEN reads exactly the first two items of the collection or array, joined with
			// AND, and a subquery bound is wrapped in its own parentheses, e.g. AGE BETWEEN ? AND
			// ?. Fewer than two items throw, NoSuchElementException from the iterator or
			// ArrayIndexOutOfBoundsException from the array, and items past the second are
			// ignored.
			if(mOper.equals(" BETWEEN "))
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				if(mValue instanceof Collection)
				{
					Iterator it = ((Collection)mValue).iterator();
					for(int i = 0; i < 2; i++)
					{
						if(i > 0)
							sql.append(" AND ");
						Object o = it.next();
						if(o != null)
						{
							if(o instanceof ColumnInfo)
							{
								getAlias(sql, (ColumnInfo)o, alias);
								continue;
							}
							if(o instanceof SQLQuery)
							{
								sql.append('(');
								((SQLQuery)o).getParamedSQL(sql, alias);
								sql.append(')');
								continue;
							}
						}
						sql.append('?');
					}

					return;
				} else
				if(mValue instanceof Object[])
				{
					for(int i = 0; i < 2; i++)
					{
						if(i > 0)
							sql.append(" AND ");
						Object o = ((Object[])mValue)[i];
						if(o != null)
						{
							if(o instanceof ColumnInfo)
							{
								getAlias(sql, (ColumnInfo)o, alias);
								continue;
							}
							if(o instanceof SQLQuery)
							{
								sql.append('(');
								((SQLQuery)o).getParamedSQL(sql, alias);
								sql.append(')');
								continue;
							}
						}
						sql.append('?');
					}

				}
				return;
			}
			// Any other operator with a subquery value writes column, operator, then the subquery
			// in parentheses, e.g. PRICE> (subquery).
			if(mValue instanceof SQLQuery)
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				sql.append('(');
				((SQLQuery)mValue).getParamedSQL(sql, alias);
				sql.append(')');
				return;
			}
		}
		// An operator that contains ? is treated as a complete expression: it is written as given,
		// without the column name, and listParameters lists the value once for it.
		if(mOper.indexOf('?') != -1)
		{
			sql.append(mOper);
			return;
		}
		// Plain comparison: column, then operator and ?. An empty operator writes only the column,
		// and an operator ending in " NULL" writes no placeholder. A null value reaches here too,
		// so "=" with null gives COL=? and binds NULL, and " IN " with null gives COL IN ?.
		getAlias(sql, mColumn, alias);
		if(mOper.length() == 0)
			return;
		sql.append(mOper);
		if(!mOper.endsWith(" NULL"))
			sql.append('?');
	}

    /**
     * Assigns aliases a_1, a_2 and onward to tables in the order they are first seen, using the
     * map's current size plus one, so a map shared across elements gives each table one alias.
     * Example: starting empty, an element on table T compared with a column of table U maps T to
     * a_1 and U to a_2, and a second element on T adds nothing.
     */
    public void scanParams(Map tables)
    {
        Object table = mColumn.getTableInfo();
		if(tables.get(table) == null)
		{
			int n = tables.size();
			tables.put(table, new StringBuffer("a_").append(n + 1).toString());
		}
		if(mValue == null)
			return;
		// A nested element has its own column and value, so it is scanned in full and the rest of
		// this method is skipped.
		if(mValue instanceof SQLElement)
		{
			((SQLElement)mValue).scanParams(tables);
			return;
		}
		// table still holds this element's own table when the value is neither a table nor a
		// column; that entry was added above, so the check below adds nothing.
		if(mValue instanceof TableInfo)
			table = mValue;
		else
		if(mValue instanceof ColumnInfo)
			table = ((ColumnInfo)mValue).getTableInfo();
		if(table != null && tables.get(table) == null)
		{
			int n = tables.size();
			tables.put(table, new StringBuffer("a_").append(n + 1).toString());
		}
    }

	void iterateParameterValues(_phandler h)
	{
	}

	/**
	 * Appends the values behind each ? that getParamedSQL writes, in the same order. Subqueries
	 * contribute their own parameters, column and table values contribute none, and null items are
	 * listed as null. Example: " IN " with [5, colB, null] lists 5 and null, matching IN (?,B,?)
	 * where B is colB's name.
	 */
	public void listParameters(List l)
	{
		if(mValue != null)
		{
			if(mValue instanceof SQLQuery)
			{
				((SQLQuery)mValue).listParameters(l);
				return;
			}
			if(mValue instanceof TableInfo || mValue instanceof ColumnInfo)
				return;
			if(mOper.equals(" IN ") || mOper.equals(" NOT IN "))
			{
				if(mValue instanceof Collection)
				{
					for(Iterator it = ((Collection)mValue).iterator(); it.hasNext();)
					{

						Object o = it.next();
						if(o != null)
						{
							if(o instanceof SQLQuery)
							{
								((SQLQuery)o).listParameters(l);
								continue;
							}
							if(o instanceof ColumnInfo)
								continue;
						}
						// Null items are listed as null, keeping the list aligned with the ? that
						// getParamedSQL writes for them and the setNull that setXXX binds.
						l.add(o);
					}

					return;
				}
				if(mValue instanceof Object[])
				{
					Object objs[] = (Object[])mValue;
					for(int i = 0; i < objs.length; i++)
					{

						Object o = objs[i];
						if(o != null)
						{
							if(o instanceof SQLQuery)
							{
								((SQLQuery)o).listParameters(l);
								continue;
							}
							if(o instanceof ColumnInfo)
								continue;
						}
						l.add(o);
					}

				} else
				if(mValue instanceof SQLQuery)
					((SQLQuery)mValue).listParameters(l);
				else
					l.add(mValue);
				return;
			}
			if(mOper.equals(" BETWEEN "))
			{
				if(mValue instanceof Collection)
				{
					Iterator it = ((Collection)mValue).iterator();
					// For BETWEEN only the first two items are listed, mirroring the two bounds
					// that getParamedSQL writes; column bounds are skipped because they render as
					// names.
					for(int i = 0; i < 2; i++)
					{
						Object o = it.next();
						if(o != null && (o instanceof SQLQuery))
							((SQLQuery)o).listParameters(l);
						else
						if(o == null || !(o instanceof ColumnInfo))
							l.add(o);
					}

					return;
				} else
				if(mValue instanceof Object[])
				{
					for(int i = 0; i < 2; i++)
					{
						Object o = ((Object[])mValue)[i];
						if(o != null && (o instanceof SQLQuery))
							((SQLQuery)o).listParameters(l);
						else
						if(o == null || !(o instanceof ColumnInfo))
							l.add(o);
					}

					return;
				}
			}
		}
		// Fallback for plain comparisons: an empty operator or one ending in " NULL" writes no
		// placeholder, so nothing is listed; otherwise the value, possibly null, is listed once.
		if(mOper.length() != 0 && !mOper.endsWith(" NULL"))
			l.add(mValue);
	}

	/**
	 * Binds this element's parameters into ps starting at index and returns the next free index,
	 * so consecutive elements can be chained. Nulls are bound with setNull using the column's SQL
	 * type, and other values go through the column's callSetXXXi. Example: index 3 with " IN " and
	 * [7, null, 9] binds 7 at 3, NULL at 4 and 9 at 5, and returns 6.
	 */
	public int setXXX(PreparedStatement ps, int index)
		throws SQLException
	{	
		// Checked before the null test so that " IS NULL" style and empty operators consume no
		// index, matching the absent placeholder even when the value is null.
		if(mOper.length() == 0 || mOper.endsWith(" NULL"))
			return index;
		// A null value takes exactly one index, which covers both the COL=? and COL IN ? forms
		// that getParamedSQL writes for null.
		if(mValue == null)
		{
			ps.setNull(index++, mColumn.getColumnType());
			return index;
		}
		// A subquery value binds its own parameters and reports its own next index.
		if(mValue instanceof SQLQuery)
			return ((SQLQuery)mValue).setXXX(ps, index);
		// Table and column comparisons render no placeholders, so the index is returned unchanged.
		if((mValue instanceof TableInfo) || (mValue instanceof ColumnInfo))
			return index;
		if(mOper.equals(" IN ") || mOper.equals(" NOT IN "))
		{
			if(mValue instanceof Collection)
			{
				for(Iterator it = ((Collection)mValue).iterator(); it.hasNext();)
				{
					Object o = it.next();
					if(o != null)
					{
						if(o instanceof SQLQuery)
						{
							index = ((SQLQuery)o).setXXX(ps, index);
							continue;
						}
						if(o instanceof ColumnInfo)
							continue;
					} else
					{
						ps.setNull(index++, mColumn.getColumnType());
						continue;
					}
					// Non-null, non-column items are bound through the left-hand column's
					// callSetXXXi, so every list item uses that column's binding rather than one
					// chosen per item.
					mColumn.callSetXXXi(ps, index++, o);
				}

				return index;
			}
			if(mValue instanceof Object[])
			{
				for(int i = 0; i < ((Object[])mValue).length; i++)
				{
					Object o = ((Object[])mValue)[i];
					if(o != null)
					{
						if(o instanceof SQLQuery)
						{
							index = ((SQLQuery)o).setXXX(ps, index);
							continue;
						}
						if(o instanceof ColumnInfo)
							continue;
					} else
					{
						ps.setNull(index++, mColumn.getColumnType());
						continue;
					}
					mColumn.callSetXXXi(ps, index++, o);
				}

				return index;
			}
		} else
		if(mOper.equals(" BETWEEN "))
		{
			if(mValue instanceof Collection)
			{
				Iterator it = ((Collection)mValue).iterator();
				// Only the first two bounds are bound, matching getParamedSQL; a column bound
				// binds nothing and leaves index unchanged.
				for(int i = 0; i < 2; i++)
				{
					Object o = it.next();
					if(o != null && (o instanceof SQLQuery))
						index = ((SQLQuery)o).setXXX(ps, index);
					else
					if(o == null)
						ps.setNull(index++, mColumn.getColumnType());
					else
					if(!(o instanceof ColumnInfo))
						mColumn.callSetXXXi(ps, index++, o);
				}

				return index;
			} else
			if(mValue instanceof Object[])
			{
				for(int i = 0; i < 2; i++)
				{
					Object o = ((Object[])mValue)[i];
					if(o != null && (o instanceof SQLQuery))
						index = ((SQLQuery)o).setXXX(ps, index);
					else
					if(o == null)
						ps.setNull(index++, mColumn.getColumnType());
					else
					if(!(o instanceof ColumnInfo))
						mColumn.callSetXXXi(ps, index++, o);
				}

				return index;
			}
		}
		if(mValue instanceof SQLQuery)
			return ((SQLQuery)mValue).setXXX(ps, index);
		// Single-value case: one placeholder, one index consumed.
		mColumn.callSetXXXi(ps, index++, mValue);
		return index;
	}

	/**
	 * Renders into a new buffer with literals inlined instead of placeholders; db supplies the
	 * date and time literal formats.
	 */
	public String getSQLString(Map alias, Database db)
	{
		StringBuffer sql = new StringBuffer();
		getSQLString(sql, alias, db);
		return sql.toString();
	}

	/**
	 * Produces the same predicate shapes as getParamedSQL, but with each value written as a SQL
	 * literal by valueToString, so no parameters need binding. Example: operator "=" with the
	 * String O'Brien on a VARCHAR column NAME gives NAME='O''Brien'.
	 */
	public void getSQLString(StringBuffer sql, Map alias, Database db)
	{
		if(mValue != null)
		{
            if(mValue instanceof TableInfo)
            {
            	if(alias != null)
            	{
            		String s = (String)alias.get(mColumn.getTableInfo());
            		if(s != null)
            			sql.append(s);
            		else
            			mColumn.getTableInfo().appendTableName(sql);
            		sql.append(mOper);
                	s = (String)alias.get((TableInfo)mValue);
                	if(s != null)
                		sql.append(s);
                	else
                		((TableInfo)mValue).appendTableName(sql);
            	} else
            	{
            		mColumn.getTableInfo().appendTableName(sql);
            		sql.append(mOper);
                	((TableInfo)mValue).appendTableName(sql);
            	}
            	return;
            }

			if(mValue instanceof ColumnInfo)
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				getAlias(sql, (ColumnInfo)mValue, alias);
				return;
			}

			if(mOper.equals(" IN ") || mOper.equals(" NOT IN "))
			{
				// An empty list renders as the same constant predicate as in getParamedSQL.
				if(mValue instanceof Collection && ((Collection)mValue).size() == 0 || mValue instanceof Object[] && ((Object[])mValue).length == 0)
				{
					if(mOper.equals(" IN "))
						sql.append(NEVER);
					else
						sql.append(ALWAYS);
					return;
				}
				// Unlike getParamedSQL, the parenthesis is opened before the value type is
				// examined, and every list element, subqueries included, goes through
				// valueToString.
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				sql.append('(');
				if(mValue instanceof Collection)
				{
					boolean hasOne = false;
					for(Iterator it = ((Collection)mValue).iterator(); it.hasNext();)
					{
						if(hasOne)
							sql.append(',');
						// Each element is formatted by the left-hand column's type code; a null
						// element, or a type valueToString does not handle, yields null, which
						// StringBuffer.append writes as the text null.
						sql.append(valueToString(mColumn, it.next(), db));
						hasOne = true;
					}

				} else
					if(mValue instanceof Object[])
					{
						Object objs[] = (Object[])mValue;
						for(int i = 0; i < objs.length; i++)
						{
							if(i > 0)
								sql.append(',');
							sql.append(valueToString(mColumn, objs[i], db));
						}

					} else
					if(mValue instanceof SQLQuery)
						((SQLQuery)mValue).getSQLString(sql, alias, db);
					else
						sql.append(valueToString(mColumn, mValue, db));
				sql.append(')');
				return;
			}
			// BETWEEN bounds are joined with Criteria.AND; column bounds use aliases and subquery
			// bounds are parenthesized, as in getParamedSQL, and only the first two items are
			// read.
			if(mOper.equals(" BETWEEN "))
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				if(mValue instanceof Collection)
				{
					Iterator it = ((Collection)mValue).iterator();
					for(int i = 0; i < 2; i++)
					{
						if(i > 0)
							sql.append(Criteria.AND);
						Object o = it.next();
						if(o instanceof ColumnInfo)
							getAlias(sql, (ColumnInfo)o, alias);
						else
						if(o instanceof SQLQuery)
						{
							sql.append('(');
							((SQLQuery)o).getSQLString(sql, alias, db);
							sql.append(')');
						} else
							sql.append(valueToString(mColumn, o, db));
					}

					return;
				}
				if(mValue instanceof Object[])
				{
					for(int i = 0; i < 2; i++)
					{
						if(i > 0)
							sql.append(Criteria.AND);
						Object o = ((Object[])mValue)[i];
						if(o instanceof ColumnInfo)
							getAlias(sql, (ColumnInfo)o, alias);
						else
						if(o instanceof SQLQuery)
						{
							sql.append('(');
							((SQLQuery)o).getSQLString(sql, alias, db);
							sql.append(')');
						} else
							sql.append(valueToString(mColumn, o, db));
					}

				}
				return;
			}
			if(mValue instanceof SQLQuery)
			{
				getAlias(sql, mColumn, alias);
				sql.append(mOper);
				sql.append('(');
				((SQLQuery)mValue).getSQLString(sql, alias, db);
				sql.append(')');
				return;
			}
		}
		// A ? in the operator is replaced by the literal at its first occurrence only. For
		// example, operator "UPPER(NAME)=?" with value "BOB" on a VARCHAR column gives
		// UPPER(NAME)='BOB'; the column name itself is not written.
		int i = mOper.indexOf('?');
		if(i != -1)
		{
			sql.append(mOper.substring(0, i));
			sql.append(valueToString(mColumn, mValue, db));
			sql.append(mOper.substring(i + 1));
			return;
		}
		getAlias(sql, mColumn, alias);
		if(mOper.length() == 0)
			return;
		// Null values become NULL tests, since COL=NULL matches no row in SQL. Operator "=" gives
		// COL IS NULL, and any other operator, "<" included, gives COL IS NOT NULL.
		if(mOper.endsWith(" NULL"))
			sql.append(mOper);
		else
		if(mValue == null)
		{
			if(mOper.equals("="))
				sql.append(" IS NULL");
			else
				sql.append(" IS NOT NULL");
		} else
		{
			sql.append(mOper);
			sql.append(valueToString(mColumn, mValue, db));
		}
	}

	/**
	 * Formats one value as a SQL literal chosen by the column's java.sql.Types code, the same code
	 * setXXX passes to setNull. A null value or an unhandled type returns null, and a subquery is
	 * rendered with its own getSQLString.
	 */
	public static String valueToString(ColumnInfo col, Object v, Database db)
	{
		if(v == null)
			return null;
		if(v instanceof SQLQuery)
			return ((SQLQuery)v).getSQLString(db);
		String result = null;
		switch(col.getColumnType())
		{
		// BIT: a Boolean gives 1 or 0. Any other value is compared by its upper-cased text, so
		// "yes", "TRUE" and "1" give 1 and everything else, such as "no" or "2", gives 0.
		case -7: 
			if(v != null)
			{
				if(v instanceof Boolean)
					result = ((Boolean)v).booleanValue() ? "1" : "0";
				else
				if((result = v.toString().toUpperCase()).equals("YES") || result.equals("TRUE") || result.equals("1"))
					result = "1";
				else
					result = "0";
			} else
			{
				result = "0";
			}
			break;

		// Numeric types TINYINT, BIGINT, NUMERIC, DECIMAL, INTEGER, SMALLINT, FLOAT, REAL and
		// DOUBLE: the value's toString is used unquoted, with a Boolean written as 1 or 0, so
		// Double 2.5 gives 2.5.
		case -6: 
		case -5: 
		case 2: 
		case 3: 
		case 4: 
		case 5: 
		case 6: 
		case 7:
		case 8:
			if(v instanceof Boolean)
				result = ((Boolean)v).booleanValue() ? "1" : "0";
			else
				result = v.toString();
			break;

		// Character types LONGVARCHAR, CHAR and VARCHAR are quoted. Example O'Brien: the first
		// search starts at 0 and finds the quote at 1, the text becomes O''Brien, the next search
		// starts at 3, past the pair, and finds none, so the result is 'O''Brien'.
		case -1: 
		case 1:
		case 12:
			result = v.toString();
			// double each quote, continuing the search after the inserted pair
			for(int i = -2; (i = result.indexOf('\'', i + 2)) != -1;)
			{
				StringBuffer buf = new StringBuffer(result);
				buf.replace(i, i + 1, "''");
				result = buf.toString();
			}

			result = (new StringBuffer()).append("'").append(result).append("'").toString();
			break;

		// Date and time literal syntax is left to db, so the same value can render differently per
		// database; within this method db is used only here and for subqueries.
		case 91:
			result = db.toDateString(v);
			break;
		case 92:
			result = db.toTimeString(v);
			break;
		case 93:
			result = db.toTimestampString(v);
			break;

		// Any other type code yields null.
		default:
			result = null;
			break;
		}
		return result;
	}

	/**
	 * Writes the column name, prefixed with its table alias and a dot only when the map has an
	 * alias for the column's table and that table resolves the column by name. Example: alias map
	 * {T to a_1} and column NAME of T give a_1.NAME; with a null map or no entry, just NAME.
	 */
	public static void getAlias(StringBuffer sql, ColumnInfo col, Map alias)
	{
		if(alias != null)
		{
			String s = (String)alias.get(col.getTableInfo());
			if(s != null && col.getTableInfo().getColumn(col.getColumnName()) != null)
			{
				sql.append(s);
				sql.append('.');
			}
		}
		sql.append(col.getColumnName());
	}

	/**
	 * Boxes an int into the wrapper matching the column's mapped type, trying in order int,
	 * boolean, byte, char, short, long, float and double, each as primitive or wrapper class, then
	 * BigDecimal and String. Narrowing uses plain casts, so 300 on a byte column becomes Byte 44,
	 * and any non-zero value on a boolean column becomes true.
	 */
	private void assignInt(int v)
	{
		Class c = mColumn.getClassInfo().getType();

		if(c != Integer.TYPE)
        {
			Class c1 = class$java$lang$Integer;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Integer");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Integer = c1;
            }

			if(c != c1)
            {
				if(c != Boolean.TYPE)
                {
					Class c2 = class$java$lang$Boolean;

                    if(c2 == null)
                    {
						try
                        {
                            c2 = Class.forName("java.lang.Boolean");
                        }
                        catch(ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }

						class$java$lang$Boolean = c2;
                    }

					if(c != c2)
                    {
						if(c != Byte.TYPE)
                        {
							Class c3 = class$java$lang$Byte;

                            if(c3 == null)
                            {
								try
                                {
                                    c3 = Class.forName("java.lang.Byte");
                                }
                                catch(ClassNotFoundException e)
                                {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }

								class$java$lang$Byte = c3;
                            }

							if(c != c3)
                            {
								if(c != Character.TYPE)
                                {
									Class c4 = class$java$lang$Character;

                                    if(c4 == null)
                                    {
										try
                                        {
                                            c4 = Class.forName("java.lang.Character");
                                        }
                                        catch(ClassNotFoundException e)
                                        {
                                            throw new NoClassDefFoundError(e.getMessage());
                                        }

										class$java$lang$Character = c4;
                                    }

									if(c != c4)
                                    {
										if(c != Short.TYPE)
                                        {
											Class c5 = class$java$lang$Short;

                                            if(c5 == null)
                                            {
												try
                                                {
                                                    c5 = Class.forName("java.lang.Short");
                                                }
                                                catch(ClassNotFoundException e)
                                                {
                                                    throw new NoClassDefFoundError(e.getMessage());
                                                }

												class$java$lang$Short = c5;
                                            }

											if(c != c5)
                                            {
												if(c != Long.TYPE)
                                                {
													Class c6 = class$java$lang$Long;

                                                    if(c6 == null)
                                                    {
														try
                                                        {
                                                            c6 = Class.forName("java.lang.Long");
                                                        }
                                                        catch(ClassNotFoundException e)
                                                        {
                                                            throw new NoClassDefFoundError(e.getMessage());
                                                        }

														class$java$lang$Long = c6;
                                                    }

													if(c != c6)
                                                    {
														if(c != Float.TYPE)
                                                        {
															Class c7 = class$java$lang$Float;

                                                            if(c7 == null)
                                                            {
																try
                                                                {
                                                                    c7 = Class.forName("java.lang.Float");
                                                                }
                                                                catch(ClassNotFoundException e)
                                                                {
                                                                    throw new NoClassDefFoundError(e.getMessage());
                                                                }

																class$java$lang$Float = c7;
                                                            }

															if(c != c7)
                                                            {
																if(c != Double.TYPE)
                                                                {
																	Class c8 = class$java$lang$Double;

                                                                    if(c8 == null)
                                                                    {
																		try
                                                                        {
                                                                            c8 = Class.forName("java.lang.Double");
                                                                        }
                                                                        catch(ClassNotFoundException e)
                                                                        {
                                                                            throw new NoClassDefFoundError(e.getMessage());
                                                                        }

																		class$java$lang$Double = c8;
                                                                    }

																	if(c != c8)
                                                                    {
																		Class c9 = class$java$math$BigDecimal;

                                                                        if(c9 == null)
                                                                        {
																			try
                                                                            {
                                                                                c9 = Class.forName("java.math.BigDecimal");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$math$BigDecimal = c9;
                                                                        }

																		if(c == c9)
                                                                        {
																			// The BigDecimal is built from the double value;
																			// every int is exact as a double, so 5 becomes a
																			// BigDecimal equal to 5.
																			mValue = new BigDecimal((double)v);
                                                                            return;
                                                                        }
																		Class c10 = class$java$lang$String;

                                                                        if(c10 == null)
                                                                        {
																			try
                                                                            {
                                                                                c10 = Class.forName("java.lang.String");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$lang$String = c10;
                                                                        }

																		if(c == c10)
                                                                        {
																			// String columns receive the decimal text, so 42
																			// becomes "42".
																			mValue = Integer.toString(v);
                                                                            return;
                                                                        }
                                                                        // Any other column type leaves mValue unchanged.
                                                                        return;
                                                                    }
                                                                }
																mValue = new Double(v);
                                                                return;
                                                            }
                                                        }
														mValue = new Float(v);
                                                        return;
                                                    }
                                                }
												mValue = new Long(v);
                                                return;
                                            }
                                        }
										mValue = new Short((short)v);
                                        return;
                                    }
                                }
								mValue = new Character((char)v);
                                return;
                            }
                        }
						mValue = new Byte((byte)v);
                        return;
                    }
                }
				mValue = new Boolean(v != 0);
                return;
            }
        }
		mValue = new Integer(v);
	}

	/**
	 * Same scheme as assignInt, trying long, int, boolean, byte, char, short, float, double,
	 * BigDecimal and String in that order. Narrowing to int keeps the low 32 bits, so 4294967297L
	 * becomes 1, and on a boolean column 0 gives false while any other value gives true.
	 */
	private void assignLong(long v)
	{
		Class c = mColumn.getClassInfo().getType();

		if(c != Long.TYPE)
        {
			Class c1 = class$java$lang$Long;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Long");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Long = c1;
            }

			if(c != c1)
            {
				if(c != Integer.TYPE)
                {
					Class c2 = class$java$lang$Integer;

                    if(c2 == null)
                    {
						try
                        {
                            c2 = Class.forName("java.lang.Integer");
                        }
                        catch(ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }

						class$java$lang$Integer = c2;
                    }

					if(c != c2)
                    {
						if(c != Boolean.TYPE)
                        {
							Class c3 = class$java$lang$Boolean;

                            if(c3 == null)
                            {
								try
                                {
                                    c3 = Class.forName("java.lang.Boolean");
                                }
                                catch(ClassNotFoundException e)
                                {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }

								class$java$lang$Boolean = c3;
                            }

							if(c != c3)
                            {
								if(c != Byte.TYPE)
                                {
									Class c4 = class$java$lang$Byte;

                                    if(c4 == null)
                                    {
										try
                                        {
                                            c4 = Class.forName("java.lang.Byte");
                                        }
                                        catch(ClassNotFoundException e)
                                        {
                                            throw new NoClassDefFoundError(e.getMessage());
                                        }

										class$java$lang$Byte = c4;
                                    }

									if(c != c4)
                                    {
										if(c != Character.TYPE)
                                        {
											Class c5 = class$java$lang$Character;

                                            if(c5 == null)
                                            {
												try
                                                {
                                                    c5 = Class.forName("java.lang.Character");
                                                }
                                                catch(ClassNotFoundException e)
                                                {
                                                    throw new NoClassDefFoundError(e.getMessage());
                                                }

												class$java$lang$Character = c5;
                                            }

											if(c != c5)
                                            {
												if(c != Short.TYPE)
                                                {
													Class c6 = class$java$lang$Short;

                                                    if(c6 == null)
                                                    {
														try
                                                        {
                                                            c6 = Class.forName("java.lang.Short");
                                                        }
                                                        catch(ClassNotFoundException e)
                                                        {
                                                            throw new NoClassDefFoundError(e.getMessage());
                                                        }

														class$java$lang$Short = c6;
                                                    }

													if(c != c6)
                                                    {
														if(c != Float.TYPE)
                                                        {
															Class c7 = class$java$lang$Float;

                                                            if(c7 == null)
                                                            {
																try
                                                                {
                                                                    c7 = Class.forName("java.lang.Float");
                                                                }
                                                                catch(ClassNotFoundException e)
                                                                {
                                                                    throw new NoClassDefFoundError(e.getMessage());
                                                                }

																class$java$lang$Float = c7;
                                                            }

															if(c != c7)
                                                            {
																if(c != Double.TYPE)
                                                                {
																	Class c8 = class$java$lang$Double;

                                                                    if(c8 == null)
                                                                    {
																		try
                                                                        {
                                                                            c8 = Class.forName("java.lang.Double");
                                                                        }
                                                                        catch(ClassNotFoundException e)
                                                                        {
                                                                            throw new NoClassDefFoundError(e.getMessage());
                                                                        }

																		class$java$lang$Double = c8;
                                                                    }

																	if(c != c8)
                                                                    {
																		Class c9 = class$java$math$BigDecimal;

                                                                        if(c9 == null)
                                                                        {
																			try
                                                                            {
                                                                                c9 = Class.forName("java.math.BigDecimal");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$math$BigDecimal = c9;
                                                                        }

																		if(c == c9)
                                                                        {
																			// The long goes through double first, so values
																			// beyond 2^53 in magnitude are rounded before the
																			// BigDecimal is built.
																			mValue = new BigDecimal((double)v);
                                                                            return;
                                                                        }
																		Class c10 = class$java$lang$String;

                                                                        if(c10 == null)
                                                                        {
																			try
                                                                            {
                                                                                c10 = Class.forName("java.lang.String");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$lang$String = c10;
                                                                        }

																		if(c == c10)
                                                                        {
																			mValue = Long.toString(v);
                                                                            return;
                                                                        }
                                                                        // Any other column type leaves mValue unchanged.
                                                                        return;
                                                                    }
                                                                }
																mValue = new Double(v);
                                                                return;
                                                            }
                                                        }
														mValue = new Float(v);
                                                        return;
                                                    }
                                                }
												mValue = new Short((short)v);
                                                return;
                                            }
                                        }
										mValue = new Character((char)v);
                                        return;
                                    }
                                }
								mValue = new Byte((byte)v);
                                return;
                            }
                        }
						mValue = new Boolean(v != 0L);
                        return;
                    }
                }
				mValue = new Integer((int)v);
                return;
            }
        }
		mValue = new Long(v);
	}

	/**
	 * Converts a double, trying double, long, int, boolean, byte, char, short, float, BigDecimal
	 * and String. Integer targets truncate toward zero, and byte, char and short cast through int
	 * first, so 300.7 on a byte column goes to int 300 and then to Byte 44. Only 0.0 or -0.0 gives
	 * false on a boolean column.
	 */
	private void assignDouble(double v)
	{
		Class c = mColumn.getClassInfo().getType();

		if(c != Double.TYPE)
        {
			Class c1 = class$java$lang$Double;

            if(c1 == null)
            {
				try
                {
                    c1 = Class.forName("java.lang.Double");
                }
                catch(ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }

				class$java$lang$Double = c1;
            }

			if(c != c1)
            {
				if(c != Long.TYPE)
                {
					Class c2 = class$java$lang$Long;

                    if(c2 == null)
                    {
						try
                        {
                            c2 = Class.forName("java.lang.Long");
                        }
                        catch(ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }

						class$java$lang$Long = c2;
                    }

					if(c != c2)
                    {
						if(c != Integer.TYPE)
                        {
							Class c3 = class$java$lang$Integer;

                            if(c3 == null)
                            {
								try
                                {
                                    c3 = Class.forName("java.lang.Integer");
                                }
                                catch(ClassNotFoundException e)
                                {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }

								class$java$lang$Integer = c3;
                            }

							if(c != c3)
                            {
								if(c != Boolean.TYPE)
                                {
									Class c4 = class$java$lang$Boolean;

                                    if(c4 == null)
                                    {
										try
                                        {
                                            c4 = Class.forName("java.lang.Boolean");
                                        }
                                        catch(ClassNotFoundException e)
                                        {
                                            throw new NoClassDefFoundError(e.getMessage());
                                        }

										class$java$lang$Boolean = c4;
                                    }

									if(c != c4)
                                    {
										if(c != Byte.TYPE)
                                        {
											Class c5 = class$java$lang$Byte;

                                            if(c5 == null)
                                            {
												try
                                                {
                                                    c5 = Class.forName("java.lang.Byte");
                                                }
                                                catch(ClassNotFoundException e)
                                                {
                                                    throw new NoClassDefFoundError(e.getMessage());
                                                }

												class$java$lang$Byte = c5;
                                            }

											if(c != c5)
                                            {
												if(c != Character.TYPE)
                                                {
													Class c6 = class$java$lang$Character;

                                                    if(c6 == null)
                                                    {
														try
                                                        {
                                                            c6 = Class.forName("java.lang.Character");
                                                        }
                                                        catch(ClassNotFoundException e)
                                                        {
                                                            throw new NoClassDefFoundError(e.getMessage());
                                                        }

														class$java$lang$Character = c6;
                                                    }

													if(c != c6)
                                                    {
														if(c != Short.TYPE)
                                                        {
															Class c7 = class$java$lang$Short;

                                                            if(c7 == null)
                                                            {
																try
                                                                {
                                                                    c7 = Class.forName("java.lang.Short");
                                                                }
                                                                catch(ClassNotFoundException e)
                                                                {
                                                                    throw new NoClassDefFoundError(e.getMessage());
                                                                }

																class$java$lang$Short = c7;
                                                            }

															if(c != c7)
                                                            {
																if(c != Float.TYPE)
                                                                {
																	Class c8 = class$java$lang$Float;

                                                                    if(c8 == null)
                                                                    {
																		try
                                                                        {
                                                                            c8 = Class.forName("java.lang.Float");
                                                                        }
                                                                        catch(ClassNotFoundException e)
                                                                        {
                                                                            throw new NoClassDefFoundError(e.getMessage());
                                                                        }

																		class$java$lang$Float = c8;
                                                                    }

																	if(c != c8)
                                                                    {
																		Class c9 = class$java$math$BigDecimal;

                                                                        if(c9 == null)
                                                                        {
																			try
                                                                            {
                                                                                c9 = Class.forName("java.math.BigDecimal");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$math$BigDecimal = c9;
                                                                        }

																		if(c == c9)
                                                                        {
																			// new BigDecimal(double) keeps the exact binary
																			// value, so 0.1 becomes a BigDecimal slightly above
																			// one tenth rather than exactly 0.1.
																			mValue = new BigDecimal(v);
                                                                            return;
                                                                        }
																		Class c10 = class$java$lang$String;

                                                                        if(c10 == null)
                                                                        {
																			try
                                                                            {
                                                                                c10 = Class.forName("java.lang.String");
                                                                            }
                                                                            catch(ClassNotFoundException e)
                                                                            {
                                                                                throw new NoClassDefFoundError(e.getMessage());
                                                                            }

																			class$java$lang$String = c10;
                                                                        }

																		if(c == c10)
                                                                        {
																			// String columns receive Double.toString, so 2.5
																			// becomes "2.5".
																			mValue = Double.toString(v);
                                                                            return;
                                                                        }
                                                                        // Any other column type leaves mValue unchanged.
                                                                        return;
                                                                    }
                                                                }
																mValue = new Float((float)v);
                                                                return;
                                                            }
                                                        }
														mValue = new Short((short)(int)v);
                                                        return;
                                                    }
                                                }
												mValue = new Character((char)(int)v);
                                                return;
                                            }
                                        }
										mValue = new Byte((byte)(int)v);
                                        return;
                                    }
                                }
								mValue = new Boolean(v != 0.0D);
                                return;
                            }
                        }
						mValue = new Integer((int)v);
                        return;
                    }
                }
				mValue = new Long((long)v);
                return;
            }
        }
		mValue = new Double(v);
	}

	/**
	 * Identifier string set and read only through setCID and getCID; no other method in this class
	 * reads it.
	 */
	private String CID;
	/**
	 * Left-hand column: its table drives alias lookup, its JDBC type code drives setNull and
	 * valueToString, and its mapped class type drives the constructors' conversions.
	 */
	private ColumnInfo mColumn;
	/**
	 * Operator text, compared verbatim; it may be empty, may end in " NULL", or may contain ? to
	 * stand as a full expression.
	 */
	private String mOper;
	/**
	 * Right-hand value: null, a boxed literal, a ColumnInfo, TableInfo or SQLQuery, or a
	 * Collection or Object[] of items for IN and BETWEEN; scanParams also recurses into an
	 * SQLElement value.
	 */
	private Object mValue;	
	private static final long serialVersionUID = -514617894902444874L;
	private static final String NEVER = "1=0";
	private static final String ALWAYS = "1=1";
    /**
     * Lazily filled caches of the Class objects for String and, further down, for the wrappers and
     * BigDecimal. Each is set on first lookup by Class.forName and then compared by identity with
     * the column's mapped type. They are package-visible statics shared by all instances.
     */
    static Class class$java$lang$String;
	/**
	 * Callback with one method that receives a parameter value; iterateParameterValues takes one,
	 * and the two subclasses below either collect values into a list or hold a statement and an
	 * index.
	 */
	private abstract static class _phandler
	{

		abstract void handleValue(Object obj);
	}

	/**
	 * Holds a PreparedStatement and a parameter index given at construction; getFinalIndex returns
	 * the stored index.
	 */
	private static class _sethandler extends _phandler
	{

		void handleValue(Object v)
		{
		}

		int getFinalIndex()
		{
			return mIndex;
		}

		PreparedStatement mPS;
		int mIndex;

		_sethandler(PreparedStatement ps, int i)
		{
			mPS = ps;
			mIndex = i;
		}
	}

	/**
	 * Collects each value passed to handleValue into a new ArrayList, which getParamsList returns
	 * in arrival order.
	 */
	private static class _listhandler extends _phandler
	{

		List getParamsList()
		{
			return mList;
		}

		void handleValue(Object v)
		{
			mList.add(v);
		}

		ArrayList mList;

		_listhandler()
		{
			mList = new ArrayList();
		}
	}

    public void setCID(String cid)
    {
        CID = cid;
    }

    public String getCID()
    {
        return CID;
    }

	static Class class$java$lang$Float;
    static Class class$java$lang$Short;
    static Class class$java$lang$Character;

    static Class class$java$lang$Boolean;
    static Class class$java$lang$Byte;

    static Class class$java$lang$Integer;

    static Class class$java$lang$Long;

    static Class class$java$lang$Double;
	static Class class$java$math$BigDecimal;

}
