package com.ibm.wkplc.presence.aggregators;

import com.ibm.wkplc.presence.configuration.AggregatorConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.aggregator.Aggregator;
import com.ibm.workplace.presence.api.aggregator.AggregatorFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

/**
 * Knows the event packages this server supports and their aggregators, as the aggregator
 * configuration names them. An event of the configuration may be a mask in which '*' stands for
 * any characters and '\' makes the next character a plain one. The aggregator classes are
 * loaded on first use.
 */
public class AggregatorManager {

	private static final String CLASS_NAME = AggregatorManager.class.getName();

	private static AggregatorManager _instance = null;

	private AggregatorConfiguration _config;

	/**
	 * configured event -> Aggregator
	 */
	private Map _aggregators = new HashMap();

	private AggregatorManager(AggregatorConfiguration config) {
		_config = config;
	}

	public static synchronized AggregatorManager getInstance() {
		if (_instance == null) {
			_instance = new AggregatorManager(AggregatorConfiguration.getInstance());
		}
		return _instance;
	}

	/**
	 * @return the aggregator of the event, or null when the event has none or its class can't be
	 *         loaded
	 */
	public synchronized Aggregator getAggregator(String event) {
		String configuredEvent = findConfiguredEvent(event);
		if (configuredEvent == null) {
			return null;
		}
		Aggregator aggregator = (Aggregator) _aggregators.get(configuredEvent);
		if (aggregator == null) {
			String className = _config.getAggregatorClassName(configuredEvent);
			try {
				Object obj = Class.forName(className).newInstance();
				aggregator = obj instanceof AggregatorFactory ? ((AggregatorFactory) obj).getAggregator() : (Aggregator) obj;
				_aggregators.put(configuredEvent, aggregator);
			} catch (Exception e) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.class.not.found.exception", className);
				return null;
			}
		}
		return aggregator;
	}

	public boolean isSupportedEventHeader(String event) {
		return findConfiguredEvent(event) != null;
	}

	public boolean isSupportedContentType(String event, String contentType) {
		String configuredEvent = findConfiguredEvent(event);
		if (configuredEvent == null || contentType == null) {
			return false;
		}
		Iterator iter = _config.getContentTypes(configuredEvent).iterator();
		while (iter.hasNext()) {
			if (((String) iter.next()).equalsIgnoreCase(contentType.trim())) {
				return true;
			}
		}
		return false;
	}

	Collection getConfiguredEvents() {
		return _config.getEvents();
	}

	Collection getContentTypes(String configuredEvent) {
		return _config.getContentTypes(configuredEvent);
	}

	private String findConfiguredEvent(String event) {
		if (event == null) {
			return null;
		}
		Iterator iter = _config.getEvents().iterator();
		while (iter.hasNext()) {
			String mask = (String) iter.next();
			if (matches(mask, 0, event.trim(), 0)) {
				return mask;
			}
		}
		return null;
	}

	/**
	 * Wildcard match of event, from index e, against mask, from index m.
	 */
	static boolean matches(String mask, int m, String event, int e) {
		while (m < mask.length()) {
			char c = mask.charAt(m);
			if (c == '*') {
				for (int i = e; i <= event.length(); i++) {
					if (matches(mask, m + 1, event, i)) {
						return true;
					}
				}
				return false;
			}
			if (c == '\\' && m + 1 < mask.length()) {
				c = mask.charAt(++m);
			}
			if (e >= event.length() || event.charAt(e) != c) {
				return false;
			}
			m++;
			e++;
		}
		return e == event.length();
	}
}
