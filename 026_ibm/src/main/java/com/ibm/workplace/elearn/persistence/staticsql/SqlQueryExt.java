package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.SQLQuery;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * A SQLQuery extension so that the SQLQuery can make use of bean with parameter
 * names mapping directly onto fields in the bean. This also shows you how to get the
 * parameter names and there types from a statement
 */
public class SqlQueryExt extends SQLQuery implements ParamedSql {

    private static final long serialVersionUID = 4914248447544632524L;

    private SqlStatement     _statement        = null;

    /** Holds all of the parameter values to be set during call to setXXX. */
    private Object[]         _parameterValues  = null;

    private SqlQueryExtUtil  _util             = null;

    /**
     * Looks up the named statement in the factory.
     * 
     * 
     * @param factory
     */
    public SqlQueryExt(String name, StatementFactory factory)
            throws StatementNotFoundException {
        // Throws StatementNotFoundException if the factory has no statement with this name.
        _statement = factory.getSqlStatement(name);
        // One slot per declared parameter, in the order of getParams. Slot i holds the value for
        // index i+1.
        _parameterValues = new Object[_statement.getParams().size()];
        // The util gets this same array, so values stored by either set method are the ones it
        // later expands or binds.
        _util = new SqlQueryExtUtil(_statement, _parameterValues);
    }

    public Class getReturnType() {
        return _statement.getReturnType();
    }

    public List getParameters() {
        return _statement.getParams();
    }

    public String getParamedSQL() {
        return _util.getParamedSQL();
    }

    /**
     * Returns the statement text with any array parameter values expanded
     * in place; the database is not used.
     * 
     * 
     * @return serialized statement.
     */
    public String getParamedSQL(Database db) {
        // The database argument is ignored, and the result is the same as the no-argument form.
        return getParamedSQL();
    }

    public int setXXX(PreparedStatement ps, int nextParam) throws SQLException {
        // what to do with nextParam
        return _util.setXXX(ps, nextParam);
    }

    /**
     * Just sets something into a value holder that we use later on.
     * Indexes from 1; out of range indexes are ignored.
     */
    public void set(int index, Object param) {
        if (index > 0) {
            if (index <= _parameterValues.length) {
                _parameterValues[index - 1] = param;
            }
        }
    }

    /**
     * Takes the slow name based path and gets there
     */
    public void set(String name, Object param) {
        // Every parameter with this name receives the value, so a name used at several places gets
        // it at each one. An unknown name is ignored.
        int index = 0;
        for (Iterator iter = _statement.getParams().iterator(); iter.hasNext();) {
            NameTypePair element = (NameTypePair) iter.next();
            if (element.getName().equals(name)) {
                _parameterValues[index] = param;
            }
            index++;
        }
    }

    /**
     * Returns null as we have no understanding yet of the col names from the
     * statement.
     */
    public ColumnInfo[] getSelectedColumns() {
        return null;
    }
}
