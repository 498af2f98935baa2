package com.ibm.workplace.wcm.util.filters;

import java.io.Serializable;

/**
 * Filter allows elements to be evaluated. Elements for which the filter returns true are accepted,
 * those for which it returns false are rejected.
 */
public interface Filter<T> extends Serializable
{
    /**
     * Determines whether the given value passes the filter.
     * @param v value to evaluate, must be of given type
     * @return true if the value matches and therefore is accepted
     */
    boolean accept(T v);
}
