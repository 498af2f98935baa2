/*
 * Event-listener contract with three callbacks: changes and removals both arrive as a
 * WebContentItemChangedMessage, while moves carry the separate WebContentItemMovedMessage type.
 */
package com.ibm.workplace.wcm.messaging.listener;

import com.ibm.workplace.wcm.messaging.topics.WebContentItemChangedMessage;
import com.ibm.workplace.wcm.messaging.topics.WebContentItemMovedMessage;

import java.util.EventListener;

public interface WebContentItemChangedListener extends EventListener {
    public void itemChanged(WebContentItemChangedMessage message);
    public void itemRemoved(WebContentItemChangedMessage message);
    public void itemMoved(WebContentItemMovedMessage message);
}
