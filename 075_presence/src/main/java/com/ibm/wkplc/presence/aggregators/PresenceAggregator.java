package com.ibm.wkplc.presence.aggregators;

/**
 * Aggregator of the presence event: merges PIDF documents (RFC 3863), a tuple of a later
 * publication taking the place of the earlier tuple with its id.
 */
public class PresenceAggregator extends XmlAggregator {

	protected String getEvent() {
		return "presence";
	}

	protected String getNamespace() {
		return "urn:ietf:params:xml:ns:pidf";
	}

	protected String getRootElement() {
		return "presence";
	}

	public String getDefaultContentType() {
		return "application/pidf+xml";
	}
}
