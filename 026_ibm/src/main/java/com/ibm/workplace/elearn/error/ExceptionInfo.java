/*
 * Holds the error-handling settings for one exception class, built from string values that the
 * constructor turns into typed fields once. Numeric level and action strings become ints, "yes"
 * flags become booleans, and a missing template gets a default name. After construction nothing
 * changes these fields, so the getters and toString only read them.
 */
package com.ibm.workplace.elearn.error;

import com.ibm.workplace.elearn.util.StringUtil;
import com.ibm.workplace.util.logging.LogMgr;

public class ExceptionInfo {
	//logger
    private static LogMgr _logger = ErrorLogMgr.get();

	//the class name
	private String mClassName = null;

	//the error level
	private int mErrorLevel = -1;

	//the name of the email template
	private String mEmailTemplate = null;

	//whether an E-mail is to be sent
	private boolean mSendEmail = false;

	//whether LMM is to shut down
	private boolean mShutDown = false;

	//the list of email receipents
	private String [] mEmailAddresses = null;

	// what to do with the exception: 0 = ignore, 1 = throw, 2 = throw and log
	private int mAction = -1;
	
	public ExceptionInfo(
			String className,
			String errorLevel,
            String emailTemplate,
            String sendEmail,
			String shutDown,
			String emailAddresses,
			String action
			) {

		mClassName = className;
		// A null or non-numeric level makes parseInt throw NumberFormatException, so no object is
		// built.
		int err = (Integer.parseInt(errorLevel));
		// known error levels are 0, 1 and 2; anything else falls back to 0
		if (err == 0 
				|| err == 1 
				|| err == 2) {
					mErrorLevel =  err;				
		}
		else {
			// The warning is written only when trace-debug logging is on. Its arguments are the
			// class name, the rejected level and the 0 used instead, so level 5 logs "5" and "0".
			if(_logger.isTraceDebugEnabled()) {
				_logger.warn("warn_unknown_err",
							"Other",
							new Object[] {className,
						 	new Integer(err).toString(), 
						 	new Integer(0).toString()});
			}	
			mErrorLevel = 0;
		}					

		// Only null gets the default template name; an empty string is kept as given.
		if (emailTemplate != null) {
			mEmailTemplate = emailTemplate;
		} else {
			mEmailTemplate = "ErrorHandlerEmail";
		}			

		// Any case of "yes" turns the flag on, and null or any other text leaves it false; the
		// shut-down flag below uses the same rule.
		if (sendEmail != null && sendEmail.equalsIgnoreCase("yes")) {
			mSendEmail = true;			
		}			
		
		if (shutDown != null && shutDown.equalsIgnoreCase("yes")) {
			mShutDown = true;			
		}
		
		mEmailAddresses = StringUtil.parseString(emailAddresses, ",");		
		
		// Unlike the yes flags, this match is case-sensitive, so "Ignore" or "THROW" fall through
		// to 2, just as null does.
		if (action != null) {
			if (action.equals("ignore"))
				mAction = 0;
			else if (action.equals("throw"))
					mAction = 1;
			else
				mAction = 2;
		}
		else {
			mAction = 2;
		}
		
	}

	public String getClassName() {
		return mClassName;
	}

	public int getErrorLevel() {
		return mErrorLevel;
	}

	public String getEmailTemplate() {
		return mEmailTemplate;
	}

	public boolean getSendEmail() {
		return mSendEmail;
	}

	public boolean getShutDown() {
		return mShutDown;
	}

	public String[] getEmailAddresses() {
		return mEmailAddresses;
	}

	/**
	 * Lets callers count recipients without first checking the array for null.
	 */
	public int getEmailAddressesSize() {

		if(mEmailAddresses == null)
			return 0;
		else
			return mEmailAddresses.length;
	}

   public int getAction() {
        return mAction;
    }

	public String toString() {

		final StringBuffer b = new StringBuffer();

		b.append("[ className: "); b.append(mClassName);	
		b.append(", errorLevel: "); b.append(mErrorLevel);				
		b.append(", emailTemplate: "); b.append(mEmailTemplate);				
		b.append(", sendEmail: "); b.append(mSendEmail);				
		b.append(", shutDown: "); b.append(mShutDown);				
		b.append(", emailAddresses: "); 
		// Addresses are joined with ", ", so "a" and "b" print as "a, b"; a null array prints
		// "none".
		if (mEmailAddresses != null) {
			for (int i = 0; i < mEmailAddresses.length; i++) {
				if (i > 0) {
					b.append(", ");
				}
				b.append(mEmailAddresses[i]);
			}
		} else {
			b.append("none");
		}
		b.append(", action: "); b.append(mAction);					
		b.append("]");

		return b.toString();

	}

}
