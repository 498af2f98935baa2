package com.ibm.workplace.util.lightpersist;

import java.util.Iterator;
import java.util.List;

/**
 * Construct and format a SQL where clause using a simple API.
 * 
 * @see com.ibm.workplace.util.lightpersist.SqlColumn
 */
public class SqlWhereClause {

    private StringBuffer _clause;
    /**
     * Counts terms written through term(). Only the first term is written without its connector.
     */
    private int _termCount;

    /**
     * Construct a new SqlWhereClause.
     **/
    public SqlWhereClause() {
        _clause = new StringBuffer();
        _termCount = 0;
    }

    /**
     * Construct a new SqlWhereClause with a column name.
     * <pre>
     *    SqlWhereClause c2 =  new SqlWhereClause().and("uid");
     * </pre> is equivalent to <pre>
     *     SqlWhereClause c3 =  new SqlWhereClause("uid");
     * </pre>
     *
     *
     **/
    public SqlWhereClause(String col) {
        this();
        and(col);
    }

    /**
     * Construct a new SqlWhereClause with two column names.
     **/
    public SqlWhereClause(String col1, String col2) {
        this(col1);
        and(col2);
    }

    /**
     * Construct a new SqlWhereClause with three column names.
     **/
    public SqlWhereClause(String col1, String col2, String col3) {
        this(col1, col2);
        and(col3);
    }

    /**
     * Construct a new SqlWhereClause with a list of column names
     * ( generally represents all columns in a primary key).
     **/
    public SqlWhereClause(String[] cols) {
        this();
        and(cols);
    }

    /**
     * Generate a SQL where clause to do an exact match
     * on the given column names with question mark place holders.
     **/
    public static String generate(String[] cols) {
        // E.g. {"uid", "ts"} gives "uid = ? AND ts = ? ". Every placeholder is left for the caller
        // to bind in column order.
        return new SqlWhereClause(cols).toString();
    }

    /**
     * And together a list <code>col= ?</code> pairs.
     * @param cols An array of column names.
     **/
    public final SqlWhereClause and(String[] cols) {
        // A null array throws. An empty one adds nothing.
        for (int i = 0; i < cols.length; ++i) and(cols[i]);
        return this;
    }

    /**
     * And the default next clause.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause and() {
        // Appends only the word and leaves _termCount alone, so a later and(col) still writes its
        // own AND.
        _clause.append("AND ");
        return this;
    }

    /**
     * Or the default next clause.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause or() {
        _clause.append("OR ");
        return this;
    }

    /**
     * And with a column name - the SQL operator is default =.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause and(String col) {
        return term("AND", col).equals();
    }

    /**
     * And with a column name - the SQL operator is default IN.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause andIn(String col, List values) {
        return term("AND", col).in(values);
    }

    /**
     * And with a column name - the SQL operator is default IN.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause andIn(String col, String query) {
        return term("AND", col).in(query);
    }

    /**
     * And with a column name - then specify the comparison
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause andCompare(String col, String oper) {
        return term("AND", col).compare(oper);
    }

    /**
     * Or with a column name - the SQL operator is default =.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause or(String col) {
        return term("OR", col).equals();
    }

    /**
     * Or with a column name - the SQL operator is default IN.
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause orIn(String col, List values) {
        return term("OR", col).in(values);
    }

    /**
     * Or with a column name - then specify the comparison
     * @see #term(String, String)
     *
     **/
    public final SqlWhereClause orCompare(String col, String oper) {
        return term("OR", col).compare(oper);
    }

    /**
     * Append an open parenthesis to the clause.
     **/
    public final SqlWhereClause openParen() {
        _clause.append("(");
        return this;
    }

    /**
     * Append a close parenthesis to the clause.
     **/
    public final SqlWhereClause closeParen() {
        _clause.append(")");
        return this;
    }

    /**
     * Return a string representation of the SqlWhereClause.
     **/
    public String toString() {
        return _clause.toString();
    }

    /**
     * Append to a SqlWhereClause.
     * <p>
     * The conditional name is written before the column only when
     * this is not the first term.
     *
     * <pre>
     * SqlWhereClause w = new SqlWhereClause(); w.term("", "a");
     * gives "a", then w.term("OR", "b") gives "a OR b" </pre>
     * @param name The conditional name such as AND, OR.
     * @param col The SQL any column and condition.
     **/
    public final SqlWhereClause term(String name, String col) {
        // E.g. new SqlWhereClause("a").or("b") gives "a = ? OR b = ? ".
        if (_termCount++ > 0) {
            _clause.append(name);
            _clause.append(' ');
        }
        _clause.append(col);
        return this;
    }

    private final SqlWhereClause equals() {
        return compare("=");
    }

    /**
     * Append with a column name
     * @see #term(String, String)
     * @param col The column name.
     * @param oper The comparison operator.
     **/
    public final SqlWhereClause compare(String col, String oper) {
        return term("", col).compare(oper);
    }

    private final SqlWhereClause compare(String oper) {
        _clause.append(" ");
        _clause.append(oper);
        // Every comparison binds one parameter, and the text ends in a space, ready for the next
        // term.
        _clause.append(" ? ");
        return this;
    }

    /**
     * Append with <code>col BETWEEN ? AND ?</code>.
     * @param col The SQL column
     **/
    public final SqlWhereClause between(String col) {
        // This neither counts as a term nor writes a connector, so the caller adds AND or OR
        // first. It binds two parameters.
        _clause.append(" ");
        _clause.append(col);
        _clause.append(" BETWEEN ? AND ? ");
        return this;
    }

    private final SqlWhereClause in(String query) {
        _clause.append(" IN (");
        // The subquery text is inserted as given, without quoting.
        _clause.append(query);
        _clause.append(')');
        return this;
    }

    /**
     * Append <code>IN(value, value, value);</code>
     *
     * @param values A list of values.  Will use single quotes around string like values.
     **/
    private final SqlWhereClause in(List values) {
        // E.g. [1, "a'b"] gives " IN (1,'a''b')". An empty list gives " IN ()".
        _clause.append(" IN (");
        boolean first = true;
        for (Iterator iter = values.iterator(); iter.hasNext();) {
            Object value = iter.next();
            if (first)
                first = false;
            else
                _clause.append(',');
            // Numbers are written bare. Everything else, including null, goes through
            // String.valueOf and is quoted.
            if (value instanceof Number)
                _clause.append(value);
            else {
                _clause.append("'");
                // Double embedded quotes so the value stays a single literal
                _clause.append(String.valueOf(value).replace("'", "''"));
                _clause.append("'");
            };
        }
        _clause.append(')');
        return this;
    }
}
