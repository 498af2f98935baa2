package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ContentManagerUtils
 */
public class ContentManagerUtils
	implements CMConstants 
{
	/**
	 * One logger shared by every static method here and by the other classes of this package.
	 */
	private static LogMgr _logger = ContentMgrLogMgr.get();
			
	/**
	 * Name of the resource bundle holding the email template texts.
	 * EMAIL_TEMP_NAME_STATUS is the name of the Email template we use to
	 * notify users whether content import was successful or not.
	 */
	private static final String 
		EMAIL_TEMPLATE_RESOURCE_NAME = "resources.templates.templates";
	
	/**
	 * Template names double as prefixes for the property keys below, e.g.
	 * "ContentImportStatus_subject".
	 */
	private static final String 
		EMAIL_TEMP_NAME_STATUS = "ContentImportStatus";

	private static final String 
		EMAIL_TEMP_NAME_ERROR = "ContentImportError";
	
	private static final String 
		EMAIL_PKG_NAME_PLHLD  = "packageName",
		EMAIL_STATUS_MSG_PLHLD = "statusMessage",
		EMAIL_ERROR_MSG_PLHLD = "errorMessage";
	
	/**
	 * Email status messages  for success and failure.
	 */
	private static final String 
		EMAIL_STAT_MSG_SUCC_PROP = EMAIL_TEMP_NAME_STATUS + "_T_messageSuccess";
		
	/**
	 * Each key is the template name plus a suffix, e.g. "ContentImportStatus_T_messageUpdate"; a
	 * key missing from the bundle makes getString throw.
	 */
	private static final String 
		EMAIL_STAT_MSG_UPD_PROP   = EMAIL_TEMP_NAME_STATUS + "_T_messageUpdate",
		EMAIL_STAT_MSG_ACCPT_PROP   = EMAIL_TEMP_NAME_STATUS + "_T_messageAccepted",
		EMAIL_STAT_MSG_REJ_PROP   = EMAIL_TEMP_NAME_STATUS + "_T_messageRejected",
		EMAIL_STATUS_ERR_MSG_PROP = EMAIL_TEMP_NAME_ERROR + "_T_message";
		
	/**
	 * EMAIL_SUBJECT_* is the property value for the Email subject 
	 */
	private static final String 
		EMAIL_SUBJECT_STATUS_PROP = EMAIL_TEMP_NAME_STATUS + "_subject";
	
	private static final String 
		EMAIL_SUBJECT_ERROR_PROP = EMAIL_TEMP_NAME_ERROR + "_subject";
		
	
	/** 
	 * Takes two Strings as parameters. Converts each to a list of integers.
	 * Compares the first element with the first element, then second with 
	 * second and so forth. Returns 1 if the first version is higher, -1 if 
	 * the second is higher, and returns 0 if they are equal.
	 * Note: if the first non-matching element is higher in one of the versions,
	 *       we return the result of that, even if after that the other version
	 *       is all 0's.
	 *
	 * @param String - version a
	 * @param String - version b
	 * @return 1 - version1 is higher that version2
	 * @return -1 - version2 is higher that version1
	 * @return 0 - version1 is equal to version2
	 */
	public static int compareVersionNumbers(String a, String b)
	{
		// Null input throws the same exception type as an unparsable token, so callers handle all
		// bad input with one catch.
		if((a == null) || (b == null))
		{
			throw new NumberFormatException();
		}
		if(_logger.isTraceDebugEnabled())
		{
			_logger.traceDebug(
				"ContentManagerUtils",
				"compareVersionNumbers",
				"a = " + a);
			_logger.traceDebug(
				"ContentManagerUtils",
				"compareVersionNumbers",
				"b = " + b);
		}
		// StringTokenizer skips empty tokens, so "1..2" reads as 1.2; a non-numeric token makes
		// new Integer throw NumberFormatException.
		StringTokenizer toksA = new StringTokenizer(a, ".");
		StringTokenizer toksB = new StringTokenizer(b, ".");

		int numTokA = toksA.countTokens();
		int numTokB = toksB.countTokens();
		
		Vector numsA = new Vector();
		Vector numsB = new Vector();
		
		while(toksA.hasMoreTokens())
		{
			numsA.add(new Integer(toksA.nextToken()));
		}
		
		while(toksB.hasMoreTokens())
		{
			numsB.add(new Integer(toksB.nextToken()));
		}
		
		// Compares numerically over the common length only, and the first difference decides:
		// "1.10" against "1.9" returns 1 because 10 > 9.
		for(int index = 0; index < numTokA && index < numTokB; index++)
		{
			Integer intA = (Integer)numsA.get(index);
			Integer intB = (Integer)numsB.get(index);
			if(intA.intValue() == intB.intValue())
			{
				// Integers are the same - go to next index
			}
			else
			{
				if(intA.intValue() > intB.intValue())
				{
					return 1;
				}
				else
				{
					return -1;
				}
				
			}
		}
		// With an equal common prefix the longer version wins, so "1.2.0" against "1.2" returns 1
		// despite the trailing zero.
		if(numTokA == numTokB)
		{
			return 0;
		}
		else if(numTokA > numTokB)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	} // end compareVersionNumbers
	
	
	/**
	 * Takes a string representing a version (e.g. 1.4.23) and increments
	 * its lowest decimal point, returning the result)
	 * 
	 * @param String - some version
	 * @return String - same version as input with the lowest decimal point
	 * 					being incremented by 1.
	 */
	public static String incrMinorVersionNum(String strVersionNum)
	{
		String updatedVersionNum = new String("");
	
		StringTokenizer toks = null;
		// Null or "" yields "0.0" rather than an incremented value.
		if((strVersionNum != null) && !strVersionNum.equals(""))
		{
			toks = new StringTokenizer(strVersionNum, ".");
			int numTokens = toks.countTokens();
			String currToken = "";
			int currValue = 0;
			// Example: "1.4.23" gives "1.4.24", "7" gives "8" and "1.09" gives "1.10". Tokens
			// other than the last are copied as typed, so "01.2" keeps "01". A string made only of
			// dots has no tokens and returns "".
			for(int index = 0; index < numTokens; index++)
			{
				if(index != 0)
				{
					updatedVersionNum += ".";
				}
				currToken = toks.nextToken();
				// Parsed on every token, not just the last, so a non-numeric token anywhere throws
				// NumberFormatException.
				currValue = Integer.parseInt(currToken);
				if(index == (numTokens - 1))
				{
					// last token - increment value by 1 and convert back to string.
					// do not add a "." to the end of this one
					currValue++;
					currToken = "" + currValue;
				}
				updatedVersionNum += currToken;
			}
		}
		else
		{
			// couldn't find any - set it to "0.0"
			updatedVersionNum = new String("0.0");
		}
		
		return updatedVersionNum;
	} // end incrMinorVersionNum
	
	
	/** Assumes arg to look like tokens delimited by "_". The first token is the 
	  * language and the second token is the country; further tokens are ignored. 
	  * It returns the Locale constructed from these tokens (if they exist), or the 
	  * default locale, if the argument is null or empty.
	  */
	public static Locale getLocale(String localeStr)
	{
		// Input with no tokens, such as "_", still reaches the constructor with both parts empty
		// rather than falling back to the default locale.
		String 
			lang = "",
			country = "";
		if(localeStr != null && !localeStr.equals("")) 
		{
			StringTokenizer toks = new StringTokenizer(localeStr, "_");
			if(toks.hasMoreTokens()) 
			{
				lang = toks.nextToken();
			}
			if(toks.hasMoreTokens()) 
			{
				country = toks.nextToken();
			}

			// Example: "en_US_x" gives en_US; a third token is dropped, not used as the variant.
			return new Locale(lang, country);
		} 
		else 
		{
			return Locale.getDefault();
		}
	}
	
	
	/** Adjust a HTTP resonse message so that it's at most 128 characters and
	  * that it does not contain line breaks or carriage returns. */
	public static String adjustHTTPresponseMsg(String msg) 
	{
		// A null msg throws NullPointerException. The cap applies after the replacements, so a
		// 200-character message keeps its first 128.
		String newMsg = msg.replace('\n',' ');
		
		newMsg = newMsg.replace('\r',' ');
		if (newMsg.length() > 128) 
		{
			newMsg = newMsg.substring(0, 128);
		}
		
		return newMsg;
	}
	
	/** Sends notifications to all commas delimted emailAddresses and includes any 
	  * relevant information depending on the 'type' status code
	  */
	public static void notifyEmailRecipients(
			String emailAddresses,
			int type,
			String pkgName,
			String errMsg,
			Locale locale,
			String messageType)
	{
		// Every failure, from service lookup to a missing bundle key to sending, is caught below
		// and logged, never thrown to the caller.
		try 
		{
			NotificationAgent agent = (NotificationAgent) 
				ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
			EmailEngine emailEngine = (EmailEngine)
				com.ibm.workplace.elearn.service.ServiceLocator.getService("com.ibm.workplace.elearn.email.EmailEngine");
			
			/* Create user objects and fill in the relevant properties. Loop through
			 * the email addresses and set the emailAddress and preferred language.
			 */
			User 
				recipients[] = null,
				tmpRecipients[] = null,
				fromUser = null,
				replyToRecipients[] = null,
				ccRecipients[]      = null,
				bccRecipients[]     = null;
			int numValidRecipients = 0;
			String subject = null;
			Hashtable emailPropHash = new Hashtable();
			String templateName = null;
			
			// retrieve the default 'from' and set the fromUser
			fromUser = agent.getDefaultFromUser();
			
			StringTokenizer dlTok = new StringTokenizer(emailAddresses, ",");
			int numRecipients = dlTok.countTokens();
			// Sized for every token; valid recipients are packed at the front and
			// numValidRecipients counts them.
			tmpRecipients = new User[numRecipients];
			
			// create the recipients
			for(int i=0; i<numRecipients; i++)
			{
				String currEmailAddr = dlTok.nextToken();
				
				// validate the email address first
				if(!ValidationUtil.isValidEmailAddress(currEmailAddr))
				{
					String 
						logCat = "Configure",
						logMsg = "err_invalid_email";
					String[] logParams = { currEmailAddr };
					_logger.error(logMsg, logCat, logParams);
					
					continue; // skip 
				}
				
				tmpRecipients[numValidRecipients] = new User();
				tmpRecipients[numValidRecipients].setEmailAddress(currEmailAddr);
				tmpRecipients[numValidRecipients].setPreferredMessageType(messageType);
				tmpRecipients[numValidRecipients].setName("");
				tmpRecipients[numValidRecipients].setLocale(locale);		
				// locale must be non-null here and in getBundle below; a null locale ends in the
				// catch block.
				tmpRecipients[numValidRecipients].setLanguagePreference(locale.toString());
					
				numValidRecipients++;
				currEmailAddr = null;
			}
			dlTok = null;
			
			// Shrinks the array so that no null slots reach the message. If every address is
			// invalid, an empty array is sent.
			if(numValidRecipients < numRecipients)
			{
				// copy all of valid recipients to the recipients
				recipients = new User[numValidRecipients];
				for(int i=0; i<numValidRecipients; i++)
				{
					recipients[i] = tmpRecipients[i];
				}
			}
			else
			{
				recipients = tmpRecipients;
			}
			
			ResourceBundle templateRB = ResourceBundle.getBundle(
				EMAIL_TEMPLATE_RESOURCE_NAME, locale);
			
			// assign user input values for named placeholders and email subject
			subject = templateRB.getString(EMAIL_SUBJECT_STATUS_PROP);
			emailPropHash.put(EMAIL_PKG_NAME_PLHLD, pkgName);
			// Status template and subject are the defaults; only type 104 switches both to the
			// error versions.
			templateName = EMAIL_TEMP_NAME_STATUS;
			
			// A type outside 100-104 leaves statusMessage unset and sends the status template with
			// only the package name.
			switch(type) 
			{
				case 100: // success
					emailPropHash.put(EMAIL_STATUS_MSG_PLHLD,
						templateRB.getString(EMAIL_STAT_MSG_SUCC_PROP));
					break;
					
				case 101: // update
					emailPropHash.put(EMAIL_STATUS_MSG_PLHLD,
						templateRB.getString(EMAIL_STAT_MSG_UPD_PROP));
					break;
					
				case 102: // deployment accepted
					emailPropHash.put(EMAIL_STATUS_MSG_PLHLD,
						templateRB.getString(EMAIL_STAT_MSG_ACCPT_PROP));
					break;
					
				case 103: // deployment rejected
					emailPropHash.put(EMAIL_STATUS_MSG_PLHLD,
						templateRB.getString(EMAIL_STAT_MSG_REJ_PROP));
					break;
					
				case 104: // error
					subject = templateRB.getString(EMAIL_SUBJECT_ERROR_PROP);
					// errMsg is used only for type 104 and ignored otherwise.
					emailPropHash.put(EMAIL_ERROR_MSG_PLHLD, errMsg); 
					emailPropHash.put(EMAIL_STATUS_MSG_PLHLD, 
						templateRB.getString(EMAIL_STATUS_ERR_MSG_PROP));
					templateName = EMAIL_TEMP_NAME_ERROR;
					break;
			}
			
			if(_logger.isTraceDebugEnabled())
			{
				_logger.traceDebug(
					"ContentManagerUtils",
					"notifyEmailRecipients",
					"sending email now from " + fromUser.getDisplayName());
			}
			TemplatedEmailMessage email = new TemplatedEmailMessage(fromUser, recipients, 
				ccRecipients, bccRecipients, replyToRecipients, subject, templateName, 
				emailPropHash, null, null, null, false);
				
			emailEngine.send(email);
		} 
		catch (Exception e) 
		{
			String 
				logCat = "Configure",
				logMsg = "err_mail_notif_failed";
			String[] logParams = { e.toString() };
			_logger.error(logMsg, logCat, logParams, e);
		}
	}
	
	
	/**
	 * Main is for testing purposes.
	 */
	public static void main(String[] args)
	{
		// Needs one argument; with none, args[0] throws.
		String a = incrMinorVersionNum(args[0]);
		if(_logger.isTraceDebugEnabled())
		{
			_logger.traceDebug(
				"ContentManagerUtils",
				"main",
				"The incremented version for " + args[0] + " is " + a);
		}
	}
}
