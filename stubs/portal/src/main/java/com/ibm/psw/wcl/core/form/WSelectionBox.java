/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A list box over a list model, with one or many selected values. */
public class WSelectionBox extends AWInputComponent {
    private IExtendedListModel model;
    private boolean multiple;
    private int size = 1;
    private String onChange;
    private Object currentValue;

    public IExtendedListModel getModel() {
        return model;
    }

    public void setModel(IExtendedListModel model) {
        this.model = model;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public void reset() {
        currentValue = null;
    }
}
