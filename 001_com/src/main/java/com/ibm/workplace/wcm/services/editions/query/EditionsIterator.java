package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.services.editions.EditionsException;

import java.util.Iterator;

/**
 * Iterates over the results of an editions operation.
 */
public interface EditionsIterator<D> extends Iterator<D>
{
    /**
     * @return the failure met while producing the results, or null
     */
    public EditionsException getError();

    /**
     * @return the number of results
     */
    public long getSize();
}
