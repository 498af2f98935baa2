package com.obvelix.connect.session;

import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.utils.SynchronizedTypedMap;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * ThreadLocalSessionInfo utilizes the {@link LocalDataManager} API to
 * store data that is thread-bound.
 * </p>
 * 
 */
public class ThreadLocalSessionInfo
{
    private static Logger s_log = WCMLogger.getLogger(ThreadLocalSessionInfo.class);

    /**
     * <p>
     * The key under which to store the current thread's
     * {@link SessionInfo}.
     * </p>
     */
    private static final String SESSION_INFO = "SESSION_INFO";

    /**
     * <p>
     * Obtain the current {@link SessionInfo} for this thread.
     * </p>
     * 
     * @return The current {@link SessionInfo} for this thread; null if no
     *         {@link SessionInfo} has been assigned to this thread.
     */
    public SessionInfo getSessionInfo()
    {
        return getSessionInfo(false);
    }

    /**
     * <p>
     * Obtain the current {@link SessionInfo} for this thread; optionally,
     * create a new {@link SessionInfo}.
     * </p>
     * 
     * @param createNew
     *            If true, creates a new {@link SessionInfo} (and sets it as the
     *            current session info for the thread) if no session is currently
     *            assigned to this thread.
     * @return The current {@link SessionInfo} for this thread; null if no
     *         {@link SessionInfo} has been assigned to this thread and
     *         <code>createNew</code> is false.
     */
    SessionInfo getSessionInfo(boolean createNew)
    {
        SessionInfo rval;

        // The value stored under SESSION_INFO is cast back to SessionInfo, so anything else put
        // under that key makes this throw ClassCastException.
        rval = (SessionInfo) LocalDataManager.get(SESSION_INFO);

        // A SessionInfo is created only when none is bound and createNew is true. With createNew
        // false a missing session comes back as null.
        if (rval == null && createNew)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log
                        .log(Level.FINE,
                                "No SessionInfo is currently assigned to thread "
                                        + Thread.currentThread());
            }
            // The new SessionInfo is cleared and then bound to the thread, so later calls on the
            // same thread return this same instance instead of creating another.
            rval = new SessionInfo();
            rval.clear();
            setSessionInfo(rval);
        }

        return rval;
    }

    /**
     * <p>
     * Sets the current session info for this thread.
     * </p>
     * 
     * @param sessionInfo
     *            The {@link SessionInfo} to assign to this thread.
     */
    public void setSessionInfo(SessionInfo sessionInfo)
    {
        LocalDataManager.put(SESSION_INFO, sessionInfo);
    }

    /**
     * <p>
     * Obtain this thread's current {@link SessionCookieStore}.
     * </p>
     * 
     * @return This thread's current {@link SessionCookieStore}.
     */
    public SessionCookieStore getCookieStore()
    {
        // Every accessor below goes through getSessionInfo(true). On a thread with no session, the
        // first get or set creates and binds one, so these never dereference null.
        return (getSessionInfo(true).getCookieStore());
    }

    /**
     * <p>
     * Sets this thread's current {@link SessionCookieStore}.
     * </p>
     * 
     * @param cookieStore
     *            The {@link SessionCookieStore} to assign to this thread.
     */
    public void setCookieStore(SessionCookieStore cookieStore)
    {
        getSessionInfo(true).setCookieStore(cookieStore);
    }

    /**
     * Gets plugin-specific extra data for the current session.
     * 
     * @return The extra data for the current session.
     */
    public SynchronizedTypedMap getExtraData()
    {
        return (getSessionInfo(true).getExtraData());
    }

    /**
     * Sets plugin-specific extra data for the current session.
     * 
     * @param extraData
     *            The extra data for the current session.
     */
    public void setExtraData(SynchronizedTypedMap extraData)
    {
        getSessionInfo(true).setExtraData(extraData);
    }

    /**
     * Gets a generic session cache; data stored in the cache is specific to the
     * current session.
     * 
     * @return The session cache for the current session.
     */
    public Cache getSessionCache()
    {
        return (getSessionInfo(true).getSessionCache());
    }

    /**
     * Sets a generic session cache; data stored in the cache is specific to the
     * current session.
     * 
     * @param cache
     *            The session cache for the current session.
     */
    public void setSessionCache(Cache cache)
    {
        getSessionInfo(true).setSessionCache(cache);
    }
}
