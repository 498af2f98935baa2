package com.ibm.workplace.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * This iterator is used for a round-robin iteration through a cyclic collection.  It supports
 * an additional method, getLoopCount() which returns the cycle metric, that is,
 * how many cycles have ocurred, so far.
 */
public class LoopingIterator implements Iterator, Cloneable {
    
    /**
     * The collection is held, not copied; a fresh iterator is taken from it on every wrap.
     */
    private Collection _col;
    private Iterator _itr;
    private long _count;
    private int _offset;
    /**
     * Remaining next() calls in the current cycle; it starts at the collection size and is
     * refilled when next() finds it at zero.
     */
    private long _cycleCount = 0;

    public LoopingIterator(Collection col) {
        _col = col;
        _itr = col.iterator();
        _count = 0;
        _offset = 0;
        _cycleCount = col.size();
    }

    public final Object next() {
        if ( hasNext() ) {
            // A finished cycle restarts on the following next(), so hasCycled() stays true only
            // until that call.
            if ( _cycleCount == 0 )
                _cycleCount = _col.size();
            _offset++;
            _cycleCount--;
            return _itr.next();
        }
        // Only reached when the collection is empty.
        return null;
    }

    /**
     * In addition to creating a new Object from this object,
     * this also restarts the looping iterator.
     */
    public Object clone() {
        // The copy shares the collection but starts again with fresh counts.
        return new LoopingIterator(_col);
    }
    
    /**
     * Returns true as long as the collection contains elements.  This method
     * will also cycle through the collection forever, returning true if at
     * least one element exists.
     */
    public final boolean hasNext() {
        // Wrapping happens here, so hasNext() alone advances the loop count. With three elements,
        // the fourth next() wraps and getLoopCount() becomes 1.
        if (_itr.hasNext())
            return true;
        
        // make a new iterator.
        _itr = _col.iterator();
        boolean b = _itr.hasNext(); // this should be true as long as there's at least one element.
        if (b) {
            _offset = 0;
            _count += 1;
        }
        return b;
    }

    /**
     * Returns the loop count, that is, the number of times the iterator
     * has wrapped around to the start of the collection.  This returns 0 if it has
     * not yet visited all of the elements.
     * 
     * @return the number of loops so far.
     */
    public final long getLoopCount() {
        return _count;
    }
    
    /**
     * Call this method before using the iterator to begin a new cycle.
     * A cycle lasts for as many calls to next() as the collection has
     * elements; hasCycled() reports when the current cycle is complete.
     */
    public void beginCycle() {
        _cycleCount = _col.size();
    }
    
    /**
     * This method determines the position of the iterator within the current cycle.
     * When it returns true, the iterator has completed it's current cycle.
     */
    public boolean hasCycled() {
        return (_cycleCount == 0);
    }
    
    /**
     * This throws an UnsupportedOperationException.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    public Collection getCollection() {
		return _col;
    }
}
