package com.ibm.workplace.elearn.error;

/**
 * ErrorHandler does the error aspect attached to settings service 
 * PreConditions :
 * 1) require SettingsManager
 * 2) require email engine
 * 3) require StatusManager service
 * 4) LMM config for the class has "errorhandler" xml tag.  
 */
public interface ErrorHandler
{
    
    /**
     * String defining the symbolic name of the error handler
     * component.
     */
    public final static String SERVICE_NAME =
        "com.ibm.workplace.elearn.error.ErrorHandler";
    
    /**
     * defines the location of the error handler logging messages
     * bundle.
     */
    public static final String LOG_MSG_BUNDLE =
        "com.ibm.workplace.elearn.error.ErrorHandlerResources";

    /**
     * Error levels. logException writes WARNING as a warning and both ERROR and FATAL as errors.
     * Any other value is logged only at debug level.
     */
    public final static int WARNING = 0;
	public final static int ERROR = 1;
	public final static int FATAL = 2;
	
	/**
	 * Values for the type argument of handleException(Throwable, boolean, int). They choose which
	 * configured setting the flag overrides.
	 */
	public final static int SEND_EMAIL_PARAM = 0;
	public final static int SHUT_DOWN_PARAM = 1;
	
	public final static String DEFAULT_EMAIL_TEMPLATE_NAME = "ErrorHandlerEmail";
	
	/**
	 * Keys of the argument table passed to the email template. The template refers to these
	 * placeholder names.
	 */
	public final static String DEFAULT_TEMPLATE_TIME_PLHLD = "time";
	public final static String DEFAULT_TEMPLATE_EXCEPTION_PLHLD = "exception";
	public final static String DEFAULT_TEMPLATE_ERROR_LEVEL_PLHLD = "error_level";
	public final static String DEFAULT_TEMPLATE_SHUTDOWN_PLHLD = "shutdown";
	public final static String DEFAULT_TEMPLATE_SERVER_PLHLD = "server";
	
	/**
	 * Return codes of handleException. An exception whose class is not configured always gets
	 * EXCEPTION_FORWARD.
	 */
	public final static int EXCEPTION_IGNORE = 0;
	//requests to Throw exception
	public final static int EXCEPTION_THROW =1;
	//requests the exception to be forwarded
	public final static int EXCEPTION_FORWARD = 2; 
	
	public final static int DEFAULT_EXCEPTION_ACTION = EXCEPTION_FORWARD;
	
	/**
	 * Message keys stored in the validation table that update returns when the email settings fail
	 * their checks.
	 */
	public final static String ERRORHANDLER_FROM_ADDRESS_ERROR ="error.ERRORHANDLER_FROM_ADDRESS_ERROR";
	public final static String ERRORHANDLER_TO_ADDRESS_ERROR ="error.ERRORHANDLER_TO_ADDRESS_ERROR";
	public final static String ERRORHANDLER_MIME_TYPE_ERROR ="error.ERRORHANDLER_MIME_TYPE_ERROR";

	/** checks exception map,
	 * look through exceptionlist and matches according to the class name,
	 * executes email steps and shutdown flag, if exeception is found in list
	 *  
	 * @param th
	 * @return int that determines the code for proper action
	 */
	public int handleException(Throwable th);
	
	/** The same as handleException from above except email parameter passes overrides 
	 * the config file.
	 * @param th
	 * @param sendEmail
	 * @param shutDown
	 * @return int that determines the code for proper action
	 */
	public int handleException(Throwable th, boolean sendEmail, boolean shutDown);
	
	/** The same as handleException from above except you can pass in whether you want
	 * to send an email or shut down and its corresponding value.
	 * @param th
	 * @param flag
	 * @param type
	 * @return int that determines the code for proper action
	 */
	public int handleException(Throwable th, boolean flag, int type);

}
