package com.selmevio.pluto.control;

/**
 * T fixes the item type an implementation builds a re-render URL for.
 */
public interface Rerenderable<T> {
    /**
     * @param item
     * @return the re-render url
     */
    public String getRerenderURL(T item);
}
