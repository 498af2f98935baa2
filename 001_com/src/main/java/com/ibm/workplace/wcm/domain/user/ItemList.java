package com.ibm.workplace.wcm.domain.user;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>An ItemList represents a sortable list of Items, indexed by the items
 * themselves.</p>
 *
 * <p>Use the method insert() to add Items to the list.  After that use sort() to
 * sort the list.</p>
 *
 */
@SuppressWarnings("serial")
public abstract class ItemList<E extends Item> implements Iterable<E>, Serializable
{
    /**
     * Logger for FINEST messages when an insert has to evict an item.
     */
    private static Logger s_log = WCMLogger.getLogger(ItemList.class);

    /**
     * Comparator that keeps the insertion order.
     */
    public static Comparator INSERT_ORDER = new InsertOrderComparator();

    /**
     * Implementation of a comparator that always returns 0, i.e. `insert' order.
     */
    private static class InsertOrderComparator implements Comparator, Serializable
    {
        public int compare(Object a, Object b)
        {
            return 0;
        }
    }

    /**
     * Epoch time. Any real modification date compares later than this, which insert(ItemList)
     * relies on.
     */
    protected static final Date NEVER_MODIFIED = new Date(0L);

    /**
     * Kept ordered by m_comparator, scanned in m_direction. Insertion assumes it is already
     * ordered.
     */
    protected LinkedList<E> m_list = new LinkedList<E>();

    /**
     * Maps each item to itself so that an equal probe item finds the stored instance.
     */
    private transient Map<E, E> m_index = new HashMap<E, E>();

    /**
     * Items removed since the last clearRemovedItems(), including evicted ones. getProperty()
     * reports them as removals.
     */
    private transient List<E> m_removed = new ArrayList<E>();

    private Comparator<E> m_comparator;

    private Date m_lastModified = NEVER_MODIFIED;

    public static final int DEFAULT_MAX_LIST_SIZE = 100;

    private int m_maxSize = DEFAULT_MAX_LIST_SIZE;

    public List<E> getRemovedItems()
    {
        return m_removed;
    }

    public synchronized void clearRemovedItems()
    {
        m_removed.clear();
    }

    public void touch()
    {
        m_lastModified = new Date();
    }

    /**
     * This enumeration defines the direction in which the list is scanned
     * when looking for the insertion point of a new item.
     */

    public enum Direction
    {
        FORWARD, BACKWARD;

        public boolean forward()
        {
            return this == FORWARD;
        }

        public boolean backward()
        {
            return this == BACKWARD;
        }
    }

    private Direction m_direction;

    protected ItemList()
    {
        this(INSERT_ORDER, Direction.BACKWARD);
    }

    protected ItemList(int maxSize)
    {
        this();
        m_maxSize = maxSize;
    }

    protected ItemList(Comparator<E> comparator, Direction direction)
    {
        m_comparator = comparator;
        m_direction = direction;
    }

    protected ItemList(Comparator<E> comparator, Direction direction, int maxSize)
    {
        this(comparator, direction);
        this.m_maxSize = maxSize;
    }

    public int size()
    {
        return m_list.size();
    }

    public boolean isEmpty()
    {
        return m_list == null || m_list.isEmpty();
    }

    public Date getLastModified()
    {
        return m_lastModified;
    }

    /**
     * Date.hashCode folds the 64-bit time into an int. This value changes with each new
     * lastModified, but it is not unique.
     */
    public long getChecksum()
    {
        return this.getLastModified().hashCode();
    }

    /**
     * Finds the ordered insertion point by scanning from one end of m_list. Forward: the item goes
     * before the first element that is not smaller. Backward: it goes after the last element that
     * is not larger, so ties keep arrival order. On an empty list, the item goes at index 0.
     */
    private class InsertIterator
    {
        private ListIterator<E> m_iterator;

        private E m_current;

        public InsertIterator()
        {
            // Backward starts past the last element, so previous() yields the last element first.
            int start = m_direction.forward() ? 0 : size();
            m_iterator = m_list.listIterator(start);

            m_iterator.hasNext();
        }

        private boolean hasMore()
        {
            return m_direction.forward() ? m_iterator.hasNext() : m_iterator.hasPrevious();
        }

        private void more()
        {
            m_current = m_direction.forward() ? m_iterator.next() : m_iterator.previous();
        }

        /**
         * Undoes the last step, so that ListIterator.add puts the item on the near side of the
         * match: before it when going forward, after it when going backward.
         */
        private void back()
        {
            m_current = m_direction.forward() ? m_iterator.previous() : m_iterator.next();
        }

