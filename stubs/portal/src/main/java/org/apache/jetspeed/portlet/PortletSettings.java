/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

/** The settings of a concrete portlet. */
public interface PortletSettings {
    String getAttribute(String name);

    void setAttribute(String name, String value) throws AccessDeniedException;

    /** Saves the attributes set since the last store. */
    void store() throws AccessDeniedException, java.io.IOException;
}
