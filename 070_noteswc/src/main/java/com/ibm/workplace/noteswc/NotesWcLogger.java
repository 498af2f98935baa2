package com.ibm.workplace.noteswc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * The logger of the mail client integration plug-in, and the strings of its bundle
 * (com.ibm.workplace.noteswc.noteswc).
 */
public class NotesWcLogger {

	private static final String PKG = NotesWcLogger.class.getPackage().getName();

	private static final String BUNDLE_NAME = PKG + ".noteswc"; //$NON-NLS-1$

	private static final Logger _logger = Logger.getLogger(PKG, BUNDLE_NAME);

	private NotesWcLogger() {
	}

	public static Logger get() {
		return _logger;
	}

	/**
	 * The string of the key, or the key itself when the bundle lacks it.
	 */
	public static String getResourceString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
