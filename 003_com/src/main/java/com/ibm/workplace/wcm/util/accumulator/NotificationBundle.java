package com.ibm.workplace.wcm.util.accumulator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A holder of a set of notifications. The notification bundle is backed by a list holding
 * a series of notifications.
 */
public class NotificationBundle<N> implements Iterable<N> {

    /**
     * A list of the notifications in this bundle.
     */
    private List<N> m_bundle;

    /**
     * Constructor - creates an empty, but mutable, bundle
     */
    public NotificationBundle() {
        // Mutable ArrayList, filled by the accumulator through getNotifications().
        m_bundle = new ArrayList<N>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Iterable#iterator()
     */
    @Override
    public Iterator<N> iterator() {
        // Iterates the live list; changing it during iteration throws
        // ConcurrentModificationException.
        return m_bundle.iterator();
    }

    /**
     * how big?
     */
    public int getSize() {
        return m_bundle.size();
    }

    /**
     * Return a reference to the backing list, used by the accumulator implementor
     * to add details of individual notifications.
     */
    public List<N> getNotifications() {
        // The live backing list, not a copy; additions change getSize() and iteration.
        return m_bundle;
    }

}
