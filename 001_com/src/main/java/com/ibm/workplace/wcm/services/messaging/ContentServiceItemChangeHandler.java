/*
 * Receives web content item change and removal messages as a listener registered with EventBroker
 * in the constructor, and passes each one on to a set of ItemChangeListener objects. itemChanged
 * reports a NEW item through documentCreated and any other state through documentUpdated along
 * with the old controllable, while itemRemoved calls documentDeleted and moves are dropped.
 * Listeners can be added, removed or cleared at any time because the set is synchronized and is
 * copied to an array before each delivery.
 */
package com.ibm.workplace.wcm.services.messaging;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.listener.WebContentItemChangedListener;
import com.ibm.workplace.wcm.messaging.topics.WebContentItemChangedMessage;
import com.ibm.workplace.wcm.messaging.topics.WebContentItemMovedMessage;
import com.ibm.workplace.wcm.services.content.ItemChangeListener;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.events.EventBroker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Handles web content item changed messages and routes them to the
 * appropriate listeners registered with the ContentService.
 */
public class ContentServiceItemChangeHandler implements WebContentItemChangedListener {

    /** Logger */
    private static Logger                  s_log               = WCMLogger
                                                                   .getLogger(ContentServiceItemChangeHandler.class);

    /**
     * A HashSet, so adding a listener that is equal to one already present keeps a single entry,
     * and delivery order is not fixed. The synchronized wrapper protects add, remove and clear
     * when they run on different threads.
     */
    private Set<ItemChangeListener> m_itemChangeListeners = Collections.synchronizedSet(new HashSet<ItemChangeListener>());

    /**
     * Constructor
     * 
     */
    public ContentServiceItemChangeHandler() {
        // register listener
        EventBroker.addListener(this);
    }

    // -------------------------- //
    // Implement the listener
    // -------------------------- //
    public void itemChanged(WebContentItemChangedMessage itemChangedMessage) {
        Controllable doc = getControllableDoc(itemChangedMessage);
        // toArray on the synchronized set copies it under its lock, and the loop walks the copy,
        // so a listener that changes the set during its callback causes no
        // ConcurrentModificationException. A listener added after the copy does not get this
        // message, and an exception from one listener ends the loop before the later ones are
        // called.
        for (ItemChangeListener changeListener : m_itemChangeListeners.toArray(new ItemChangeListener[0])) {
            // Only NEW maps to documentCreated. Every other state counts as an update and is given
            // both the new and the old controllable.
            if (itemChangedMessage.getState().equals(MessagingConstants.ItemState.NEW)) {
                changeListener.documentCreated(doc);
            } else {
                changeListener.documentUpdated(doc, getOldControllableDoc(itemChangedMessage));
            }
        }
    }

    public void itemMoved(WebContentItemMovedMessage itemMovedMessage) {
        // moves are not passed on to the listeners
    }

    public void itemRemoved(WebContentItemChangedMessage itemChangedMessage) {
        // The controllable is read once and the same instance goes to every listener.
        Controllable doc = getControllableDoc(itemChangedMessage);
        for (ItemChangeListener changeListener : m_itemChangeListeners.toArray(new ItemChangeListener[0])) {
            changeListener.documentDeleted(doc);
        }
    }

    private Controllable getControllableDoc(WebContentItemChangedMessage itemChangedMessage) {
        return itemChangedMessage.getControllable();
    }
    
    private Controllable getOldControllableDoc(WebContentItemChangedMessage itemChangedMessage) {
        return itemChangedMessage.getOldControllable();
    }
    
    public void addItemChangeListener(ItemChangeListener itemChangeListener) {
        this.m_itemChangeListeners.add(itemChangeListener);
    }
    
    public void clearItemChangeListeners() {
        this.m_itemChangeListeners.clear();
    }
    
    public void removeItemChangeListener(ItemChangeListener itemChangeListener) {
        this.m_itemChangeListeners.remove(itemChangeListener);
    }
}
