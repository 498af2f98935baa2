package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.JSPCmpnt;

/**
 * This interface defines the methods to configure the JSP to be used for
 * rendering the linked component element
 *
 */
public interface CustomJSPElementTemplate
{
	/**
	 * Attribute key constant shared by every implementing element template.
	 */
	public static final String JSP_CMPNT = "JSP_CMPNT";
	
	/**
	 * @return Returns the custom jsp file path.
	 */
	public abstract String getCustomJspPath();

	/**
	 * The custom jsp file in this component is used to renderer the data.
	 * @param customJspPath The customJspPath to set.
	 */
	public abstract void setCustomJspPath(String customJspPath);

	/**
	 * Returns a custom JSP component.
	 * @return JSPCmpnt object
	 */
	public abstract JSPCmpnt getCustomJSP();
	
	/**
	 * Counterpart of getCustomJSP, storing the JSP component used to render the element.
	 */
	public void setCustomJSP(JSPCmpnt jspCmpnt);
}
