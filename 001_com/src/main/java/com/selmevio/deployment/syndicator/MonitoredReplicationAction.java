package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;

/**
 * Automatically post diagnostic information to the registered monitor
 */
public class MonitoredReplicationAction extends ReplicationAction
{
    SyndicationDiagnostics.SubscriptionMonitor m_monitor = null;

    /**
     * Construct an instance that reports to the given monitor
     *
     * @param p_monitor
     */
    public MonitoredReplicationAction (SyndicationDiagnostics.SubscriptionMonitor p_monitor)
    {
        // p_monitor must not be null, because notifyMonitor dereferences it without a check.
        m_monitor = p_monitor;
    }

    /**
     * Process the action, then notify the monitor of the item generation
     */
    @Override
    public void process (EntryContainer<?> p_container)
    {
        super.process (p_container);
        // The monitor is notified only after super.process returns normally; if processing throws,
        // no ITEM_GENERATION event is posted.
        notifyMonitor (SyndicationDiagnostics.Phases.ITEM_GENERATION, p_container);
    }

    /**
     * Notify monitor
     */
    @Override
    public void notifyMonitor (SyndicationDiagnostics.Phases p_phase, Object p_data)
    {
        m_monitor.notifyMonitor (p_phase, p_data);
    }
}
