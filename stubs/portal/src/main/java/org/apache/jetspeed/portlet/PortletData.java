/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): the
   data a user keeps for a portlet. Called members only. */
package org.apache.jetspeed.portlet;

public interface PortletData {
    /** The value stored under the name, or null. */
    Object getAttribute(String name);
}
