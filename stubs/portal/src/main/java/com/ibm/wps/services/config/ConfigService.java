/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.services.config;

/** The portal's configuration values, by name. */
public interface ConfigService {
    Parameters getParameters();

    /** Configuration values. */
    interface Parameters {
        String getString(String name);

        /** The value of the name, or the default when it has none. */
        default String getString(String name, String defaultValue) {
            String value = getString(name);
            return value == null ? defaultValue : value;
        }

        /** The value of the name as a flag, or the default when it has none. */
        default boolean getBoolean(String name, boolean defaultValue) {
            String value = getString(name);
            return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
        }
    }
}
