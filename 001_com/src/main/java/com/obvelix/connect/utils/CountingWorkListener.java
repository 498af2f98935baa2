/*
 * Work listener that, after its parent's handling, decrements an optional shared counter once for
 * each completed or rejected work event; with no counter set, those events get only the parent's
 * handling.
 */
package com.obvelix.connect.utils;

import com.selmevio.util.ThreadsafeCounter;
import com.ibm.wps.services.workmanager.WorkEvent;

public class CountingWorkListener extends NotifyingWorkListener {
    private ThreadsafeCounter m_counter = null;

    @Override
    public void workCompleted(WorkEvent e) {
        super.workCompleted(e);
        if (this.m_counter != null) {
            this.m_counter.decrement();
        }
    }

    @Override
    public void workRejected(WorkEvent e) {
        super.workRejected(e);
        if (this.m_counter != null) {
            this.m_counter.decrement();
        }
    }

    public ThreadsafeCounter getCounter() {
        return this.m_counter;
    }

    public void setCounter(ThreadsafeCounter counter) {
        this.m_counter = counter;
    }
}
