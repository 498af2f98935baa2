package com.selmevio.pluto.cmpnt.link;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

/**
 * Represents a WCM URL Token that found in a resource's content.
 * 
 * Stores the values of a WCM URL token in a HashMap of String[].
 */
public class WCMUrlToken {

	public final static String POC_ID_PARAM = "pocId";
	public final static String DIALOG_POC_URI_PARAM = "dialogPocUri";
	public final static String PATH_PARAM = "path";

	/**
	 * The wcm url token
	 */
	public static final String BASIC_TOKEN = "[WCM_URL]";
	/**
	 * The start of the token
	 */
	public static final String WCM_URL_TOKEN_START = "[WCM_URL";
	/**
	 * The end of the token
	 */
	public static final char WCM_URL_TOKEN_END_CHAR = ']';
	private static final int LOOKING_FOR_KEY = 0;
	private static final int LOOKING_FOR_EQUALS = 1;
	private static final int LOOKING_FOR_VALUE = 2;
	private static final int WHITESPACE_OR_END_OF_LINE = 0;
	private static final int QUOTE = 1;
	private static final int DEFAULT_BUFFER_SIZE = 35;

	final private Map<String, String[]> m_params = Collections.newHashMap();
	/**
	 * One buffer is reused by reset and toString. Concurrent calls on the same instance would
	 * interleave their text in it.
	 */
	final private StringWriter buffer = new StringWriter(DEFAULT_BUFFER_SIZE);

	/**
	 * Resets this WCM URL instance, given a char array.
	 * 
	 * @param charArray
	 *            the char array from which to initialise this instance
	 * @param startIdx
	 *            the array index from which to start
	 * @return the new start index
	 * @throws InvalidTokenException
	 */
	public int reset(final char[] charArray, final int startIdx) throws InvalidTokenException {

		// Parses key=value pairs from startIdx up to the first ']'. For example, path='a b'
		// pocId='7'] gives path=["a b"] and pocId=["7"]. Earlier parameters are discarded first.
		m_params.clear();
		int state = LOOKING_FOR_KEY;
		boolean keyHasStarted = false;
		boolean valueHasStarted = false;
		boolean inQuote = false;
		String key = null;
		int index = startIdx;

		for (; index < charArray.length; index++) {
			final char c = charArray[index];
			// are we at the end of the token?
			if (c == WCM_URL_TOKEN_END_CHAR) {
				// A ']' ends the token even inside quotes, so quoted values cannot contain it.
				break;
			}
			switch (state) {
			case LOOKING_FOR_KEY:
				if (!keyHasStarted) {
					if (!Character.isWhitespace(c)) {
						reset(buffer, DEFAULT_BUFFER_SIZE);
						buffer.append(c);
						keyHasStarted = true;
					}
				} else if (c == '=') {
					state = LOOKING_FOR_VALUE;
					key = buffer.toString();
				} else if (Character.isWhitespace(c)) {
					state = LOOKING_FOR_EQUALS;
					key = buffer.toString();
				} else {
					buffer.append(c);
				}
				break;
			case LOOKING_FOR_EQUALS:
				if (c == '=') {
					state = LOOKING_FOR_VALUE;
				} else if (!Character.isWhitespace(c)) {
					throw new InvalidTokenException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
							"INVALID_WCM_URL_TOKEN", new Object[] { charArray }));
				}
				break;
			case LOOKING_FOR_VALUE:
				if (!valueHasStarted) {
					// Whitespace between '=' and the value, or just after an opening quote, is
					// skipped.
					if (c == '\'' && inQuote) {
						put(key, "");
						state = LOOKING_FOR_KEY;
						key = null;
						keyHasStarted = inQuote = false;
					} else if (c == '\'') {
						inQuote = true;
					} else if (!Character.isWhitespace(c)) {
						reset(buffer, DEFAULT_BUFFER_SIZE);
						buffer.append(c);
						valueHasStarted = true;
					}
				} else {
					// An unquoted value ends only at whitespace or at the last array element.
					// pocId=7] throws, while pocId=7 ] parses.
					if ((inQuote && c == '\'') || (!inQuote && Character.isWhitespace(c))) {
						put(key, buffer.toString());
						state = LOOKING_FOR_KEY;
						key = null;
						keyHasStarted = valueHasStarted = inQuote = false;
					} else if (!inQuote && index == (charArray.length - 1)) {
						// end of token
						buffer.append(c);
						put(key, buffer.toString());
						state = LOOKING_FOR_KEY;
						key = null;
						keyHasStarted = valueHasStarted = inQuote = false;
					} else {
						buffer.append(c);
					}
				}
				break;
			default:
				break;
			}
		}

		// Input that stops mid-key, after a key without '=', or inside a value is rejected.
		if (state != LOOKING_FOR_KEY || keyHasStarted) {
			throw new InvalidTokenException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
					"INVALID_WCM_URL_TOKEN", new Object[] { charArray }));
		}

		// This is the index of the closing ']', or charArray.length when none was found.
		return index;
	}

	/**
	 * @param key
	 * @return the value for the parameter with the given key
	 */
	public String get(final String key) {
		return StringUtils.getFirstValue(m_params.get(key));
	}

	/**
	 * Sets a value value for a parameter key.
	 * 
	 * @param key
	 *            the parameter key
	 * @param value
	 *            the parameter value
	 */
	public void put(final String key, final String value) {
		// Repeated keys keep every value in arrival order: put("a","1") then put("a","2") stores
		// ["1","2"].
		String[] stored = null;
		if (m_params.containsKey(key)) {
			final String[] storedVal = m_params.get(key);
			if (storedVal != null && storedVal.length != 0) {
				stored = new String[storedVal.length + 1];
				System.arraycopy(storedVal, 0, stored, 0, storedVal.length);
				stored[stored.length - 1] = value;
			} else {
				stored = new String[] { value };
			}
		} else {
			stored = new String[] { value };
		}
		m_params.put(key, stored);
	}

	/**
	 * @return the attributes
	 */
	public Map<String, String[]> getAttributes() {
		// This is the live map. The next reset clears it for every holder.
		return m_params;
	}

	@Override
	public String toString() {
		final Set<Map.Entry<String, String[]>> attrSet = m_params.entrySet();
		// The capacity estimate is 8 for "[WCM_URL" plus 50 per key, e.g. 108 for two keys. Values
		// are written in single quotes so reset can read them back.
		reset(buffer, (WCM_URL_TOKEN_START.length() + (attrSet.size() * 50)));
		buffer.append(WCM_URL_TOKEN_START);
		for (final Map.Entry<String, String[]> param : attrSet) {
			final String key = param.getKey();
			for (final String value : param.getValue()) {
				buffer.append(" ").append(key).append("='");
				buffer.append(value).append("'");

			}
		}
		buffer.append(WCM_URL_TOKEN_END_CHAR);
		return buffer.toString();
	}

	private static void reset(final StringWriter out, final int initialBufferSize) {
		final StringBuffer buffer = out.getBuffer();
		// The length is reset but the existing array is kept. ensureCapacity only ever grows it.
		buffer.setLength(0);
		buffer.ensureCapacity(initialBufferSize);
	}

}
