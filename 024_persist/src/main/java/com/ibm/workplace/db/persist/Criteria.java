/*
 * Builds an SQL condition as an ordered list of pieces: column or table comparisons, fixed
 * operator text such as OR, ON or parentheses, and nested Criteria. Each addElement or addCritera
 * call puts an AND in front of the new piece when the entry before it was itself an element. Every
 * operator call clears that flag, so the next element follows the operator directly. Rendering
 * walks the list in order and asks each piece for its own text, wrapping each nested Criteria in
 * parentheses. scanParams, setXXX and listParameters walk the same list in the same order; setXXX
 * passes the running parameter index from one piece to the next.
 */
package com.ibm.workplace.db.persist;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mAddAnd alone decides whether an AND is inserted automatically. It is true exactly when the last
 * thing added was an element or a nested Criteria.
 */
public class Criteria implements SQLGenerable, ParamsLister {

    private static final long serialVersionUID = 7476218614448184982L;

    /**
     *  The ColumnInfo should be rendered as namespace_prefix.name.  Usually used in JOINs
     */
    public static final String NAMEONLY = "";

    /**
     * The ColumnInfo should be rendered only as '?'.  Usually used in INSERT statements and to indicate that the value
     * is from the next source 
     */
    
    public static final String VALUEONLY = "?";
    /**  '<code>=</code>' */
    public static final String EQUAL = "=";

    /**  '<code>&lt;></code>' */
    public static final String NOT_EQUAL = "<>";

    /**  '<code> LIKE </code>' */
    public static final String LIKE = " LIKE ";
    
    /**  '<code> NOT LIKE </code>' */
    public static final String NOT_LIKE = " NOT LIKE ";
    
    /**  '<code> IN </code>' */
    public static final String IN = " IN ";

    /**  '<code> NOT IN </code>' */
    public static final String NOT_IN = " NOT IN ";

    /**  '<code>></code>' */
    public static final String GREATERTHAN = ">";

    /**  '<code><</code>' */
    public static final String LESSTHAN = "<";

    /**  '<code>>=</code>' */
    public static final String GREATEREQUAL = ">=";

    /**  '<code><=</code>' */
    public static final String LESSEQUAL = "<=";
    
    /**  '<code> IS NULL</code>' */
    public static final String IS_NULL = " IS NULL";
    
    /**  '<code> IS NOT NULL</code>' */
    public static final String IS_NOT_NULL = " IS NOT NULL";
    
    /**  ' BETWEEN ' */
    public static final String BETWEEN = " BETWEEN ";
    
    /**
     * join methods
     */

    /** '<code></code>' */
    public static final short NOJOIN = 0;

    /** '<code>INNER JOIN</code>' */
    public static final short INNERJOIN = 1;

    /** '<code>LEFT OUTER JOIN</code>' */
    public static final short LEFTOUTER = 2;

    /** '<code>RIGHT OUTER JOIN</code>' */
    public static final short RIGHTOUTER = 3;

    /** '<code>FULL OUTER JOIN</code>' */
    public static final short FULLOUTER = 4;

    /** '<code>CROSS JOIN</code>' */
    public static final short CROSSJOIN = 5;

    /** '<code>UNION JOIN</code>' */
    public static final short UNIONJOIN = 6;
    
    // The expressions in this query
    private List mExpr;
    // Whether the next added element must be preceded by an AND
    private boolean mAddAnd;

    /**
     * These operator instances are shared by every Criteria, and the same one may sit in many
     * lists at once. Each appends its fixed text and binds no parameters.
     */
    public static final SQLGenerable AND = new Operator(" AND ");
    public static final SQLGenerable OR = new Operator(" OR ");
    public static final SQLGenerable ON = new Operator(" ON ");
    public static final SQLGenerable INTERSECT = new Operator(" INTERSECT ");
    public static final SQLGenerable UNION = new Operator(" UNION ");
    public static final SQLGenerable MINUS = new Operator(" MINUS ");
    public static final SQLGenerable NOT_EXISTS = new Operator(" NOT EXISTS ");
    public static final SQLGenerable EXISTS	   = new Operator(" EXISTS ");
    /**
     * For explicit grouping, call addOperator(opLP), add A and B, then call addOperator(opRP) to
     * get (A AND B). Because opRP clears the AND flag, an element C added next is appended
     * directly, giving (A AND B)C, unless addOperator(AND) is called first.
     */
    public static final SQLGenerable opLP = new Operator("(");
    public static final SQLGenerable opRP = new Operator(")");

