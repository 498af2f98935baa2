/*
 * Describes a moved item by adding its former position to the change message: the old parent, the
 * old library and the old location. The superclass is given the new parent, so the inherited
 * location is the new parent's path plus the item name. The library is then replaced with the
 * supplied new library. The old location is built the same way from the old parent.
 * populateMessage appends the Old entries after every inherited entry, as body entries only.
 */
package com.ibm.workplace.wcm.messaging.topics;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;

public class WebContentItemMovedMessage extends WebContentItemChangedMessage {
	private static Logger s_log = WCMLogger.getLogger(WebContentItemMovedMessage.class);
    Identity m_oldParent;
    Library m_oldLibrary;
    String m_oldItemLocation;

    public WebContentItemMovedMessage(MessagingConstants.ItemState state, Controllable controllable, Identity oldParent, Library oldLibrary, Identity newParent, Library newLibrary) {
        super(state, controllable, newParent);
        // This replaces the library the superclass read from the controllable with the caller's
        // new library, which both message entries and toString then use.
        m_library = newLibrary;
        m_oldParent = oldParent;
        m_oldLibrary = oldLibrary;
        try {
            
        	// The old location is the old parent's path plus the separator and the item name. Any
        	// exception during the lookup leaves it null and is logged at FINE only.
        	m_oldItemLocation = WCMServiceManager.getService(ContentService.class)
            .getItemPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), (IdentityReference) oldParent).toString();
        	m_oldItemLocation = m_oldItemLocation + CGIUtils.URL_PATH_SEP_STR + controllable.getName();

        } catch (Exception e) {
        	if (s_log.isLoggable(Level.FINE)) {
		      s_log.log(Level.FINE, "Exception retrieving the path location for the old parent id " + oldParent, e);
        	}
        }
    }

    public Identity getOldParent() {
        return m_oldParent;
    }

    public Library getOldLibrary() {
        return m_oldLibrary;
    }

    public String getOldItemLocation() {
        return m_oldItemLocation;
    }

    @Override
    protected void populateMessage(MapMessage msg) throws JMSException {
        // The superclass runs first, so the message holds every change entry before the Old
        // entries; these old values get no string properties.
        super.populateMessage(msg);
        if (m_oldParent != null) {
            msg.setString("OldParentId", m_oldParent.getID());
            msg.setString("OldParentDocType", getAPIType(m_oldParent));
        }
        if (m_oldLibrary != null) {
	        msg.setString("OldLibraryId", m_oldLibrary.getId());
            msg.setString("OldLibraryName", m_oldLibrary.getName());
        }
        if (m_oldItemLocation != null) {
        	msg.setString("OldItemLocation", m_oldItemLocation);
        }
    }

    @Override
    public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("WebContentItemMovedMessage [");
		// The superclass output is nested, bracketed, inside this one's brackets.
		buf.append(super.toString());
		buf.append(", m_oldParent=").append(m_oldParent);
		buf.append(", m_oldLibrary=").append(m_oldLibrary);
		buf.append(", m_oldItemLocation=").append(m_oldItemLocation);
		buf.append("]");
		return buf.toString();
	}

}
