package com.obvelix.connect.utils;

import com.ibm.wps.services.workmanager.WorkEvent;

/**
 * A work listener that records the work events it receives and wakes the
 * threads waiting on it when an event it was asked to notify occurs. A waiter
 * synchronizes on the listener and waits until <code>checkAnyMatched()</code>
 * returns true.
 */
public class NotifyingWorkListener extends LoggingWorkListener
{
    private boolean m_notifyAccepted = false;
    private boolean m_notifyStarted = false;
    private boolean m_notifyCompleted = false;
    private boolean m_notifyRejected = false;

    private boolean m_accepted = false;
    private boolean m_started = false;
    private boolean m_completed = false;
    private boolean m_rejected = false;

    public void setNotifyAccepted(boolean notify)
    {
        m_notifyAccepted = notify;
    }

    public void setNotifyStarted(boolean notify)
    {
        m_notifyStarted = notify;
    }

    public void setNotifyCompleted(boolean notify)
    {
        m_notifyCompleted = notify;
    }

    public void setNotifyRejected(boolean notify)
    {
        m_notifyRejected = notify;
    }

    @Override
    public void workAccepted(WorkEvent event)
    {
        super.workAccepted(event);
        synchronized (this)
        {
            m_accepted = true;
            if (m_notifyAccepted)
                notifyAll();
        }
    }

    @Override
    public void workStarted(WorkEvent event)
    {
        super.workStarted(event);
        synchronized (this)
        {
            m_started = true;
            if (m_notifyStarted)
                notifyAll();
        }
    }

    @Override
    public void workCompleted(WorkEvent event)
    {
        super.workCompleted(event);
        synchronized (this)
        {
            m_completed = true;
            if (m_notifyCompleted)
                notifyAll();
        }
    }

    @Override
    public void workRejected(WorkEvent event)
    {
        super.workRejected(event);
        synchronized (this)
        {
            m_rejected = true;
            if (m_notifyRejected)
                notifyAll();
        }
    }

    /**
     * Tells whether any of the events this listener notifies has occurred.
     *
     * @return true once an event set to notify was received
     */
    public synchronized boolean checkAnyMatched()
    {
        return (m_notifyAccepted && m_accepted)
            || (m_notifyStarted && m_started)
            || (m_notifyCompleted && m_completed)
            || (m_notifyRejected && m_rejected);
    }
}
