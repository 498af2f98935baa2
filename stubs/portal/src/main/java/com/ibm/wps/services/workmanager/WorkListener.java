/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

public interface WorkListener {
    void workAccepted(WorkEvent event);

    void workStarted(WorkEvent event);

    void workCompleted(WorkEvent event);

    void workRejected(WorkEvent event);
}
