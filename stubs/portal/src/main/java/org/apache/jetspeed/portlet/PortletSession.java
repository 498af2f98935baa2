/* Stand-in for the portal server's legacy portlet API (no public artifact): called members only. */
package org.apache.jetspeed.portlet;

public interface PortletSession extends javax.servlet.http.HttpSession {
}
