/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: component identity implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

/**
 * Keeps each component identity field as a plain string, null until set, with no checks on the
 * values.
 */
public class ComponentIdentificationImpl implements ComponentIdentification {
    private String component;
    private String subComponent;
    private String location;
    private String locationType;
    private String threadId;
    private String processId;

    public String getComponent() { return component; }

    public void setComponent(String component) { this.component = component; }

    public String getSubComponent() { return subComponent; }

    public void setSubComponent(String subComponent) { this.subComponent = subComponent; }

    public String getLocation() { return location; }

    public void setLocation(String location) { this.location = location; }

    public String getLocationType() { return locationType; }

    public void setLocationType(String locationType) { this.locationType = locationType; }

    public String getThreadId() { return threadId; }

    public void setThreadId(String threadId) { this.threadId = threadId; }

    public String getProcessId() { return processId; }

    public void setProcessId(String processId) { this.processId = processId; }
}
