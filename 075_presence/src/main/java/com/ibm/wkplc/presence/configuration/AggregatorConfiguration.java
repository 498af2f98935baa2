package com.ibm.wkplc.presence.configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The aggregators of the event packages, one <aggregator event class> element each. class names
 * an Aggregator or an AggregatorFactory. Its children are the content types it supports
 * (<content-type value>) and the natural decompositions of its documents
 * (<natural-decomposition content-type xpath> with <namespace prefix uri> children).
 */
public class AggregatorConfiguration {

	private static AggregatorConfiguration _instance = null;

	/**
	 * event -> aggregator class name, in configuration order
	 */
	private Map _classNames = new LinkedHashMap();

	/**
	 * event -> Collection of content types
	 */
	private Map _contentTypes = new HashMap();

	/**
	 * event -> (content type -> { xpath, Map prefix -> namespace })
	 */
	private Map _decompositions = new HashMap();

	private AggregatorConfiguration(Element root) {
		if (root == null) {
			return;
		}
		NodeList aggregators = root.getElementsByTagName("aggregator");
		for (int i = 0; i < aggregators.getLength(); i++) {
			Element aggregator = (Element) aggregators.item(i);
			String event = aggregator.getAttribute("event");
			_classNames.put(event, aggregator.getAttribute("class"));
			Collection types = new ArrayList();
			NodeList typeNodes = aggregator.getElementsByTagName("content-type");
			for (int j = 0; j < typeNodes.getLength(); j++) {
				types.add(((Element) typeNodes.item(j)).getAttribute("value"));
			}
			_contentTypes.put(event, types);
			Map decompositions = new HashMap();
			NodeList ndNodes = aggregator.getElementsByTagName("natural-decomposition");
			for (int j = 0; j < ndNodes.getLength(); j++) {
				Element nd = (Element) ndNodes.item(j);
				Map namespaces = new HashMap();
				NodeList nsNodes = nd.getElementsByTagName("namespace");
				for (int k = 0; k < nsNodes.getLength(); k++) {
					Element ns = (Element) nsNodes.item(k);
					namespaces.put(ns.getAttribute("prefix"), ns.getAttribute("uri"));
				}
				decompositions.put(nd.getAttribute("content-type"), new Object[] { nd.getAttribute("xpath"), namespaces });
			}
			_decompositions.put(event, decompositions);
		}
	}

	public static synchronized AggregatorConfiguration getInstance() {
		if (_instance == null) {
			_instance = new AggregatorConfiguration(ConfigurationLoader.load(AggregatorConfiguration.class));
		}
		return _instance;
	}

	/**
	 * @return the configured events (or event masks), in configuration order
	 */
	public Collection getEvents() {
		return _classNames.keySet();
	}

	public String getAggregatorClassName(String event) {
		return (String) _classNames.get(event);
	}

	/**
	 * @return the content types of the event's aggregator, empty for an unknown event
	 */
	public Collection getContentTypes(String event) {
		Collection types = (Collection) _contentTypes.get(event);
		return types == null ? new ArrayList() : types;
	}

	/**
	 * @return the xpath of the decomposition of the event's documents of that content type
	 */
	public String getDecompositionXpath(String event, String contentType) {
		Object[] nd = getDecomposition(event, contentType);
		return nd == null ? null : (String) nd[0];
	}

	/**
	 * @return prefix -> namespace uri of the decomposition xpath
	 */
	public Map getDecompositionNamespaces(String event, String contentType) {
		Object[] nd = getDecomposition(event, contentType);
		return nd == null ? null : (Map) nd[1];
	}

	private Object[] getDecomposition(String event, String contentType) {
		Map decompositions = (Map) _decompositions.get(event);
		return decompositions == null ? null : (Object[]) decompositions.get(contentType);
	}
}
