/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

/** Collects the scripts of the components inside it. */
public class HtmlScriptCollector extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "com.ibm.faces.ScriptCollector";

    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
