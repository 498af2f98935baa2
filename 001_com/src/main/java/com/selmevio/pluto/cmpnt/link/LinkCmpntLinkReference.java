package com.selmevio.pluto.cmpnt.link;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This link reference is used where the link references a linkCmpnt
 * object (with an idr). The URL is resolved by forwarding getURL to the
 * linkCmpnt (which has its IDR stored in the controllable link reference
 * object).
 * 
 * 
 */

public class LinkCmpntLinkReference extends ControllableLinkReference {
	private static final long serialVersionUID = 1L;
	// Path segment used in the authoring URL of a link component.
	public static final String URL_PATH_LINKCMPNT = "linkCmpnt";

	private static Logger s_log = WCMLogger
			.getLogger(LinkCmpntLinkReference.class);

	/**
	 * Default Constructor.
	 * 
	 * @param idr
	 *            IDR of link component.
	 */
	public LinkCmpntLinkReference(final IdentityReference idr) {
		super(idr);

		// super(idr) runs first, so a null idr fails its NOT_NULL check before getTypeClass is
		// called here; the type class is then checked against LinkCmpnt.
		Assert.ASSIGNABLE(idr.getTypeClass(), LinkCmpnt.class);
	}

	protected LinkCmpntLinkReference(final PersistencyConstructorArgument arg) {
		super(arg);
		// Empty Protected Constructor for Persistency.
	}

	public String getDescription() {
		return getDescription(Locale.getDefault());
	}

	public String getDescription(Locale locale) {
		// Empty when the component cannot be loaded; a null description from the component is
		// passed through.
		String description = "";

		LinkCmpnt cmpnt = (LinkCmpnt) getControllable(
				SecurityUtils.getCachedAccessContext(0),
				getIdentityReference());

		if (cmpnt != null) {
			description = cmpnt.getDescription(locale);
		}

		return description;
	}

	/**
	 * Get the URL displayed for this link component (intended for authoring
	 * use).
	 * @param encode not used
	 */
	public String getAuthoringURL(RenderContext cxt, boolean encode) {
		// The encode flag is ignored; the ID is appended as it is.
		return getAuthoringURL(cxt);
	}

	
	/**
	 * Get the URL displayed for this link (intended for authoring use, without
	 * encoding).
	 */
	public String getAuthoringURL(RenderContext cxt) {
		boolean trace = s_log.isLoggable(Level.FINER);

		if (trace) {
			s_log.entering("LinkCmpntLinkReference", "getAuthoringURL", cxt);
		}

		String result = "";

		LinkCmpnt cmpnt = (LinkCmpnt) getControllable(
				SecurityUtils.getCachedAccessContext(0),
				getIdentityReference());

		// A URL is built only when the component loads with the cached access context; otherwise
		// the result is an empty string.
		if (cmpnt != null) {
			// The URL has the form
			// <context path><secure servlet path>/linkCmpnt?linkCmpntIDR=<someIDR>

			StringBuilder sB = new StringBuilder(64);

			String contextPath = WCMConfig.getString(
					"wcm.context.path",
					null);

			// With context path "/wcm" and secure servlet path S, the result is
			// "/wcmS/linkCmpnt?linkCmpntIDR=" followed by the ID.
			sB
					.append(contextPath
							+ UserManagementConstants.SECURE_SERVLET_PATH);
			sB.append('/');
			sB.append(URL_PATH_LINKCMPNT);
			sB.append('?');
			sB.append("linkCmpntIDR");
			sB.append('=');
			sB.append(getIdentityReference().getID());

			result = sB.toString();
		}

		if (trace) {
			s_log.exiting("LinkCmpntLinkReference", "getAuthoringURL", result);
		}

		return result;
	}

	/**
	 * Get the URL that the linkCmpnt uses, resolved with the access context
	 * of the given RenderContext.
	 */
	public String getURL(RenderContext cxt, boolean linkedVersion) {
		boolean trace = s_log.isLoggable(Level.FINER);

		if (trace) {
			s_log.entering("LinkCmpntLinkReference", "getURL", "RenderContext :"	+ cxt);
		}

		String url = "";

		// Uses the render context's access context, so cxt must not be null and resolution follows
		// the rendering user's access.
		LinkCmpnt linkCmpnt = (LinkCmpnt) getControllable(
				cxt.getRenderAcessContext(), getIdentityReference());

		if (linkCmpnt != null) {
			// A nested link reference takes precedence and receives linkedVersion; otherwise the
			// component's own URL is used.
			if (linkCmpnt.getLinkReference() != null) {
				url = linkCmpnt.getLinkReference().getURL(cxt, linkedVersion);
			}
			else {
				url = linkCmpnt.getURL();
			}
		}

		if (trace) {
			s_log.exiting("LinkCmpntLinkReference", "getURL", url);
		}

		return url;
	}

	/**
	 * Return a display name for this reference, intended for use in lists etc.
	 * Resolves the reference's id to its title.
	 */
	public String getDisplayName() {
		String result = "";

		if (getIdentityReference().getTypeClass().isAssignableFrom(
				LinkCmpnt.class)) {
			

			// The title is looked up in the current workspace from the reference alone, without
			// loading the component.
			result = IdentityUtil.getTitleForIdentity(
					ServiceLayerManager.getWorkspaceManager().getWorkspace(),
					getIdentityReference());
		}

		return result;
	}

	/**
	 * Get the text for this link. Returns the title of the controllable
	 * object that this link is based on.
	 */
	public String getTitle() {
		return getTitle(Locale.getDefault());
	}

	/**
	 * Get the text for this link (localized variant). Returns the title
	 * of the controllable object that this link is based on.
	 */
	public String getTitle(Locale locale) {
		String text = "";

		LinkCmpnt cmpnt = (LinkCmpnt) getControllable(
				SecurityUtils.getCachedAccessContext(0),
				getIdentityReference());

		if (cmpnt != null) {
			text = cmpnt.getTitle(locale);
		}

		return text;
	}
}
