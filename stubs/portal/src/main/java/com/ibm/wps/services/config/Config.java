/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.config;

public class Config {
    /** Install root of the portal server; outside it, the folder named by wps.install.root or the working folder. */
    public static final String WPS_INSTALL_ROOT = System.getProperty("wps.install.root", System.getProperty("user.dir"));
}
