/*
 * Restores a stored version of an item as its published state. All repository work is handed to
 * the VersioningService, which execute obtains from WCMServiceManager. Three getStep factories
 * fill the fields: one for an item that still exists, and two for a deleted item, restored either
 * into a library or under a parent item. execute chooses the service call from the deleted flag
 * and from whether a parent reference is set, so the factory used decides which restore happens.
 */
package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.services.versioning.VersioningService;

import java.util.Map;

public class RestoreAsPublished extends AbstractTransactionStep {

	private AccessContext m_accessContext = null;

	private IdentityReference m_identityReference = null;

	private String m_versionName = null;

	private String m_name = null;

	private IdentityReference m_parentIdentityReference = null;

	private Library m_library = null;

	/**
	 * Defaults to false, which selects the plain restore for an item that still exists.
	 */
	private boolean m_isDeleted = false;

	/**
	 * Passed unchanged to every service call; this class never reads its entries.
	 */
	private Map m_handlerMap = null;

	@Override
	public void execute() throws Exception {

		VersioningService vService = WCMServiceManager
				.getService(VersioningService.class);

		// For an item that still exists, only the access context, reference, version name and
		// handler map are used; the name, library and parent are ignored.
		if (!isDeleted()) {
			vService.restoreAsPublished(getAccessContext(),
					getIdentityReference(), getVersionName(), getHandlerMap());

		} else {
			// For a deleted item, the library call is made only when no parent reference is set. A
			// step built by the parent factory with a null parent therefore reaches this call with
			// a null library.
			if (getParentIdentityReference() == null) {

				vService.restoreDeletedAsPublishedToLibrary(getAccessContext(),
						getIdentityReference(), getVersionName(), getName(),
						getHandlerMap(), getLibrary());

			} else {

				vService.restoreDeletedAsPublishedToPath(getAccessContext(),
						getIdentityReference(), getVersionName(), getName(),
						getHandlerMap(), getParentIdentityReference());
			}

		}
	}

	protected RestoreAsPublished() {
		super();

	}

	/**
	 * The factory for an item that still exists. Name, library and parent stay null, because
	 * restoreAsPublished does not take them.
	 */
	public final static RestoreAsPublished getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			Map handlerMap) {

		RestoreAsPublished asPublished = new RestoreAsPublished();
		asPublished.setAccessContext(accessContext);
		asPublished.setIdentityReference(identityReference);
		asPublished.setVersionName(versionName);
		asPublished.setHandlerMap(handlerMap);
		asPublished.setDeleted(false);

		return asPublished;
	}

	/**
	 * The deleted flag is stored as given. If it is false, execute ignores the name and library
	 * and does the plain restore.
	 */
	public final static RestoreAsPublished getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			String name, Map handlerMap, Library library, boolean isDeleted) {

		RestoreAsPublished asPublished = new RestoreAsPublished();

		asPublished.setAccessContext(accessContext);
		asPublished.setIdentityReference(identityReference);
		asPublished.setVersionName(versionName);
		asPublished.setName(name);
		asPublished.setHandlerMap(handlerMap);
		asPublished.setLibrary(library);
		asPublished.setDeleted(isDeleted);

		return asPublished;
	}

	/**
	 * The library stays null here, so with isDeleted true, execute restores under the given
	 * parent. With isDeleted false, the name and parent are ignored.
	 */
	public final static RestoreAsPublished getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			String name, Map handlerMap,
			IdentityReference parentIdentityResource, boolean isDeleted) {

		RestoreAsPublished asPublished = new RestoreAsPublished();

		asPublished.setAccessContext(accessContext);
		asPublished.setIdentityReference(identityReference);
		asPublished.setVersionName(versionName);
		asPublished.setName(name);
		asPublished.setHandlerMap(handlerMap);
		asPublished.setParentIdentityReference(parentIdentityResource);
		asPublished.setDeleted(isDeleted);

		return asPublished;

	}

	public AccessContext getAccessContext() {
		return m_accessContext;
	}

	public void setAccessContext(AccessContext m_user) {
		this.m_accessContext = m_user;
	}

	public Map getHandlerMap() {
		return m_handlerMap;
	}

	public void setHandlerMap(Map handlerMap) {
		m_handlerMap = handlerMap;
	}

	public IdentityReference getIdentityReference() {
		return m_identityReference;
	}

	public void setIdentityReference(IdentityReference reference) {
		m_identityReference = reference;
	}

	public boolean isDeleted() {
		return m_isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		m_isDeleted = isDeleted;
	}

	public Library getLibrary() {
		return m_library;
	}

	public void setLibrary(Library library) {
		m_library = library;
	}

	public IdentityReference getParentIdentityReference() {
		return m_parentIdentityReference;
	}

	public void setParentIdentityReference(IdentityReference parentIdentityResource) {
		m_parentIdentityReference = parentIdentityResource;
	}

	public String getVersionName() {
		return m_versionName;
	}

	public void setVersionName(String versionName) {
		m_versionName = versionName;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

}
