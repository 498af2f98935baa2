package com.ibm.workplace.elearn.util;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.DatabaseContext;
import com.ibm.workplace.db.persist.DirectCall;
import com.ibm.workplace.elearn.module.BaseMdl;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

/**
 * A simple implementation of local transaction control for any JDBC based database
 * specified through the {@link com.ibm.workplace.db.persist.Database} class.
 * It simply sets the autocommit to false at the start of the transaction and if either commit 
 * or rollback is successfully called, the autocommit is set back to true.
 * <p>
 * To use this class, place calls to this class as follows.
 * <blockquote><pre>
 * try
 * {
 *   ...
 *   LocalTransaction.begin();
 *   ...
 *   LocalTransaction.commit();
 * }
 * catch(Exception e)
 * {
 *   try
 *   {
 *     LocalTransaction.rollback();
 *   }
 *   catch(Exception ee)
 *   {}    
 * }
 * finally
 * {
 *   ...
 * }*      
 *</pre></blockquote>
 */
public class LocalTransaction
{
    /**
     * Resolved by chk1 on first use, then reused for every later lookup.
     */
    static Class databasePersistentQueueClass;

    /**
     * Starts a transaction.  This is done by setting the current database connection's
     * autocommit to false, and then incrementing the current thread's transaction count.
     */
    public static void begin()
     throws SQLException, NotSupportedException, SystemException
    {
        DatabaseContext dbcontext = null;
        Connection conn = null;

        dbcontext = Database.getDatabaseContext();
        // Unlike commit and rollback, which quietly return when there is no context, begin fails
        // here.
        if (dbcontext == null)
            throw new SQLException("no connection context setup for transaction");
        conn = dbcontext.getCurrentConnection();

        // The count rises even when there is no current connection, so every begin must still be
        // paired with exactly one commit or rollback to keep the nesting balanced.
        dbcontext.incTCount();	//Increment the transaction count
        if (conn != null)
            conn.setAutoCommit(false);
    }
    /**
     * Starts a transaction like begin(), additionally setting the given transaction
     * isolation level on the current connection.
     */
    public static void begin(int isolationLevel)
     throws SQLException, NotSupportedException, SystemException
    {
        DatabaseContext dbcontext = null;
        Connection conn = null;

        dbcontext = Database.getDatabaseContext();
        if (dbcontext == null)
            throw new SQLException("no connection context setup for transaction");
        conn = dbcontext.getCurrentConnection();

        dbcontext.incTCount();	//Increment the transaction count
        if (conn != null)
        {
            conn.setTransactionIsolation(isolationLevel);
            conn.setAutoCommit(false);
        }
    }
    /**
     * Commits a transaction.  This is done by decrementing the current thread's transaction
     * count.  If the count after decrement is larger than zero, nothing else is done.
     * Otherwise the current database connection is committed (or rolled back if an error
     * was flagged) and its autocommit is set back to true.
     */
    public static void commit()
     throws SQLException, NotSupportedException, SystemException
     ,    RollbackException, HeuristicRollbackException, HeuristicMixedException
    {
        DatabaseContext dbcontext = null;
        Connection conn = null;

        dbcontext = Database.getDatabaseContext();
        // No context means nothing was begun on this thread; commit returns without running
        // after-commit work or the queued callback.
        if (dbcontext == null)
        {
            return;
        }
        // Nested commit: only the outermost call, where the count reaches zero, touches the
        // connection. For begin, begin, commit, commit the first commit leaves the count at 1 and
        // returns.
        if (dbcontext.decTCount() > 0) return;

        conn = dbcontext.getCurrentConnection();
        if (conn != null)
        {
            // An inner rollback or setRollbackOnly turns the outermost commit into a rollback, and
            // the caller gets no exception for it.
            if (!dbcontext.getHasError())
            {
                //Internal case only when we get here outside any transaction.
                if (conn.getAutoCommit())
                    conn.setAutoCommit(false);
                conn.commit();
                // After-commit work runs only on a real commit, never on the rollback branch.
                dbcontext.runAfterCommit();
            }
            else
            {
                //Internal : Tried committing outside of any transaction.
                if (conn.getAutoCommit())
                    conn.setAutoCommit(false);
                conn.rollback();
            }

            // For product type 2 autocommit stays off after the transaction ends; every other type
            // gets it turned back on.
            if (com.ibm.workplace.elearn.settings.PMSettings.getPersistenceModule().getDatabase().getProductType() != Database.TYPE_ORACLE)
                conn.setAutoCommit(true);
            
            // Cleared so the error flag does not carry over into the next transaction on this
            // context.
            dbcontext.setHasError(false);
        }

		// Runs after the outermost commit even when there was no connection.
		chk1();
    }

