package com.selmevio.deployment;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.eventlog.model.ItemState;

import java.util.ArrayList;
import java.util.List;

/**
 *Deployment reference.
 */

public class DeploymentReference extends IdentityReference implements EntryReference {
	private static final long serialVersionUID = 1L;

	private boolean m_nonDraft;
	private boolean m_draft;
	private boolean m_purged;
	private boolean m_moved;
	private String m_parentId;
	private long m_timestamp;
	/**
	 * Held by reference. The constructor and setVersions store the caller's list itself, so later
	 * changes to that list show here.
	 */
	private List<Long> m_versions;
	private ItemState m_itemState;
	private boolean m_stateUpdate = false;
	private VersionReference m_versionInfoControl;

	/**
	 * Create a new reference instance.
	 * 
	 * @param referenceId
	 *            Reference ID.
	 * @param type
	 *            The item type.
	 * @param nonDraft
	 *            If true then a non-draft controllable is bound to this reference.
	 * @param draft
	 *            If true then a draft controllable is bound to this reference.
	 * @param purged
	 *            Flag identifying if the object has been permanently removed.
	 * @param parentId
	 *            The object ID of the parent of the item, may be null.
	 * @param timestamp
	 *            The timestamp indicating when the reference was created.
	 * @param stateUpdate
	 *            Flag identifying whether update is for state change only.
	 * @param versions
	 *            List of version dates being deployed, may be null.
	 * @param moved
	 *            Flag identifying if the object has been moved.
	 * @param state
	 *            The item state.
	 */
	public DeploymentReference(String referenceId, String type,
			boolean nonDraft, boolean draft, boolean purged, String parentId,
			long timestamp, boolean stateUpdate, List<Long> versions,
			boolean moved, ItemState state) {
		super(referenceId, type);
		m_nonDraft = nonDraft;
		// Goes through setDraft, like the create methods, so a subclass override of setDraft also
		// sees this call.
		setDraft(draft);
		m_purged = purged;
		m_parentId = parentId;
		m_timestamp = timestamp;
		m_stateUpdate = stateUpdate;
		m_versions = versions;
		m_moved = moved;
		m_itemState = state;
	}

	/**
	 * Leaves every flag false and the timestamp 0, with versions, parent and state null. The
	 * create*Reference methods fill in the fields afterwards.
	 */
	public DeploymentReference(String id, String type) {
		super(id, type);
	}

	/**
	 * Get the moved flag.
	 * 
	 * @return Flag indicating if this object has been moved.
	 */
	public boolean isMoved() {
		return m_moved;
	}

	/**
	 * Get the timestamp.
	 * 
	 * @return timestamp that this was created.
	 */
	public long getTimestamp() {
		return m_timestamp;
	}

	/** 
	 * Get the state of the draft control.
	 * 
	 * @see Controllable#isDraft()
	 */
	public boolean isDraft() {
		return m_draft;
	}

	/**
	 * Gets whether a non-draft is bound to this reference or not.
	 * 
	 * @return true, if a non-draft is bound; otherwise false.
	 */
	public boolean isNonDraft() {
		return m_nonDraft;
	}

	/**
	 * Get the identifier of the parent, may be null.
	 * 
	 * @returns parent ID.
	 */
	public String getParentId() {
		return m_parentId;
	}

	/**
	 * Get the list of version dates that will be sent.
	 * 
	 * @return a list of version dates.
	 */
	public List<Long> getVersions() {
		return m_versions;
	}

	/**
	 * Set the list of version dates that will be sent.
	 * 
	 * 
	 * @params versions a list of versions.
	 */
	public void setVersions(List<Long> versions) {
		this.m_versions = versions;
	}

	/**
	 * Determine whether an item was purged.
	 * 
	 * @return purged flag
	 */
	public boolean isPurged() {
		return m_purged;
	}

	/**
	 * Return string represenation of reference.
	 * 
	 * @return Readable representation of reference.
	 */
	public String toString() {
		return "DepRef(id:" + getID() + " type: " + getType() + " nonDraft:"
				+ m_nonDraft + " draft:" + isDraft() + " purged:" + m_purged
				+ " parentId:" + m_parentId + " timeStamp:" + m_timestamp
				+ " stateUpdate: " + m_stateUpdate + " versions:" + m_versions
				+ " moved: " + m_moved + " hasResource: " + true + ")";
	}

