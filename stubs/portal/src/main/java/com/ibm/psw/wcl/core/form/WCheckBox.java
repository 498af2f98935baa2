/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A check box: checked or not, with the value it submits when checked. */
public class WCheckBox extends AWInputComponent {
    private boolean checked;
    private String value;
    private String text;

    public Object getCurrentValue() {
        return Boolean.valueOf(checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void reset() {
        checked = false;
    }
}
