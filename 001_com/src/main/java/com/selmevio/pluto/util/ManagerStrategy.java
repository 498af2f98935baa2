package com.selmevio.pluto.util;

import com.selmevio.identity.Identity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Storage strategy for objects keyed by Identity, linked to a cache strategy through
 * setCachedStrategy.
 */
public interface ManagerStrategy
{
    void setCachedStrategy(CachedStrategy cachedStrategy);

    /**
     * This method is used to determine if the supplied class can be handled by
     * the receiver.  It should be noted that cache strategies that care about
     * the allowable classes to be stored need to return true for those classes
     * from this method.  It is apt that some strategies want to handle all
     * classes.
     *
     * Returns true if the supplied class can be handled by the receiver; false
     * otherwise.
     * @param clazz the class to be queried.
     */
    boolean canHandle(Class<?> clazz);

    boolean contains(Identity identity);

    File getStrategyPath();

    Object get( Identity identity ) throws IOException;

    /**
     * get, put and remove report storage failures as IOException.
     */
    void put( Identity identity, Object obj )
            throws IOException;

    void remove( Identity identity ) throws IOException;

    /**
     * Returns an iterator of data. Consuming code should instanceof the data to
     * any appropriate interfaces, classes.
     *
     * @return Iterator
     */
    Iterator iterator();

    long getLastModified( Identity identity );

    void terminate();
}
