/* Stand-in for the application server's first-failure data capture configuration API: called members only. */
package com.ibm.ffdc.config;

public interface Formattable {
    void formatTo(IncidentStream incidentStream);
}
