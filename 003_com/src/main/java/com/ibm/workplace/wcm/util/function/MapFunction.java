package com.ibm.workplace.wcm.util.function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Maps objects from one type to another by applying a Function.
 *
 * @param <A> The input type being mapped.
 * @param <B> The result type.
 */
public class MapFunction<A, B>
{
    /**
     * Constructor.
     */
    public MapFunction(final Function<A, B> function)
    {
        this.m_function = function;
    }

    /**
     * Apply to all elements in the collection returning a collection of type B.
     *
     * @param input a List of A
     * @return a List of B
     */
    public List<B> map(final Collection<A> input)
    {
        // There is one output entry per input element, in the same order, so size equals
        // input.size().
        List<B> output = new ArrayList<B>(input.size());

        Iterator<?> elements = new MappingIterator(input.iterator());
        while (elements.hasNext())
        {
            output.add((B)elements.next());
        }

        return output;
    }

    /**
     * Produce a new iterator of type B by applying the Function to the given Iterator.
     * @param elements Iterator of type A
     * @return Iterator of type B
     */
    public Iterator<B> map(final Iterator<A> elements)
    {
        return new MappingIterator(elements);
    }

    /**
     * applies mapping function to the input iterator.
     */
    private class MappingIterator
        implements Iterator<B>
    {
        private MappingIterator(final Iterator<A> iterator)
        {
            // The mapping is lazy: nothing is applied until next is called.
            this.m_iterator = iterator;
        }

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
	    public boolean hasNext()
    	{
	        return this.m_iterator.hasNext();
    	}
    	
    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
        public B next()
        {
            // The function runs on every next call, once per element read, and nothing is cached.
            return MapFunction.this.m_function.map(m_iterator.next());
        }

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
        public void remove()
        {
            // Passes through to the source, removing the input element behind the last mapped
            // value, if the source supports removal.
            this.m_iterator.remove();
        }

        private Iterator<A> m_iterator;
    }

    private Function<A, B> m_function;
}
