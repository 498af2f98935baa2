/*
 * Restores a stored version of an item as a draft, handing all repository work to the
 * VersioningService that execute obtains from WCMServiceManager. Three getStep factories fill the
 * fields: one for an item that still exists, and two for a deleted item, which carry either a
 * library or a parent reference. execute calls restoreAsDraft when the deleted flag is false. For
 * a deleted item it calls restoreDeletedAsDraftToPath when a parent reference is set, and
 * restoreDeletedAsDraftToLibrary otherwise.
 */
package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RestoreVersion extends AbstractTransactionStep {

	private AccessContext m_accessContext = null;

	private IdentityReference m_identityReference = null;

	private String m_versionName = null;

	private String m_name = null;

	private IdentityReference m_parentIdentityReference = null;

	/**
	 * Defaults to false, and only the last two factories set it, from their isDeleted argument.
	 */
	private boolean m_isDeleted = false;

	/**
	 * Passed unchanged to whichever service call execute makes; this class never reads its
	 * entries.
	 */
	private Map m_handlerMap = null;

	private Library m_library = null;

	/**
	 * Used only for the FINEST trace in execute.
	 */
	private static Logger s_log = WCMLogger.getLogger(RestoreVersion.class);

	@Override
	public void execute() throws Exception {

		VersioningService vService = WCMServiceManager
				.getService(VersioningService.class);

		// The trace string is built only when FINEST is enabled. It joins the reference, name and
		// deleted flag straight after their labels, for example "execute()Id_ref = X" followed by
		// "m_name = ".
		if (s_log.isLoggable(Level.FINEST))
			s_log.entering(this.getClass().toString(),
					"execute()Id_ref = " + m_identityReference + "m_name = "
							+ m_name + "isDeleted = " + m_isDeleted);
		if (isDeleted()) {

			// A set parent reference wins over any library, so the library is used only when the
			// parent is null. A step built by the parent factory with a null parent reaches the
			// library call with a null library.
			if (getParentIdentityReference() != null)	{
				if (s_log.isLoggable(Level.FINEST))
					s_log.finest("parentIdentityref is null");
				vService.restoreDeletedAsDraftToPath(getAccessContext(), getIdentityReference(),
				   		getVersionName(), getName(), getHandlerMap(), getParentIdentityReference());
		    }
			else
				vService.restoreDeletedAsDraftToLibrary(getAccessContext(), getIdentityReference(),
						getVersionName(), getName(), getHandlerMap(), getLibrary());

		} else {
			// The last argument is always null, because this class keeps no field for it.
			vService.restoreAsDraft(getAccessContext(), getIdentityReference(), getVersionName(),
					getHandlerMap(), null);
		}
	}

	protected RestoreVersion() {
		super();
	}

	/**
	 * The factory for an item that still exists. Name, library and parent stay null, because
	 * execute does not use them on this path.
	 */
	public final static RestoreVersion getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			Map handlerMap) {

		RestoreVersion restored = new RestoreVersion();
		restored.setAccessContext(accessContext);
		restored.setIdentityReference(identityReference);
		restored.setVersionName(versionName);
		restored.setHandlerMap(handlerMap);
		restored.setDeleted(false);

		return restored;
	}

	/**
	 * The parent stays null, so with isDeleted true, execute restores into the given library. With
	 * isDeleted false, the name and library are ignored.
	 */
	public final static RestoreVersion getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			String name, Map handlerMap, Library library, boolean isDeleted) {

		RestoreVersion restored = new RestoreVersion();

		restored.setAccessContext(accessContext);
		restored.setIdentityReference(identityReference);
		restored.setVersionName(versionName);
		restored.setName(name);
		restored.setHandlerMap(handlerMap);
		restored.setLibrary(library);
		restored.setDeleted(isDeleted);

		return restored;
	}

	/**
	 * The library stays null, so with isDeleted true and a non-null parent, execute restores under
	 * that parent.
	 */
	public final static RestoreVersion getStep(
			AccessContext accessContext,
			IdentityReference identityReference, String versionName,
			String name, Map handlerMap,
			IdentityReference parentIdentityResource, boolean isDeleted) {

		RestoreVersion restored = new RestoreVersion();

		restored.setAccessContext(accessContext);
		restored.setIdentityReference(identityReference);
		restored.setVersionName(versionName);
		restored.setName(name);
		restored.setHandlerMap(handlerMap);
		restored.setParentIdentityReference(parentIdentityResource);
		restored.setDeleted(isDeleted);

		return restored;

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
