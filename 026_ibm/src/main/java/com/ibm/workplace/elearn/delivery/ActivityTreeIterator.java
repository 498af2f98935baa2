package com.ibm.workplace.elearn.delivery;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *  Simple iterator to furnish ActivityTreeNode populated nodes from StaticTreeNode
 *  based traversal.
 */
public class ActivityTreeIterator implements Iterator
{
    /** Delivery context */
    DeliveryContext mContext;

    /** Underlying static tree node iterator. */
    Iterator mIterator;
    
    /**
     * Create iterator to deliver activity populated tree nodes using specified context.
     * 
     * @param context delivery context
     * @param iterator iterator of static tree nodes
     */
    ActivityTreeIterator(DeliveryContext context, 
            Iterator iterator)
    {
        mContext = null;
        mIterator = null;
        mContext = context;
        mIterator = iterator;
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
        boolean hasNext = false;
        
        // A null underlying iterator behaves as empty.
        if (mIterator != null)
            hasNext = mIterator.hasNext();
            
        return hasNext;
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next()
    {
        ActivityTreeNode nextActivityTreeNode = null;
        
        if (mIterator != null)
        {
            // Non-StaticTreeNode elements throw ClassCastException. An exhausted iterator throws
            // NoSuchElementException.
            StaticTreeNode staticNode = (StaticTreeNode) mIterator.next();
            // Find activity tree node with same hierarchy position...
            nextActivityTreeNode = mContext.getActivityTreeNode(staticNode.getID());
        }
        
        // Having no activity node for the static ID also ends in NoSuchElementException, even when
        // hasNext was true. The underlying iterator has already advanced.
        if (nextActivityTreeNode == null)
        {
            throw new NoSuchElementException();
        }

        return nextActivityTreeNode;
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove()
    {
        // The view is read-only.
        throw new UnsupportedOperationException();
    }
}
