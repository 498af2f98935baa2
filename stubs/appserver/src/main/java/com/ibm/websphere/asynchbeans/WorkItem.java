/* Stand-in for the application server's asynchronous beans API (no public artifact): called members only. */
package com.ibm.websphere.asynchbeans;

public interface WorkItem {
    int getStatus();

    Work getResult() throws WorkException;

    Object getEventTrigger(Class type);
}
