/* Stand-in for the application server's administration run-time service. */
package com.ibm.ws.management.service;

public interface Admin {
    void addConfigChangeListener(ConfigChangeListener listener);

    void removeConfigChangeListener(ConfigChangeListener listener);
}
