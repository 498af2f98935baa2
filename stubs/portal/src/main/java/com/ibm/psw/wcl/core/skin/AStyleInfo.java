/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

import java.util.HashMap;
import java.util.Map;

/** The CSS style values of the parts of a component, by part and property. */
public abstract class AStyleInfo {
    private final Map values = new HashMap();

    public void setStyleValue(String part, String property, String value) {
        values.put(part + "." + property, value);
    }

    public String getStyleValue(String part, String property) {
        return (String) values.get(part + "." + property);
    }
}
