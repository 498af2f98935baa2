/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A form field: its name and the listeners to its commands. */
public abstract class AWInputComponent extends WComponent {
    private String name;
    private final List listeners = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addCommandListener(ICommandListener listener) {
        listeners.add(listener);
    }

    public void removeCommandListener(ICommandListener listener) {
        listeners.remove(listener);
    }

    public Iterator getListeners() {
        return listeners.iterator();
    }

    /** Sets the field back to its initial value. */
    public void reset() {
    }
}
