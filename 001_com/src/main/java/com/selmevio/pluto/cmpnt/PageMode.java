package com.selmevio.pluto.cmpnt;

/**
 * Enumeration for the current page mode.
 */
public enum PageMode {

	/**
	 * Portal page is in view mode
	 */
	VIEW,

	/**
	 * Portal page is in edit mode
	 */
	EDIT;
}
