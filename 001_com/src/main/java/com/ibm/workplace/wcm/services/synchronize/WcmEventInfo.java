package com.ibm.workplace.wcm.services.synchronize;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.extensions.events.Event;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;

/**
 * Immutable event description; every field is fixed when the object is built.
 */
public class WcmEventInfo implements Event {
    /**
     * Constructor
     * 
     * @param event
     * @param projectId
     * @param extensionRequired
     */
    public WcmEventInfo(EventType event, final Identity projectId, final boolean extensionRequired) {
    	// May be null, in which case inProject reports false.
    	m_projectID = projectId;
    	m_event = event;
        m_extensionRequired = extensionRequired;
        // Syndication mode is read once here, so the flag reflects the state at construction, not
        // when it is queried.
        ContentService contentService = WCMServiceManager.getService( ContentService.class );

        m_isSyndicationExecuting =  contentService.isSyndicationModeEnabled();
    }

    /**
     * Returns whether a full update is required.
     * 
     * @return the full update flag given at construction.
     */
    public boolean fullUpdateRequired() {
    	// Returns the constructor's extensionRequired argument, which is exposed under the full
    	// update name.
    	return m_extensionRequired;
    }

    /**
     * 
     * @return EventType.
     */
    public EventType getEventType() {
        return m_event;
    }

    /**
     * true if a projectID exists, false otherwise 
     */
    public boolean inProject() {
        return m_projectID != null;
    }

    /**
     * 
     * This method returns null if inProject is false.
     * @return Identity
     */
    public Identity getProjectId() {
        return m_projectID;
    }

    /**
     * This method returns true if the operation is the result of a syndication receive function.
     * @return boolean
     */
    public boolean isSyndicationExecuting() {
        return m_isSyndicationExecuting;
    }

    private final Identity m_projectID;

    private final EventType m_event;

    private final boolean m_extensionRequired;

    private final boolean m_isSyndicationExecuting;
    
    @Override
    public String toString() {
    	// The capacity is only a sizing hint; longer output simply grows the builder.
    	StringBuilder sb = new StringBuilder(70);
    	
    	sb.append("WcmEventInfo [");
    	sb.append("projectId= ").append(m_projectID);
    	sb.append(", event= ").append(m_event);
    	sb.append(", fullUpdateRequired= ").append(m_extensionRequired);
    	sb.append(", isSyndicationExecuting= ").append(m_isSyndicationExecuting);
    	sb.append(']');
    	
    	return sb.toString();
    }
}
