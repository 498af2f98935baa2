/*
 * Unchecked exception whose message is the key with a fixed prefix; for example, key "db.url" with
 * a null object gives "ConfigurationException:db.url null".
 */
package com.ibm.workplace.util.exception;

public class ConfigurationException extends ProductRuntimeException {
    public ConfigurationException(final String key) {
        super("ConfigurationException:" + key);
    }

    public ConfigurationException(final String key, final Object o) {
        super("ConfigurationException:" + key + " " + nonNull(o));
    }

    private static String nonNull(final Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString();
    }
}