        private boolean compare(E item)
        {
            int result = m_comparator.compare(m_current, item);
            return m_direction.forward() ? result >= 0 : result <= 0;
        }

        private void add(E item)
        {
            m_iterator.add(item);
            m_index.put(item, item);
        }

        public void insert(E item)
        {
            while (hasMore())
            {
                more();

                if (compare(item))
                {
                    back();

                    add(item);

                    return;
                }
            }

            // No insertion point found while scanning, insert at the current position
            add(item);
        }
    }

    public int getMaxSize()
    {
        return m_maxSize;
    }

    /**
     * Insert an item into the list. Remove the first item if the maximum
     * was reached.
     *
     * @param item
     *            the item to insert
     * @return true if the item was added or replaced
     */
    public synchronized boolean insert(E item)
    {
        // lastModified is updated even if nothing was inserted.
        boolean inserted = doInsert(item);

        m_lastModified = new Date();

        return inserted;
    }

    /**
     * Insert an item into the list. Remove the first item if the maximum
     * was reached.
     *
     * @param item
     *            the item to insert
     * @return true if the item was added or replaced
     */
    private boolean doInsert(E item)
    {
        E existing = get(item);
       boolean inserted = false;

        if (existing != null)
        {
            // The item decides whether it supersedes the stored one. If not, the list is left
            // unchanged and false is returned.
            if (item.replace(existing))
            {
                // Removes the first element equal to item. The re-insert is then placed by the new
                // item's sort key, and HashMap.put keeps the old key but stores the new value.
                m_list.remove(item);

                new InsertIterator().insert(item);

               inserted = true;
}
        }
        else
        {
            // A maxSize of zero or less means no limit. Only new items can trigger eviction, and
            // the head is dropped even if the new item sorts before it.
            if (getMaxSize() > 0 && size() >= getMaxSize())
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    String msg = String.format("maximum list size reached, first item will be removed to make space. max size = [%d].", getMaxSize());
                    s_log.finest(msg);
                }

                removeFirst();
            }

            new InsertIterator().insert(item);

            inserted = true;
        }

        return inserted;
    }

    public synchronized void insert(ItemList<E> other)
    {
        for (Item item : other)
            doInsert((E) item);

        // Keeps whichever lastModified is later. Evictions inside doInsert may already have set it
        // to now.
        Date otherLastModified = other.getLastModified();
        if (this.m_lastModified.compareTo(otherLastModified) < 0)
        {
            this.m_lastModified = otherLastModified;
        }
    }

    public Iterator<E> iterator()
    {
        return m_list.iterator();
    }

    protected ListIterator<E> listIterator()
    {
        return m_list.listIterator();
    }

    /**
     * sort this list using the comparator.
     */
    public synchronized void sort()
    {
        // Collections.sort is stable, so equal items keep their relative order.
        Collections.sort(m_list, m_comparator);
    }

    protected synchronized E getFirst()
    {
        return m_list.getFirst();
    }

    public boolean contains(E item)
    {
        return m_index.get(item) != null;
    }

    public synchronized E get(E item)
    {
        return m_index.get(item);
    }

    public synchronized E remove(E item)
    {
        Item removed = m_index.remove(item);
        if (removed != null)
        {
            m_list.remove(removed);

            m_removed.add((E) removed);

            m_lastModified = new Date();
        }
        return (E) removed;
    }

    public synchronized E removeFirst()
    {
        // Throws NoSuchElementException on an empty list instead of returning null.
        Item removed = m_list.removeFirst();
        if (removed != null)
        {
            m_index.remove(removed);

            m_removed.add((E) removed);

            m_lastModified = new Date();
        }
        return (E) removed;
    }

    public synchronized E removeLast()
    {
        Item removed = m_list.removeLast();
        if (removed != null)
        {
            m_index.remove(removed);

            m_removed.add((E) removed);

            m_lastModified = new Date();
        }
        return (E) removed;
    }

    /**
     * Set the sort order by setting the comparator
     *
     * @param comparator
     *            The Comparator used to sort this list.
     */
    public void setComparator(Comparator<E> comparator, Direction direction)
    {
        m_comparator = comparator;
        m_direction = direction;
        // Re-sorts existing items, because later inserts assume the list is ordered by the new
        // comparator.
        if (size() > 1) sort();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        m_index = new HashMap<E, E>();
        for (E item : m_list)
            m_index.put(item, item);
        m_removed = new ArrayList<E>();
    }

    public String toString()
    {
        return "ItemList: m_list[" + m_list + "], m_index[" + m_index + "]";
    }
}
