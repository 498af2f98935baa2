package com.ibm.workplace.db.persist;

import java.sql.SQLException;

/**
 * A SQLException that reports a unique key violation. PersistenceManager returns it in place of
 * the driver's exception when the SQL state and vendor code tell of a duplicate key, so callers
 * can catch it on its own. State, vendor code and message are those of the original exception,
 * which is kept as the cause.
 */
public class DuplicateKeyException extends SQLException
{
    private static final long serialVersionUID = 1L;

    public DuplicateKeyException(SQLException sqle)
    {
        super(sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode(), sqle);
    }
}
