/*
 * Iterates over typed document ids, narrowing next and adding a count.
 */
package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * Iterates over document ids.
 */
public interface DocumentIdIterator<T extends Document> extends Iterator<DocumentId<T>>
{
    public int getCount();

    public DocumentId<T> next();
}
