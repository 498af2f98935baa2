/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.AWInputComponent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The commands of the components of the pages, by trigger id. */
public class TriggerManager implements Serializable {
    private final Map triggers = new HashMap();
    private final Map pages = new HashMap();

    /** Registers the component's command under an id, for the page named. */
    public void registerTrigger(String id, String pageName, AWInputComponent component) {
        triggers.put(id, component);
        pages.put(id, pageName);
    }

    public boolean hasTrigger(String id) {
        return triggers.containsKey(id);
    }

    /** Tells the component's command listeners of the command. */
    public void fireTrigger(String id, TriggerContext context) throws TriggerException {
        AWInputComponent component = (AWInputComponent) triggers.get(id);
        if (component == null) {
            throw new TriggerException("no trigger " + id);
        }
        CommandEvent event = new CommandEvent(component, context);
        for (Iterator i = component.getListeners(); i.hasNext();) {
            ((ICommandListener) i.next()).commandPerformed(event);
        }
    }

    public void removeAllPageTriggers(String pageName) {
        for (Iterator i = pages.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (e.getValue().equals(pageName)) {
                triggers.remove(e.getKey());
                i.remove();
            }
        }
    }
}
