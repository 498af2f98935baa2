/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.services.config;

/** The portal's configuration values, by name. */
public interface ConfigService {
    Parameters getParameters();

    /** Configuration values. */
    interface Parameters {
        String getString(String name);
    }
}
