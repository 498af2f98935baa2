/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.config;

import java.io.Serializable;
import java.util.Properties;

/** The settings of one facade of wcl-config.xml: the ids and scopes of its managers. */
public class WclFacadeConfig implements Serializable {
    private final String name;
    private final Properties settings;

    public WclFacadeConfig(String name, Properties settings) {
        this.name = name;
        this.settings = settings;
    }

    public String getName() {
        return name;
    }

    public String getSetting(String key) {
        return settings.getProperty(key);
    }
}
