/* Stand-in for the portal server's legacy portlet API (no public artifact): called members only. */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

import java.util.EventObject;

/** An action a user started in a portlet: the action's name and the request. */
public class ActionEvent extends EventObject {
    private final String actionString;
    private final PortletRequest request;

    public ActionEvent(Object source, String actionString, PortletRequest request) {
        super(source);
        this.actionString = actionString;
        this.request = request;
    }

    public String getActionString() {
        return actionString;
    }

    public PortletRequest getRequest() {
        return request;
    }
}
