package com.obvelix.connect.session;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.services.events.EventBroker;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.utils.SynchronizedTypedMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class maps HTTP session ids to session infos and binds the current session and its info
 * to the thread, so that a request can obtain the correct instance using the session id.
 */
public class SessionMapper {

    /**
     * Logger log
     */
    private static Logger s_log = WCMLogger.getLogger(SessionMapper.class);

    private static final String LOG_CLASS = SessionMapper.class.getName();

    private static final String SESSION_KEY = "HTTPSESSION";

    /**
     * Holds the current thread's session info; registerSession sets it and
     * unregisterSessionFromThread clears it.
     */
    private ThreadLocalSessionInfo m_sessionInfo = new ThreadLocalSessionInfo();

    /**
     * Shared by all threads and keyed by session id; ConcurrentHashMap allows lookup, insert and
     * removal from any thread without extra locking.
     */
    private Map<String, SessionInfo> m_sessionInfosBySessionId =
            new ConcurrentHashMap<String, SessionInfo>(100);

    /**
     * Read once when the class loads. When false, registerSession(HttpServletRequest) never
     * creates a session.
     */
    private static boolean m_createSession = WCMConfig.getBoolean("rendering.portlet.createsession",
            false);

    /**
     * Allocate the mapper.
     */
    public SessionMapper() {
        this(true);
    }

    /**
     * Allocate the mapper.
     * 
     * @param p_addListener whether to register a session listener with the event broker
     */
    public SessionMapper(boolean p_addListener) {
        if (p_addListener) {
            // Every mapper built this way adds another listener. The listener works on
            // Connect.getSessionMapper(), not necessarily on this instance.
            EventBroker.addListener(new SessionMapperListener());
        }
    }

