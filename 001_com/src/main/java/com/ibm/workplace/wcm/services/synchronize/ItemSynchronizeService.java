/*
 * Defines the service that decides whether a WCM API class or instance needs synchronizing, hands
 * out an event builder per event type, and synchronizes controllable items for an event.
 */
package com.ibm.workplace.wcm.services.synchronize;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.extensions.events.Event;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.List;

import javax.jcr.Node;

public interface ItemSynchronizeService extends WCMService {
	/**
	 * The class overload decides by API type alone; fullUpdateRequired makes the check run even when
	 * event synchronization is off for the current thread.
	 */
	public boolean isItemSynchronizeRequired(final Class<?> wcmApiClass, boolean fullUpdateRequired);
	
	public boolean isItemSynchronizeRequired(Object wcmApiInstance, boolean fullUpdateRequired);
	
    public EventBuilder getEventBuilder(final EventType eventType);
        
    public void synchronizeForEvent(final Controllable synchronizedItem, final Event event) throws EventSynchronizationException;
    
    /**
     * Accepts any Object, whereas synchronizeForEvent requires a Controllable; failures surface as
     * EventSynchronizationException.
     */
    public void synchronizeForEventIfRequired(final Object synchronizedItem, final Event event) throws EventSynchronizationException;
    
    /**
     * Element types are bounded to Controllable subclasses, matching the items synchronizeForEvent
     * accepts.
     */
    public List<Class<? extends Controllable>> getSynchronizingTypes();
    
    public <T extends Controllable> boolean isUpdateAllowed(final T synchronizedItem); 
    
    /**
     * Works on JCR nodes, so failures surface as the JCR RepositoryException rather than
     * EventSynchronizationException.
     */
    public <T extends Controllable> Node explodeSynchronizedItem(final T synchronizedItem, Node source) throws javax.jcr.RepositoryException;
    
    public boolean isExtensionExecuting();
}
