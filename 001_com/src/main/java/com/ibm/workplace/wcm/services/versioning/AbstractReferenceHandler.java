package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract class which implements common functionality that manages compulsory
 * references.
 * 
 */
public abstract class AbstractReferenceHandler implements
		CompulsoryReferenceHandler {
	
	/**
	 * Keys compare by name only (see CompulsoryReference.equals). The value is the default
	 * reference, or null if none has been set.
	 */
	private Map m_referenceMap= new HashMap();
	
	/**
	 * Identifies the unique ID for the built-in unresolved resource using the
	 * admin context. (Retrieving this ID does involve doing work on the admin
	 * context)
	 * 
	 * This implementation assumes that the identity for the unresolvedNode is
	 * the same across all admin services for a given node.
	 */
	private static String m_unresolvedNodeId= null;
	
	public AbstractReferenceHandler() {
		// The lookup runs while the static is still null. If the capability is absent, it stays
		// null and the lookup is repeated on every construction.
		if (m_unresolvedNodeId == null) {
			
			//build a map of capabilities for the unlocalized admin library
			Map capabilities = SystemLibraryUtils.getSystemLibrary().getCapabilities();		
			
			//make sure that we are using the unlocalized named root node
			ServiceLayerManager.getWorkspaceManager().unloadWorkspace();
			m_unresolvedNodeId = (String)capabilities.get("amdin.unknown.node");
		}
	}
	
	public Set getCompulsoryReferences() {
		// This is the map's live key set, not a copy.
		return m_referenceMap.keySet();
	}
	
	public void setDefaultReference(CompulsoryReference p_reference, IdentityReference p_defaultReference) {
		m_referenceMap.put(p_reference, p_defaultReference);
	}
	
	public void registerCompulsoryReference(CompulsoryReference p_reference) {
		// Registering a reference again resets any default already set for it to null.
		m_referenceMap.put(p_reference,null);
	}
	
	public IdentityReference getDefaultReference(CompulsoryReference p_reference) {
		// Returns null both for an unregistered reference and for one with no default.
		return (IdentityReference) m_referenceMap.get(p_reference);
	}
	
	/**
	 * The admin context does not allow the unresolved nodes to be used by
	 * library services, as such a check is performed to see if a reference id
	 * points to the special system resource.
	 * 
	 */
	public boolean needsReplacing(IdentityReference p_id) {
		// A null id always needs replacing. A non-null id matches only the stored node id, so no
		// non-null id matches while that id is null.
		return (p_id == null || p_id.getID().equals(m_unresolvedNodeId));
	}
	
	public String getUnresolvedNodeId() {
		return m_unresolvedNodeId;
	}
	public abstract List handleReferences(Controllable p_objectToRestore, boolean p_beRestored)throws MissingCompulsoryReferenceException;
	
}
