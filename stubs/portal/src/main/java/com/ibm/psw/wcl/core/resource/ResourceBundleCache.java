/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.resource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/** Resource bundles by name and locale, each loaded once. */
public class ResourceBundleCache {
    private static final Map bundles = new HashMap();

    public static synchronized ResourceBundle get(String name, Locale locale) {
        String key = name + "_" + locale;
        ResourceBundle bundle = (ResourceBundle) bundles.get(key);
        if (bundle == null) {
            bundle = ResourceBundle.getBundle(name, locale);
            bundles.put(key, bundle);
        }
        return bundle;
    }
}
