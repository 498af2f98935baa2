/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A group of radio buttons; one of them may be selected. */
public class WRadioButtonGroup extends AWInputComponent {
    private int selectedIndex = -1;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void reset() {
        selectedIndex = -1;
    }

    private IExtendedListModel model;
    private String layout = "vertical";
    private String onClick;
    private Object currentValue;

    public IExtendedListModel getModel() {
        return model;
    }

    public void setModel(IExtendedListModel model) {
        this.model = model;
    }

    /** @return "vertical" or "horizontal" */
    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }
}
