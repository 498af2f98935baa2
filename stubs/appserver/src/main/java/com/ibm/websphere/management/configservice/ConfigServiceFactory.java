/* Stand-in for the application server's configuration service (no public artifact): called members only. */
package com.ibm.websphere.management.configservice;

public class ConfigServiceFactory {
    /** No configuration repository exists outside the application server. */
    public static ConfigService getConfigService() {
        return null;
    }
}
