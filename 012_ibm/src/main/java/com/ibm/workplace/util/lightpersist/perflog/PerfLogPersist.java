package com.ibm.workplace.util.lightpersist.perflog;

import com.ibm.workplace.util.lightpersist.DataConnector;
import com.ibm.workplace.util.lightpersist.PersistenceException;
import com.ibm.workplace.util.lightpersist.SqlHelper;
import com.ibm.workplace.util.lightpersist.ValueObjectPersist;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static Class used to persist performance log data for the Persistence Engine
 *
 */
public class PerfLogPersist extends ValueObjectPersist
{
    private static final String TABLE_NAME_ENTRY = "PLNGN_SQLLOG";
    private static final String TABLE_NAME_STMT = "PLNGN_STMT";

    /**
     * The schema name is resolved once at class load. Callers complete the text by appending
     * values and a closing parenthesis, and createEntry must append the values in this column
     * order.
     */
    private static final String  INSERT_ENTRY = "INSERT INTO " + SqlHelper.getSchemaName("nagano.mail.datasource") + TABLE_NAME_ENTRY +
                                                " (RUNID,PKG,THREADSTR,TSTMP,STMTKEY,ROWS,EXECTIME,DIDEXEC,IBATCH,IUPDATE,ISUCCESS,ERR)" +
                                                " VALUES (";

    /**
     * createStmt must append its values in this column order.
     */
    private static final String  INSERT_STMT = "INSERT INTO " + SqlHelper.getSchemaName("nagano.mail.datasource") + TABLE_NAME_STMT +
                                               " (RUNID,STMTKEY,STMT) VALUES (";

    /**
     * Longer values are cut to these lengths before quotes are doubled, so the stored value is at
     * most this long.
     */
    private static final int     MAXRUNID           = 36;
    private static final int     MAXTHREADSTR       = 50;
    /**
     * Matches the 32 hex characters PerfLogEntry produces for an MD5 key.
     */
    private static final int     MAXKEY             = 32;
    private static final int     MAXSTMT            = 512;
    private static final int     MAXERR             = 255;
    private static final int     MAXPKG             = 50;

    /**
     * Keys of statements already written by this JVM. It is shared across threads, hence
     * synchronized, and never cleared, so it grows with each distinct statement.
     */
    private static Set _stmtKeys = Collections.synchronizedSet(new HashSet());

    /**
     * Creates a new persisted entry.  It creates a unique sql statement entry in the
     * schema if one does not already exist.  It then adds an entry to the schema for
     * the perf data.
     *
     * I am not checking to see if there are non printable chars in the perf entry.
     *
     * @param  entry perf data associated to a persisted call
     * @param  dc data connector to the engine
     *
     * @throws PersistenceException on an error during the persist
     */
    public static void create(PerfLogEntry entry, DataConnector dc) throws PersistenceException
    {
        // The key is cached before the insert runs. If createStmt then fails, later calls with the
        // same key do not write the statement again.
        boolean add = lookupAndCache(entry.getStmtKey());

        // stmt does not exist; add stmt then add entry
        if (add)
        {
            // The statement row is written before the entry row that refers to it by key.
            createStmt(entry, dc);
        }

        // stmt exists, just add the entry
        createEntry(entry, dc);
    }

    /**
     * Looksup a unique sql statement key in a local cache.  If it does not exist, adds
     * the stmt to the cache
     *
     * @param   stmtKey key of the sql statement hash
     *
     * @return  true if sql hash was not in cache; false otherwise (thus stmt already exists)
     */
    private static boolean lookupAndCache(String stmtKey)
    {
        // A null key means no statement was set, so no statement row is written.
        if (stmtKey == null)
        {
            return false;
        }

        if (_stmtKeys == null)
        {
            return true;
        }

        if ((_stmtKeys.isEmpty()) ||
            (!_stmtKeys.contains(stmtKey)))
        {
            _stmtKeys.add(stmtKey);
            return true;
        }

        // cached value already exists
        return false;
    }

