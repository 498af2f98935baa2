package com.selmevio.pluto.cmpnt.link;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ReferenceReplacable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A link reference whose target is a {@link Controllable} object.
 * 
 */
public abstract class ControllableLinkReference implements LinkReference,
		ReferenceReplacable {
	private static Logger s_log = WCMLogger
			.getLogger(ControllableLinkReference.class);

	// link reference IDR - refers to any Controllable object

	private IdentityReference m_linkReferenceIDR = null;

	/**
	 * Default constructor.
	 * 
	 * @param idr
	 *            Controllable reference- cannot be <code>null</code>.
	 */
	public ControllableLinkReference(final IdentityReference idr) {
		Assert.NOT_NULL(idr);

		m_linkReferenceIDR = idr;
	}

	/**
	 * Leaves m_linkReferenceIDR null until setLinkReferenceIDR is called, so subclasses restored
	 * by persistency must set the reference before use.
	 */
	protected ControllableLinkReference(
			final PersistencyConstructorArgument arg) {
		// Empty Protected Constructor for Persistency - necessary for classes
		// that
		// will be persisted by classes extending ControllableLinkReference
	}

	/**
	 * It is true if link refers to Controllable.
	 */

	public boolean isDefaultTextAvailable() {
		return true;
	}

	/**
	 * It is true if link refers to Controllable.
	 */

	public boolean isDefaultDescAvailable() {
		return true;
	}

	/**
	 * Get controllable reference associated with this link.
	 *
	 * @return IdentityReference - can be <code>null</code>.
	 */
	public IdentityReference getIdentityReference() {
		return m_linkReferenceIDR;
	}

	/**
	 * The description of the linkRef object- obtained using the controllable
	 * object.
	 * 
	 * @return The description associated with the linked object.
	 */
	public String getDescription() {
		return getDescription(Locale.getDefault());
	}

	/**
	 * The description of the linkRef object- obtained using the controllable
	 * object.
	 * 
	 * @return The description associated with the linked object.
	 */
	public String getDescription(Locale locale) {
		String description = new String();
		// Loads the target with the cached access context, not a render context, so the result
		// depends on that context's read access.
		Controllable cmpnt = getControllable(
				SecurityUtils.getCachedAccessContext(0),
				getIdentityReference());

		if (cmpnt != null) {
			description = cmpnt.getDescription(locale);
		}
		// A missing or unreadable target, or a null description from it, gives an empty string;
		// this method never returns null.
		if (description == null) {
			description = new String();
		}
		return description;
	}

	/**
	 * Get the title for the linked controllable.
	 */
	public String getTitle() {
		return this.getTitle(Locale.getDefault());
	}

	/**
	 * Get the title of the linked controllable, for this locale. Use
	 * Controllable.getTitle().
	 */
	public String getTitle(Locale locale) {
		String result = new String("");

		Controllable cmpnt = getControllable(
				SecurityUtils.getCachedAccessContext(0),
				getIdentityReference());

		// Unlike getDescription, a null title from the controllable is returned as it is; an
		// unloadable target gives an empty string.
		if (cmpnt != null) {
			result = cmpnt.getTitle(locale);
		}
		return result;
	}
	
	/**
	 * Whether the referenced object has workflow status 0 (draft).
	 */
	public boolean isDraft() {
		RenderService renderService = WCMServiceManager.getService(RenderService.class);	
		if (getIdentityReference() == null) {
			return false;
		}
		// The IDR's ID is first resolved to an object ID, then the workflow status is read with
		// system access, so the result ignores the current user's permissions.
		String objId = renderService.resolveReference (getIdentityReference().getID());
		WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
		long status = workflowService.getWorkflowStatus(AccessContext.SYSTEM_ACCESS, objId);
		return status == 0;		
	}


	/**
	 * Get the Controllable represented by the provided IdentityReference.
	 * 
	 * @param cxt
	 *            AccessContext to use when retrieving the controllable.
	 * 
	 * @param id
	 *            Reference to a controllable.
	 */
	public final static Controllable getControllable(final AccessContext cxt,
			final IdentityReference id) {
		// Read once, so the entering and exiting log calls are always both made or both skipped.
		boolean trace = s_log.isLoggable(Level.FINER);

		if (trace) {
			s_log.entering("ControllableLinkReference", "getControllable", id);
		}

		Controllable result = null;

		if (id != null) {
			try {

				// If this is a rendering request, use the ContentService
				// lazy load of references.
				boolean isRendering = PlutoRenderer.isRendering();

				InternalContentService contentMgr = (InternalContentService) WCMServiceManager
						.getService(ContentService.class);

				// While rendering, the ID is resolved and the target lazily loaded; an unresolved
				// reference leaves the result null.
				if (isRendering) {
					RenderService renderService = WCMServiceManager
					.getService(RenderService.class);
					String ref = renderService.resolveReference(id.getID());
					if (ref != null) {
						result = contentMgr.getLazy(
								cxt,
								ref);
					}
				} else {
					result = contentMgr.get(cxt, id);
				}
			} catch (RepositoryException ex) {
				// Repository, item-state and authorisation failures are logged at FINER only and
				// swallowed; callers see null, the same as for a null id.
				s_log.log(
						Level.FINER,
						ResourceBundleUtils.getString(
								"com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_FAILED_RETRIEVING_RESOURCE"),
						ex);
			} catch (ItemStateException ex) {
				s_log.log(
						Level.FINER,
						ResourceBundleUtils.getString(
								"com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_FAILED_RETRIEVING_RESOURCE"),
						ex);
			} catch (AuthorisationException ex) {
				s_log.log(
						Level.FINER,
						ResourceBundleUtils.getString(
								"com.selmevio.pluto.cmpnt.cmpnt",
								"SERV_FORM_GEN_NO_ACCESS"), ex);
			}
		}

		if (trace) {
			// The result's title is fetched only when tracing, so it costs nothing otherwise.
			s_log.exiting("ControllableLinkReference", "getControllable",
					result != null ? result.getTitle() : null);
		}

		return result;
	}

	/**
	 * Get the reference to resource being linked to.
	 */
	public IdentityReference getLinkReferenceIDR() {
		return m_linkReferenceIDR;
	}

	/**
	 * Set the reference to the resource being linked to.
	 */
	public void setLinkReferenceIDR(final IdentityReference idr) {
		// Stored as given, without the constructor's null check.
		m_linkReferenceIDR = idr;
	}

	/**
	 * Called to clear a reference.
	 * 
	 * @return <code>True</code> if reference cleared.
	 */
	public boolean clearReference(final String id) {
		boolean result = false;

		// Matches by ID string; on no match the reference is left unchanged and false is returned.
		if (m_linkReferenceIDR != null && m_linkReferenceIDR.getID().equals(id)) {
			m_linkReferenceIDR = null;
			result = true;
		}

		return result;
	}

	/**
	 * Called to replace a reference.
	 * 
	 * @return <code>True</code> if reference replaced.
	 */
	public boolean replaceReference(final String id, final IdentityReference idr) {
		boolean result = false;

		if (m_linkReferenceIDR != null && m_linkReferenceIDR.getID().equals(id)) {
			// The replacement is stored as given, so a null idr clears the reference.
			m_linkReferenceIDR = idr;
			result = true;
		}

		return result;
	}
}