    public Criteria() {
        mExpr = new ArrayList();
        mAddAnd = false;
    }

    /**
     * Copy Constructor
     * @param src
     */
    public Criteria(Criteria src) {
        // The new list holds the same piece objects as src, so adding to either Criteria later
        // does not change the other. Nested Criteria and SQLElement objects are still shared, and
        // CID is not copied, so it starts null.
        mExpr = new ArrayList();
        mExpr.addAll(src.mExpr);
        mAddAnd = src.mAddAnd;
    }
    
    /**
     * The nested Criteria is rendered inside parentheses, so its own ORs stay grouped: with A
     * already present, adding a nested B OR C yields A AND (B OR C).
     */
    public void addCritera(Criteria criteria) {
        if(mAddAnd) mExpr.add(AND);
        mExpr.add(criteria);
        mAddAnd = true;
        
    }
    /**
     * Returns the element it was given, which lets the typed overloads below cast the result back
     * to SQLElement. On an empty Criteria, adding A then B leaves [A, AND, B]. Passing a Criteria
     * here acts like addCritera, because parentheses are chosen at render time by type.
     */
    public SQLGenerable addElement(SQLGenerable element) {
        if (mAddAnd) mExpr.add(AND);
        mExpr.add(element);
        mAddAnd = true;
        return element;
    }

    /**
     * This and every overload below only wrap their arguments in an SQLElement and leave the AND
     * handling to addElement(SQLGenerable).
     */
    public SQLElement addElement(TableInfo table1, String operator, TableInfo table2) {
        return (SQLElement)addElement(new SQLElement(table1, operator, table2));
    }

    public SQLElement addElement(ColumnInfo colInfo, String operator) {
        return (SQLElement)addElement(new SQLElement(colInfo, operator));
    }
    
