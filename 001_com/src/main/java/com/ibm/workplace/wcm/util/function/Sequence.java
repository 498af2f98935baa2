package com.ibm.workplace.wcm.util.function;

import java.util.Collection;

/**
 * A sequence of elements that can be mapped to another sequence and collected.
 *
 * @param <T> the element type
 */
public interface Sequence<T>
{
    /**
     * The sequence of the results of the function applied to each element of this one.
     */
    <B> Sequence<B> map(Function<T, B> function);

    /**
     * Adds the elements of this sequence to the given collection, and returns it.
     */
    Collection<T> toCollection(Collection<T> collection);
}
