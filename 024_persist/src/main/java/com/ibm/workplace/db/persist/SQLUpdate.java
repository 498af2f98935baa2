package com.ibm.workplace.db.persist;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An UPDATE statement: the columns to set with their new values, and the criteria of the WHERE
 * clause. All columns belong to one table, the table of the first column. For example, setting
 * STATE to 90 where USER_OID = 'x' gives "UPDATE ENROLLMENT SET STATE=? WHERE USER_OID=?".
 */
public class SQLUpdate implements SQLGenerable, ParamsLister
{
    private static final long serialVersionUID = 1L;

    private List mSet = new ArrayList();
    private Criteria mCriteria;
    private String CID = null;

    public SQLUpdate()
    {
    }

    public SQLUpdate(Criteria criteria)
    {
        mCriteria = criteria;
    }

    /**
     * Sets the column to the value; a null value sets it to NULL.
     */
    public void addElement(ColumnInfo col, Object value)
    {
        mSet.add(new SQLElement(col, Criteria.EQUAL, value));
    }

    public void setCriteria(Criteria criteria)
    {
        mCriteria = criteria;
    }

    private TableInfo getTable()
    {
        return ((SQLElement) mSet.get(0)).getColumnInfo().getTableInfo();
    }

    public String getParamedSQL()
    {
        StringBuffer sql = new StringBuffer();
        getParamedSQL(sql, null);
        return sql.toString();
    }

    public String getParamedSQL(Database db)
    {
        return getParamedSQL();
    }

    public String getParamedSQL(Map alias)
    {
        StringBuffer sql = new StringBuffer();
        getParamedSQL(sql, alias);
        return sql.toString();
    }

    /**
     * Columns are written without table aliases.
     */
    public void getParamedSQL(StringBuffer sql, Map alias)
    {
        sql.append("UPDATE ");
        getTable().appendTableName(sql);
        sql.append(" SET ");
        for (int i = 0; i < mSet.size(); i++)
        {
            if (i > 0)
                sql.append(',');
            ((SQLElement) mSet.get(i)).getParamedSQL(sql, null);
        }
        if (mCriteria != null && !mCriteria.isEmpty())
        {
            sql.append(SQLQuery.WHERE);
            mCriteria.getParamedSQL(sql, null);
        }
    }

    public String getSQLString()
    {
        return getSQLString(null, null);
    }

    public String getSQLString(Map alias, Database db)
    {
        StringBuffer sql = new StringBuffer();
        getSQLString(sql, alias, db);
        return sql.toString();
    }

    public void getSQLString(StringBuffer sql, Map alias, Database db)
    {
        sql.append("UPDATE ");
        getTable().appendTableName(sql);
        sql.append(" SET ");
        for (int i = 0; i < mSet.size(); i++)
        {
            if (i > 0)
                sql.append(',');
            ((SQLElement) mSet.get(i)).getSQLString(sql, null, db);
        }
        if (mCriteria != null && !mCriteria.isEmpty())
        {
            sql.append(SQLQuery.WHERE);
            mCriteria.getSQLString(sql, null, db);
        }
    }

    public void scanParams(Map tables)
    {
        for (Iterator it = mSet.iterator(); it.hasNext(); )
            ((SQLElement) it.next()).scanParams(tables);
        if (mCriteria != null)
            mCriteria.scanParams(tables);
    }

    /**
     * Binds the new values first, then the parameters of the criteria.
     */
    public int setXXX(PreparedStatement ps, int index) throws SQLException
    {
        for (Iterator it = mSet.iterator(); it.hasNext(); )
            index = ((SQLElement) it.next()).setXXX(ps, index);
        if (mCriteria != null)
            index = mCriteria.setXXX(ps, index);
        return index;
    }

    public void listParameters(List l)
    {
        for (Iterator it = mSet.iterator(); it.hasNext(); )
            ((SQLElement) it.next()).listParameters(l);
        if (mCriteria != null)
            mCriteria.listParameters(l);
    }

    public void setCID(String cid)
    {
        CID = cid;
    }

    public String getCID()
    {
        return CID;
    }
}
