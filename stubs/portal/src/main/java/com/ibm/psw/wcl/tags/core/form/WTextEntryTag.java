/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.tags.core.AWComponentTag;

import javax.servlet.jsp.JspException;

/** The tag of a text field; subclasses make the field and its kind. */
public abstract class WTextEntryTag extends AWComponentTag {
    private String name;
    private String text;
    private String size;
    private String maxLength;
    private String readOnly;
    private String label;
    private String isEnabled;

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    protected void setWTextEntryAttributes(WTextEntry entry) throws JspException {
        if (text != null) {
            entry.setText(text);
        }
        try {
            if (size != null) {
                entry.setSize(Integer.parseInt(size));
            }
            if (maxLength != null) {
                entry.setMaxLength(Integer.parseInt(maxLength));
            }
        } catch (NumberFormatException e) {
            throw new JspException("not a number: " + e.getMessage());
        }
        if (readOnly != null) {
            entry.setReadOnly(readOnly.equalsIgnoreCase("true"));
        }
    }

    protected void setAWInputComponentAttributes(AWInputComponent component) throws JspException {
        if (name != null) {
            component.setName(name);
        }
        if (label != null) {
            component.setLabel(label);
        }
        if (isEnabled != null) {
            component.setEnabled(isEnabled.equalsIgnoreCase("true"));
        }
        setWComponentAttributes(component);
    }

    protected void reset() {
        super.reset();
        name = null;
        text = null;
        size = null;
        maxLength = null;
        readOnly = null;
        label = null;
        isEnabled = null;
    }
}
