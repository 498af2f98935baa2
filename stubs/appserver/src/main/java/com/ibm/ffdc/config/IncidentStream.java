/* Stand-in for the application server's first-failure data capture configuration API: called members only. */
package com.ibm.ffdc.config;

public interface IncidentStream {
    void write(String text, Object value);
}
