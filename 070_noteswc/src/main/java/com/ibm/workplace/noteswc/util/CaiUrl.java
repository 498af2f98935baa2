package com.ibm.workplace.noteswc.util;

/**
 * Reads a composite application's URL (cai:...): the page it names is in its pageId parameter.
 */
public class CaiUrl {

	private static final String PAGE_ID = "pageId"; //$NON-NLS-1$

	private CaiUrl() {
	}

	/**
	 * The value of the URL's pageId parameter, or null when it has none.
	 */
	public static String getPageId(String url) {
		if (url == null) {
			return null;
		}
		int query = url.indexOf('?');
		if (query < 0) {
			return null;
		}
		String[] params = url.substring(query + 1).split("&"); //$NON-NLS-1$
		for (int i = 0; i < params.length; i++) {
			int eq = params[i].indexOf('=');
			if (eq > 0 && PAGE_ID.equalsIgnoreCase(params[i].substring(0, eq))) {
				String value = params[i].substring(eq + 1);
				return value.length() == 0 ? null : value;
			}
		}
		return null;
	}
}
