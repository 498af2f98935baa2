package com.ibm.workplace.elearn.lvcremote;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.LVCSettings;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;

/**
 * Utility functions for LVC.
 * 
 */
public class LVCUtils {
	private static LogMgr _logger = LvcremoteLogMgr.get();


	/**
	 * Formats a java.util.Date object into a LearningSpace standard date.
	 * 
	 * @param date the date to format
	 * @return the formated date
	 */
	public static final String formatDate(Date date) {
		// Pattern gives a fixed 14 digits with no separators, for example 5 March 2004 09:07:02
		// GMT becomes "20040305090702". A new formatter per call is needed because
		// SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		// GMT is fixed so the result never depends on the server's default time zone.
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(date);
	}

	/**
	 * Formats a boolean into a LearningSpace standard "boolean" string.
	 * 
	 * @param booleanValue the boolean value 
	 * @return the formated string true or false
	 */
	public static final String formatBoolean(boolean booleanValue) {
		String l_golden_string = "false";
		if (booleanValue) {
			l_golden_string = "true";
		}
		return l_golden_string;
	}


	/** 
	 * Retrieves a user's distinguished username.  This is the naming format that
	 * all commands follow when communicating with the LVC server.
	 * The user is obtained from the UserModule by passing in the user's OID.
	 * The "," is replace with "/".
	 * 
	 * @param oid
	 * @return the user's distinguished name with "," replaced with "/"
	 */
	public static final String getDistinguishedUserNameByOID(String oid) throws SystemBusinessException {
		try {
			UserModule userMgr = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			String userDN = userMgr.getUserByOid_unchecked(oid).getDistinguishedName() ;
			// Every comma becomes a slash, for example "cn=a,o=b" becomes "cn=a/o=b".
			userDN = userDN.replace(',', '/');
			return userDN;
		} catch (ServiceException e){
			throw new SystemBusinessException(_logger.getString("err_GET_DISTINGUISHED_USERNAME_FAILURE"), e);	
		}
	}

	/** 
	 * Return the expiration date for the session object.
	 *
	 * @param start_date  - the start date of the session.
	 * @return the expiration date of the session
	 */
	public static final String getExpirationDate(Date start_date) {
		String expiredDate = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(start_date);
		// The days are added in the default zone and the result is formatted in GMT. Calendar.add
		// carries over month and year ends, so with 5 days, 30 January becomes 4 February.
		cal.add(Calendar.DAY_OF_MONTH, LVCSettings.EXPIRATION_DAYS);
		expiredDate = LVCUtils.formatDate(cal.getTime());	
		return expiredDate;
	}

}
