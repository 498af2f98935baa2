/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A group of radio buttons; one of them may be selected. */
public class WRadioButtonGroup extends AWInputComponent {
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void reset() {
        selectedIndex = -1;
    }
}
