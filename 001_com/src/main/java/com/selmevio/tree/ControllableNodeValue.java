package com.selmevio.tree;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.LinkableType;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.ItemURLGenerator;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a single node in a navigation tree. Each node in the tree is backed by a value object of this type. It contains only those fields
 * required to create the context elements for syndication. Each implementation of <code>Controlled<code> is responsible for building up the value
 * item with its own values.
 */

public class ControllableNodeValue implements Serializable {
	private static final long serialVersionUID = 1L;

	// FIELDS:

	private String m_url = null;
	private String m_noPrefixURL = null;
	private String m_sitePath = null;

	private IdentityControl m_idc = null;

	private boolean m_isDraft = false;
	private boolean m_isContent = false;

	/** Last modified date */
	private Date m_lastModifiedDate = null;

	private static Logger s_log = WCMLogger.getLogger(ControllableNodeValue.class);

	private static final String LOG_CLASS = ControllableNodeValue.class.getName();

	// CONSTRUCTORS:

	/**
	 * Creates a new node value object from the data passed in.
	 *
	 * @param p_idc
	 *            a control object that enables us to get more details
	 * @param p_lastModifiedDate
	 *            the last modified date of the object
	 */

	public ControllableNodeValue(IdentityControl p_idc, Date p_lastModifiedDate, boolean p_isDraft) {
		m_idc = p_idc;
		m_lastModifiedDate = p_lastModifiedDate;
		// p_idc must not be null. The node is marked as content when the type is Content or a
		// subclass of it.
		if (Content.class.isAssignableFrom(p_idc.getTypeClass()))
			m_isContent = true;
		m_isDraft = p_isDraft;
	}

	public ControllableNodeValue(IdentityReference p_ref, boolean p_isDraft) {

		m_idc = ControlSummaryUtils.getIdentityControlSummary(p_ref);
		m_isDraft = p_isDraft;

		if (Content.class.isAssignableFrom(p_ref.getTypeClass()))
			m_isContent = true;

	}

	/**
	 * The draft and content flags stay false, so getQueryString returns "" for nodes built this
	 * way.
	 */
	public ControllableNodeValue(IdentityReference p_ref) {
		m_idc = ControlSummaryUtils.getIdentityControlSummary(p_ref);

	}

	/**
	 * With no identity control, equals and hashCode fall back to the URL. setUrl must be called
	 * before the node is hashed.
	 */
	public ControllableNodeValue() {

	}

	// PUBLIC METHODS:

	/**
	 * Returns the identity reference of the control linked in to the navigation tree represented by this node.
	 *
	 * @return the identity reference for the node
	 */

	public IdentityReference getIdentityReference() {
		// A new reference is created on each call.
		return (m_idc == null) ? null : m_idc.createReference();
	}

	/**
	 * Return the name assigned to the node. This is only intended for display only.
	 * 
	 */
	public String getName() {
		return m_idc.getName();

	}

	/**
	 * Return the title assigned to the node. This is only intended for display only.
	 * 
	 */
	public String getTitle() {
		return m_idc.getTitle();
	}

	/**
	 * Returns the identity control backing this node.
	 *
	 * @return the identity control
	 */

	public IdentityControl getIdentity() {
		return m_idc;
	}

	/**
	 * Returns the URL of the node (as given by the URL server).
	 *
	 * @return the URLof the node
	 */

	public String getUrl() {
		return m_url;
	}

	/**
	 * Sets the URL of the node.
	 *
	 * @param p_url
	 *            the URL to set
	 */

	public void setUrl(String p_url) {
		if (s_log.isLoggable(Level.FINEST))
			s_log.finest("Setting URL to " + p_url);
		m_url = p_url;
	}

	/**
	 * Returns the URL of the node without the site prefix (as given by the URL server).
	 * 
	 * @return the modified URL of the node
	 */

	public String getNoPrefixUrl() {
		return m_noPrefixURL;
	}

	/**
	 * Sets the URL of the node without the site prefix (as given by the URL server).
	 *
	 * @param p_noPrefixUrl
	 *            the URL to set
	 */

	public void setNoPrefixUrl(String p_noPrefixUrl) {
		m_noPrefixURL = p_noPrefixUrl;
	}

