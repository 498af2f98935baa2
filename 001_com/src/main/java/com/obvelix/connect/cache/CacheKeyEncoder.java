package com.obvelix.connect.cache;

/**
 * Encodes and decodes objects used as cache keys. The default implementation returns them unchanged.
 */
public class CacheKeyEncoder
{

    /**
     * Encode object.
     *
     * @param object object to encode
     * @return the encoded object
     */
    public Object encode( final Object object )
    {
        return object;
    }

    /**
     * Decodes the given object back to its original representation.
     *
     * @param obj encoded object
     * @return the decoded object
     */
    public Object decode( final Object obj )
    {
        // Subclasses must make decode undo encode. CachedMap decodes stored key strings and
        // re-encodes them in values() and entrySet().
        return obj;
    }
}
