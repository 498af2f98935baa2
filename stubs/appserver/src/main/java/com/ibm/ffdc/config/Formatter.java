/* Stand-in for the application server's first-failure data capture configuration API: called members only. */
package com.ibm.ffdc.config;

public interface Formatter {
    void formatTo(Object object, IncidentStream incidentStream) throws IllegalArgumentException;

    String[] getSupportedTypeNames();

    boolean isSupported(Class<?> type);
}
