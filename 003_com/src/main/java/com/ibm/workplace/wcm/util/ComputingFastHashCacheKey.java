package com.ibm.workplace.wcm.util;

import com.ibm.workplace.wcm.cache.FastHashCacheKey;
import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.concurrent.ComputationCompleteListener;

/**
 * ComputingFastHashCacheKey objects are cache keys that can also compute the
 * value to be cached. The ComputingFastHashCacheKey allows the creator to
 * specify the data to be used in the hashCode and equals methods.
 */
public abstract class ComputingFastHashCacheKey<V> extends FastHashCacheKey
    implements Computable<V>
{
    protected V                       m_computedValue = null;
    protected ComputationCompleteListener<V>  m_listener      = null;
    protected Class<V>                m_type          = null;

    public ComputingFastHashCacheKey (Class<V> computedType, Object... objects)
    {
        super(objects); // initialize keys in super.
        m_type = computedType;
    }

    /**
     * Folds the hash codes in order: result = result * s_prime + hash, starting from 1, with null
     * counting as 0. For keys (a, b) that gives (s_prime + h(a)) * s_prime + h(b). With no keys
     * the result is 1. Overflow wraps silently.
     */
    public static int generateHashCode(Object ... hashKeys)
    {
        int result = 1;
        for (int count = 0; count < hashKeys.length; count++) {
            result = s_prime * result + (hashKeys[count] == null ? 0 : hashKeys[count].hashCode());
        }
        return result;
    }

    /**
     * Returns the computed value, or null if it has not been computed yet.
     */
    public V getComputedValue()
    {
        return m_computedValue;
    }

    public boolean hasComputed()
    {
        // A compute() that returns null cannot be told apart from one not yet run, so such a key
        // always reports false.
        return m_computedValue != null;
    }

    public long getComputeTime()
    {
        return -1;
    }

    public V call() throws Exception
    {
        // The result is stored before it is returned so getComputedValue() can see it. If
        // compute() throws, the previous value stays.
        m_computedValue = compute();
        return m_computedValue;
    }

    public Class<V> getComputedType()
    {
        return null;
    }

    public void addListener(ComputationCompleteListener<V> listener)
    {
        // Only one listener is held. A later call replaces the earlier one.
        m_listener = listener;
    }
}
