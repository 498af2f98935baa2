package com.selmevio.pluto.cmpnt.link;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A link reference to an external URL. URLs may be absolute or relative.
 * 
 */
public class ExternalURLLinkReference implements LinkReference {
	private static final Logger s_log = 
			WCMLogger.getLogger(ExternalURLLinkReference.class);

	private String m_url = null;

	// registers a creator for persistency
	static {
		// Runs on class load and lets the persistency layer build instances through the private
		// constructor, which leaves m_url null.
		ObjectBuilderFactory.getInstance().registerClass(
				ExternalURLLinkReference.class, new ObjectCreator() {
					public Object createObject() {
						return new ExternalURLLinkReference(
								new PersistencyConstructorArgument());
					}
				});
	}

	/** 
	 * An external URL.
    *
	 * @param url
	 *            The URL - can be <code>null</code>.
	 */
	public ExternalURLLinkReference(final String url) {
		// A null URL is allowed; all readers go through getAuthoringURL, which maps null to an
		// empty string.
		m_url = url;
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "ExternalURLLinkReference: url = " + m_url); //$NON-NLS-1$
		}
	}

	/** 
	 * Default persistency constructor.
	 */
	private ExternalURLLinkReference(final PersistencyConstructorArgument arg) {
		// Empty constructor for persistency.
	}

	/**
	 * Returns the authoring URL as the description.
	 */
	public String getDescription() {
		return getAuthoringURL(null);
	}

	/**
	 * Falls back to the description without locale.
	 */
	public String getDescription(java.util.Locale locale) {
		return getDescription();
	}

	/**
	 * It is true for an external URL so that we can use the resolved URL as the
	 * default text
	 */
	public boolean isDefaultTextAvailable() {
		return true;
	}

	/**
	 * It is true for an external URL.
	 */
	public boolean isDefaultDescAvailable() {
		return true;
	}

	/**
	 * Get the URL displayed for this link (intended for authoring use, without
	 * encoding).
	 */
	public String getAuthoringURL(RenderContext cxt) {
		// returns the url, or an empty string if the url is null
		if (m_url == null) {
			return new String();
		}
		else {
			return m_url;
		}
	}

	public String getAuthoringURL(RenderContext cxt, boolean encode) {
		return getAuthoringURL(cxt);
	}

	/**
	 * Get the URL to go to when the link is clicked.
	 */
	public String getURL(RenderContext cxt, boolean linkedVersion) {
		// The context and linkedVersion are ignored; the stored URL is returned unchanged, the
		// same string used for description and display name.
		return getAuthoringURL(null);
	}

	/**
	 * Return a display name for this reference, intended for use in lists etc.
	 */
	public String getDisplayName() {
		return getAuthoringURL(null);
	}

	/**
	 * Returns a title for the absolute url, intended for use in lists etc.
	 * @return url merely truncated, including query string
	 */	
	public String getTitle() {
		String result = getAuthoringURL(null);
	   
		// Truncate anything over 80 characters to 77 characters plus "..."
		if (result.length() > 80) {
		   // Caps the title at 80 characters: a 100-character URL becomes its first 77 characters
		   // plus "...", while an 80-character URL is kept whole.
		   result = result.substring(0, 77) + "..."; //$NON-NLS-1$
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
         s_log.log(Level.FINEST, "ExternalURLLinkReference: Get title of the link: "+result); //$NON-NLS-1$
         
      }

		return result;
	}

	public String getTitle(Locale locale) {
	   
	   
	   
		return getTitle();
	}
}
