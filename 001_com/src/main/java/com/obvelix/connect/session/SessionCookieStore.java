package com.obvelix.connect.session;

import com.obvelix.connect.connector.http.HttpCookie;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class is used for storing and accessing cookies placed in the current session.
 */
public class SessionCookieStore {
    /**
     * Constructor
     */
    public SessionCookieStore() {}

    /**
     * Copy constructor of a session cookie store
     *
     * @param p_cookieStore cookie store to be cloned
     */
    public SessionCookieStore(SessionCookieStore p_cookieStore) {
        // Iterates the source's live key set, so the source must not be changed during the copy or
        // the Hashtable iterator throws ConcurrentModificationException. Keys are already upper
        // case, so putCookie leaves them unchanged.
        for (Iterator i = p_cookieStore.sessionCookieStoreKeyIterator(); i.hasNext(); ) {
            String key = (String) i.next();
            try {
                // Hashtable rejects a null value with NullPointerException; the catch skips such a
                // key instead of abandoning the whole copy.
                putCookie(key, p_cookieStore.getCookie(key));
            } catch (NullPointerException e) {
                // Caught when the object is not defined, just continue to the next one
            }
        }
    }

    /**
     * Place a cookie into the store.
     *
     * @param p_hashKey Key for which the cookie is stored
     * @param p_cookie The cookie to be stored
     */
    public void putCookie(String p_hashKey, HttpCookie p_cookie) {
        // the hash key will always be stored as upper case
        m_sessionCookieStore.put(p_hashKey.toUpperCase(), p_cookie);
    }

    /**
     * Retrive a cookie from the store.
     *
     * @param p_hashKey Key for which the cookie is stored
     * @return The stored cookie
     */
    public HttpCookie getCookie(String p_hashKey) {
        // the hash key will always be stored as upper case
        return (HttpCookie) m_sessionCookieStore.get(p_hashKey.toUpperCase());
    }

    /**
     * Determine if the cookie is available
     *
     * @param p_hashKey Key for which the cookie is stored
     * @return true if this cookie is available. false if this cookie does not exist
     */
    public boolean containsCookie(String p_hashKey) {
        // the hash key will always be stored as upper case
        return m_sessionCookieStore.containsKey(p_hashKey.toUpperCase());
    }

    /**
     * Remove a cookie
     *
     * @param p_hashKey Key for which the cookie is stored
     * @return The cookie that is removed
     */
    public HttpCookie removeCookie(String p_hashKey) {
        // the hash key will always be stored as upper case
        return (HttpCookie) m_sessionCookieStore.remove(p_hashKey.toUpperCase());
    }

    /** Clear the cookie store. */
    public void clear() {
        m_sessionCookieStore.clear();
    }

    /**
     * Get the iterator of the hash keys.
     *
     * @return Iterator of the hash keys
     */
    public Iterator sessionCookieStoreKeyIterator() {
        // The iterator runs over the backing table itself, and keys come back in upper case as
        // stored.
        return m_sessionCookieStore.keySet().iterator();
    }

    /**
     * Create the key for the session cookie store. This method is used to generate the hashkey that
     * is used for storing the cookie.
     *
     * @param p_domain The domain in which the cookie resides
     * @param p_name The name of the cookie
     * @return Key that can be used for storing/reading the cookie from the store
     */
    public static String createSessionCookieStoreKey(String p_domain, String p_name) {
        // Example: domain "example.com" and name "JSESSIONID" give "example.com:JSESSIONID", which
        // the store keeps as "EXAMPLE.COM:JSESSIONID". Lookups are therefore case-insensitive. A
        // null domain yields "null:JSESSIONID" by string concatenation.
        return p_domain + ':' + p_name;
    }

    /**
     * Hashtable synchronizes each call and rejects null keys and values.
     */
    private Hashtable m_sessionCookieStore = new Hashtable();
}
