/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import javax.servlet.ServletConfig;

public interface PortletConfig extends ServletConfig {
    PortletContext getContext();
}
