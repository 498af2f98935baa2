/*
 * Takes a snapshot of one content item when it changes and later writes that snapshot into a JMS
 * MapMessage. All values are read once in the constructor: the reference, library, name,
 * modification date, path, project, authoring template, status and workflow, syndication mode and
 * virtual portal. The message therefore reports the item as it was at construction, not at send
 * time. populateMessage writes most values twice, first as string properties and then as map body
 * entries, and skips any value that is null. Path, status and portal lookups that fail are logged
 * at FINE or left unset, so the message can still be built.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.CGIUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Values are fixed at construction and never refreshed, so a message built before a later edit
 * still carries the earlier state.
 */
public class WebContentItemChangedMessage extends WebContentMessage {

	private static final Logger s_log = WCMLogger.getLogger(WebContentItemChangedMessage.class);
	private static final String s_className = WebContentItemChangedMessage.class.getName();

	/**
	 * Held by reference, and the JMS message carries a name and ordinal derived from it; m_id is
	 * used for the document id and type.
	 */
	MessagingConstants.ItemState m_state;
	IdentityReference m_id;
	Identity m_parent;
	Library m_library;

	String m_itemLocation;

	String m_docName;
	/**
	 * Becomes true only in the constructor that receives both the new and the old controllable,
	 * and only when their names differ.
	 */
	boolean m_itemRenamed = false;
	String m_vpId;
	String m_vpName;

	boolean m_updateDuringSyndication = false;
	
	Controllable m_controllable;
	/**
	 * Stays null unless the constructor that takes the previous controllable was used.
	 */
	Controllable m_oldControllable = null;
	
	IdentityReference m_authTemplateId;
	String m_authTemplateName;

	/**
	 * The status, workflow and project fields stay null when nothing can be determined for them,
	 * and populateMessage then leaves out the matching entries.
	 */
	MessagingConstants.ItemStatus m_itemStatus = null;
	MessagingConstants.ItemStatus m_itemPendingStatus = null;
	IdentityReference m_workflowId = null;
	IdentityReference m_workflowStageId = null;
	IdentityReference m_projectId = null;
	Date m_modDate = null;

	public WebContentItemChangedMessage(MessagingConstants.ItemState state,
			Controllable controllable) {
		// A null parent makes the item's own path the location, instead of the parent's path plus
		// the item name.
		this(state, controllable, (Identity)null);
	}

	public WebContentItemChangedMessage(MessagingConstants.ItemState state,
			Controllable controllable, Controllable oldControllable) {
		// The delegated constructor already reads the controllable, so a null controllable fails
		// there before the check below is reached.
		this(state, controllable, (Identity)null);

		m_oldControllable = oldControllable;
		if ((controllable!=null) && (oldControllable != null)){
			// Names are compared with equals, so "news" against "News" counts as a rename and
			// "news" against "news" does not.
			m_itemRenamed = (!controllable.getName().equals(oldControllable.getName()));
		}
	}

