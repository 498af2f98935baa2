package com.selmevio.deployment;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * Collection of utility methods specific to the deployment use-case.
 *
 */
public class DeploymentUtils {
	private static final String LOG_CLASS = DeploymentUtils.class.getName();

	/**
	 * Name separator.
	 */
	public static final String NAME_SEP = ":";
	/**
	 * Null string.
	 */
	public static final String NULL_STRING = "null";

	/**
	 * Get the unique name given a deployment reference.
	 * <p>
	 * The following format is used to generate the identifier name:
	 * <pre>
	 *   "&lt;ID&gt;:&lt;TYPE&gt;:&lt;PARENTID&gt;:&lt;TIMESTAMP&gt;:&lt;NONDRAFT&gt;:
	 *    &lt;DRAFT&gt;:&lt;PURGED&gt;:&lt;MOVED&gt;:&lt;STATEUPDATE&gt;:&lt;STATE&gt;"
	 * </pre>
	 * <p>
	 * If the reference has versions then they are appended to the generated
	 * string as separate tokens with the version date (as a Long) as the value.
	 * i.e.:
	 * <pre>
	 *   "&lt;ID&gt;:&lt;TYPE&gt;:&lt;PARENTID&gt;:&lt;TIMESTAMP&gt;:&lt;NONDRAFT&gt;:
	 *    &lt;DRAFT&gt;:&lt;PURGED&gt;:&lt;MOVED&gt;:&lt;STATEUPDATE&gt;:&lt;STATE&gt;:
	 *    &lt;VERSIONDATE1&gt;:&lt;VERSIONDATE2&gt;:&lt;VERSIONDATE3&gt;&lt;...&gt;"
	 * </pre>
	 * Note that the version dates are not sorted and are included in the sequence
	 * which the {@code DeploymentReference}'s version list is sequenced.
	 *
	 * @param ref
	 *      the deployment item to generate the unique name for.
	 * @return
	 *      the unique name.
	 */
	public static String getItemName(DeploymentReference ref) {
		// Example: ID a1, type class p.T, no parent, timestamp 1000, non-draft only, versions 5
		// and 7 give "a1:p.T:null:1000:Y:N:N:N:N:<state>:5:7".
		StringBuilder b = new StringBuilder();
		// No field may contain ':' or be empty. getIdentity splits with StringTokenizer, which
		// separates at every ':' and skips empty tokens, shifting every later field.
		b.append(ref.getID()).append(NAME_SEP);
		// Writes the class name, whereas the String overload writes the type argument exactly as
		// given.
		b.append(ref.getTypeClass().getName()).append(NAME_SEP);
		// A null parent is written as "null", which getIdentity turns back into null.
		b.append(ref.getParentId()).append(NAME_SEP);
		b.append(ref.getTimestamp()).append(NAME_SEP);
		b.append(ref.isNonDraft() ? "Y" : "N").append(NAME_SEP);
		b.append(ref.isDraft() ? "Y" : "N").append(NAME_SEP);
		b.append(ref.isPurged() ? "Y" : "N").append(NAME_SEP);
		b.append(ref.isMoved() ? "Y" : "N").append(NAME_SEP);
		b.append(ref.isStateUpdate() ? "Y" : "N").append(NAME_SEP);
		// getIdentity reads this back with ItemState.valueOf, so the written text must be one that
		// method accepts, or the state falls back to ACTIVE.
		b.append(ref.getState());
		List versions = ref.getVersions();
		if (versions != null && versions.size() > 0) {
			Iterator i = versions.iterator();
			while (i.hasNext()) {
				b.append(NAME_SEP);
				b.append((Long)i.next());
			}
		}
		return b.toString();
	}

    public static String getItemName(String id, String type, String parentId,
    		String timestamp, boolean nonDraft, boolean draft, boolean purged,
    		boolean moved, boolean stateUpdate, List<Long> versions,
    		ItemState state) {
		StringBuilder b = new StringBuilder();
		b.append(id).append(NAME_SEP);
		b.append(type).append(NAME_SEP);
		b.append(parentId).append(NAME_SEP);
		// Written unchanged. getIdentity parses it with Long.parseLong, so it must be a decimal
		// long.
		b.append(timestamp).append(NAME_SEP);
		b.append(nonDraft ? "Y" : "N").append(NAME_SEP);
		b.append(draft ? "Y" : "N").append(NAME_SEP);
		b.append(purged ? "Y" : "N").append(NAME_SEP);
		b.append(moved ? "Y" : "N").append(NAME_SEP);
		b.append(stateUpdate ? "Y" : "N").append(NAME_SEP);
		b.append(state);
		if (versions != null && versions.size() > 0) {
			b.append(NAME_SEP);
			b.append(StringUtils.toString(versions, NAME_SEP));
		}
		return b.toString();
	}

