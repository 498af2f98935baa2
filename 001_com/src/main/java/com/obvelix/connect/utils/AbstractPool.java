package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This class implements all of the bells and whistles to manage a pool of
 * generic objects. It's purely a mechanism to manage objects. It knows nothing
 * about how the objects are used.
 * <p>
 * 
 * <p>
 * The AbstractPool contains two Sets, one of objects that are currently
 * available to be used ("free"), and another for objects that are currently in
 * use ("used"). As long as the total number of objects on the pool does not
 * exceed <code>max</code>, objects may be added to or deleted from the pool
 * even if they are in use.
 * 
 */

public abstract class AbstractPool
{
    /** List of items that are not currently used. */
    private Set m_free = Collections.synchronizedSet(new HashSet());

    /** List of items that are currently used. */
    private Set m_used = Collections.synchronizedSet(new HashSet());

    /** Maximum numbers of of objects that the pool may have */
    private int m_max = 0;

    /** Minimum numbers of of objects that the pool should have */
    private int m_min = 0;

    /** Internal synchronization lock. */
    private Object m_lock = new Object();

    /** Class Logger. */
    private static final Logger s_log = WCMLogger.getLogger(AbstractPool.class,
            "com.obvelix.connect.connect");

    /**
     * Constructs and initializes a new AbstractPool with the specified maximum
     * number of items.
     * 
     * @param max
     *            maximum number of items that can exist in the Pool
     */
    public AbstractPool(int max)
    {
        // min stays zero
        m_max = max;
    }

    /**
     * Constructs and initializes a new AbstractPool with the specified maximum
     * and minimum number of items.
     * 
     * @param min
     *            minimum number of items the pool should have
     * @param max
     *            maximum number of items that can exist in the Pool
     */
    public AbstractPool(int min, int max)
    {
        m_min = min;
        m_max = max;
    }

