package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;

/**
 * Interface implemented by syndication phases, allowing data to be posted
 * about actions occurring within their phases
 */
public interface Monitorable
{
    /**
     * Notify the monitor of an event within a phase, so that the diagnostics
     * can be updated
     * @param p_phase
     * @param p_data
     */
    public void notifyMonitor (SyndicationDiagnostics.Phases p_phase, Object p_data);
}