	/**
	 * Get the deployment reference from the given element name.
	 * @param elementName
	 *      the deployment name to get the reference of.
	 */
	public static DeploymentReference getIdentity(String elementName) {
		DeploymentReference ref = null;
		// Empty or separator-only input gives null. Any other input with fewer than ten tokens
		// throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(elementName, NAME_SEP);
		if (st.hasMoreTokens()) {
			String id = st.nextToken();
			String type = st.nextToken();
			String parentId = st.nextToken();
			if (NULL_STRING.equals(parentId)) {
				parentId = null;
			}
			// Throws NumberFormatException if the timestamp token is not a decimal long.
			long timestamp = Long.parseLong(st.nextToken());
			String tmpBoolean = st.nextToken();
			boolean nonDraft = false;
			// Any token other than Y or y reads as false. The same applies to the flags below.
			if ("Y".equalsIgnoreCase(tmpBoolean)) {
				nonDraft = true;
			}
			tmpBoolean = st.nextToken();
			boolean draft = false;
			if ("Y".equalsIgnoreCase(tmpBoolean)) {
				draft = true;
			}
			tmpBoolean = st.nextToken();
			boolean purged = false;
			if ("Y".equalsIgnoreCase(tmpBoolean)) {
				purged = true;
			}
			tmpBoolean = st.nextToken();
			boolean moved = false;
			if ("Y".equalsIgnoreCase(tmpBoolean)) {
				moved = true;
			}

			tmpBoolean = st.nextToken();
			boolean stateUpdate = false;
			if ("Y".equalsIgnoreCase(tmpBoolean)) {
				stateUpdate = true;
			}

			String tmpState = st.nextToken();
			// Unknown state text falls back to ACTIVE and is logged, not rejected.
			ItemState state = ItemState.ACTIVE;
			try {
				state = ItemState.valueOf(tmpState);
			} catch (IllegalArgumentException e) {
				Trace.warn(LOG_CLASS, "getIdentity(): Invalid State"
						+ " {0} from deployment reference {1}, defaulting to active",
						new Object[]{tmpState, elementName});
				Trace.log(LOG_CLASS, Level.FINER, e.getMessage(), e);
			}

			List list=null;
			// Versions stay null, not an empty list, when no tokens follow the state.
			if (st.hasMoreTokens()) {
				list = new ArrayList();
				while (st.hasMoreTokens()) {
					// Every trailing token must parse as a long, or NumberFormatException is
					// thrown.
					list.add(Long.valueOf(st.nextToken()));
				}
			}
			ref = new DeploymentReference(id, type, nonDraft, draft, purged, parentId, timestamp, stateUpdate,list, moved, state);
		}
		return ref;
	}

    /**
     * Encodes a log message with additional format information.
     * <p>
     * The decode message looks like this:
     * <pre>
     * &lt;LOG-BUNDLE-KEY&gt;|&lt;LOG-MESSAGE-KEY&gt;[|&lt;ARG1&gt;[|&lt;ARGN&gt;]]
     * </pre>
     *
     * @param bundleKey
     *         the resource bundle key.
     * @param messageKey
     *         the message key for the given bundle key.
     * @param detailData
     *         [OPTIONAL] list of information used to format the
     *      message.
     *
     * @return encoded log message string.
     */
    public static final String encodeDetail(String bundleKey, String messageKey, Object[] detailData) {
        final String SEP = "|";

        StringBuilder sb = new StringBuilder();
        // Keys and values must not contain '|', or decodeDetail splits them into extra tokens.
        sb.append(bundleKey).append(SEP);
        sb.append(messageKey);

        if (detailData!=null) {
            for (Object detailObj : detailData) {
                sb.append(SEP);
                if (detailObj != null) {
                    sb.append(detailObj.toString());
                } else {
                    // A null becomes a single space, not an empty field, so decodeDetail's
                    // tokenizer keeps argument positions. Example: ("b", "m", {1, null}) gives
                    // "b|m|1| ".
                    sb.append(" ");
                }

            }
        }
        return sb.toString();
    }

    /**
     * Encoded detail string to formatted log message.
     * @param encodedDetail the encoded detail.
     * @param locale the locale the formatted message will be using based on its resource bundle/properties.
     * @return
     *      formatted message of the encoded detail.
     */
    public static final String decodeDetail(final String encodedDetail, final Locale locale) {
        final String SEP = "|";

        if (encodedDetail == null) {
            return (""); // Return empty string.

        }
        StringTokenizer st = new StringTokenizer(encodedDetail, SEP);

        String logBundle = null;
        String msgKey = null;
        Object [] participantData = null;

        if (st.hasMoreTokens()) {
            logBundle = st.nextToken();
        }

        if (st.hasMoreTokens()) {
            msgKey = st.nextToken();
        }

        if (st.hasMoreTokens()) {
            List participantList = new ArrayList();
            while (st.hasMoreTokens()) {
                participantList.add(st.nextToken());
            }
            // Decoded arguments are always Strings, whatever types were encoded.
            participantData = participantList.toArray(new Object[participantList.size()]);

        }

        if (logBundle != null && msgKey != null) {
            if (participantData != null) {

                return  ResourceBundleUtils.getFormattedString(logBundle, msgKey, participantData, locale);
            } else {

                return  ResourceBundleUtils.getString(logBundle, msgKey, locale);
            }
        }

        // With fewer than two tokens the input is returned unchanged.
        return (encodedDetail);
    }
}