    /**
     * Gets a Object from the FreePool. The Object is moved to the UsedPool and
     * this method returns that object.
     * 
     * 
     * @return the requested Object, or null if the pool is exhausted
     * 
     * @exception Exception
     *                if creating a new item fails
     */
    protected Object getItem() throws Exception
    {
        Object item = null;

        // All moves between the free and used sets happen under m_lock. Each set is also a
        // synchronized wrapper, but a size check followed by a change still needs m_lock to act as
        // one step.
        synchronized (m_lock)
        {
            // Free items are reused before any are created. In the create branch the free set is
            // empty, so numUsed() equals the whole pool size.
            if (numFree() > 0)
            {
                // get the item and remove it from the free pool
                Iterator iterator = getFree().iterator();
                try
                {
                    item = iterator.next();
                }
                catch (NoSuchElementException e)
                {
                    // Under m_lock, numFree() > 0 guarantees next() has an element. This is
                    // reached only if the free set was changed without holding m_lock, and the
                    // exception is rethrown.
                    s_log.log(Level.INFO, ResourceBundleUtils.getString(
                                    "com.obvelix.connect.connect",
                                    "FRAM_NO_MORE_CONNECTIONS_AVAILABLE"));
                    throw e;
                }
                // Removing through the iterator takes the item off the free set before it is put
                // on the used set.
                iterator.remove();

            }
            else if (numUsed() < getMax())
            {
                // would this exceed the max? create another one and
                // add that instead
                item = createItem();

            }
            else
            {
                // The pool is exhausted: nothing is free and numUsed() has reached getMax(). No
                // exception is thrown, and the caller receives null.
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString(
                                "com.obvelix.connect.connect",
                                "FRAM_NUMBER_OF_CONNECTIONS_EXCEEDED_MAXIMUM"));
            }

            // put the item on the used pool if it is valid
            if (item != null)
            {
                // Only non-null items are tracked. A null from createItem is logged below and
                // returned as null.
                getUsed().add(item);
            }
            else
            {
                // didn't find a valid item
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString(
                                "com.obvelix.connect.connect",
                                "FRAM_NO_MORE_CONNECTIONS_AVAILABLE"));
            }
        }

        return item;
    }

    /** Creates an object specific to the connection type */
    protected abstract Object createItem() throws Exception;

    /**
     * Frees a Object from the UsedPool. The Object is put back onto the
     * FreePool.
     * 
     * 
     * @param item
     *            the Object to free
     */
    protected void freeItem(Object item)
    {
        synchronized (m_lock)
        {
            // move the item to the free pool as long as we're not already
            // exceeding the maximum number of items (the number may have
            // been dynamically changed while some were in use)
            if (m_used.remove(item))
            {
                // The item goes back to the free set only while the total stays under m_max, which
                // may have been lowered while the item was in use. Otherwise it leaves both sets.
                // Example: max lowered from 5 to 3 with 4 in use; freeing one gives 3 + 0 < 3,
                // which is false, so it is dropped. An item not in the used set is ignored.
                if ((numUsed() + numFree()) < m_max)
                {
                    m_free.add(item);
                }
            }
        }
    }

    /**
     * Releases an object (and all the resources held by the object) from the
     * pool, and removes it.
     * 
     * @param item
     *            The item to release
     */
    protected void releaseItem(Object item) throws Exception
    {
        // remove it from the lists
        synchronized (m_lock)
        {
            // The item is removed from whichever set holds it. releaseItemResources is still
            // called if it was in neither. It runs while m_lock is held, so a slow release blocks
            // every other pool call.
            if (!getUsed().remove(item))
            {
                getFree().remove(item);
            }

            // shut it down
            releaseItemResources(item);
        }
    }

    /**
     * Releases the resources held by an item that is being removed from the
     * pool.
     * 
     * @param item
     *            The item to release
     */
    protected abstract void releaseItemResources(Object item) throws Exception;

    /**
     * Get the freeItems Set. Used by subclasses.
     */
    protected Set getFree()
    {
        return m_free;
    }

    /**
     * Get the usedItems Set. Used by subclasses.
     */
    protected Set getUsed()
    {
        return m_used;
    }

    /** How many items are on the pool currently being used. */
    public int numUsed()
    {
        // Java monitors are reentrant, so size() can call numUsed() and numFree() while already
        // holding m_lock.
        synchronized (m_lock)
        {
            return getUsed().size();
        }
    }

    /** How many items are on the pool. */
    public int size()
    {
        synchronized (m_lock)
        {
            return numUsed() + numFree();
        }
    }

    /** How many items are on the pool currently free. */
    public int numFree()
    {
        synchronized (m_lock)
        {
            return getFree().size();
        }
    }

    /**
     * Retrieves the maximum number of items that may be put on the pool
     * 
     * @return an integer representing max
     */
    public int getMax()
    {
        return m_max;
    }

    /**
     * Retrieves the minimum number of items that the pool should have.
     * 
     * @return an integer representing min
     */
    public int getMin()
    {
        return m_min;
    }

    /**
     * Sets the maximum number of items that may be put on the pool. If the total
     * number of items on the pool exceeds the new max, attempt to release any
     * that are currently free.
     * 
     * @param newMax
     *            Maximum number of items to be able to be put on the pool
     * 
     * @exception Exception
     *                thrown if it fails to free any items.
     */
    protected synchronized void setMax(int newMax) throws Exception
    {
        // Only free items are released here. Used items above the new max are dropped later by
        // freeItem. The loop also stops when nothing is free, even if the pool is still over max.
        synchronized (m_lock)
        {
            // set the new max
            m_max = newMax;

            // as long as we're still over the max, remove all of the free items
            while ((size() > getMax()) && (numFree() > 0))
            {
                // remove a free item
                releaseItem(getFree().iterator().next());
            }
        }
    }

    /** Releases any used items */
    protected void releaseUsed() throws Exception
    {
        synchronized (m_lock)
        {
            // releaseItem removes the item before releasing its resources, so each pass shrinks
            // the set. If releaseItemResources throws, the loop stops and the remaining items stay
            // in place.
            while (numUsed() > 0)
            {
                releaseItem(getUsed().iterator().next());
            }
        }
    }

    /** Releases any free items */
    protected void releaseFree() throws Exception
    {
        synchronized (m_lock)
        {
            while (numFree() > 0)
            {
                releaseItem(getFree().iterator().next());
            }
        }
    }

    /** Releases all of the items in the pool */
    protected void releaseAll() throws Exception
    {
        synchronized (m_lock)
        {
            // Used items are released before free ones, all under one hold of m_lock.
            releaseUsed();
            releaseFree();
        }
    }

    /**
     * Ensures that the pool contains at least (min) objects. If not, create more
     * to fill up the free list.
     */
    protected void ensureMinimum() throws Exception
    {
        synchronized (m_lock)
        {
            // size() counts used items too. With min 3 and 2 in use, only one free item is
            // created. If createItem throws, the items already added stay.
            while (size() < getMin())
            {
                // create more items
                getFree().add(createItem());
            }
        }
    }

    /**
     * Free up any resources the pool might be holding, as well as those held by
     * the objects.
     */
    protected void finalize() throws Throwable
    {
        // Any exception thrown from finalize is ignored by the JVM.
        releaseAll();
    }
}
