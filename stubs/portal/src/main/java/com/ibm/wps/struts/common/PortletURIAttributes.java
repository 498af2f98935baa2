/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.wps.struts.common;

/** The window state and URI type a portlet URI is to carry. */
public class PortletURIAttributes {
    private String windowState;
    private String uriType;

    public String getWindowState() {
        return windowState;
    }

    public void setWindowState(String windowState) {
        this.windowState = windowState;
    }

    public String getUriType() {
        return uriType;
    }

    public void setUriType(String uriType) {
        this.uriType = uriType;
    }
}
