/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.pe.util;

import java.util.HashMap;
import java.util.Map;

public class ThreadAttributesManager {
    private static final ThreadLocal<Map<String, Object>> s_attributes = new ThreadLocal<Map<String, Object>>() {
        protected Map<String, Object> initialValue() {
            return new HashMap<String, Object>();
        }
    };

    public static Object getAttribute(String name) {
        return s_attributes.get().get(name);
    }

    public static void setAttribute(String name, Object value) {
        s_attributes.get().put(name, value);
    }

    public static void removeAttribute(String name) {
        s_attributes.get().remove(name);
    }
}
