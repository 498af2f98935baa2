package com.selmevio.pluto.cmpnt.link;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.resource.PDMResourceUtils;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItem;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.content.ContentAPIConnectionParam;
import com.obvelix.connect.connector.content.ContentAPIConnector;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Implementation of LinkReference that is capable of resolving PDM elements
 * (Documents only). The element may or may not be controllable so therefore a
 * URL can not be inferred from an ID. Rather, a document's metadata will be
 * fetched via the ContentAPIConnector. For POC links the resulting URL is
 * stored in the m_pocUrl field.
 * </p>
 * <p>
 * You should note that as we may determine the m_pocUrl upon construction time
 * and we maintain this for later retrieval, changes to the underlying
 * ContentItem that the m_pocUrl relates to are not handled.
 * </p>
 */

public class PDMElementLinkReference implements LinkReference {
	private static Logger s_log = WCMLogger.getLogger(PDMElementLinkReference.class);

	private static final String CLASS_NAME = "PDMElementLinkReference";

	// ContentInformation instance referencing the PDM element
	private ContentInformation m_contentInfo = null;

	// Holds the ID (UUID) of the acmauthoring entity with which this instance
	// relates.
	// NB. This can be used via the ContentAPIConnector
	private String m_documentId;

	// Attributes of the ContentItem fetched for the encapsulated
	// ContentInformation instance.
	private String m_documentTitle;
	private String m_documentDescription;

	// Unlike normal controllable links, PDM elements may or may not be
	// controllable. For POC links the URL is fetched from PDM when the
	// document metadata is refreshed and kept in m_pocUrl.
	private boolean m_pocLink = false;
	/**
	 * Only a refresh fills this, and only while m_pocLink is true. So setPocLink(true) must come
	 * before setContentInfo, or POC links resolve to null or to a URL from an earlier document.
	 */
	private String m_pocUrl;

	/**
	 * Default constructor
	 */
	public PDMElementLinkReference() {
	}

	/**
	 * Construct LinkReference from PersistencyConstructorArgument
	 */
	private PDMElementLinkReference(PersistencyConstructorArgument arg) {
		super();

		// TODO: Add persist/restore of this resolver
	}

	/**
	 * returns true This field is by default set to true as defaultText is
	 * updated whenever it is set.
	 * 
	 * @return boolean The flag indicating if the defaultText value is available
	 * @see com.selmevio.pluto.cmpnt.link.LinkReference#getDisplayName()
	 */
	@Override
	public boolean isDefaultTextAvailable() {
		return true;
	}

	/**
	 * returns true This field is by default set to true as defaultDescription
	 * is updated whenever it is set.
	 * 
	 * @return boolean The flag indicating if the defaultDescription value is
	 *         available
	 * @see com.selmevio.pluto.cmpnt.link.LinkReference#getDescription()
	 */
	@Override
	public boolean isDefaultDescAvailable() {
		return true;
	}

	/**
	 * Returns the internal URL for the <code>PDMResourceCmpnt</code>.
	 * 
	 * @param newContext
	 *            The new <code>RenderContext</code>.
	 * 
	 * @return The internal <code>String</code> URL for the
	 *         <code>PDMResourceCmpnt</code>.
	 */
	@Override
	public String getAuthoringURL(RenderContext newContext, boolean silent) {
		// The PDMElementLinkReference relates only to content items within
		// the PDM thus we ignore the RenderContext given.
		return getAuthoringURL(newContext);
	}

