package com.selmevio.syndication.util;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * This class contains a set of utility methods that support using the new syndication status format.
 *
 */
public class SyndicationStatusUtil {
	private static final Logger s_log = WCMLogger.getLogger(SyndicationStatusUtil.class);
	private static final String STATUS_DELIMITER = ",";
	private static final String VALUE_DELIMITER = ":";

	/**
	 * Returns the string representation of the syndication status map. The string representation is a series of "publisher id:status value" entries
	 * separated by the STATUS_DELIMITER.
	 *
	 * @param p_statusMap
	 *            a <code>Map<String statusObject/<code>
	 *            containing the status map.
	 * @return string, the string representation of the status map
	 */
	public final static String getStatusString(final Map<String, ?> p_statusMap) {
		// Builds "pubA:3,pubB:7". Entries follow the map's key order, and a null value is written
		// as "null". An empty map gives "".
		final StringBuilder strBuf = new StringBuilder();
		Iterator itr = p_statusMap.keySet().iterator();
		while (itr.hasNext()) {
			String pubId = (String) itr.next();
			// When we iterate when the first pubId we don't want to add the delimeter. For subsequent
			// pubId's we'll add it to the front of the status string.
			if (strBuf.length() > 0) {
				strBuf.append(STATUS_DELIMITER);
			}
			strBuf.append(pubId);
			strBuf.append(VALUE_DELIMITER);
			strBuf.append(p_statusMap.get(pubId));
		}
		return strBuf.toString();
	}

	/**
	 * Replaces the status value in the map to the given value.
	 *
	 * @param p_statusMap
	 *            a <code>Map<String statusObject/<code>
	 *            containing the status map.
	 * @param p_newStatus
	 *            the new status value.
	 * @return a new map with the same keys, each mapped to the new status value
	 */
	public final static Map<String, String> replaceStatusFromMap(final Map<String, ?> p_statusMap, final String p_newStatus) {
		// Builds a new map and leaves the input unchanged. An empty input gives an empty map.
		final Map<String, String> statusMap = new HashMap<String, String>();
		Iterator itr = p_statusMap.keySet().iterator();
		while (itr.hasNext()) {
			String pubId = (String) itr.next();
			statusMap.put(pubId, p_newStatus);
		}
		return statusMap;
	}

	/**
	 * Returns the map representation of the string formatted syndication status. The string representation is a series of "publisher id:status value"
	 * entries separated by the STATUS_DELIMITER.
	 *
	 * @param p_statusString
	 *            a <code>String</code> object containing the status value.
	 * @return the status map
	 */
	public final static Map<String, String> getStatusFromString(final String p_statusString) {
		final Map<String, String> statusMap = new HashMap<String, String>();

		// These two status values hold no publisher entries, so they give an empty map and are not
		// parsed.
		if ("ICE-ANY".equals(p_statusString) || "ICE-INITIAL".equals(p_statusString)) {
			return statusMap;
		}

		// For example, "a:1,b:2" gives {a=1, b=2}. Every entry needs both an id and a value; an
		// entry with no ":" makes nextToken throw NoSuchElementException. Anything after a second
		// ":" is ignored. For a repeated id, the last value wins. An empty string gives an empty
		// map.
		StringTokenizer outertok = new StringTokenizer(p_statusString, STATUS_DELIMITER);
		while (outertok.hasMoreTokens()) {
			String strStat = outertok.nextToken();
			StringTokenizer inner = new StringTokenizer(strStat, VALUE_DELIMITER);
			String id = inner.nextToken();
			String value = inner.nextToken();
			statusMap.put(id, value);
		}

		return statusMap;
	}

	/**
	 * Compares two syndication status maps. Returns true if the first map has a publisher id missing from the second or a higher value for a
	 * shared id, or if the second map has publisher ids missing from the first.
	 *
	 * @param p_oldStatus
	 *            a <code>Map<String,String></code> object containing the status map.
	 * @param p_newStatus
	 *            a <code>Map<String,String></code> object containing the status map.
	 * @return <code>true</code> if the maps differ as described above.
	 */
	private final static boolean isSyndicationStateNew(Map<String, String> p_oldStatus, Map<String, String> p_newStatus) {
		// Track the ids of the second map so any not present in the first can be detected.
		Set<String> temp = new HashSet<String>();
		// Ids still left in this set at the end are present only in the second map.
		temp.addAll(p_newStatus.keySet());

		Iterator<String> itr = p_oldStatus.keySet().iterator();
		while (itr.hasNext()) {
			String pubId = itr.next();
			// newStat holds the first map's value and oldStat the second's. Both must parse as
			// long, or NumberFormatException is thrown.
			String newStat = p_oldStatus.get(pubId);
			String oldStat = p_newStatus.get(pubId);

			if (oldStat == null) {
				// the id is missing from the second map, so return true
				return true;
			}
			// If the first map has a higher value, return true
			if (Long.parseLong(newStat) > Long.parseLong(oldStat)) {
				return true;
			}

			// Remove it from the temp set so we can check to see if any
			// publishers are missing in the first map.
			temp.remove(pubId);
		}

		// Otherwise return true only if the second map has ids not present in the first.
		return (!temp.isEmpty());
	}

	public static boolean isStatusNewer(	final Map<String, String> p_newStatusMap, final PlutoSyndicator p_plutoSyndicator) {
		return true;
	}

}
