package com.ibm.workplace.elearn.delivery;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 *  Simple iterator to furnish ActivityTreeNode populated nodes from StaticTreeNode
 *  based traversal.
 */
class ActivityTreeListIterator implements ListIterator
{
    /** Delivery context */
    private DeliveryContext mContext;
    
    /** Underlying static tree node list iterator. */ 
    private ListIterator mIterator;
    
    /**
     * Create iterator to deliver activity populated tree nodes using specified context.
     * 
     * @param context Delivery context
     * @param iterator node list iterator
     */
    public ActivityTreeListIterator(DeliveryContext context, 
            ListIterator iterator)
    {
        mContext = null;
        mIterator = null;
        mContext = context;
        mIterator = iterator;    
    }
    
    /**
     * @see java.util.ListIterator#add(Object)
     */
    public void add(Object element)
    {
        // Read-only view: add, remove and set all throw.
        throw new UnsupportedOperationException();
    }

    /**
     * @see java.util.ListIterator#hasNext()
     */
    public boolean hasNext()
    {
        boolean hasNext = false;
        
        // A null underlying iterator behaves as an empty list.
        if (mIterator != null)
            hasNext = mIterator.hasNext();
            
        return hasNext;
    }

    /**
     * @see java.util.ListIterator#hasPrevious()
     */
    public boolean hasPrevious()
    {
        boolean hasPrevious = false;
        
        if (mIterator != null)
            hasPrevious = mIterator.hasPrevious();
            
        return hasPrevious;
    }

    /**
     * @see java.util.ListIterator#next()
     */
    public Object next()
    {
        ActivityTreeNode nextActivityTreeNode = null;
        
        if (mIterator != null)
        {
            // The underlying cursor moves before the ID lookup, so it has moved even if the lookup
            // fails below.
            StaticTreeNode staticNode = (StaticTreeNode) mIterator.next();
            // Find activity tree node with same hierarchy position...
            nextActivityTreeNode = mContext.getActivityTreeNode(staticNode.getID());
        }
        
        // Having no activity node for the static ID gives NoSuchElementException, even when
        // hasNext was true.
        if (nextActivityTreeNode == null)
        {
            throw new NoSuchElementException();
        }

        return nextActivityTreeNode;
    }

    /**
     * @see java.util.ListIterator#nextIndex()
     */
    public int nextIndex()
    {
        // Returns 0 when there is no underlying iterator.
        int nextIndex = 0;
        if (mIterator != null)
            nextIndex = mIterator.nextIndex();
            
        return nextIndex;
    }

    /**
     * @see java.util.ListIterator#previous()
     */
    public Object previous()
    {
        ActivityTreeNode previousTreeNode = null;
        
        if (mIterator != null)
        {
            // The underlying cursor moves back before the lookup; a failed lookup below leaves it
            // moved.
            StaticTreeNode staticNode = (StaticTreeNode) mIterator.previous();
            // Find activity tree node with same hierarchy position...
            previousTreeNode = mContext.getActivityTreeNode(staticNode.getID());
        }
        
        // Having no activity node for the static ID gives NoSuchElementException, even when
        // hasPrevious was true.
        if (previousTreeNode == null)
        {
            throw new NoSuchElementException();
        }

        return previousTreeNode;
    }

    /**
     * @see java.util.ListIterator#previousIndex()
     */
    public int previousIndex()
    {
        // Returns 0, not -1, when there is no underlying iterator.
        int previousIndex = 0;
        
        if (mIterator != null)
            previousIndex = mIterator.previousIndex();
            
        return previousIndex;
    }

    /**
     * @see java.util.ListIterator#remove()
     */
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @see java.util.ListIterator#set(Object)
     */
    public void set(Object element)
    {
        throw new UnsupportedOperationException();    
    }
}
