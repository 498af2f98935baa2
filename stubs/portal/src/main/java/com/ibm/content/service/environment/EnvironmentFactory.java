/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service.environment;

import java.util.Locale;
import java.util.Map;

public class EnvironmentFactory {
    private static final EnvironmentFactory s_instance = new EnvironmentFactory();

    public static EnvironmentFactory getInstance() {
        return s_instance;
    }

    public Environment createEnvironment() {
        return createEnvironment(Locale.getDefault(), null);
    }

    public Environment createEnvironment(final Locale locale, Map properties) {
        return new Environment() {
            public Locale getLocale() {
                return locale;
            }
        };
    }
}
