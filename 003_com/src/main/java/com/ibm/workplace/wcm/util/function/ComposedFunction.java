/*
 * Composes two functions: map applies right to the input, then left to that result, giving
 * left(right(x)).
 */
package com.ibm.workplace.wcm.util.function;

public class ComposedFunction<A,B,C>
    implements Function<A,C>
{
    public ComposedFunction(final Function<B,C> left, final Function<A,B> right)
    {
        m_left = left;
        m_right = right;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public C map(final A from)
    {
        // Right must run first, because it maps A to the B that left expects.
        return m_left.map(m_right.map(from));
    }

    private Function<A,B> m_right;
    private Function<B,C> m_left;
}
