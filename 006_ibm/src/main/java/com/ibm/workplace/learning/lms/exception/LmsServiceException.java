package com.ibm.workplace.learning.lms.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * LmsServiceException Service Layer API Exception class
 */
public class LmsServiceException extends Exception {
    /**
     * Name of the resource bundle
     */
    private static final String BUNDLE_NAME = "com.ibm.workplace.learning.lms.exception.BusinessExceptionMsgs";

    /*
    * Data Members:
    * mNLSID - "National Language Support" Message ID
    * mMsgFmtArgs - Arguments used in MessageFormat strings
    */
    private String mNLSID;
    private Object[] mMsgFmtArgs = null;

    private String message = "";

    /**
    * Constructor with empty message ID and message.
    */
    public LmsServiceException() {
        // Empty message ID and empty message, so the localized lookup returns an empty string.
        this( "", null, "", null );
    }

    /**
    * Constructor with message and cause, no message arguments.
    */
    public LmsServiceException( String msgID, String msg, Throwable cause ) {
        this( msgID, null, msg, cause );
    }

    /**
    * Constructor with message ID and cause, no message arguments.
    */
    public LmsServiceException( String msgID, Throwable cause ) {
        // The ID doubles as the plain message, so getMessage starts with the key itself.
        this( msgID, null, msgID, cause );
    }

    /**
    * Constructor with message ID and end user message (no log message), no message arguments.
    */
    public LmsServiceException( String msgID, String msg ) {
        this( msgID, null, msg, null );
    }

    /**
    * Constructor with message ID (no log message or exception), no message arguments.
    */
    public LmsServiceException( String msgID ) {
        this( msgID, null, msgID, null );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    */
    public LmsServiceException( String msgID, Object args[], String msg, Throwable cause ) {
        // Only msg becomes the Throwable message; msgID and args are kept for the localized
        // lookups below.
        super(msg, cause);
        mNLSID = msgID;
        mMsgFmtArgs = args;
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    * Same form of constructor without the "message" parameter.
    */
    public LmsServiceException( String msgID, Object args[], Throwable cause ) {
        this( msgID, args, msgID, cause );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    * Same form of constructor without the "cause" parameter.
    */
    public LmsServiceException( String msgID, Object args[], String msg ) {
        this( msgID, args, msg, null );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    * Same form of constructor with neither a "cause" nor a "message" parameter.
    */
    public LmsServiceException( String msgID, Object args[] ) {
        this( msgID, args, msgID, null );
    }

    /**
    * Constructor with cause only.
    */
    public LmsServiceException( Throwable cause ) {
        this( "", null, "", cause );
    }

    /**
    * Name of the resource bundle holding the exception messages.
    */
    protected String getBundleName() {
        // Subclasses may override this, and getLocalizedMessage(Locale) will then read their
        // bundle.
        return BUNDLE_NAME;
    }

    /**
    * Return the exception specified by the exception ID in string form, using the default locale.
    */
    public String getLocalizedMessage(String aBundleName){
        ResourceBundle bundle = null;
        String msg = null;

        // A missing bundle is swallowed, leaving bundle null, so the raw message ID is returned
        // without formatting.
        try{bundle = ResourceBundle.getBundle(aBundleName);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            // A missing key is caught and falls back to the ID. When args are present, the ID
            // itself then goes through MessageFormat.
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(null != e){
                msg = mNLSID;
            }

            if(null == mMsgFmtArgs){
                return msg; // String is not a MessageFormat string
            }
            else{
                // In MessageFormat, single quotes escape text, so a literal apostrophe must be
                // written as two. For example, "Course {0} is full" with args {"C1"} gives "Course
                // C1 is full".
                return MessageFormat.format(msg, mMsgFmtArgs);
            }
        }

        return msg;
    }

    /**
    * Return the exception specified by the NLSID as a string in the given locale.
    */
    public String getLocalizedMessage(String aBundleName, Locale aLocale){

        ResourceBundle bundle = null;
        String msg = null;

        try{bundle = ResourceBundle.getBundle(aBundleName, aLocale);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(null != e){
                msg = mNLSID;
            }

            if(null == mMsgFmtArgs){
                return msg; // String is not a MessageFormat string
            }
            else{
                return MessageFormat.format(msg, mMsgFmtArgs);
            }
        }

        return msg;
    }

    /**
    * Common case: Return the exception specified by the exception ID in string form, using the given locale.
    */
    public String getLocalizedMessage(Locale locale){
        ResourceBundle bundle = null;
        String msg = null;

        // Uses getBundleName rather than BUNDLE_NAME directly, so an overriding subclass changes
        // the bundle here.
        try{bundle = ResourceBundle.getBundle(getBundleName(), locale);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(null != e){
                msg = mNLSID;
            }

            if(null == mMsgFmtArgs){
                return msg; // String is not a MessageFormat string
            }
            else{
                return MessageFormat.format(msg, mMsgFmtArgs);
            }
        }

        return msg;
    }

    /**
    * Override "Throwable.getMessage()" to return the message passed to the
    * constructor followed by the message set with setMessage.
    */
    public String getMessage(){
        // Joins the two strings with no separator. A constructor message "E1" and setMessage(":
        // late") give "E1: late". A null part is appended as "null", and with no setMessage the
        // suffix is the initial empty string.
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getMessage());
        buffer.append(message);
        return buffer.toString();
    }

    /**
    * Set message.
    */
    public void setMessage(String msg){
        message = msg;
    }

}