	/**
	 * Returns the resource's URL for authoring mode. Effectively as the
	 * PDMElementLinkReference relates only to content items within the PDM
	 * thus we ignore the RenderContext given. We simply perform return the URL
	 * we have established for the content item to which the instance relates.
	 * 
	 * @param newContext
	 *            The new <code>RenderContext</code>.
	 * 
	 * @return The authoring <code>String</code> URL for the PDM content item.
	 */
	@Override
	public String getAuthoringURL(RenderContext newContext) {
		// For POC links the result is whatever the last refresh stored, built for the principal
		// current at that time. Other links are generated from m_contentInfo on every call.
		String result = null;

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "getAuthoringURL");
			s_log.finer("Getting Authoring URL for " + CLASS_NAME + " with m_documentId: " + m_documentId);
		}

		// POC links use the URL fetched from PDM; otherwise the URL is
		// generated from the ContentInformation (NB. We ignore given
		// RenderContext).
		if (m_pocLink) {
			// Handle PDM POC link
			result = m_pocUrl;
		} else {
			// Handle PDM link
			result = PDMResourceUtils.generateDocURL(m_contentInfo, null, true, null, false);
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "getAuthoringURL", result);
		}
		return result;
	}

	/**
	 * Returns the resource's URL, given <code>RenderContext</code>. Effectively
	 * as the PDMElementLinkReference relates only to content items within the
	 * PDM thus we ignore the RenderContext given. We simply perform return the
	 * URL we have established for the content item to which the instance
	 * relates.
	 * 
	 * @param renderContext
	 *            The current context.
	 * @param useStatic
	 *            Not used.
	 * @return The <code>String</code> URL for the PDM content item.
	 */
	@Override
	public String getURL(RenderContext renderContext, boolean useStatic) {
		// useStatic has no effect here, so rendered and authoring URLs are the same string.
		return getAuthoringURL(renderContext);
	}

	/**
	 * Returns the display name used when displaying a PDM element via its URL.
	 * 
	 * @return The display name of this document.
	 */
	@Override
	public String getDisplayName() {
		// Null until a ContentInformation has been set, and null again after a failed refresh has
		// cleared it.
		return m_contentInfo == null ? null : m_contentInfo.getFileName();
	}

	/**
	 * Returns the title of the PDM's ContentItem
	 * 
	 * @return The title of the PDM element.
	 */
	@Override
	public String getTitle() {
		return getTitle(null);
	}

	/**
	 * TODO: Perform a properties lookup on the given Locale. Otherwise just
	 * return current title.
	 */
	@Override
	public String getTitle(Locale loc) {
		// The locale is not consulted. This is the title copied at the last successful refresh, or
		// null after a failed one.
		return m_documentTitle;
	}

	/**
	 * Returns the description of the PDM's ContentItem.
	 * 
	 * @return The description of the PDM element.
	 */
	@Override
	public String getDescription() {
		return getDescription(null);
	}

	/**
	 * TODO: Perform a properties lookup on the given Locale. Otherwise just
	 * return current description.
	 */
	@Override
	public String getDescription(Locale loc) {
		// The locale is not consulted. This is the description copied at the last successful
		// refresh, or null after a failed one.
		return m_documentDescription;
	}

	/**
	 * Returns the document's ID
	 * 
	 * @return The ID of the document represented by the instance.
	 */
	public String getDocumentId() {
		return m_documentId;
	}

	/**
	 * Returns whether this is a POC link.
	 * 
	 * @return The flag indicating if it is a POC link.
	 */
	public boolean isPocLink() {
		return m_pocLink;
	}

	/**
	 * Sets if this is a POC link.
	 * 
	 * @param pocLink
	 *            The flag indicating if it is a POC link.
	 */
	public void setPocLink(boolean pocLink) {
		// Setting the flag fetches nothing. It only affects the next setContentInfo call.
		m_pocLink = pocLink;
	}

	/**
	 * Returns the ContentInformation object linking to the PDM element.
	 * 
	 * @return The PDM element entity reference encapsulated in an
	 *         ContentInformation object
	 */
	public ContentInformation getContentInfo() {
		return m_contentInfo;
	}

	/**
	 * Sets the ContentInformation object linking to the PDM element to be
	 * represented by the instance.
	 * 
	 * @param contentInfo
	 *            The PDM element entity reference encapsulated in an
	 *            ContentInformation object
	 */
	public void setContentInfo(ContentInformation contentInfo) throws ResourceRetrievalException {
		// A null argument is ignored and the current document and metadata stay as they are. The
		// field is assigned before the refresh because the refresh reads it. If the refresh fails,
		// the field ends up null.
		if (contentInfo != null) {
			m_contentInfo = contentInfo;
			refreshDocumentInformation();
		}
	}

	/**
	 * Sets the ContentInformation object linking to the PDM element to be
	 * represented by the instance. This version of the method retrieves the
	 * PDM information by UUID.
	 * 
	 * @param uuid
	 *            The UUID of the PDM element
	 */
	public void setContentInfo(String uuid) throws ResourceRetrievalException {
		// Null or empty IDs are ignored. Unlike the other overload, m_contentInfo is replaced only
		// after the item has been found.
		if (uuid != null && uuid.length() > 0) {
			refreshDocumentInformationById(uuid);
		}
	}

	// /////////////////////////////////////////////////////
	// Helper methods for internal use only
	// Obtains an instance of the ContentAPIConnector and
	// assists populating this instance with PDM content
	// element metadata.
	// /////////////////////////////////////////////////////

	// Refreshes the PDM documents metadata given the instance's
	// ContentInformation
	private void refreshDocumentInformation() throws ResourceRetrievalException {
		// On any failure this clears m_contentInfo, the title and the description, and reports the
		// failure as a ResourceRetrievalException. The connector is disconnected in every case.
		String errorMsg = null;
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "refreshDocumentInformation");
		}

		// Create the ContentAPI connector. The ContentAPIConnector uses a
		// ContentAPIConnectionParam instance to hold parameters required to
		// connect to the PDM.
		ContentAPIConnector abstractConnector = new ContentAPIConnector();
		try {
			// TODO: Should we use entitlements here?
			ContentAPIConnectionParam capiConnectionParam = new ContentAPIConnectionParam(true);
			if (s_log.isLoggable(Level.FINER)) {
				s_log.fine("capiConnectionParam: " + capiConnectionParam);
			}

			// Connect accordingly. Attempt to fetch document
			String fetchPath = m_contentInfo.getPath();
			abstractConnector.connect(capiConnectionParam);

			if (s_log.isLoggable(Level.FINER)) {
				s_log.fine("Connected: fetch ContentItem path: " + fetchPath);
			}
			ContentItem ci = abstractConnector.getItem(m_contentInfo);
			if (ci == null) {
				// Unable to fetch doc so clear document information
				clearDocumentInformation();
				// fetchPath was read before clearDocumentInformation nulled m_contentInfo, so the
				// message can still name the path.
				errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
						"SERV_PDM_UNABLE_TO_LOCATE_1", new Object[] { fetchPath });
				if (s_log.isLoggable(Level.WARNING)) {
					s_log.warning("Unable to fetch ContentItem: " + errorMsg);
				}
				throw new ResourceRetrievalException(errorMsg);

			} else {
				// We fetched document. Now retrieve metadata for the document in
				// question
				m_documentId = ci.getId();
				m_documentTitle = ci.getTitle();
				m_documentDescription = ci.getDescription();

				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("Fetched ContentItem and set m_documentId: " + m_documentId + ", m_documentTitle: "
							+ m_documentTitle + ", m_documentDescription: " + m_documentDescription);
				}

				// Public or protected is decided once, for the principal current during this
				// refresh. getAuthoringURL then returns the stored URL no matter who renders
				// later.
				if (m_pocLink) {
					// Build the POC URL accordingly. We must build
					// differently for anonymous users and those logged in.
					if (WCMServiceManager.getService(UserManagementService.class).isAnonymousUser(
							WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo())) {
						// Public
						m_pocUrl = abstractConnector.getPublicPocUrl(m_documentId);
					} else {
						// Protected
						m_pocUrl = abstractConnector.getProtectedPocUrl(m_documentId);
					}
					if (s_log.isLoggable(Level.FINER)) {
						s_log.finer("Fetched m_pocUrl: " + m_pocUrl);
					}
				} // if (m_pocLink)
			}
		} catch (ConnectorException cex) {
			// ContentAPIConnector failed. We generate a
			// ResourceRetrievalException with extended error information and
			// throw back to user.
			errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
					"SERV_PDM_UNABLE_TO_LOCATE_1", new Object[] { m_contentInfo.getPath() });
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Unable to refresh document information: " + cex.getMessage(), cex);
			}

			// Clear information pertaining to document
			clearDocumentInformation();
			throw new ResourceRetrievalException(errorMsg);

		} catch (ResourceRetrievalException rex) {
			// Already carries the error information
			throw rex;

		} catch (Exception ex) {
			// Catch any other problems. As above escalate as
			// ResourceRetrievalException
			errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
					"SERV_PDM_UNABLE_TO_LOCATE_1", new Object[] { m_contentInfo.getPath() });
			// The ResourceRetrievalException handler must stay ahead of this one. Otherwise the
			// not-found exception above would be rewrapped here, and m_contentInfo.getPath() would
			// fail because the field is already null.
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Unable to refresh document information: " + ex.getMessage(), ex);
			}

			// Clear information pertaining to document
			clearDocumentInformation();
			throw new ResourceRetrievalException(errorMsg);

		} finally {
			// Disconnect as required
			try {
				// Disconnect failures are only logged. They must not replace the exception already
				// being thrown or turn a successful refresh into a failure.
				abstractConnector.disconnect();
			} catch (ConnectorException cex) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "Problem disconnextion from ContentAPIConnector: " + cex.getMessage(), cex);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "refreshDocumentInformation");
		}
	}

	// Refreshes the PDM documents metadata given the instance's ContentItem Id
	@SuppressWarnings("deprecation")
	private void refreshDocumentInformationById(String uuid) throws ResourceRetrievalException {
		// Fetches the item by UUID. On success, m_contentInfo is rebuilt from the item's path so
		// that non-POC URLs and getDisplayName work afterwards.
		String errorMsg = null;
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "refreshDocumentInformationById");
		}

		// Create the ContentAPI connector. The ContentAPIConnector uses a
		// ContentAPIConnectionParam instance to hold parameters required to
		// connect to the PDM.
		ContentAPIConnector abstractConnector = new ContentAPIConnector();
		try {
			// TODO: Should we use entitlements here?
			ContentAPIConnectionParam capiConnectionParam = new ContentAPIConnectionParam(true);
			if (s_log.isLoggable(Level.FINER)) {
				s_log.fine("capiConnectionParam: " + capiConnectionParam);
			}

			// Connect accordingly. Attempt to fetch document
			abstractConnector.connect(capiConnectionParam);

			if (s_log.isLoggable(Level.FINER)) {
				s_log.fine("Connected: fetch ContentItem UUID: " + uuid);
			}

			ContentItem ci = abstractConnector.getItemById(uuid);
			if (ci == null) {
				// Unable to fetch doc so clear document information
				clearDocumentInformation();
				errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
						"SERV_PDM_UNABLE_TO_LOCATE_1", new Object[] { uuid });
				if (s_log.isLoggable(Level.WARNING)) {
					s_log.warning("Unable to fetch ContentItem: " + errorMsg);
				}
				throw new ResourceRetrievalException(errorMsg);

			} else {
				// We fetched document. Now retrieve metadata for the document in
				// question
				m_documentId = ci.getId();
				m_documentTitle = ci.getTitle();
				m_documentDescription = ci.getDescription();

				// Without this, an instance set up by UUID would have no ContentInformation for
				// generateDocURL or getDisplayName.
				m_contentInfo = new ContentInformation(ci.getPath());

				if (s_log.isLoggable(Level.FINER)) {
					s_log.finer("Fetched ContentItem and set m_documentId: " + m_documentId + ", m_documentTitle: "
							+ m_documentTitle + ", m_documentDescription: " + m_documentDescription + " path="
							+ ci.getPath());
				}

				if (m_pocLink) {
					// Build the POC URL accordingly. We must build differently
					// for anonymous users and those logged in.
					if (WCMServiceManager.getService(UserManagementService.class).isAnonymousUser(
							WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo())) {
						// Public
						m_pocUrl = abstractConnector.getPublicPocUrl(m_documentId);
					} else {
						// Protected
						m_pocUrl = abstractConnector.getProtectedPocUrl(m_documentId);
					}
					if (s_log.isLoggable(Level.FINER)) {
						s_log.finer("Fetched m_pocUrl: " + m_pocUrl);
					}
				} // if (m_pocLink)
			}
		} catch (ConnectorException cex) {
			// ContentAPIConnector failed. We generate a
			// ResourceRetrievalException with extended error information and
			// throw back to user.
			errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
					"SERV_PDM_UNABLE_TO_LOCATE_1",
					new Object[] { m_contentInfo != null ? m_contentInfo.getPath() : uuid });
			// m_contentInfo may be null here (never set, or cleared by an earlier failure), so the
			// message falls back to the UUID. If an earlier document is still set, its path is
			// reported instead.
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Unable to refresh document information: " + cex.getMessage(), cex);
			}

			// Clear information pertaining to document
			clearDocumentInformation();
			throw new ResourceRetrievalException(errorMsg);

		} catch (ResourceRetrievalException rex) {
			// Already carries the error information
			throw rex;

		} catch (Exception ex) {
			// Catch any other problems. As above escalate as
			// ResourceRetrievalException
			errorMsg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.pdm",
					"SERV_PDM_UNABLE_TO_LOCATE_1",
					new Object[] { m_contentInfo != null ? m_contentInfo.getPath() : uuid });
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Unable to refresh document information: " + ex.getMessage(), ex);
			}

			// Clear information pertaining to document
			clearDocumentInformation();
			throw new ResourceRetrievalException(errorMsg);

		} finally {
			// Disconnect as required
			try {
				abstractConnector.disconnect();
			} catch (ConnectorException cex) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "Problem disconnextion from ContentAPIConnector: " + cex.getMessage(), cex);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, "refreshDocumentInformationById");
		}
	}

	/**
	 * Clear the content information and the metadata returned from PDM. The
	 * document ID is left intact.
	 */
	private void clearDocumentInformation() {
		// Clear content information, title and description
		m_contentInfo = null;
		// m_documentId and m_pocUrl are not reset. After a failure they still hold the values from
		// the previously fetched document.
		m_documentTitle = null;
		m_documentDescription = null;
	}

}
