package com.ibm.workplace.wcm.util.filters;

import java.util.Collection;

/**
 * Lookup in a collection, retrieves Collection basic it is not very smart. Note
 * that you have to decide what a match is depending on the collection.
 */
public class SimpleFilter implements Filter
{
    /**
     * Collection to look for all elements in.
     */
    private Collection collection;

    /**
     * Creates a new filter with no collection set.
     */
    public SimpleFilter()
    {
    }

    /**
     * Creates a new Filter with the given Collection.
     * 
     * @param collection
     *            collection to set
     */
    public SimpleFilter(Collection collection)
    {
        setCollection(collection);
    }

    /**
     * Returns true if the given object is present in the Collection set via
     * setCollection().
     * 
     * @param value
     *            element to check
     * @return true if the set Collection contains the value
     */
    @Override
    public boolean accept(Object value)
    {
        // Throws NullPointerException when no collection was set. A match is whatever the
        // collection's contains decides, for example equals for a List.
        return collection.contains(value);
    }

    /**
     * Returns the Collection used in this filter.
     * 
     * @return Collection to set
     */
    public final Collection getCollection()
    {
        return collection;
    }

    /**
     * Sets the wrapped Collection filter operates on.
     * 
     * @param collection
     *            the collection to set
     */
    public final void setCollection(Collection collection)
    {
        // Held by reference without copying, so later changes to the collection change what the
        // filter accepts.
        this.collection = collection;
    }

    /**
     * Returns the string representation of the wrapped Collection
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Returns null rather than a string when no collection is set.
        if (collection != null)
        {
            return collection.toString();
        } else
        {
            return null;
        }
    }
}
