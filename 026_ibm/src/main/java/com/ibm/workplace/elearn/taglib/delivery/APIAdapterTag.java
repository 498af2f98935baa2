package com.ibm.workplace.elearn.taglib.delivery;

import java.util.Map;

/**
 * Implementation of the &lt;win:API_ADAPTER&gt; custom tag.
 */
public class APIAdapterTag extends TrackingAdapterTag {

	/**
	 * Serial version unique identifier.
	 */
	private final static long serialVersionUID = 1987447587831249677L;

	// ---------------------------------------------------------------------
	// Protected Methods implementing abstract or override base class methods
	// ---------------------------------------------------------------------

	/**
	 * Return a Map of key-value pairs holding parameters for the adapter.
	 */
	@Override
	protected Map getParameters() {
		// This adapter passes no parameters and returns null rather than an empty map.
		Map map = null;

		return map;
	}
	
	/**
	 * This method returns a value indicating whether or not the tracking 
	 * adapter tag uses a plugin.
	 */
	@Override
	protected boolean usePlugin() {
		// Unlike the CMI adapter, this one runs without a plugin.
		return false;
	}

}
