package com.ibm.wkplc.presence.aggregators;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Header values built from the supported event packages (Allow-Events) and content types
 * (Accept).
 */
public class AggregatorManagerUtil {

	private AggregatorManagerUtil() {
	}

	/**
	 * @return the supported events, comma separated, e.g. "presence,reg"
	 */
	public static String getSupportedEventsStr() {
		return join(AggregatorManager.getInstance().getConfiguredEvents().iterator());
	}

	/**
	 * @return the content types of all supported events, comma separated, each once
	 */
	public static String getSupportedContentTypes() {
		AggregatorManager manager = AggregatorManager.getInstance();
		Set types = new LinkedHashSet();
		Iterator iter = manager.getConfiguredEvents().iterator();
		while (iter.hasNext()) {
			types.addAll(manager.getContentTypes((String) iter.next()));
		}
		return join(types.iterator());
	}

	private static String join(Iterator iter) {
		StringBuffer res = new StringBuffer();
		while (iter.hasNext()) {
			if (res.length() > 0) {
				res.append(',');
			}
			res.append(iter.next());
		}
		return res.toString();
	}
}
