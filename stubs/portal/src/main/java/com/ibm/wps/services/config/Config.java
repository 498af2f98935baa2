/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.config;

public class Config {
    /** Install root of the portal server; outside it, the folder named by wps.install.root or the working folder. */
    public static final String WPS_INSTALL_ROOT = System.getProperty("wps.install.root", System.getProperty("user.dir"));

    /** Root of the application server profile the portal runs in: user.install.root, else the working folder. */
    public static final String USER_INSTALL_ROOT = System.getProperty("user.install.root", System.getProperty("user.dir"));

    /** Context path of the portal web application (wps.uri.context). */
    public static final String URI_CONTEXT_PATH = System.getProperty("wps.uri.context", "/wps");

    /** Servlet path of the anonymous portal (wps.uri.public). */
    public static final String URI_SERVLET_PATH_PUBLIC = System.getProperty("wps.uri.public", "/portal");

    /** Servlet path of the portal for logged-in users (wps.uri.protected). */
    public static final String URI_SERVLET_PATH_PROTECTED = System.getProperty("wps.uri.protected", "/myportal");

    /** The portal's configuration values. */
    public static ConfigService.Parameters getParameters() {
        return ((ConfigService) com.ibm.wps.services.ServiceManager.getService(ConfigService.class)).getParameters();
    }
}