	/**
	 * Determine if this object is checked out.
	 * 
	 * @return true if this object is checked out.
	 */
	public boolean isCheckedOut() {
		VersionInfoControl versionInfoControl = getVersionInfoControl();
		// False when no version info control has been set.
		return (versionInfoControl != null) ? getVersionInfoControl()
				.isCheckedOut() : false;
	}

	/**
	 * Creates a draft reference.
	 * 
	 * This suitable for use to search for a draft identity.
	 * 
	 * @return A draft reference.
	 */
	public DeploymentReference createDraftReference() {
		// Copies ID, type, parent, timestamp, moved flag and state. Versions, the version info
		// control and the state-update flag are not copied, so the state-update flag stays false.
		DeploymentReference draftReference = new DeploymentReference(getID(),
				getType());
		draftReference.setDraft(true); // Ensure we have a draft reference.
		draftReference.m_nonDraft = false; // Never a non-draft.
		draftReference.m_parentId = m_parentId;
		draftReference.m_purged = false; // Never purged.
		draftReference.m_timestamp = m_timestamp;
		draftReference.m_versions = null; // No versions.
		draftReference.m_moved = m_moved;
		draftReference.m_itemState = m_itemState;
		return draftReference;
	}

	/**
	 * Creates a non-draft reference.
	 * 
	 * This suitable for use to search for a non-draft identity.
	 * 
	 * @return A non-draft reference.
	 */
	public DeploymentReference createNonDraftReference() {
		// Unlike the draft and version variants, this keeps this reference's purged and
		// state-update flags. Versions and the version info control are dropped.
		DeploymentReference draftReference = new DeploymentReference(getID(),
				getType());
		draftReference.setDraft(false); // Never draft.
		draftReference.m_nonDraft = true; // Always non-draft.
		draftReference.m_parentId = m_parentId;
		draftReference.m_purged = m_purged;
		draftReference.m_timestamp = m_timestamp;
		draftReference.m_versions = null; // No versions.
		draftReference.m_stateUpdate = m_stateUpdate;
		draftReference.m_moved = m_moved;
		draftReference.m_itemState = m_itemState;
		return draftReference;
	}

	/**
	 * Creates a version reference for a given version date.
	 * 
	 * This suitable for use to search for a version.
	 * 
	 * @param version
	 *            Version date.
	 * @return A version reference.
	 */
	public DeploymentReference createVersionReference(Long version) {
		DeploymentReference draftReference = new DeploymentReference(getID(),
				getType());
		draftReference.setDraft(false); // Never draft.
		draftReference.m_nonDraft = true; // Always non-draft.
		draftReference.m_parentId = m_parentId;
		draftReference.m_purged = false; // Never purged.
		draftReference.m_timestamp = m_timestamp;
		// Holds exactly the given version, so getItemName for this reference ends with that single
		// date.
		draftReference.m_versions = new ArrayList<Long>(1); // Use the supplied
															// version.
		draftReference.m_versions.add(version);
		draftReference.m_moved = m_moved;
		draftReference.m_itemState = m_itemState;
		return draftReference;
	}

	/**
	 * Generate a copy of the reference as an IdentityReference.
	 * 
	 * @return IdentiyReference
	 */
	public IdentityReference createIdentityReference() {
		return new IdentityReference(getID(), getType());
	}

	/**
	 * Get the version info controllable.
	 * 
	 * @return version info controllable.
	 */
	public VersionInfoControl getVersionInfoControl() {
		// Null until setVersionInfoControl is called. None of the create methods copy it.
		return (VersionInfoControl) m_versionInfoControl;
	}

	public void setVersionInfoControl(VersionInfoControl verCtrl) {
		m_versionInfoControl = verCtrl;
	}

	public boolean isStateUpdate() {
		return m_stateUpdate;
	}

	public ItemState getState() {
		return m_itemState;
	}

	public void setDraft(boolean draft) {
		this.m_draft = draft;
	}

}
