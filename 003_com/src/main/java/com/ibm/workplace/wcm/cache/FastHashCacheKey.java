package com.ibm.workplace.wcm.cache;

import java.util.Arrays;

/**
 * Represents a hash key for a fast hash cache.  This cache uses a special hash function
 * that uses a prime number multiplier.
 */
public class FastHashCacheKey
{
    protected int     m_cachedHashCode = 0;
    protected static int      s_prime = 31; // multiplier for combining the hash codes
    private Object[]  m_ordinals;
    
    /**
     * Create a hash code from the given set of ordinals.
     * 
     * @param ordinals an array of ordinal (of order) values
     */
    public FastHashCacheKey(Object... ordinals)
    {
        // The hash is fixed at construction from the ordinals in order. For example, hash codes 1
        // and 2 give 31*(31*1+1)+2 = 994, no ordinals give 1, and a null ordinal counts as 0.
        m_cachedHashCode = generateHashCode(ordinals);
        m_ordinals = ordinals;
    }
    
    /**
     * Simply return the cached hash code.  Since this hash key will be created from the
     * input data, it must always be properly initialized from the ordinals given in the
     * constructor.
     */ 
    @Override public int hashCode()
    {
        // A value of 0 is treated as unset, so ordinals whose combined hash comes out as 0 make
        // hashCode throw.
        if (m_cachedHashCode == 0)
           throw new IllegalStateException("Undetermined hash code for cache key.");
        
        return m_cachedHashCode;
    }

    /**
     * Generate a hash code from the values of the given objects (in order).
     * 
     * @param ordinals an array of ordinal (of order) values
     */
    public static int generateHashCode(Object... ordinals)
    {
        // no values
        int result = 1;
        
        // iterate through the parameters (order significant)
        for (int i = 0; i < ordinals.length; i++)
            result = (s_prime * result) + ((ordinals[i] == null) ? 0 : ordinals[i].hashCode()); 
            
        // return
        return result;
    }
    
    /**
     * Is the hash code the same?
     */
    @Override public boolean equals(Object object)
    {
        if (this       == object) return true;
        if (null       == object) return false;
        // Equality needs another cache key with the same hash code and equal ordinals in order.
        if (!(object instanceof FastHashCacheKey)) return false;
        if (m_cachedHashCode !=  object.hashCode()) return false;
        
        return Arrays.equals(m_ordinals, ((FastHashCacheKey) object).m_ordinals);
    }
     
    /**
     * Convenience function for hash creation.
     * 
     * @param ordinals an array of ordinal (of order) values
     * 
     * @return a new cache key based on the values provided
     */
    public static FastHashCacheKey createKey(Object... ordinals)
    {
        return new FastHashCacheKey(ordinals);
    }
    
}