    /**
     * The steps run in a fixed order: identity fields, location, project id, authoring template,
     * status, syndication flag, then the virtual portal. The controllable must be non-null because
     * its reference, library and name are read right away. When the item has no project id, the
     * current publishing project id from ProjectService is used.
     */
    public WebContentItemChangedMessage(MessagingConstants.ItemState state, Controllable controllable, Identity parent) {
        m_state = state;
        m_id = controllable.extractReference();
        m_library = controllable.getLibrary();
        m_parent = parent;
        
        m_docName = controllable.getName(); // store the item name
        m_modDate = controllable.getLastModifiedDate();
        
        m_controllable = controllable;
        
    	// Casting the parent to IdentityReference throws if it is not one, and the catch below
    	// then leaves the location null.
    	if (parent!=null) {        
	        // The location is the parent's path with the separator and the item name appended. For
	        // example, parent path P and item "news" give P + separator + "news".
	        try {        		        	

	            // gets the path location of the parent item and updates message's location attribute
	            m_itemLocation = WCMServiceManager.getService(ContentService.class)
	                    .getItemPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), (IdentityReference) parent).toString();
	             
	            // adjust m_itemLocation to append the doc name

	            m_itemLocation = m_itemLocation + CGIUtils.URL_PATH_SEP_STR + controllable.getName();
	            	
	            		

	        } catch (Exception e) {
	           // A failed lookup leaves the location null without raising an error, and the stack
	           // trace is logged only when FINE is enabled.
	           if (s_log.isLoggable(Level.FINE)) {
	        	   s_log.log(Level.FINE, "Exception retrieving the path location for the parent id " + parent, e);	        		   
	           }
	        }
    	} else {
	        // With no parent, the path of the item itself is used unchanged, with no name
	        // appended.
	        try {        		        	

	            // gets the path location of the item itself and updates message's location attribute
	            m_itemLocation = WCMServiceManager.getService(ContentService.class)
	                    .getItemPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), controllable.extractReference()).toString();
	        } catch (Exception e) {
		           // As in the parent branch, a failure leaves the location null and is logged at
		           // FINE only.
		           if (s_log.isLoggable(Level.FINE)) {
		        	   s_log.log(Level.FINE, "Exception retrieving the path location for the document" + controllable, e);	        		   
		           }
	        }
    		
    	}
    	
        // Get any publication project ID
        m_projectId = controllable.getProjectId();
        // If the Project Id is null, fall back to the current publishing project.
        if( m_projectId == null )
        	 m_projectId = WCMServiceManager.getService(ProjectService.class).getCurrentPublishingProjectId(); 
        
        // Check for authoring template information:
        Class controllableClass = controllable.getClass();
        // Only items assignable to Content carry authoring template data, so the two template
        // fields stay null for every other kind of item.
        if( Content.class.isAssignableFrom(controllableClass) ){
        	//Get authoring template id,name for content item only.
            Content content = (Content) controllable;
            Template template = content.getTemplate();
            // A content item without a template leaves both template fields null.
            if(template != null) {
                m_authTemplateId = template.extractReference();
                m_authTemplateName = template.getName();
            }
        }
        
        //Projects report their project state as the item status
		if (Project.class.isAssignableFrom(controllableClass)) {
			// The project state is converted by enum name, so each project state name must also
			// exist in ItemStatus. Otherwise valueOf throws IllegalArgumentException out of the
			// constructor, because it is not caught here.
			Project p = (Project) controllable;	
			m_itemStatus = MessagingConstants.ItemStatus.valueOf(p.getProjectState().name()); 
		} else {
	        // Check the workflow control:
			WorkflowControl wfc = controllable.getControl(WorkflowControl.class);
	        // With a workflow control, the status comes from its numeric codes; without one, it
	        // comes from the item's draft, published and expired flags.
	        if (wfc != null) {
	        	// Get the workflow status:
	            m_itemStatus = getItemStatusFromWorkflowStatus(wfc.getStatus());
	            // A pending code of -1 means nothing is pending, so the pending status stays null.
	            if (wfc.getPending() != -1) {
	            	// Pending status:
	                m_itemPendingStatus = getItemStatusFromWorkflowStatus(wfc.getPending());
	            }
	            // Workflow and stage ids are recorded only for a non-system workflow, so items on
	            // the system workflow report neither.
	            if (!wfc.isUsingSystemWorkflow()) {
	            	// Workflow and stage ids:
	                m_workflowId = wfc.getWorkflowReference();
	                m_workflowStageId = wfc.getCurrentStageReference();
	            }
	        } else {
	        	// Draft, Published or Expired status:
		        if (controllable.isDraft()) {
		            // The flags are checked in order: draft, then published, then expired. The
		            // first true one wins, and if none holds the status stays null.
		            m_itemStatus = MessagingConstants.ItemStatus.DRAFT;
		        } else if (controllable.isPublished()) {
		            m_itemStatus = MessagingConstants.ItemStatus.PUBLISHED;
		        } else if (controllable.isExpired()) {
		            m_itemStatus = MessagingConstants.ItemStatus.EXPIRED;
		        }    	
	        }
    	}
        
        // The ContentService instance must be an InternalContentService, or the cast throws. The
        // syndication mode is captured now, so it reflects construction time rather than send
        // time.
        m_updateDuringSyndication = ((InternalContentService)WCMServiceManager.getService(ContentService.class)).isSyndicationModeEnabled();
        
        // This runs last, so the virtual portal fields are the final values set by construction.
        initVPId();
    }

    /**
     * The portal id and name are set only when the identification service, the current portal id
     * and the Identification object are all non-null and serialization succeeds. In every other
     * case both stay null. The name is assigned after serialize returns, so a
     * SerializationException leaves neither field set.
     */
    protected void initVPId(){
    	//Get current VP identification
    	VirtualPortalIdentificationService viss = WPSWCMServiceManager.getVirtualPortalIdentificationService();
		if (viss != null){
			ObjectID vpID = viss.getVirtualPortalID(null);
			if (vpID != null){
				
				try {
					Identification ids = WPSWCMServiceManager.getIdentification();
					if (ids != null){
						m_vpId = ids.serialize(vpID);
						m_vpName = vpID.getUniqueName();
					}
				} catch (SerializationException se){
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "Exception serializing Virtual Portal Id", se);
					}					
				}
			}
		}
    }
    
    /**
     * The id and type both come from the reference captured in the constructor.
     */
    public String getID() {
        return m_id.getID();
    }

    public String getType() {
        return m_id.getType();
    }

    public MessagingConstants.ItemState getState() {
        return m_state;
    }
    
    public boolean isItemRenamed() {
            return m_itemRenamed;
    }

    /**
     * Every item message, including subclasses that do not override this, is routed to the ITEMS
     * topic, and the publisher checks that topic before posting.
     */
    @Override
    public MessagingConstants.TopicID getTopicId() {
        return MessagingConstants.TopicID.ITEMS;
    }

    @Override
    public MessagingConstants.MessageUpdateType getMessageType() {
        return MessagingConstants.MessageUpdateType.IWKContentUpdate;
    }

    public IdentityReference getAuthTemplateId() {
    	return m_authTemplateId;
    }
    
    public String getAuthTemplateName() {
    	return m_authTemplateName;
    }
    
    public String getItemLocation() {
    	return m_itemLocation;
    }
    
    public MessagingConstants.ItemStatus getItemStatus() {
    	return m_itemStatus;
    }
    
    public MessagingConstants.ItemStatus getItemPendingStatus() {
    	return m_itemPendingStatus;
    }
    
    public IdentityReference getWorkflowId() {
    	return m_workflowId;
    }
    
    public IdentityReference getWorkflowStageId() {
    	return m_workflowStageId;
    }
    
    public IdentityReference getProjectId() {
    	return m_projectId;
    }    
        
    /**
     * String properties are written first, then body entries. DocType, ItemState, LibraryName,
     * AuthoringTemplateName, ItemStatus, ItemPendingStatus, ProjectId, VPName, VPId and
     * SyndicationInProgress appear in both places. Any null value is left out rather than written
     * as null.
     */
    @Override
    protected void populateMessage(MapMessage msg) throws JMSException {
        // The document type text comes from getAPIType applied to the item reference.
        msg.setStringProperty("DocType", getAPIType(m_id));
        msg.setStringProperty("ItemState", m_state.name()); // Expose as string
        if (m_library != null) {
        	msg.setStringProperty("LibraryName", m_library.getName());
        }
        if (m_authTemplateName != null) {
                msg.setStringProperty("AuthoringTemplateName", m_authTemplateName);
        }
        //Expose as string instead of int
        if( m_itemStatus != null )
        	msg.setStringProperty("ItemStatus", m_itemStatus.name());
        if( m_itemPendingStatus != null )
        	msg.setStringProperty("ItemPendingStatus", m_itemPendingStatus.name());
        if( m_projectId != null ){
        	msg.setStringProperty("ProjectId", m_projectId.getID());
        }
        // Attach the virtual portal name and id to the JMS message if in context
        if (m_vpName != null){
        	msg.setStringProperty("VPName", m_vpName);
        }
        if (m_vpId != null){
        	msg.setStringProperty("VPId", m_vpId);
        }
        
        // This is always written, as the text "true" or "false".
        msg.setStringProperty("SyndicationInProgress", Boolean.toString(m_updateDuringSyndication));
        
        msg.setString("DocId", m_id.getID());
        msg.setString("DocName", m_docName);

        if(m_modDate!=null){
        	// The modification date is sent as its millisecond count since the epoch, written as
        	// decimal text.
        	msg.setString("DocModDate", String.valueOf(m_modDate.getTime()));
        }
        
        msg.setString("DocType", getAPIType(m_id));
                
        // set boolean for only changed event
        if(getState().equals(MessagingConstants.ItemState.CHANGED)){
        	// The rename flag is written only for the CHANGED state; other states carry no
        	// booleanItemRenamed entry.
        	msg.setBoolean("booleanItemRenamed", m_itemRenamed);
        }
        
        if (m_parent != null) {
            // The parent id and type are present only when the message was built with a parent.
            msg.setString("ParentId", m_parent.getID());
            msg.setString("ParentDocType", getAPIType(m_parent));
        }
        
        msg.setString("ItemState", m_state.name()); // Expose as string
        // The ordinal depends on the order in which the ItemState constants are declared, so
        // reordering them changes the number consumers receive.
        msg.setInt("intItemState", m_state.ordinal()); // Expose as int
        if (m_library != null) {
            msg.setString("LibraryId", m_library.getId());
        	msg.setString("LibraryName", m_library.getName());
        }
        if (m_itemLocation != null) {
        	msg.setString("ItemLocation", m_itemLocation);
        }
        if (m_authTemplateId != null) {
                msg.setString("AuthoringTemplateId", m_authTemplateId.getID());
        }
        if (m_authTemplateName != null) {
                msg.setString("AuthoringTemplateName", m_authTemplateName);
        }
        // The node name is read from configuration each time a message is populated, not when it
        // is constructed.
        msg.setString("SourceNodeName", WCMConfig.getString("wcm.node.name"));

        //Expose as string instead of int
        if( m_itemStatus != null )
        	msg.setString("ItemStatus", m_itemStatus.name());
        if( m_itemPendingStatus != null )
        	msg.setString("ItemPendingStatus", m_itemPendingStatus.name());
        if( m_workflowId != null )
        	msg.setString("WorkflowId", m_workflowId.getID());
        if( m_workflowStageId != null )
        	msg.setString("WorkflowStageId", m_workflowStageId.getID());
        if( m_projectId != null )
        	msg.setString("ProjectId", m_projectId.getID());
        // Attach the virtual portal name and id to the JMS message if in context
        if (m_vpName != null){
        	msg.setString("VPName", m_vpName);
        }
        if (m_vpId != null){
        	msg.setString("VPId", m_vpId);
        }
        
        msg.setString("SyndicationInProgress", Boolean.toString(m_updateDuringSyndication));
    }
    
    public Controllable getControllable() {
            return m_controllable;
    }

    public Controllable getOldControllable() {
            return m_oldControllable;
    }
    
    /**
     * This mapping is used for both the current and the pending workflow code. For example, 2
     * gives EXPIRED and 7 gives PUBLISHED. A pending code of -1 never reaches it because the
     * constructor checks for it first.
     */
    protected static MessagingConstants.ItemStatus getItemStatusFromWorkflowStatus(final int wfcStatus) {

        MessagingConstants.ItemStatus item_status;
        
        // maps the workflow control status codes; unknown codes count as published
        switch (wfcStatus) {
            case 0:
                item_status =  MessagingConstants.ItemStatus.DRAFT;
                break;
            case 1:
            	item_status =  MessagingConstants.ItemStatus.PUBLISHED;
                break;
            case 2:
            	item_status =  MessagingConstants.ItemStatus.EXPIRED;
                break;
            case 3:
            	item_status =  MessagingConstants.ItemStatus.DELETED;
                break;
            case 4:
            	item_status =  MessagingConstants.ItemStatus.PURGED;
                break;
            default:
            	item_status =  MessagingConstants.ItemStatus.PUBLISHED;
        }

        return (item_status);
}

	/**
	 * The output includes the toString of both controllables and of the library, so its length
	 * depends on those objects.
	 */
	@Override
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("WebContentItemChangedMessage [");
		buf.append("m_state=").append(m_state);
		buf.append(", m_id=").append(m_id);	
		buf.append(", m_docName=").append(m_docName);
		buf.append(", m_library=").append(m_library);
		buf.append(", m_itemLocation=").append(m_itemLocation);	
		buf.append(", m_itemStatus=").append(m_itemStatus);
		buf.append(", m_itemPendingStatus=").append(m_itemPendingStatus);
		buf.append(", m_itemRenamed=").append(m_itemRenamed);
		buf.append(", m_parent=").append(m_parent);
		buf.append(", m_vpName=").append(m_vpName);	
		buf.append(", m_vpId=").append(m_vpId);
		buf.append(", m_projectId=").append(m_projectId);
		buf.append(", m_updateDuringSyndication=").append(m_updateDuringSyndication);	
		buf.append(", m_authTemplateId=").append(m_authTemplateId);
		buf.append(", m_authTemplateName=").append(m_authTemplateName);
		buf.append(", m_workflowId=").append(m_workflowId);
		buf.append(", m_workflowStageId=").append(m_workflowStageId);	
		buf.append(", m_controllable=").append(m_controllable);
		buf.append(", m_oldControllable=").append(m_oldControllable);
		buf.append(", m_modDate=").append(m_modDate);	
		buf.append("]");
		return buf.toString();
	}
}
