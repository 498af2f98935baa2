/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.util.collections;

import java.util.HashMap;

/** A map whose string keys match regardless of case. */
public class CaseInsensitiveHashMap extends HashMap {
    private static Object fold(Object key) {
        return key instanceof String ? ((String) key).toLowerCase() : key;
    }

    public Object put(Object key, Object value) {
        return super.put(fold(key), value);
    }

    public Object get(Object key) {
        return super.get(fold(key));
    }

    public boolean containsKey(Object key) {
        return super.containsKey(fold(key));
    }
}
