package com.ibm.workplace.wcm.services.query;

import com.ibm.icm.jcr.query.QueryResultListener;

/**
 * This interface define the listener access method, it is used with the 
 * abstract factory.
 * 
 */
public interface WCMQueryResultListener<K, V> extends
        QueryResultListener
{
    /**
     * Getter of set aside object.
     * 
     * @param key
     *            the key
     * 
     * @return the v
     */
    V getSetAsideObject(K key);
    
    /**
     * Clear set aside objects.
     */
    void clear();
}
