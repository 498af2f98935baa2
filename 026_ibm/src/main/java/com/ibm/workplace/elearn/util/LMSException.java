package com.ibm.workplace.elearn.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * <P>
 * Base abstract class for LMS core exceptions. This class introduces
 * international NLS features into exception handling by maintaining an NLS
 * message key for each message of a given exception class.
 * </P>
 */

public abstract class LMSException extends java.lang.Exception {
    static Class lmsExceptionClass;

	/**
	 * The logger is named after this class, which is loaded by name and cached in
	 * lmsExceptionClass. A failed load surfaces as NoClassDefFoundError while the class
	 * initializes.
	 */
	private static final Logger LOGGER = Logger.getLogger((lmsExceptionClass==null? (lmsExceptionClass = loadClass("com.ibm.workplace.elearn.util.LMSException")) : lmsExceptionClass).getName());

	// NLSID key for message bundle
	private String mNLSID;

	// nested Exception thrown by another component
	private Throwable mNestedException;

	private Object[] mMsgFmtArgs = null;

	/**
	 * When englishDefault is given it becomes getMessage(); otherwise the NLS id does. The nested
	 * exception is kept only in this field and is not passed up as the cause.
	 */
	protected LMSException(final String nlsid, final String englishDefault, final Throwable nestedEx) {
		super(englishDefault);
		mNLSID = nlsid;
		mNestedException = nestedEx;
	}

	protected LMSException(final String nlsid, final Throwable nestedEx) {
		super(nlsid);
		mNLSID = nlsid;
		mNestedException = nestedEx;
	}

	protected LMSException(final String nlsid, final String englishDefault) {
		super(englishDefault);
		mNLSID = nlsid;
		mNestedException = null;
	}

	protected LMSException(final String nlsid) {
		super(nlsid);
		mNLSID = nlsid;
		mNestedException = null;
	}
	
	/**
	 * The args fill MessageFormat placeholders in the bundle text.
	 */
	protected LMSException(final String nlsid, final Object[] msgFmtArgs, final String englishDefault, final Throwable nestedEx) {
		super(englishDefault);
		mNLSID = nlsid;
		mNestedException = nestedEx;
		mMsgFmtArgs = msgFmtArgs;
	}

	protected LMSException(final String nlsid, final Object[] msgFmtArgs, final Throwable nestedEx) {
		super(nlsid);
		mNLSID = nlsid;
		mNestedException = nestedEx;
		mMsgFmtArgs = msgFmtArgs;
	}

	protected LMSException(final String nlsid, final Object[] msgFmtArgs, final String englishDefault) {
		super(englishDefault);
		mNLSID = nlsid;
		mNestedException = null;
		mMsgFmtArgs = msgFmtArgs;
	}

	protected LMSException(final String nlsid, final Object[] msgFmtArgs) {
		super(nlsid);
		mNLSID = nlsid;
		mNestedException = null;
		mMsgFmtArgs = msgFmtArgs;
	}

	public String getNLSID() {
		return mNLSID;
	}

	/**
	 * Names the bundle used by getLocalizedMessage() with no arguments.
	 */
	public abstract String getBundleName();


	/**
	 * Throwable.toString uses this, so printed traces show the bundle text.
	 */
	public String getLocalizedMessage() {
		return getLocalizedMessage(getBundleName());
	}

	/**
	 * Use this API to get a message from another resource bundle.
	 * 
	 * @param bundleName
	 * @return the localized message, or the NLS id if none is found
	 */
	public String getLocalizedMessage(final String bundleName) {

		ResourceBundle messageBundle = null;
		String localizedString = null;
		RuntimeException getMsgEx = null;

		try {
			messageBundle = ResourceBundle.getBundle(bundleName);
		} catch (java.lang.Exception ex) {
			// Do nothing
		}

		// A missing bundle returns the bare NLS id, without formatting.
		if (null == messageBundle) {
			localizedString = mNLSID;
		}

		else {
			try {
				localizedString = messageBundle.getString(mNLSID);
			} catch (java.lang.Exception ex) {
				// A missing key also falls back to the NLS id, but that id is still passed through
				// MessageFormat when args are set.
				localizedString = mNLSID;
			}

			if (getMsgEx != null) {
				localizedString = mNLSID;
			}

			else if (mMsgFmtArgs != null) {
				// E.g. "Course {0} not found" with {"X"} gives "Course X not found". Apostrophes
				// in the text act as MessageFormat quotes only on this path.
				localizedString = MessageFormat.format(localizedString, mMsgFmtArgs);
			}
		}
		return localizedString;
	}

	public Object[] getMessageFormatArgs() {
		return mMsgFmtArgs;
	}

	/**
	 * Gets the message from the given resource bundle for the given locale.
	 */
	public String getLocalizedMessage(final String bundleName, final Locale locale) {

		ResourceBundle messageBundle = null;
		String localizedString = null;
		RuntimeException getMsgEx = null;

		try {
			// Same lookup as above, but for the given locale rather than the default one.
			messageBundle = ResourceBundle.getBundle(bundleName, locale);
		} catch (java.lang.Exception ex) {
			// Do nothing
		}

		if (null == messageBundle) {
			localizedString = mNLSID;
		}

		else {
			try {
				localizedString = messageBundle.getString(mNLSID);
			} catch (java.lang.Exception ex) {
				localizedString = mNLSID;
			}

			if (getMsgEx != null) {
				localizedString = mNLSID;
			}

			else if (mMsgFmtArgs != null) {
				localizedString = MessageFormat.format(localizedString, mMsgFmtArgs);
			}
		}
		return localizedString;
	}

	/**
	 * Provides access to nested exception
	 */
	public Throwable getNestedException() {
		return mNestedException;
	}

	/**
	 * Prints stack trace of this exception followed by the trace of the nested
	 * exception, if any.
	 */
	public void printStackTrace() {
		super.printStackTrace();
		if (mNestedException != null) {
		    // The nested trace goes to standard error, but this label goes only to the logger at
		    // FINE, so the two print apart.
		    LOGGER.fine("Nested exception is: ");
			mNestedException.printStackTrace();
		}
	}

	public void printStackTrace(final PrintStream ps) {
		super.printStackTrace(ps);
		if (mNestedException != null) {
			ps.println("Nested exception is: ");
			mNestedException.printStackTrace(ps);
		}
	}

	public void printStackTrace(final PrintWriter pw) {
		super.printStackTrace(pw);
		if (mNestedException != null) {
			pw.println("Nested exception is: ");
			mNestedException.printStackTrace(pw);
		}
	}

 
    /**
     * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError so a static initializer
     * can call it.
     */
    static Class loadClass(final String className) {

        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException ex) {
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(ex);
            throw err;
        }
    }
}