    public SQLElement addElement(ColumnInfo col, String op, Object v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    /**
     * Shorthand for col1 = col2, with the operator fixed to EQUAL.
     */
    public SQLElement addElement(ColumnInfo col1, ColumnInfo col2) {
        return (SQLElement)addElement(new SQLElement(col1, EQUAL, col2));
    }

    /**
     * Each primitive overload calls the SQLElement constructor for that type, so the value's Java
     * type reaches SQLElement unchanged.
     */
    public SQLElement addElement(ColumnInfo col, String op, int v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, long v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, char v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, boolean v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, double v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, float v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, short v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    public SQLElement addElement(ColumnInfo col, String op, byte v) {
        return (SQLElement)addElement(new SQLElement(col, op, v));
    }

    /**
     * OR takes the place of the automatic AND: after A, calling this and then adding B gives A OR
     * B. On an empty Criteria, the OR becomes the first piece and is rendered at the very start.
     */
    public void addOrOperator() {
        mExpr.add(OR);
        mAddAnd = false;
    }

    /**
     * The element added after ON is appended without a leading AND.
     */
    public void addOnOperator() {
        mExpr.add(ON);
        mAddAnd = false;
    }

    public void addOperator(SQLGenerable op) {
        mExpr.add(op);
        mAddAnd = false;
    }
    /**
     * The text is appended exactly as given, so any spacing must be in op itself. The new piece is
     * returned so the caller can keep a handle on it, for example to set its CID.
     */
    public SQLGenerable addOperator(String op) {
        SQLGenerable g =new Operator(op);
        mExpr.add(g);
        mAddAnd = false;
        return g;
    }
    /**
     * Tells a caller whether the next element added will get an AND in front of it.
     */
    public boolean getAddAnd() {
        return mAddAnd;
    }

    public String getParamedSQL(Map alias) {
        StringBuffer sql = new StringBuffer();
        getParamedSQL(sql, alias);
        return sql.toString();
    }

    /**
     * Appends each piece's text in list order, and only nested Criteria get parentheses, so
     * operator text must carry its own spaces. For [A, AND, nested(B, OR, C)], the output is A,
     * then " AND ", then "(B OR C)". An empty Criteria appends nothing, and an empty nested one
     * appends "()".
     */
    public void getParamedSQL(StringBuffer sql, Map alias) {
        for (Iterator it = mExpr.iterator(); it.hasNext();) {
            SQLGenerable g = (SQLGenerable)it.next();
            boolean group = (g instanceof Criteria);
            if (group) sql.append('(');
            g.getParamedSQL(sql, alias);
            if (group) sql.append(')');
        }   
    }

    public String getSQLString(Map alias, Database db) {
        StringBuffer sql = new StringBuffer();
        getSQLString(sql, alias, db);
        return sql.toString();
    }

    /**
     * Uses the same walk and grouping as getParamedSQL, but renders each piece through
     * getSQLString with db. The two outputs differ only in what the pieces themselves produce.
     */
    public void getSQLString(StringBuffer sql, Map alias, Database db) {
        for (Iterator it = mExpr.iterator(); it.hasNext();) {
            SQLGenerable g = (SQLGenerable)it.next();
            boolean group = (g instanceof Criteria);
            if (group) sql.append('(');
            g.getSQLString(sql, alias, db);
            if (group) sql.append(')');
        }   
    }

    /**
     * Passes the table map to every piece; operators ignore it.
     */
    public void scanParams(Map tables) {
        for (Iterator it = mExpr.iterator(); it.hasNext();) {
            ((SQLGenerable)it.next()).scanParams(tables);
        }   
    }

    /**
     * Binds values in list order, handing the index returned by one piece to the next, while
     * operators return it unchanged. Starting at 1 with two elements that each bind one value, the
     * result is 3. This order must match the order in which getParamedSQL writes the pieces.
     */
    public int setXXX(PreparedStatement ps, int index) throws SQLException {
        for (Iterator it = mExpr.iterator(); it.hasNext();) {
            index = ((SQLGenerable)it.next()).setXXX(ps, index);
        }   
        return index;
    }

    /**
     * Every piece is cast to ParamsLister, so anything added must implement it, or this throws
     * ClassCastException.
     */
    public void listParameters(List l) {
        for (Iterator it = mExpr.iterator(); it.hasNext();) {
            ((ParamsLister)it.next()).listParameters(l);
        }   
    }
    
    /**
     * Operators count as entries, so a list holding only an OR is not empty.
     */
    public boolean isEmpty(){
        if (mExpr.size()==0) return true;
        else return false;
    }
    /**
     * A fixed-text piece that renders the same string in both SQL forms, binds nothing and returns
     * the parameter index as given.
     */
    private static class Operator implements SQLGenerable {
    	
		private static final long serialVersionUID = -2659118398517102411L;
		String oper;
        Operator(String op) { oper = op; }
        public void getParamedSQL(StringBuffer buf, Map alias) {
            buf.append(oper);
        }
        public String getParamedSQL(Map alias) { return oper; }
        public String getSQLString(Map alias, Database db) { return oper; }
        public void getSQLString(StringBuffer buf, Map alias, Database db) {
            buf.append(oper);
        }
        public void scanParams(Map tables) { }
        public int setXXX(PreparedStatement ps, int index) throws SQLException {
            return index;
        }
        public void listParameters(List l) { }
        /**
         * Only stored and returned; rendering does not read it.
         */
        private String CID = null;
        public void setCID(String cid){
            this.CID = cid;
        }
        public String getCID(){
            return CID;
        }
    }
    /**
     * Only stored and returned; rendering and the copy constructor do not use it.
     */
    private String CID = null;
    public void setCID(String cid){
        this.CID = cid;
    }
    public String getCID(){
        return CID;
    }
}
