/*
 * Reads virtual classroom settings from attributes of a settings element into public static
 * fields. Their defaults are zero expiration days, an empty upload path and intervals of 5. Each
 * attribute overrides its field only when present and non-empty. update does nothing, so values
 * change only through init.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * Live Virtual Classroom settings stored in the configuration file
 * (i.e., settings.xml)
 *
 *
 */
public class LVCSettings implements SettingsComponent {

	private static LogMgr _logger = SettingsLogMgr.get();

	public static int EXPIRATION_DAYS = 0;
	public static String UPLOAD_PATH = "";
	public static int SESSION_CREATE_INTERVAL = 5;
	public static int SESSION_MODERATOR_INTERVAL = 5;
	public static int SESSION_PARTICIPANT_INTERVAL = 5;

	
	private static String EXPIRATION_ATTRIBUTE = "expirationDays";
	private static String UPLOAD_ATTRIBUTE = "uploadPath";
	private static String CREATE_INTERVAL_ATTRIBUTE = "createInterval";
	private static String MODERATOR_INTERVAL_ATTRIBUTE = "moderatorInterval";
	private static String PARTICIPANT_INTERVAL_ATTRIBUTE = "participantInterval";


	public void init(Element config) throws SettingsException {
		String expirationStr = "";
		// Any parse failure becomes a SettingsException, but fields set before the bad attribute
		// keep their new values. For example, expirationDays="30" with createInterval="abc" leaves
		// EXPIRATION_DAYS at 30, while the create interval and the later intervals stay unchanged.
		try {

			expirationStr = config.getAttributeValue( EXPIRATION_ATTRIBUTE );
			// Integer.parseInt accepts signed values, so negative days or intervals are stored as
			// given, with no range check.
			if (expirationStr != null && expirationStr.length() > 0)
				EXPIRATION_DAYS = Integer.parseInt(expirationStr);


			String uploadStr = config.getAttributeValue( UPLOAD_ATTRIBUTE );
			if (uploadStr != null && uploadStr.length() > 0)
				UPLOAD_PATH = uploadStr;

			String createIntervalStr = config.getAttributeValue( CREATE_INTERVAL_ATTRIBUTE );
			if (createIntervalStr != null && createIntervalStr.length() > 0)
				SESSION_CREATE_INTERVAL = Integer.parseInt(createIntervalStr);


			String moderatorIntervalStr = config.getAttributeValue( MODERATOR_INTERVAL_ATTRIBUTE );
			if (moderatorIntervalStr != null && moderatorIntervalStr.length() > 0)
				SESSION_MODERATOR_INTERVAL = Integer.parseInt(moderatorIntervalStr);


			String participantIntervalStr = config.getAttributeValue( PARTICIPANT_INTERVAL_ATTRIBUTE );
			if (participantIntervalStr != null && participantIntervalStr.length() > 0)
				SESSION_PARTICIPANT_INTERVAL = Integer.parseInt(participantIntervalStr);



		} catch (Exception e) {
			throw new SettingsException(_logger
					.getString("err_general_exceptionid4"), e);
		}
	}

	public Hashtable update(Element config) throws SettingsException {
		return null;
	}
}
