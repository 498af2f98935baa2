/* Stand-in for the portal server's JSF extension components (no public artifact): the tag of the extended command
   button, which makes the button's component (com.ibm.faces.HtmlCommandExButton) for the page code that binds it. */
package com.ibm.faces.taglib;

import javax.faces.component.ActionSource;
import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

/** A command button shown as the standard button: its value (the label, or an expression) and its action (a method expression). */
public class CommandExButtonTag extends UIComponentTag {
    private String value;
    private String action;

    public void setValue(String value) {
        this.value = value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getComponentType() {
        return "com.ibm.faces.HtmlCommandExButton";
    }

    public String getRendererType() {
        return "javax.faces.Button";
    }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        FacesContext context = getFacesContext();
        if (value != null) {
            if (isValueReference(value)) {
                component.setValueBinding("value", context.getApplication().createValueBinding(value));
            } else {
                ((UICommand) component).setValue(value);
            }
        }
        if (action != null) {
            ((ActionSource) component).setAction(context.getApplication().createMethodBinding(action, null));
        }
    }

    public void release() {
        super.release();
        value = null;
        action = null;
    }
}
