package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 * Helper class for getting localized messages
 */
public class LocalizedMessage {

	/**
	 * Retrieve a message from the page's localization context
	 * @param key
	 * @param defaultMessage
	 * @return
	 */
	public static String get(PageContext ctx, String key, String defaultMessage) {
		// A static wrapper over JSTL LocaleSupport, so tag code can look up messages with the
		// PageContext it already holds.
		return LocaleSupport.getLocalizedMessage(ctx, key, defaultMessage);
	}
	
	/**
	 * Retrieve a message from the page's localization context and format it
	 * with params
	 * @param key
	 * @param defaultMessage
	 * @return
	 */
	public static String format(PageContext ctx, String key, Object[] params, String defaultMessage) {
		// params fill the message's numbered placeholders: {0} takes params[0], and {1} takes
		// params[1].
		return LocaleSupport.getLocalizedMessage(ctx, key, params, defaultMessage);
	}

}