	public String getSitePath() {
		// The draft query string is appended only for draft content. For all other nodes this
		// returns the plain site path.
		String queryString = getQueryString();
		return m_sitePath + queryString;
	}

	public String getQueryString() {
		if (isDraft() && isContent()) {

			// For example, a draft content item with ID X gives "?id=X&isdraft=true".
			StringBuilder queryString = new StringBuilder();
			queryString.append('?');
			queryString.append("id");
			queryString.append('=');
			queryString.append(m_idc.getID());
			queryString.append('&');
			queryString.append("isdraft");
			queryString.append('=');
			queryString.append(Boolean.TRUE);
			return queryString.toString();
		} else
			return "";
	}

	public String getNonQualifiedSitePath() {
		return m_sitePath;
	}

	public void setSitePath(String p_sitePath) {
		m_sitePath = p_sitePath;
	}

	/**
	 * Returns the last modified date of the control at the time the control was published.
	 *
	 * @return the last modified date
	 */

	public Date getLastModifiedDate() {
		return m_lastModifiedDate;
	}

	public boolean isDraft() {
		return m_isDraft;
	}

	public void setDraft(boolean p_isDraft) {
		m_isDraft = p_isDraft;
	}

	public boolean isContent() {
		return m_isContent;
	}

	/**
	 * Sets whether this node represents a content item.
	 * 
	 * @param p_isContent
	 */
	public void setContent(boolean p_isContent) {
		m_isContent = p_isContent;
	}

	/**
	 * Two node values are equal when their identity controls are equal or, without an identity control, when their URLs are equal.
	 *
	 * @param p_object
	 *            the object to compare with
	 *
	 * @return true if we are considered equal to the other object
	 */

	public boolean equals(Object p_object) {
		boolean equals = false;
		if (p_object instanceof ControllableNodeValue) {
			// The identity control takes precedence over the URL. A node with neither is never
			// equal to anything, not even itself.
			if (m_idc != null) {
				equals = m_idc.equals(((ControllableNodeValue) p_object).getIdentity());
			} else if (m_url != null) {
				equals = m_url.equals(((ControllableNodeValue) p_object).getUrl());
			}
		}
		return equals;
	}

	/**
	 * Overridden method.
	 *
	 * @return a hashcode for the object
	 */

	public int hashCode() {
		// Uses the same precedence as equals, so equal nodes hash alike.
		return (m_idc != null) ? m_idc.hashCode() : m_url.hashCode();
	}

	/**
	 * resource path comparator
	 */
	public static class PathComparator implements Comparator<ControllableNodeValue> {
		public int compare(ControllableNodeValue v1, ControllableNodeValue v2) {
			// Sorts without regard to case, on the path that includes any draft query string.
			return v1.getSitePath().compareToIgnoreCase(v2.getSitePath());
		}
	}

