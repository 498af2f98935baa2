package com.ibm.workplace.wcm.services.transaction;

import com.ibm.workplace.wcm.extensions.events.EventType;

/**
 * An interface exists between transaction steps that can determine the content of
 * a synchronization event and clients that wish to (at the time of execution)
 * determine whether a particular synchronization is actually necessary, or should
 * be synchronized.
 * 
 *
 */
public interface ItemSynchronizeTransactionStep
{
    public EventType getEventType();
    public void setEventType(EventType eventType);
    
    public boolean isSynchronizeItem();
    public void setSynchronizeItem(boolean synchronizeItem);

}
