/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.resource;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/** A resource whose name is the value of a key of a resource bundle. */
public class BundleResource implements Serializable {
    private final String bundleName;
    private final String key;

    public BundleResource(String bundleName, String key) {
        this.bundleName = bundleName;
        this.key = key;
    }

    public String getString(Locale locale) {
        return ResourceBundleCache.get(bundleName, locale).getString(key);
    }
}