    /**
     * Doubles single quotes so the value can be embedded in a quoted SQL literal
     */
    private static String escape(String value)
    {
        // Only single quotes are changed, and the result is meant to sit between single quotes in
        // the SQL text. Example: O'Neil becomes O''Neil.
        return value.replace("'", "''");
    }

    /**
     * Persists the sql statement into the database, keyed by the runid and the stmtkey.
     *
     * @param   entry perf data associated to a persisted call
     * @param   dc data connector to the engine
     *
     * @throws  PersistenceException on an error during the persist
     */
    private static void createStmt(PerfLogEntry entry, DataConnector dc) throws PersistenceException
    {
        try
        {
            StringBuffer is = new StringBuffer(INSERT_STMT);
            String       val = null;
            int          len = 0;
            int          max = 0;

            // RUNID
            val = entry.getRunIdString();
            if (val == null)
            {
                val = PerfLogResources.getString("str.default.value");
            }

            len = val.length();
            max = MAXRUNID;
            is.append("'");
            // Truncation comes before escaping, so the doubled quotes do not count against the
            // limit.
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("',");

            // STMTKEY
            val = entry.getStmtKey();
            len = val.length();
            max = MAXKEY;
            is.append("'");
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("',");

            // STMT
            val = entry.getStmt();
            len = val.length();
            max = MAXSTMT;
            is.append("'");
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("')");

            // persist
            dc.executeUpdate(is.toString());
        }
        catch(PersistenceException pe)
        {
            throw pe;
        }
    }

    /**
     * Creates a new entry for the sql statement perf data
     *
     * @param   entry perf data associated to a persisted call
     * @param   dc    data connector to the engine
     *
     * @throws  PersistenceException on an error during the persist
     */
    private static void createEntry(PerfLogEntry entry, DataConnector dc) throws PersistenceException
    {
        try
        {
            StringBuffer is = new StringBuffer(INSERT_ENTRY);
            String       val = null;
            int          len = 0;
            int          max = 0;

            // RUNID
            val = entry.getRunIdString();
            if (val == null)
            {
                val = PerfLogResources.getString("str.default.value");
            }

            len = val.length();
            max = MAXRUNID;
            is.append("'");
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("',");

            // PKG
            val = entry.getPackage();
            if (val == null) {
                val = PerfLogResources.getString("str.default.value");
            }
            len = val.length();
            max = MAXPKG;
            is.append("'");
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("',");

            // THREADSTR
            val = entry.getThreadName();
            len = val.length();
            max = MAXTHREADSTR;
            is.append("'");
            is.append (escape(len > max ? val.substring(0, max) : val));
            is.append("',");

            // TSTMP
            is.append("CURRENT TIMESTAMP,");

            // STMTKEY
            val = entry.getStmtKey();
            if (val == null)
            {
                is.append("null,");
            }
            else
            {
                len = val.length();
                max = MAXKEY;
                is.append("'");
                is.append(escape(len > max ? val.substring(0, max) : val));
                is.append("',");
            }

            // ROWS
            is.append (String.valueOf(entry.getRows()));
            is.append (",");

            // EXECTIME
            is.append (String.valueOf(entry.getExecTime()));
            is.append (",");

            // DIDEXEC
            is.append (entry.getDidExec() ? "'T'," : "'F',");

            // IBATCH
            is.append (entry.getIsBatch() ? "'T'," : "'F',");

            // IUPDATE
            is.append (entry.getIsUpdate() ? "'T'," : "'F',");

            // ISUCCESS
            is.append (entry.getIsSuccess() ? "'T'," : "'F',");

            // ERR
            val = entry.getErr();
            // A missing error is stored as SQL NULL rather than as an empty string.
            if (val == null)
            {
                is.append("null)");
            }
            else
            {
                len = val.length();
                max = MAXERR;
                is.append("'");
                is.append (escape(len > max ? val.substring(0, max) : val));
                is.append("')");
            }
            // persist
            dc.executeUpdate(is.toString());
        }
        catch(PersistenceException pe)
        {
            throw pe;
        }
    }
}
