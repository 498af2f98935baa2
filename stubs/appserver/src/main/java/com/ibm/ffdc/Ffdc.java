/* Stand-in for the application server's first-failure data capture API: an incident, the failure seen at
   a place in the code, with the objects that describe the state. Called members only. */
package com.ibm.ffdc;

public interface Ffdc {
    /** Whether the incident is to be logged. */
    boolean isLoggable();

    /** Logs the incident with the objects that describe the state at the failure. */
    void log(Object[] data);
}
