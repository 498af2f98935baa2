/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The options of a list and which of them are selected. */
public class DefaultExtendedListModel implements IExtendedListModel, Serializable {
    private final List options = new ArrayList();
    private int selectionStart = -1;
    private int selectionEnd = -1;

    public void addElement(Option option) {
        options.add(option);
    }

    public void clear() {
        options.clear();
        selectionStart = -1;
        selectionEnd = -1;
    }

    public int getSize() {
        return options.size();
    }

    public Option getOption(int index) {
        return (Option) options.get(index);
    }

    /**
     * Selects the options from index0 to index1, both included.
     * @param context the request that changes the selection, or null
     */
    public void setSelectionInterval(int index0, int index1, TriggerContext context) {
        selectionStart = Math.min(index0, index1);
        selectionEnd = Math.max(index0, index1);
    }

    public boolean isSelectedIndex(int index) {
        return index >= selectionStart && index <= selectionEnd;
    }

    public Object getElementAt(int index) {
        return options.get(index);
    }
}