	/**
	 * This sets up the url and site path for a content item. This handles the case where:
	 * <ol>
	 * <li>Original resource (OR) component is a Linkable Type. (like factoryLink)</li>
	 * <li>The original resource was not a linkable type, but this method was passed an OR link, so try to resolve it to the referenced object and
	 * check to see if that linkable type.</li>
	 * <li>just a regular content item.</li>
	 * </ol>
	 *
	 */
	public void setupControllableNodeForContent(RenderContext p_context, Controllable p_controllable, boolean p_urlEncode, boolean p_convertDraftPaths)throws RepositoryException, AuthorisationException, ItemNotFoundException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(LOG_CLASS, "setupControllableNodeForContent(p_context, controllable, " + "p_urlEncode, p_convertDraftPaths)",
					new Object[] { p_context, p_controllable, Boolean.valueOf(p_urlEncode), Boolean.valueOf(p_convertDraftPaths) });
		}

		String url = null;

		boolean isCacherRenderContext = (p_context instanceof CacherRenderContext);

		WebAppUrl webAppUrl = p_context.getWebAppUrl();

		boolean pocOvverideAux = false;

		// Start with the assumption that the URL will be the same as the site
		// path.
		// This will more than likely get overridden.
		Content content = null;

		// A ContentLink is followed only when it is of resource type. It is resolved with system
		// access, so the caller's access does not limit it.
		if (p_controllable instanceof Content) {
			content = (Content) p_controllable;
		} else if (p_controllable instanceof ContentLink) {
			if (((ContentLink) p_controllable).isResourceType()) {
				content = ((ContentLink) p_controllable).getContent(AccessContext.SYSTEM_ACCESS);
			}
		}

		if (content != null && content.isResourceType()) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Content item is not null and is resource type");
			}
			Cmpnt cmpnt = content.getCmpnt(content.getResourceTypeComponentName());
			if (cmpnt instanceof LinkableType) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.finest("Referenced component is a linkable type");
				}
				LinkableType linkable = (LinkableType) cmpnt;
				setUrl(linkable.getLinkPath(p_context));
				// If the no-prefix link path is null, url stays null and the generic URL path
				// below is used.
				url = linkable.getNoPrefixLinkPath(p_context);
				setNoPrefixUrl(url);
			}
		}
		if (url == null) {
			// Content item does not have a resource type or does not have an
			// associated linkable type.

			// We need to handle the case where we are syndicating from a
			// webcontent viewer such as a library map.
			pocOvverideAux = handleUrlModeOverrideForItem(p_context, p_controllable.extractReference(), p_urlEncode);

			// When an override was applied, the URLs are already set and url stays null. The site
			// path is then set to null.
			if (!pocOvverideAux) {
				url = DomainLayerManager.getSiteUtils().getURL(p_context, p_controllable.extractReference(), isCacherRenderContext, p_urlEncode, p_convertDraftPaths);

			}
			if (!pocOvverideAux && url == null) {
				// This is probably an item that was deleted.
				url = "recently_deleted_item";
			}

			if (!pocOvverideAux) {
				setUrl(webAppUrl.getCompleteServletPath() + url);
				setNoPrefixUrl(webAppUrl.getNoPrefixCompleteServletPath() + url);
			}
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Exiting setupControllableNodeForContent(). Node URL has been set to: " + getUrl());
		}

		// The site path is the unprefixed url. For linkable types this is the no-prefix link path.
		setSitePath(url);

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(LOG_CLASS, "setupControllableNodeForContent(p_context, controllable, " + "p_urlEncode, p_convertDraftPaths)");
		}
	}

	public boolean handleUrlModeOverrideForItem(final RenderContext p_renderContext,  IdentityReference<?> p_ref, boolean p_urlEncode) {

		boolean handled = false;
		String overrideVal = p_renderContext.getURLModeOverride();

		// "static" and "poc" are matched without regard to case. Any other value, null included,
		// sets nothing and returns false.
		if ("static".equalsIgnoreCase(overrideVal)) {
			try {

				String url = DomainLayerManager.getSiteUtils().getStaticUrl(p_renderContext, p_ref.getID(), p_urlEncode);
				setUrl(url);
				setNoPrefixUrl(url);
				handled = true;
			} catch (PocException e) {
				// On failure the URLs are left unset and false is returned, so the caller falls
				// back to the regular site URL.
				s_log.log(Level.WARNING, "setupControllableNodeForContent(): Could not generate the poc link for: " + p_ref.getID(), e);
			}
		} else if ("poc".equalsIgnoreCase(overrideVal)) {
			try {

				// This branch builds the link from this node's own identity reference, not from
				// p_ref.
				final String url = ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE).initialize(p_renderContext, p_urlEncode).generateUrl(getIdentityReference());
				setUrl(url);
				setNoPrefixUrl(url);
				handled = true;
			} catch (PocException e) {
				s_log.log(Level.WARNING, "setupControllableNodeForContent(): Could not generate the poc link for: " + p_ref.getID(), e);
			}
		}
		return handled;
	}

	/**
	 * Overridden method.
	 *
	 * @return a string representation of the object
	 */

	public String toString() {
		StringBuilder builder = new StringBuilder("ControllableNodeValue(");
		builder.append((m_idc == null) ? null : getName());
		if (m_idc != null) {
			builder.append(", ");
			builder.append(getIdentityReference());
		}
		builder.append(")");
		return builder.toString();
	}
}
