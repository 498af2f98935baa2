package com.selmevio.pluto.content.link;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterator over content links that also reports the size of the
 * underlying collection.
 */

public class ContentLinkIterator implements Iterator
{


    // ===================================================================================
    // Data
    // ===================================================================================

    
    private int m_size;
    
    /**
     * All traversal is delegated to this iterator.
     */
    private Iterator m_iterator = null;


    // ===================================================================================
    // Constructors, etc
    // ===================================================================================
    
    public ContentLinkIterator (Collection linkItemCollection) 
    {

        // The size is taken once here. It does not shrink as elements are consumed or follow later
        // changes to the collection.
        m_size = linkItemCollection.size();
        m_iterator = linkItemCollection.iterator();        
    }
    
    public ContentLinkIterator (Iterator linkItemIterator, int collectionSize)
    {
        // collectionSize is stored as given and never checked against what the iterator yields.
        m_size = collectionSize;
        m_iterator = linkItemIterator;        
    }
    
    // ===================================================================================
    // Interface implementations
    // ===================================================================================

    /**
     * @return true if the iterator has more elements
     */
    public boolean hasNext () 
    {
        return m_iterator.hasNext();
    }
    
    /**
     * @return the next element in the iteration
     */
    public Object next ()
    {
        return m_iterator.next();
    }
    
    /**
     * Removal is not supported.
     *
     * @throws UnsupportedOperationException always
     */
    public void remove ()
    {
        // Always throws, even when the wrapped iterator supports removal.
        throw new UnsupportedOperationException();
    }
  
    /**
     * @return the size of the collection
     */
    public int getSize ()
    {
        return m_size;
    }

}
