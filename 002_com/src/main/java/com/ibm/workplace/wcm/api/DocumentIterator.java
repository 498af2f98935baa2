/*
 * Iterates over documents, redeclaring next to return the type parameter.
 */
package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * Iterates over documents.
 */
public interface DocumentIterator<T extends Document> extends Iterator<T>
{
    public T next();
}
