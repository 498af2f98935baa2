package com.ibm.workplace.wcm.util.function;

import com.ibm.workplace.wcm.util.filters.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Applying this to any collection or iterator results in a collection or iterator in which all
 * elements match the given filter. Note the implementation is idempotent: applying it twice has no
 * effect.
 * 
 * @param <T>
 */
public class FilterFunction<T>
{
    private Filter<T> m_filter;

    public FilterFunction(final Filter<T> filter)
    {
        m_filter = filter;    	
    }

    /**
     * applies a filter to a collection
     * @param input input elements
     * @return a list of element accepted by the filter
     */
    public List<T> filter(final Collection<T> input)
    {
        // The output keeps the input order and never holds more than input.size() elements.
        List<T> output = new ArrayList<T>(input.size());

        // build output by iterating over input and inserting all elements accepted 
        // by the filter
        Iterator<?> elements = new FilteringIterator(input.iterator());
        while (elements.hasNext())
        {
            output.add((T)elements.next());
        }
        
        return output;
    }

    /**
     * applies a filter to a iterator
     * @param elements input elements
     * @return iterator only containing values that pass the filter
     */
    public Iterator<T> filter(final Iterator<T> elements)
    {
        return new FilteringIterator(elements);
    }

    /**
     * Combine a filter with an iterator. The result is an iterator only returning from the original
     * values that pass the filter.
     */
    private  class FilteringIterator
        implements Iterator<T>
    {
        private FilteringIterator(final Iterator<T> input)
        {
            m_elements = input;
            // Looks ahead to the first accepted element so hasNext can answer without advancing
            // the source.
            fetch();
        }

        private void fetch() 
        {
            // Cleared first, so when the source runs out m_hasNext stays false and iteration ends.
            m_next = null;
            m_hasNext = false;
            while (m_elements.hasNext()) 
            {
                T v = m_elements.next();
                if (m_filter.accept(v))
                {
                    m_next = v;
                    m_hasNext = true;
                    break;
                }
            }
        }

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
	    public boolean hasNext()
    	{
	        // A false lookahead flag is the end marker.
	        return m_hasNext;
    	}
    	
    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
        public T next()
        {
        	if (!m_hasNext) 
        	{
        		throw new NoSuchElementException();
        	}
        	T value = m_next;
            // Advances before returning, so the lookahead is ready for the next hasNext call.
            fetch();
            return value;
        }

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
        public void remove()
        {
            // Removal is refused because the source has already moved past the returned element.
            throw new UnsupportedOperationException();
        }

        /** initially refers to initial iterator */
        private Iterator<T> m_elements;
        /** next element acceptable for the filter */
        private T m_next;
        /** whether m_next holds an accepted element */
        private boolean m_hasNext;
    }
}
