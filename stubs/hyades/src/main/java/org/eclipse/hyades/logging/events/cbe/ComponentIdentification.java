/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: the identity of a component. */
package org.eclipse.hyades.logging.events.cbe;

public interface ComponentIdentification {
    String getComponent();

    void setComponent(String component);

    String getSubComponent();

    void setSubComponent(String subComponent);

    String getLocation();

    void setLocation(String location);

    String getLocationType();

    void setLocationType(String locationType);

    String getThreadId();

    void setThreadId(String threadId);

    String getProcessId();

    void setProcessId(String processId);
}