    /**
     * Add a Runnable to be executed after the current commit completes successfully.
     */
    public static void addRunAfterCommit(Runnable runnable)
    {
        // Without a context the runnable is dropped silently.
        DatabaseContext dbCtx = Database.getDatabaseContext();
        if (dbCtx != null)
        {
            dbCtx.addRunAfterCommit(runnable);
        }
    }

    /**
     * Marks the current transaction as failed, so that the final commit rolls back.
     */
    public static void setRollbackOnly()
     throws SQLException, NotSupportedException, SystemException {
        DatabaseContext dbcontext = null;
        dbcontext = Database.getDatabaseContext();
        if (dbcontext != null)
            dbcontext.setHasError(true);
    }
    /**
     * rolls back a transaction.  This is done by decrementing the current thread's transaction
     * count.  If the count after decrement is larger than zero, the transaction is only marked
     * as failed.  Otherwise the current database connection is rolled back and its autocommit
     * is set back to true.
     */
    public static void rollback()
     throws SQLException, NotSupportedException, SystemException
    {
        //Action: Only do if we are in a transaction.
        DatabaseContext dbcontext = null;
        Connection conn = null;

        dbcontext = Database.getDatabaseContext();
        if (dbcontext != null)
        {
            // An inner rollback only flags the error and returns; the outermost commit or rollback
            // then rolls back the connection.
            if (dbcontext.decTCount() > 0)
            {
                dbcontext.setHasError(true);
                return;
            }
            
            conn = dbcontext.getCurrentConnection();
            if (conn != null)
            {
                // JDBC rejects rollback on a connection in autocommit mode, so it is skipped when
                // no transaction is open.
                if (!conn.getAutoCommit())
                    conn.rollback();
                
                if (com.ibm.workplace.elearn.settings.PMSettings.getPersistenceModule().getDatabase().getProductType() != Database.TYPE_ORACLE)
                    conn.setAutoCommit(true);
                
                dbcontext.setHasError(false);
            }
            // Reached only when a context exists; unlike commit, a missing context also skips the
            // callback.
            chk1();
        }
    }

	// Removes and invokes a pending callback cached under the DatabasePersistentQueue class name.
	private static void chk1()
	{
		// The cache key is the queue class's fully qualified name. Loading that class throws
		// NoClassDefFoundError if it cannot be found.
		DirectCall obj = (DirectCall) BaseMdl.getCache( (databasePersistentQueueClass == null ? (databasePersistentQueueClass = classForName("com.ibm.workplace.elearn.commandqueue.DatabasePersistentQueue")) : databasePersistentQueueClass).getName());
		if (obj != null)
		{
			// Removed before the call, so the callback runs once per registration; one that caches
			// itself again during the call waits for the next transaction end.
			BaseMdl.removeCache((databasePersistentQueueClass == null ? (databasePersistentQueueClass = classForName("com.ibm.workplace.elearn.commandqueue.DatabasePersistentQueue")) : databasePersistentQueueClass).getName());
			try
			{
				obj.call(null,null,null,null);
			}
			catch(Exception ex)
			{
				// Failures are only printed, so commit and rollback still complete normally.
				ex.printStackTrace();
			}
		}
	}

	static Class classForName(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        // Turns the checked exception into an unchecked error so the lookup can sit inside an
	        // expression.
	        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	    }
	}
}
