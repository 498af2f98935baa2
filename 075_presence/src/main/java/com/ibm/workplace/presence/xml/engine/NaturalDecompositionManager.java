package com.ibm.workplace.presence.xml.engine;

import com.ibm.wkplc.presence.configuration.AggregatorConfiguration;

/**
 * Gives the natural decomposition of an event's documents, as the aggregator configuration
 * defines it.
 */
public class NaturalDecompositionManager {

	private static NaturalDecompositionManager _instance = null;

	private AggregatorConfiguration _config;

	private NaturalDecompositionManager(AggregatorConfiguration config) {
		_config = config;
	}

	public static synchronized NaturalDecompositionManager getInstance() {
		if (_instance == null) {
			_instance = new NaturalDecompositionManager(AggregatorConfiguration.getInstance());
		}
		return _instance;
	}

	/**
	 * @return the decomposition, or null when none is configured for the event and content type
	 */
	public NaturalDecomposition getNaturalDecomposition(String event, String contentType) {
		String xpath = _config.getDecompositionXpath(event, contentType);
		if (xpath == null) {
			return null;
		}
		return new NaturalDecomposition(xpath, _config.getDecompositionNamespaces(event, contentType));
	}
}
