/*
 * Declares the contract for a reference to an entry: its moved, draft, purged and checked-out
 * flags, parent id, timestamp, version list and state, plus factories that derive draft,
 * non-draft, version and identity references from it.
 */
package com.selmevio.deployment;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.eventlog.model.ItemState;

import java.util.List;

public interface EntryReference {

	public boolean isMoved();

	public long getTimestamp();

	public boolean isDraft();

	public boolean isNonDraft();

	public String getParentId();

	public List<Long> getVersions();

	public void setVersions(List<Long> newList);

	public boolean isPurged();

	public boolean isCheckedOut();

	public EntryReference createDraftReference();

	public EntryReference createNonDraftReference();

	public EntryReference createVersionReference(Long version);

	public IdentityReference createIdentityReference();

	public VersionReference getVersionInfoControl();

	public boolean isStateUpdate();

	public ItemState getState();

}
