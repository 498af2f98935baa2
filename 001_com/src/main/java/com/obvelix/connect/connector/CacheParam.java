package com.obvelix.connect.connector;

import com.obvelix.connect.cache.Cache;

import java.util.Date;

/**
 * Parameters telling whether the response to a message (e.g. a RSS feed)
 * should be cached, which cache to use, when the cached data expires, whether
 * the cached data is secure, and whether the remote server should be checked
 * for modification of the cached data.
 */
public class CacheParam {

    
    /**
     * Caching is on by default; deliverMessage uses CacheParam(false) to turn it off when no
     * parameters are given.
     */
    private boolean m_cacheUsed = true;
    /**
     * When caching is on and this is null, the shared Connect cache is filled in, unless
     * DefaultCache is configured false.
     */
    private Cache m_cache = null;
    /**
     * When null, this is set from DefaultCacheExpires as a response is stored.
     */
    private Date m_expiry = null;
    private boolean m_secure = false;
    /**
     * When true, a cache hit goes through buildCheckedResponseFromCachedData instead of the plain
     * builder.
     */
    private boolean m_checkIfModified = false;
    
    /**
     * Creates a new instance of CacheParam
     */
    public CacheParam() {        
    }

    public CacheParam(boolean used) {
        m_cacheUsed = used;
    }
    
    /**
     * This constructor always turns caching on.
     */
    public CacheParam(Cache cache, Date expiry, boolean secure) {
        m_cache = cache;
        m_expiry = expiry;
        m_secure = secure;
        m_cacheUsed = true;
    }
    
    public void setCacheUsed(boolean used) {
        m_cacheUsed = used;
    }
    
    public boolean isCacheUsed() {
        return m_cacheUsed;
    }
    
    public void setCache(Cache cache) {
        this.m_cache = cache;
    }
    
    public Cache getCache() {
        return m_cache;
    }
    
    public void setExpiryDate(Date d) {
        this.m_expiry = d;
    }
    
    public Date getExpiryDate() {
        return m_expiry;
    }
    
    public void setSecure(boolean secure) {
        m_secure = secure;
    }
    
    /**
     * Indicates if the cache is using a secure cache which can only be
     * accessed by certain sessions or sites.
     */
    public boolean getSecure() {
        return m_secure;
    }

    public void setCheckIfModified(boolean checkModified) {
        m_checkIfModified = checkModified;
    }
    
    /**
     * Indicates if the remote server should be checked for modification of
     * the cached data.
     */
    public boolean getCheckIfModified() {
        return m_checkIfModified;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(m_cache);
        sb.append("; ");
        sb.append(m_expiry);
        sb.append("; if-mod=");
        sb.append(m_checkIfModified);
        sb.append("; secure=");
        sb.append(m_secure);
        return sb.toString();
    }
}
