package com.ibm.workplace.wcm.util.function;

/**
 * Interface defining the mapping of type A to type B.
 *
 * @param <A>
 * @param <B>
 */
public interface Function<A,B>
{
    /**
     * Applied per element by MapFunction and chained by ComposedFunction.
     */
    B map(A from);
}
