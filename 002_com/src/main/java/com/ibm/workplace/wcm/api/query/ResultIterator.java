package com.ibm.workplace.wcm.api.query;

import java.util.Iterator;

/**
 * Iterates over the results of a query.
 */
public interface ResultIterator<T> extends Iterator<T>
{
    public int getSize();
}
