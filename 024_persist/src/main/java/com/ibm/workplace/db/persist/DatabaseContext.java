package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The database state of one thread, set up by Database.createContext and dropped by
 * clearContext: the connection all its calls share, how deeply contexts and transactions are
 * nested, whether the transaction failed, work to run after the commit, the caller's user and
 * client data, and the objects CacheUtil keeps.
 */
public class DatabaseContext
{
    private Connection mConn = null;
    private int mCCount = 1;
    private int mTCount = 0;
    private boolean mHasError = false;
    private Object mUserInfo = null;
    private Object mClientInfo = null;
    private Object mReserved1 = null;
    private List mRunAfterCommit = null;
    private HashMap mCache = new HashMap();

    public Connection getCurrentConnection()
    {
        return mConn;
    }

    public void setCurrentConnection(Connection conn)
    {
        mConn = conn;
    }

    /**
     * Counts a nested createContext; a new context starts at 1.
     */
    public int incCCount()
    {
        return ++mCCount;
    }

    public int decCCount()
    {
        return --mCCount;
    }

    /**
     * Counts a nested transaction begin; returns the new depth.
     */
    public int incTCount()
    {
        return ++mTCount;
    }

    /**
     * Counts a commit or rollback; returns the depth left, so 0 means the outermost one.
     */
    public int decTCount()
    {
        return --mTCount;
    }

    public boolean getHasError()
    {
        return mHasError;
    }

    public void setHasError(boolean hasError)
    {
        mHasError = hasError;
    }

    public void setUserInfo(Object info)
    {
        mUserInfo = info;
    }

    public Object getClientInfo()
    {
        return mClientInfo;
    }

    public void setClientInfo(Object info)
    {
        mClientInfo = info;
    }

    /**
     * Holds the SQL history of the thread, kept by PersistenceManager.
     */
    public Object getReserved1()
    {
        return mReserved1;
    }

    public void setReserved1(Object o)
    {
        mReserved1 = o;
    }

    public void addRunAfterCommit(Runnable runnable)
    {
        if (mRunAfterCommit == null)
            mRunAfterCommit = new ArrayList();
        mRunAfterCommit.add(runnable);
    }

    /**
     * Runs the work added since the last commit, in the order it was added, and forgets it.
     */
    public void runAfterCommit()
    {
        List list = mRunAfterCommit;
        mRunAfterCommit = null;
        if (list != null)
        {
            for (Iterator it = list.iterator(); it.hasNext(); )
                ((Runnable) it.next()).run();
        }
    }

    /**
     * Class -> (key -> cached object), kept by CacheUtil.
     */
    HashMap getCache()
    {
        return mCache;
    }
}
