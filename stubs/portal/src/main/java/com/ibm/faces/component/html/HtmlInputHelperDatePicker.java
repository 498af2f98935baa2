/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

/** A date picker attached to an input field. */
public class HtmlInputHelperDatePicker extends UIComponentBase {
    public static final String COMPONENT_FAMILY = "com.ibm.faces.InputHelper";

    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
