/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The CSS properties of one style class of a component. */
public class StyleDescriptor implements Serializable {
    private final String name;
    private final Map values = new LinkedHashMap();

    public StyleDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStyleValue(String property, String value) {
        values.put(property, value);
    }

    public String getStyleValue(String property) {
        return (String) values.get(property);
    }

    /** @return the properties as a CSS declaration list, "a:b;c:d" */
    public String toCSS() {
        StringBuffer css = new StringBuffer();
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (css.length() > 0) {
                css.append(';');
            }
            css.append(e.getKey()).append(':').append(e.getValue());
        }
        return css.toString();
    }
}