    /**
     * Get the HttpSession for the thread.
     * 
     * @return The HttpSession.
     */
    private HttpSession getSessionForThread() {
        // getCreationTime is used as a validity probe because it throws IllegalStateException on
        // an invalidated session.
        HttpSession httpSession = (HttpSession) LocalDataManager.get(SESSION_KEY);
        if (httpSession != null) {
            try {
                // This will throw if session is invalid
                httpSession.getCreationTime();
            } catch (IllegalStateException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Attempted to access an invalid session on thread : "
                            + Thread.currentThread());
                }
                // Only the session reference is dropped here; the thread's session info stays
                // bound.
                LocalDataManager.remove(SESSION_KEY);
                httpSession = null;
            }
        }
        return httpSession;
    }

    /**
     * Set the HttpSession for the thread.
     * 
     * @param p_httpSession
     */
    private void setSessionOnThread(HttpSession p_httpSession) {
        LocalDataManager.put(SESSION_KEY, p_httpSession);
    }

    /**
     * Get the current HttpSession that we may be using internally.
     * 
     * @return The internal session.
     */
    public HttpSession getSession() {
        HttpSession httpSession = getSessionForThread();

        // The session may be invalidated after getSessionForThread checked it. Here an invalid
        // session also unbinds the session info from the thread.
        if (httpSession != null) {
            try {
                // If the session is invalid, this will throw.
                httpSession.getCreationTime();
            } catch (IllegalStateException e) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "session was invalid, dump stack and remove the "
                            + "session from the thread");
                    Thread.dumpStack();
                }
                // Passing true skips the workspace manager calls and keeps other thread-local
                // data.
                unregisterSessionFromThread(true);
                httpSession = null;
            }
        }

        return httpSession;
    }

    /**
     * If the session is a portlet session, then we have to get the internal session.
     * 
     * @return The internal http session
     */
    public HttpSession getInternalSession() {
        HttpSession internalSession = getInternalSession(getSession());
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getInternalSession() returning " + internalSession);
        }
        return internalSession;
    }

    /**
     * If the session is a portlet session, then we have to get the internal session.
     * 
     * @param p_session The session that may be a portlet session
     * @return The internal http session
     */
    private HttpSession getInternalSession(HttpSession p_session) {
        HttpSession retval = p_session;
        // A portlet session wraps the container session, and callers need the underlying
        // HttpSession. A null session is returned as null.
        if (p_session instanceof PortletSession) {
            retval = PortletUtils.getInternalSession((PortletSession) p_session).getHttpSession();
        } else if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "getInternalSession(p_session): httpSession "
                    + "is NOT a PortletSession! [" + p_session + "]");
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "getInternalSession(p_session):  returning " + retval);
        }
        return retval;
    }

    /**
     * Get the session info from the session info table with the matching session id.
     * 
     * @param p_sessionId
     * @return The session info that matches the session id
     */
    public SessionInfo getSessionInfo(String p_sessionId) {
        SessionInfo sessionInfo = null;
        sessionInfo = m_sessionInfosBySessionId.get(p_sessionId);
        return sessionInfo;
    }

    /**
     * Register the session of the request, if it has one or one may be created.
     * 
     * @param p_request
     */
    public void registerSession(HttpServletRequest p_request) {
        boolean logFinest = s_log.isLoggable(Level.FINEST);
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "registerSession(p_request) p_request: " + p_request);
        }

        // This should always be a PortletRequest
        if (logFinest && !(p_request instanceof PortletRequest)) {
            s_log.log(Level.FINEST, "registerSession(p_request) p_request not a PortletRequest. "
                    + "Dumping stack to see caller");
            Thread.dumpStack();
        }

        // When m_createSession is false, a request without a session yields null, and nothing is
        // bound to the thread.
        HttpSession session = p_request.getSession(m_createSession);

        if (session != null) {
            registerSession(session);
        }
    }

    /**
     * Register session. Binds the session and its session info to the current thread.
     * 
     * @param p_session
     */
    public void registerSession(HttpSession p_session) {
        boolean logFinest = s_log.isLoggable(Level.FINEST);
        if (logFinest) {
            s_log.entering(LOG_CLASS, "registerSession(HttpSession p_session)", p_session);
        }

        if (p_session != null) {
            String sessionId = p_session.getId();

            SessionInfo sessionInfo = getSessionInfo(sessionId);

            if (logFinest) {
                s_log.log(Level.FINEST, "SessionMapper::registerSession - SessionId: " + sessionId);
            }

            // For a session id seen for the first time, any info already bound to this thread is
            // reused, so data gathered on the thread before registration stays with the session.
            if (sessionInfo == null) {
                if (logFinest) {
                    s_log.log(Level.FINEST, "SessionMapper::registerSession - New Session");
                }
                // Check if we already have it on this thread, otheriwse create
                // a new one
                sessionInfo = m_sessionInfo.getSessionInfo();
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo(p_session);
                    m_sessionInfo.setSessionInfo(sessionInfo);
                }
                // register it globaly for this sessionId
                m_sessionInfosBySessionId.put(sessionId, sessionInfo);
            }

            // The binding is set even for known sessions, so every request rebinds its session to
            // the current thread.
            setSessionOnThread(p_session);

            m_sessionInfo.setSessionInfo(sessionInfo);
        }
    }

    /**
     * Un-register a session. The session is removed from the thread and its session info is
     * removed from the mapper, flushing its session cache.
     * 
     * @param p_sessionId
     */
    public void unregisterSession(String p_sessionId) {
        // Remove this here to be safe. It should have been removed before
        // this but there may be times when it isn't removed properly from
        // the thread.
        unregisterSessionFromThread();

        // Remove it from the other list
        SessionInfo removed = m_sessionInfosBySessionId.remove(p_sessionId);
        if (removed != null) {
            // Locking the removed info keeps the flush from interleaving with other code that
            // synchronizes on it. hasSessionCache avoids creating a cache just to flush it.
            synchronized (removed) {
                if (removed.hasSessionCache()) {
                    removed.getSessionCache().flush();
                }
            }
        }

    }

    /**
     * Get the extra data from the session.
     * 
     * @return The extra data from the session, create if it is not there
     */
    public SynchronizedTypedMap getExtraData() {
        return getExtraData(true);
    }

    /**
     * Get the extra data from the session.
     * 
     * @param p_createIfNotThere indicates if the extra data should be created if it is not already
     *        provided.
     * @return The extra data from the session.
     */
    public SynchronizedTypedMap getExtraData(boolean p_createIfNotThere) {
        SynchronizedTypedMap extraData = null;

        SessionInfo si = m_sessionInfo.getSessionInfo();

        // With no info bound, the new map is returned but stored nowhere, so anything put into it
        // is lost after the call.
        if (si == null) {
            if (p_createIfNotThere) {
                extraData = new SynchronizedTypedMap();
            }
        } else {
            extraData = si.getExtraData();
            // Stored back into the info, so later calls on this thread see the same map.
            if (extraData == null && p_createIfNotThere) {
                extraData = new SynchronizedTypedMap();
                si.setExtraData(extraData);
            }
        }

        return extraData;
    }

    /**
     * Set the extra data in the session.
     * 
     * @param p_extraData
     */
    public void setExtraData(SynchronizedTypedMap p_extraData) {
        m_sessionInfo.getSessionInfo().setExtraData(p_extraData);
    }

    /**
     * Get the cookie store from the session
     * 
     * @return The cookie store from the session, create if not there
     */
    public SessionCookieStore getSessionCookieStore() {
        SessionCookieStore cookieStore = null;
        SessionInfo si = m_sessionInfo.getSessionInfo();

        if (si == null) {
            // With no info bound, the new store is returned but not kept.
            cookieStore = new SessionCookieStore();
        } else {
            cookieStore = si.getCookieStore();
            if (cookieStore == null) {
                cookieStore = new SessionCookieStore();
                si.setCookieStore(cookieStore);
            }
        }
        return cookieStore;
    }

    /**
     * Set the cookie store in the session.
     * 
     * @param p_cookieStore
     */
    public void setSessionCookieStore(SessionCookieStore p_cookieStore) {
        m_sessionInfo.setCookieStore(p_cookieStore);
    }

    /**
     * Get the session cache from the session.
     * 
     * @return The session cache from the session
     */
    public Cache getCache() {
        return m_sessionInfo.getSessionCache();
    }

    /**
     * Get the session cache of the session with the given id.
     * 
     * @return The session cache of the session, or null if the session is not registered
     */
    public Cache getCache(String p_sessionId) {
        SessionInfo sessionInfo = getSessionInfo(p_sessionId);

        Cache retval = null;
        if (sessionInfo != null) {
            retval = sessionInfo.getSessionCache();
        }

        return retval;
    }

    /**
     * Set the session cache in the session.
     * 
     * @param p_cache
     */
    public void setCache(Cache p_cache) {
        m_sessionInfo.setSessionCache(p_cache);
    }

    /**
     * register a session to this thread.
     * 
     * @param p_sessionId
     */
    public void registerSessionToThread(String p_sessionId) {

        SessionInfo sessionInfo = getSessionInfo(p_sessionId);
        // Unlike registerSession, this creates an info without a cache key, so its getSessionCache
        // returns null until a cache is set. No HttpSession is bound to the thread.
        if (sessionInfo == null) {
            sessionInfo = new SessionInfo();
            m_sessionInfosBySessionId.put(p_sessionId, sessionInfo);
        }

        m_sessionInfo.setSessionInfo(sessionInfo);
    }

    /**
     * Disassociate the session from the thread.
     */
    public void unregisterSessionFromThread() {
        unregisterSessionFromThread(false);
    }

    /**
     * Disassociate the session from the thread.
     * 
     * @param p_sessionInvalid set to true if the user attempted to unregister an invalid session.
     *        The session is invalid when getCreationTime() fails (session.invalidate() has been
     *        called on the session for example). We want to do minimal work in that case because
     *        calling session.xx() methods will throw.
     */
    public void unregisterSessionFromThread(boolean p_sessionInvalid) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "unregisterSessionFromThread(" + p_sessionInvalid + ")");
        }
        if (s_log.isLoggable(Level.FINEST)) {
            Thread.dumpStack();
        }

        try {

            // For an invalid session the workspace manager calls are skipped, since they may touch
            // the session and throw.
            if (!p_sessionInvalid) {
                boolean loggedIn = ServiceLayerManager.getWorkspaceManager().isLoggedIn();
                if (loggedIn) {
                    ServiceLayerManager.getWorkspaceManager().logout();
                }

            }
        } finally {
            // Remove the mappings from the thread

            m_sessionInfo.setSessionInfo(null);
            // This runs in finally, so the thread is unbound even if logout throws. A pooled
            // thread would otherwise carry one session's data into the next request.
            LocalDataManager.remove(SESSION_KEY);
            if (!p_sessionInvalid) {
                // Clears all thread-local data, not only the session key; this is skipped for an
                // invalid session.
                LocalDataManager.clear();
            }
        }

    }
}
