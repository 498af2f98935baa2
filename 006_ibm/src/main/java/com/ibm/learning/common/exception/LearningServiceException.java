package com.ibm.learning.common.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * LearningServiceException Service Layer API Exception class
 */
public class LearningServiceException extends Exception {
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
    public LearningServiceException() {
        // Empty message ID and empty message, so the localized lookup returns an empty string.
        this( "", null, "", null );
    }

    /**
    * Constructor with message and cause, no message arguments.
    */
    public LearningServiceException( String msgID, String msg, Throwable cause ) {
        this( msgID, null, msg, cause );
    }

    /**
    * Constructor with message ID and cause, no message arguments.
    */
    public LearningServiceException( String msgID, Throwable cause ) {
        // The ID doubles as the plain message, so getMessage returns the key itself.
        this( msgID, null, msgID, cause );
    }

    /**
    * Constructor with message ID and end user message (no log message), no message arguments.
    */
    public LearningServiceException( String msgID, String msg ) {
        this( msgID, null, msg, null );
    }

    /**
    * Constructor with message ID (no log message or exception), no message arguments.
    */
    public LearningServiceException( String msgID ) {
        this( msgID, null, msgID, null );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    */
    public LearningServiceException( String msgID, Object args[], String msg, Throwable cause ) {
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
    public LearningServiceException( String msgID, Object args[], Throwable cause ) {
        this( msgID, args, msgID, cause );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    * Same form of constructor without the "cause" parameter.
    */
    public LearningServiceException( String msgID, Object args[], String msg ) {
        this( msgID, args, msg, null );
    }

    /**
    * Constructor with array of message arguments (NLS message strings for now assumed to be MessageFormat strings).
    * Same form of constructor with neither a "cause" nor a "message" parameter.
    */
    public LearningServiceException( String msgID, Object args[] ) {
        this( msgID, args, msgID, null );
    }

    /**
    * Constructor with cause only.
    */
    public LearningServiceException( Throwable cause ) {
        // Empty ID and message, so the localized lookups yield an empty string.
        this( "", null, "", cause );
    }

    /**
    * Name of the resource bundle holding the exception messages.
    */
    protected String getBundleName() {
        return "com.ibm.workplace.learning.service.BusinessExceptionMsgs";
    }

    /**
    * Return the exception specified by the exception ID in string form, using the default locale.
    */
    public String getLocalizedMessage(String bundleName){
        ResourceBundle bundle = null;
        String msg = null;

        // A missing bundle is swallowed, leaving bundle null, so the raw message ID is returned
        // without formatting.
        try{bundle = ResourceBundle.getBundle(bundleName);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            // A missing key is caught and falls back to the ID. When args are present, the ID
            // itself then goes through MessageFormat.
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(e != null){
                msg = mNLSID;
            }

            if(mMsgFmtArgs == null){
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
    public String getLocalizedMessage(String bundleName, Locale locale){

        ResourceBundle bundle = null;
        String msg = null;

        try{bundle = ResourceBundle.getBundle(bundleName, locale);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(e != null){
                msg = mNLSID;
            }

            if(mMsgFmtArgs == null){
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

        // The bundle name comes from getBundleName so that a subclass can point at its own bundle.
        try{bundle = ResourceBundle.getBundle(getBundleName(), locale);} catch(Exception err){}

        if (null == bundle){
            msg = mNLSID;
        } else {
            Exception e = null;
            try{msg = bundle.getString(mNLSID); } catch(Exception err){ e = err; }

            if(e != null){
                msg = mNLSID;
            }

            if(mMsgFmtArgs == null){
                return msg; // String is not a MessageFormat string
            }
            else{
                return MessageFormat.format(msg, mMsgFmtArgs);
            }
        }

        return msg;
    }

    /**
    * Override "Throwable.getMessage()"
    */
    public String getMessage(){
        // Returns only the message passed to the constructor; the text from setMessage is not
        // included.
        return super.getMessage();
    }

    /**
    * Set message.
    */
    public void setMessage(String msg){
        message = msg;
    }

}
