/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

public interface WorkManager {
    void startWork(Work work, long startTimeout, WorkListener listener) throws WorkException;

    Alarm create(AlarmListener listener, Object context, int delay);
}
