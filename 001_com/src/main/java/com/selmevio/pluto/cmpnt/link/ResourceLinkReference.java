package com.selmevio.pluto.cmpnt.link;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Link reference implementation for use when referring to a resource
 * component.
 */

public class ResourceLinkReference extends ControllableLinkReference {
	private static Logger s_log = WCMLogger.getLogger(ResourceLinkReference.class);

	/**
	 * Constructor.
	 * 
	 * @param identity
	 *            The link identity.
	 */
	public ResourceLinkReference(IdentityReference identity) {
		super(identity);

		// Only identities whose type class is ResourceCmpnt or a subtype are accepted.
		Assert.ASSIGNABLE(identity.getTypeClass(), ResourceCmpnt.class);
	}

	/**
	 * Contructs a <code>LinkReference</code> From a
	 * PersistencyConstructorArgument
	 */
	protected ResourceLinkReference(PersistencyConstructorArgument arg) {
		super(arg);
	}

	/**
	 * Returns the authoring URL for resource.
	 * 
	 * @param newContext
	 *            The new <code>RenderContext</code>.
	 * @param isLinkExpanse
	 *            Not used.
	 * 
	 * @return The internal <code>String</code> URL for the resource.
	 */
	@Override
	public String getAuthoringURL(RenderContext newContext, boolean isLinkExpanse) {
		// isLinkExpanse plays no part in the result.
		return getAuthoringURL(newContext);
	}

	/**
	 * Returns the resource's URL.
	 * 
	 * @param newContext
	 *            The new <code>RenderContext</code>.
	 * 
	 * @return The internal <code>String</code> URL for the resource.
	 */
	@Override
	public String getAuthoringURL(RenderContext newContext) {
		boolean isLoggable = s_log.isLoggable(Level.FINER);
		if (isLoggable) {
			s_log.entering("ResourceLinkReference", "getAuthoringURL", newContext);
		}

		// Stays empty rather than null when the component cannot be loaded or is not a
		// ResourceCmpnt. getURL appends this value to a StringBuilder.
		String url = "";
		ResourceCmpnt resCmpnt = getResourceCmpnt();
		if (resCmpnt != null) {
			// The web app context path goes in front of the resource URL. It defaults to empty
			// when not configured.
			String contextPath = WCMConfig.getString("wcm.context.path", "");
			String resourceURL = ResourceUtils.createResourceURL(newContext, resCmpnt, null);
			url = contextPath + resourceURL;
		}

		if (isLoggable) {
			s_log.exiting("ResourceLinkReference", "getAuthoringURL", url);
		}
		return url;
	}

	private ResourceCmpnt getResourceCmpnt() {
		ResourceCmpnt cmpnt = null;
		// The lookup uses system access, so the URL does not depend on the rendering user's
		// rights.
		Controllable cont = getControllable(AccessContext.SYSTEM_ACCESS, getIdentityReference());
		if (cont != null) {
			// A controllable of any other type yields null, which callers turn into an empty URL.
			if (ResourceCmpnt.class.isAssignableFrom(cont.getClass())) {
				cmpnt = (ResourceCmpnt) cont;
			}
		}

		return cmpnt;
	}

	/**
	 * Returns the resource's URL.
	 * 
	 * @param renderContext
	 *            The current context.
	 * @param dummyParam
	 *            Not used.
	 * 
	 * @return The <code>String</code> URL for the resource.
	 */
	@Override
	public String getURL(RenderContext renderContext, boolean dummyParam) {
		String url = null;

		boolean isLoggable = s_log.isLoggable(Level.FINEST);
		if (isLoggable) {
			s_log.log(Level.FINEST, "getURL(RenderContext[" + renderContext + "])");
		}

		// Check if the current component is prerendered, and if so create a
		// cacher url
		if (renderContext instanceof com.selmevio.cacher.CacherRenderContext) {
			if (isLoggable) {
				s_log.log(Level.FINEST, "getURL() instance of CacherRenderContext");
			}

			if (getIdentityReference() != null) {
				if (isLoggable) {
					s_log.log(Level.FINEST,
							"getURL(): calling CacherRenderContext.addPreRenderedResource(" + getIdentityReference()
									.getID() + ")");
				}
				((CacherRenderContext) renderContext).addPreRenderedResource(getIdentityReference().getID());
			}
			// Locale.ENGLISH keeps the lower-cased library name independent of the default locale
			// (for example, the Turkish dotted/dotless i).
			url = ResourceUtils.createPrerenderedResourceURL(renderContext, getResourceCmpnt(),
					((CacherRenderContext) renderContext).getSiteName(), true,
					renderContext.getLibrary().getName().toLowerCase(Locale.ENGLISH));
		} else {

			// Prepend the non-prefixed base when the web app URL is prefixed
			// and fully qualified URLs are requested.
			StringBuilder buffer = new StringBuilder(256);
			// The non-prefixed base is added only when both conditions hold. Otherwise the URL
			// stays relative to the context path.
			if (renderContext.getWebAppUrl().hasPrefix() && renderContext.getWebAppUrl()
					.isFullyQualifingURLsWhenPrefixed())
				buffer.append(renderContext.getWebAppUrl().getNoPrefixBase());
			buffer.append(getAuthoringURL(renderContext));
			url = buffer.toString();
		}

		if (isLoggable) {
			s_log.log(Level.FINEST, "getURL(): Returning[" + url + "]");
		}

		return url;
	}

	/**
	 * Returns the display name used when displaying a resource via its URL.
	 * 
	 * @return The display name.
	 */
	@Override
	public String getDisplayName() {
		// Stays empty when the identity's type is not a Controllable.
		String linkName = "";

		// Get the identity reference's class.
		Class<?> linkType = getIdentityReference().getTypeClass();

		// Finish the name with the controllable's title.
		if (Controllable.class.isAssignableFrom(linkType)) {
			linkName = IdentityUtil.getTitleForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
					getIdentityReference());
		}

		return linkName;
	}

}
