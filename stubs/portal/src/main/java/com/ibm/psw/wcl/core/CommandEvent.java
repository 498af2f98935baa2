/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import java.util.EventObject;

/** A command fired by a component, such as a button press. */
public class CommandEvent extends EventObject {
    public CommandEvent(Object source) {
        super(source);
    }

    private transient TriggerContext triggerContext;

    public CommandEvent(Object source, TriggerContext triggerContext) {
        super(source);
        this.triggerContext = triggerContext;
    }

    public TriggerContext getTriggerContext() {
        return triggerContext;
    }
}
