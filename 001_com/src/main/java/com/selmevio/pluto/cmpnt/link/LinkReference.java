package com.selmevio.pluto.cmpnt.link;

import com.selmevio.pluto.renderer.RenderContext;

import java.io.Serializable;
import java.util.Locale;

/**
 * Represents a link to some page or resource.
 * 
 * 
 */
public interface LinkReference extends Serializable {
	/**
	 * Whether default text is available for this link.
	 */
	boolean isDefaultTextAvailable();
	
	/**
	 * Whether a default description is available for this link.
	 */
	boolean isDefaultDescAvailable();

	
	/**
	 * Get the URL displayed for this link (intended for authoring use).
	 * @param cxt RenderContext
	 * @return the URL
	 */
	String getAuthoringURL(RenderContext cxt);

	/**
	 * Get the URL displayed for this link (intended for authoring use).
	 * @param encode boolean value
	 * @param cxt RenderContext
	 * @return the URL
	 */

	String getAuthoringURL(RenderContext cxt, boolean encode);

	/**
	 * Get the URL that this link references.
	 * @param cxt a RenderContext
	 * @param linkedVersion a boolean value
	 * @return the URL
	 */
	String getURL(RenderContext cxt, boolean linkedVersion);

	/**
	 * Return a display name for this reference, intended for use in lists etc.
	 * @return the display name.
	 */
	String getDisplayName();
	
   /**
    * Return a description for this reference.
    * @return the description
    */
   String getDescription();

   /**
    * Return a description for this reference.
    * @param locale the locale of the description
    * @return the description
    */
   String getDescription(Locale locale);
   
	/**
	 * Return a title for this reference, intended for use in lists etc.
	 * @return the title
	 */
	String getTitle();

	/**
	 * Get the text for this link. 
	 * 
	 * @param locale the locale
	 * @return the text
	 */
	String getTitle(Locale locale);
}
