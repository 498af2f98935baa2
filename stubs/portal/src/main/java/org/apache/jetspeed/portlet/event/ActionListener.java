/* Stand-in for the portal server's legacy portlet API (no public artifact): called members only. */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletException;

/** Handles the actions of a portlet. */
public interface ActionListener {
    void actionPerformed(ActionEvent event) throws PortletException;
}
