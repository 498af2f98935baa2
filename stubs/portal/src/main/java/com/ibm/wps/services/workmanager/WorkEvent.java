/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

public interface WorkEvent {
    int getType();

    /** The work the event is about. */
    Work getWork();

    WorkException getException();
}
