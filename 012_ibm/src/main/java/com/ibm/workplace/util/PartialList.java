package com.ibm.workplace.util;

import java.util.ArrayList;

/**
 * This subclass of java.util.ArrayList is to denote to the caller that
 * this collection may only be a partial list.
 */
public class PartialList
    extends ArrayList
{
    public PartialList()
    {
        // default constructor gives a "complete" list. this
        // is the typical case.
        _complete = true;
    }
    
    public PartialList(int initialCapacity)
    {
        _complete = true;
    }
    
    /**
     * Query if this list is possibly a partial collection.  This returns
     *          false if it is the entire list.
     */
    public boolean isPartial()
    {
        return !_complete;
    }
    
    /**
     * Marks this list as possibly partial.
     */
    public void setPartial()
    {
        // One-way: no method here marks the list complete again.
        _complete = false;
    }
    
    /**
     * Package-private. true means complete; both constructors set it.
     */
    boolean _complete;
}
