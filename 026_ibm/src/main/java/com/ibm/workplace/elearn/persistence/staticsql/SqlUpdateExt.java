package com.ibm.workplace.elearn.persistence.staticsql;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.SQLUpdate;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * A SQLUpdate-compatible class that makes use of a static SQL text definition
 * instead of the inline SQL you would use with SQLUpdate.
 */

public class SqlUpdateExt extends SQLUpdate implements ParamedSql {
	private static final long serialVersionUID = -8050321086646200651L;

	private SqlStatement _statement = null;
	private Object[] _parameterValues = null;
	private SqlQueryExtUtil _util = null;

	public SqlUpdateExt(String id, StatementFactory factory)
			throws StatementNotFoundException {
		_statement = factory.getSqlStatement(id);
		_parameterValues = new Object[_statement.getParams().size()];
		_util = new SqlQueryExtUtil(_statement, _parameterValues);
	}

	/**
	 * Set value of the parameter at the given 1-based offset
	 * 
	 */
	public void set(int i, Object o) {
		if (i > 0 && i <= _parameterValues.length)
			_parameterValues[i - 1] = o;
	}

	/**
	 * Set value of every parameter with the given name
	 * 
	 */
	public void set(String key, Object o) {
		int paramNum = 0;
		for (Iterator it = _statement.getParams().iterator(); it.hasNext();) {
			NameTypePair pair = (NameTypePair) it.next();
			if (pair.getName().equals(key)) {
				_parameterValues[paramNum] = o;
			}
			paramNum++;
		}
	}

	/**
	 * Return the original SQL pattern string with each parameter converted to a
	 * '?' marker.
	 */
	public String getParamedSQL() {
		return _util.getParamedSQL();
	}

	/**
	 * For SQLUpdate compatibility only.
	 */
	public String getParamedSQL(Database db) {
		return getParamedSQL();
	}

	/**
	 * Return ordered and typed array of parameter to be replaced on the SQL
	 * text.
	 */
	public List getParameters() {
		return _statement.getParams();
	}

	/**
	 * Set this object's parameter values on the given PreparedStatement,
	 * starting at the given parameter index.
	 */
	public int setXXX(PreparedStatement stmt, int startParam)
			throws SQLException {
		return _util.setXXX(stmt, startParam);
	}
}
