package com.ibm.wkplc.presence.util.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through the logger of the calling class. The message is a key of the presence messages
 * bundle or, when it is no key, the text itself; {0}, {1}... are filled from the parameters and
 * the record is prefixed with the thread's transaction id from LogTrxHelper.
 */
public class PresenceLogging {

	public static final String BUNDLE_NAME = "com.ibm.wkplc.presence.resource.messages";

	private PresenceLogging() {
	}

	public static void log(Level level, String className, String msg) {
		log(level, className, msg, (Object[]) null);
	}

	public static void log(Level level, String className, String msg, Object param) {
		log(level, className, msg, new Object[] { param });
	}

	public static void log(Level level, String className, String msg, Object[] params) {
		Logger logger = Logger.getLogger(className, BUNDLE_NAME);
		if (!logger.isLoggable(level)) {
			return;
		}
		String text = msg;
		ResourceBundle bundle = logger.getResourceBundle();
		if (bundle != null && msg != null) {
			try {
				text = bundle.getString(msg);
			} catch (MissingResourceException e) {
				// not a key, the message is the text itself
			}
		}
		if (params != null && params.length > 0 && text != null) {
			try {
				text = MessageFormat.format(text, params);
			} catch (IllegalArgumentException e) {
				// keep the text unformatted
			}
		}
		String trxId = LogTrxHelper.getTrxId();
		if (trxId != null) {
			text = "[" + trxId + "] " + text;
		}
		logger.logp(level, className, null, text);
	}
}
