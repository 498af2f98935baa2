package com.ibm.wkplc.presence.aggregators;

/**
 * Aggregator of the reg event: merges registration information documents (RFC 3680), a
 * registration of a later document taking the place of the earlier one with its id.
 */
public class RegAggregator extends XmlAggregator {

	protected String getEvent() {
		return "reg";
	}

	protected String getNamespace() {
		return "urn:ietf:params:xml:ns:reginfo";
	}

	protected String getRootElement() {
		return "reginfo";
	}

	public String getDefaultContentType() {
		return "application/reginfo+xml";
	}
}
