package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to format error messages from associated property files
 **/
public class MessagesHelper {

	private ResourceBundle mMessageBundle = null;
	private static LogMgr _logger = UtilLogMgr.get();

	/**
	 * The constructor will open the appropriate message bundle
	 * 
	 * @param messageBundleName
	 *            the base name for the properties file that contains the
	 *            messages for use with this helper class operations.
	 */
	public MessagesHelper(String messageBundleName) {
		try {

			// Use the thread context class loader to locate the bundle.
			mMessageBundle = ResourceBundle.getBundle(messageBundleName, Locale
					.getDefault(), Thread.currentThread()
					.getContextClassLoader());

		} catch (MissingResourceException mre) {
			String messageKey = "err_messageHelper_init";
			String strDepNotMet = "Dependency.NOT MET";

			_logger.error(messageKey, strDepNotMet,
					new Object[] { mre.toString() }, mre);

			mMessageBundle = null;
		}
	}

	/**
	 * Gets a message from the resource bundle.
	 * 
	 * @param key
	 *            a String representing the message key
	 * @return The message associated with the key. If an error occurs, an error
	 *         message is logged and returned.
	 */
	public String getResourceMessage(String key) {
		String msgString = "";
		try {
			msgString = mMessageBundle.getString(key);
		} catch (NullPointerException e) {
			String defaultMsgKey = "err_no_message_bundle_available_for_key";
			msgString = _logger
					.getString(defaultMsgKey, new Object[] { key });

			String strDepNotMet = "Dependency.NOT MET";
			_logger.error(defaultMsgKey, strDepNotMet,
					new Object[] { key }, e);
		} catch (MissingResourceException mre) {
			String defaultMsgKey = "err_unknown_message_key";
			msgString = _logger.getString(defaultMsgKey, new Object[] { key });

			String strDepNotMet = "Dependency.NOT MET";
			_logger.error(defaultMsgKey, strDepNotMet,
					new Object[] { key }, mre);

		}
		return msgString;
	}

	/**
	 * Format the message based on a key.
	 * 
	 * @param key
	 *            a String representing the message key.
	 * @param arguments
	 *            an array of Object containing the runtime values. These values
	 *            should match the placement of substitution parameters {0} in
	 *            the message.
	 * @return the formatted message.
	 */
	public String formatResourceMessage(String key, Object[] arguments) {
		String msgString = "";

		try {
			msgString = mMessageBundle.getString(key);
		} catch (NullPointerException e) {

			String defaultMsgKey = "err_no_message_bundle_available_for_key";
			msgString = _logger.getString(defaultMsgKey, new Object[] { key });

			String strDepNotMet = "Dependency.NOT MET";
			_logger.error(defaultMsgKey, strDepNotMet,
					new Object[] { key }, e);

			return msgString;
		} catch (MissingResourceException mre) {
			String defaultMsgKey = "err_unknown_message_key";
			msgString = _logger.getString(defaultMsgKey, new Object[] { key });

			String strDepNotMet = "Dependency.NOT MET";
			_logger.error(defaultMsgKey, strDepNotMet,
					new Object[] { key }, mre);

			return msgString;
		}

		try {
			msgString = MessageFormat.format(msgString, arguments);

		} catch (IllegalArgumentException iae) {
			String defaultMsgKey = "err_format_error_message";
			msgString = _logger.getString(defaultMsgKey, new Object[] { key });

			String strDepNotMet = "Dependency.NOT MET";
			_logger.error(defaultMsgKey, strDepNotMet,
					new Object[] { key }, iae);

			return msgString;
		}

		return msgString;
	}
}
