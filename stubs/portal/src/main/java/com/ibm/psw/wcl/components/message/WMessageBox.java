/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.message;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A box of messages, with the components (links, buttons) of each message by name. */
public class WMessageBox extends WContainer {
    private final List messages = new ArrayList();
    private final Map components = new HashMap();

    public void addMessage(MessageInfo message) {
        messages.add(message);
    }

    public void clearMessages() {
        messages.clear();
    }

    public Iterator getMessages() {
        return messages.iterator();
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    public void setMessageBoxComponent(String name, WComponent component) {
        components.put(name, component);
    }

    public WComponent getMessageBoxComponent(String name) {
        return (WComponent) components.get(name);
    }
}
