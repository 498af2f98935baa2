package com.obvelix.connect.session;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.SessionCache;
import com.obvelix.connect.utils.SynchronizedTypedMap;
import com.obvelix.connect.wmmcomms.UserManagementService;

import javax.servlet.http.HttpSession;

/**
 * Represents the information about a session: its cookie store, extra data and session cache.
 */
public class SessionInfo {

    // A new session info that is empty. Used in processing when a session is cleared out
    static final SessionInfo EMPTY_SESSION_INFO = new SessionInfo();

    // the empty session info holds no data
    static {
        // clear() nulls every field, so this instance returns null cookie store and extra data. It
        // has no cache key, so getSessionCache never creates a cache for it and returns null.
        EMPTY_SESSION_INFO.clear();
    }

    private SessionCookieStore m_cookieStore = new SessionCookieStore();

    private SynchronizedTypedMap m_extraData = new SynchronizedTypedMap();

    private Cache m_sessionCache = null;

    private String m_sessionCacheKey;

    /**
     * Default constructor.
     */
    public SessionInfo() {}

    /**
     * Without a user the cache key is the bare session id. With a user it is
     * "<sessionId>::<principal DN>", e.g. "ABC123::uid=u1,o=example".
     */
    public SessionInfo(HttpSession httpSession) {
        // Build the cache key from the session id and, if known, the user's principal DN.
        User user = (User) httpSession.getAttribute("wcm_session_user");

        String sessionID = httpSession.getId();

        if (user != null) {
            UserManagementService ums =
                    WCMServiceManager.getService(
                            UserManagementService.class);
            // Whenever the user attribute is present, the user management service must be
            // available.
            String uid = ums.getPrincipalDN(user);
            sessionID += "::" + uid;
        }
        // The key is fixed here; a user appearing in the session later does not change it.
        m_sessionCacheKey = sessionID;
    }

    /**
     * clears the data held in this session info.
     */
    public void clear() {
        // The cache key survives clear(), so for an info built from a session, getSessionCache
        // lazily creates a new cache afterwards.
        m_cookieStore = null;
        m_extraData = null;
        m_sessionCache = null;

    }

    /**
     * Copies references, not contents, so both infos then share one extra data map, cookie store
     * and cache. getSessionCache on the source may create its cache first, so the copy gets a
     * cache whenever the source has a key.
     */
    public void copyFrom(SessionInfo toCopy) {

        this.setExtraData(toCopy.getExtraData());
        this.setCookieStore(toCopy.getCookieStore());
        this.setSessionCache(toCopy.getSessionCache());

    }

    /**
     * Gets the cookie store.
     * 
     * @return the cookie store.
     */
    public SessionCookieStore getCookieStore() {
        return m_cookieStore;
    }

    /**
     * Sets the cookie store.
     * 
     * @param cookieStore The cookie store.
     */
    public void setCookieStore(SessionCookieStore cookieStore) {
        m_cookieStore = cookieStore;
    }

    /**
     * Gets the extra data held in the session.
     * 
     * @return The extra data held in the session.
     */
    public SynchronizedTypedMap getExtraData() {
        return m_extraData;
    }

    /**
     * Sets the extra data held in the session.
     * 
     * @param extraData The extra data held in the session
     */
    public void setExtraData(SynchronizedTypedMap extraData) {
        m_extraData = extraData;
    }

    /**
     * Gets the session specific cache.
     * 
     * @return the session specific cache.
     */
    public Cache getSessionCache() {
        // A cache is created only when a key exists. An info from the default constructor returns
        // null here until a cache is set.
        if (m_sessionCache == null && m_sessionCacheKey != null) {

            // If we don't have a cache, create one (this is created with lazy instantiation)

            m_sessionCache = new SessionCache(m_sessionCacheKey);
        }
        return m_sessionCache;
    }

    /**
     * @param sessionCache The sessionCache to set.
     */
    public void setSessionCache(Cache sessionCache) {
        m_sessionCache = sessionCache;
    }

    /**
     * Does this session info contain a cache
     * 
     * @return <code>true</code> if the session info holds a <code>cache</code> object.
     */
    public boolean hasSessionCache() {
        // Unlike getSessionCache, this never creates a cache, so it can test for one without side
        // effects.
        return m_sessionCache != null;
    }
}
