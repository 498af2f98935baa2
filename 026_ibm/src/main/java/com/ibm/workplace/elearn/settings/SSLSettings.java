/*
 * Reads four SSL attributes from a settings element into static fields, which the static getters
 * expose to the rest of the program. init also records the instance that getInstance returns.
 * update rereads the same attributes and always returns null. Keystore and passphrase change only
 * when the attribute is non-blank, so an update that omits them keeps the previous values instead
 * of reverting to the defaults.
 */
package com.ibm.workplace.elearn.settings;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * Retrieve and store the settings for SSL.
 * <p>
 * Read from the attributes httpslogin, httpsapplication, sslkeystore and sslpassphrase.
 * If the keystore is not specified, &lt;java.home&gt;/lib/security/cacerts is used;
 * if the passphrase is not specified, changeit is used.
 * </p>
 */
public class SSLSettings implements SettingsComponent {

	public static final String HTTPS_LOGIN_ATTR = "httpslogin";
	public static final String HTTPS_APPLICATION_ATTR = "httpsapplication";
	public static final String SSL_KEYSTORE_ATTR = "sslkeystore";
	public static final String SSL_PASSPHRASE_ATTR = "sslpassphrase";

	/**
	 * Computed once when the class loads, from the java.home system property.
	 */
	private static final String DEFAULT_SSL_KEYSTORE = System.getProperty("java.home")
			+ "/lib/security/cacerts";
	private static final String DEFAULT_SSL_PASSPHRASE = "changeit";

	private static SSLSettings mInstance = null;

	// httpslogin configuration value
	private static boolean mSSLLoginOn = false;
	// httpsapplication configuration value
	private static boolean mSSLApplicationOn = false;
	// sslkeystore filepath
	private static String mSSLKeystore = DEFAULT_SSL_KEYSTORE;
	// sslpassphrase value
	private static String mSSLPassphrase = DEFAULT_SSL_PASSPHRASE;

	public SSLSettings() {
	}

	public static SSLSettings getInstance() {
		return mInstance;
	}

	public static boolean httpsLoginOn() {
		// Login counts as secure when either flag is set; for example httpslogin false with
		// httpsapplication true gives true.
		return mSSLLoginOn || mSSLApplicationOn;
	}

	public static boolean httpsApplicationOn() {
		return mSSLApplicationOn;
	}

	public static String getSslKeystore() {
		return mSSLKeystore;
	}

	public static String getSslPassphrase() {
		return mSSLPassphrase;
	}

	public void init(Element elem) throws SettingsException {
		// Set before reading, so getInstance returns this even if readSettings throws.
		mInstance = this;
		readSettings(elem);
	}

	public Hashtable update(Element elem) throws SettingsException {
		readSettings(elem);
		return null;
	}

	private void readSettings(Element elem) {

		String httpslogin = elem.getAttributeValue(HTTPS_LOGIN_ATTR);
		String httpsapplication = elem.getAttributeValue(HTTPS_APPLICATION_ATTR);
		String sslkeystore = elem.getAttributeValue(SSL_KEYSTORE_ATTR);
		String sslpassphrase = elem.getAttributeValue(SSL_PASSPHRASE_ATTR);

		// Both flags are overwritten on every read, so an attribute missing from an update turns
		// its flag back to false.
		mSSLLoginOn = getBool(httpslogin);
		mSSLApplicationOn = getBool(httpsapplication);

		if (sslkeystore != null && sslkeystore.trim().length() > 0) {
			// Only the blank check trims; the stored path keeps any surrounding spaces.
			mSSLKeystore = sslkeystore;
		}
		if (sslpassphrase != null && sslpassphrase.trim().length() > 0) {
			mSSLPassphrase = sslpassphrase;
		}
	}

	private boolean getBool(String val) {
		if (null == val) {
			return false;
		}
		// Boolean.valueOf yields true only for "true" in any case, so any other resolved value,
		// null included, gives false.
		return Boolean.valueOf(SettingsManager.getEnvironmentSetting(val)).booleanValue();
	}
}
