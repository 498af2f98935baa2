package com.ibm.workplace.wcm.api;

/**
 * <p>The bean that the API manager hands out for working with library folders. The folder
 * routines themselves are in the domain layer's folder utilities.</p>
 */
public class WCM_APIFolderUtils
{
	/**
	 * Constructor.
	 */
	public WCM_APIFolderUtils()
	{
	}
}
