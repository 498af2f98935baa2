package com.ibm.workplace.db.persist;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * A part of a SQL statement: it renders itself with '?' markers or with literal values, and it
 * binds its own parameters. The alias map holds the alias of each TableInfo.
 */
public interface SQLGenerable extends ParamsLister, Serializable
{
    String getParamedSQL(Map alias);

    void getParamedSQL(StringBuffer sql, Map alias);

    String getSQLString(Map alias, Database db);

    void getSQLString(StringBuffer sql, Map alias, Database db);

    /**
     * Gives every table the part refers to an alias in the map.
     */
    void scanParams(Map tables);

    /**
     * Binds the parameters from the given 1-based index and returns the next free index.
     */
    int setXXX(PreparedStatement ps, int index) throws SQLException;

    /**
     * The cache id: when set, the objects a query selects are cached under it.
     */
    void setCID(String cid);

    String getCID();
}
