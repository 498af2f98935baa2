/*
 * Keeps, for one item, a version name, an array of labels for each version id and a set of deleted
 * version ids. It always reports itself as virtual and raises no added, removed or updated events,
 * since each event factory returns null. The getters hand out the live map, key set and set rather
 * than copies, so callers' changes write through, while the setters swap in the caller's
 * collection as a whole. Deleted ids can also be read as TransportValue objects tagged with type
 * 3.
 */
package com.selmevio.deployment;

import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.ibm.workplace.wcm.data.transport.TransportValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VersionInfo extends AbstractControllable {

    private static final long serialVersionUID = 1L;

    /**
     * Label arrays keyed by version id; adding labels for an id that is already present replaces
     * the earlier array. Being transient, the map is skipped by default Java serialization.
     */
    private transient Map<Long,String[]> m_versionLabels = new HashMap<Long,String[]>();
    
    /**
     * Deleted version ids; a HashSet, so recording the same id twice leaves one entry. Transient,
     * like the labels.
     */
    private transient Set<Long> m_deletedVersions = new HashSet<Long>();
    
    private String m_versionName = null;
    
    
    public boolean isVirtual() {
        return true;
    }
    
    public boolean isDeleted(Long versionId) {
    	return m_deletedVersions.contains(versionId);
    }
    
    public void setVersionName(String versionName) {
    	m_versionName = versionName;
    }
    
    public String getVersionName() {
    	return m_versionName;
    }
    
    public String[] getVersionLabels(Long versionId) {
    	return m_versionLabels.get(versionId);
    }
    
    public void addVersionLabels(Long versionId, String[] versionLabels) {
    	m_versionLabels.put(versionId, versionLabels);
    }
    
    public void addDeletedVersion(Long versionId) {
    	m_deletedVersions.add(versionId);
    }
    
    public void addAllDeletedVersions(Set deletedVersions) {
    	m_deletedVersions.addAll(deletedVersions);
    }
    
    /**
     * Returns the map's live key view, so removing an id from it also drops that id's labels.
     */
    public Set getVersionsWithLabels() {
    	return m_versionLabels.keySet();
    }
    
    public Set getDeletedVersions() {
    	return m_deletedVersions;
    }
    
    /**
     * Builds a new set on each call, so an empty deleted set gives an empty result, never null.
     * For example, deleted ids 4 and 9 give two values, each holding one id with type 3.
     */
    public Set<TransportValue> getTransportableDeletedVersions() {
    	Set<TransportValue> transportableDeletedVersions = new HashSet<TransportValue>();
    	TransportValue transportValue = null;
    	
    	if (!m_deletedVersions.isEmpty()) {
    		for (Long deletedVersion : m_deletedVersions) {
    			transportValue = new TransportValue();
    			transportValue.setValue(deletedVersion);
    			// transport type code for long values
    			transportValue.setType(3);
    			transportableDeletedVersions.add(transportValue);
    		}
    	}
    	
    	return transportableDeletedVersions;
    }
    
    public Map getVersionLabels() {
    	return m_versionLabels;
    }

    /**
     * Replaces the map reference itself, so later addVersionLabels calls write into the caller's
     * map.
     */
    public void setVersionLabels(Map versionLabels) {
    	m_versionLabels = versionLabels;
    }

    public void setDeletedVersions(Set deletedVersions) {
    	m_deletedVersions = deletedVersions;
    }

    public AddedEvent createAddedEvent(Object obj) {
        // No added events are raised for version info
        return null;
    }

    public RemovedEvent createRemovedEvent(Object obj) {
        // No removed events are raised for version info
        return null;
    }

    public UpdatedEvent createUpdatedEvent(Object parameter, Controllable newState) {
        // No update events are raised for version info
        return null;
    }
    
}
