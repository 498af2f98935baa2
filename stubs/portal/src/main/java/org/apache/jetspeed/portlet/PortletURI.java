/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): a URI to
   the portlet, with an action and parameters; toString gives the URL. */
package org.apache.jetspeed.portlet;

public interface PortletURI {
    void addAction(String actionName);

    void addParameter(String name, String value);

    String toString();
}
