package com.ibm.workplace.elearn.email;

/**
 * Contains constants for the email service
 */
public interface EmailConstants
{
	public static final String EMAIL_RESOURCES = "com.ibm.workplace.elearn.email.EmailEngineResources";
	public static final String EMAIL_CALENDARING_RESOURCES = "com.ibm.workplace.elearn.email.EmailCalendaringResources";

	/**
	 * Constructors compare content types with equalsIgnoreCase, so callers may pass them in any
	 * letter case.
	 */
	public static final String EMAILTYPE_HTML      		= "text/html";
	public static final String EMAILTYPE_TEXT      		= "text/plain";
	public static final String EMAILTYPE_ICAL	   	= "text/calendar";

	// the primary mail server
	public static final String EMAIL_SERVER        			= "email_server";
	// the secondary   mail server (can be empty)
	public static final String EMAIL_SECONDARY_SERVER  		= "email_secondary_server";
	// the number of retries for a mail
	public static final String EMAIL_RETRY_COUNT   			= "email_retry_count";
	// the timeout for a mail
	public static final String EMAIL_TIMEOUT_SECS  			= "email_timeout_secs";
	// Number of mailer threads to create
	public static final String EMAIL_MAILERTHREAD_COUNT  	= "email_mailerthread_count";
	// Whether email feature is enabled or not
	public static final String EMAIL_ENABLE   			= "email_enable";
	// Whether basic iCalendar feature is enabled or not
	public static final String EMAIL_ENABLE_BASIC_ICAL		= "email_enable_basic_ical";
	// Whether advanced iCalendar feature is enabled or not
	public static final String EMAIL_ENABLE_ADVANCED_ICAL		= "email_enable_advanced_ical";
	// Whether scheduleUponFailure is enabled or not
	public static final String EMAIL_ENABLE_SCHEDULE_UPON_FAILURE		= "email_scheduleUponFailure";

	// Reoccurance frequencies
	public final static String RECURRENCE_DAILY		= "DAILY";
	/**
	 * The calendar constructors compare frequencies against these ignoring case. Any other value
	 * only triggers a warning.
	 */
	public final static String RECURRENCE_WEEKLY		= "WEEKLY";
	public final static String RECURRENCE_MONTHLY		= "MONTHLY";
	public final static String RECURRENCE_YEARLY		= "YEARLY";

	// Email enable states
	public final static String ENABLE_YES			= "yes";
	public final static String ENABLE_NO			= "no";

	// HTML encoding character set
	public final static String ENCODING_UTF8		= "UTF-8";

	/**
	 * Initial capacity of EmailAttachmentVector and EmailBodyVector. Both grow beyond it as
	 * needed.
	 */
	public final static int EMAIL_VECTOR_INITIAL_SIZE = 20;
	public final static int DEFAULT_THREAD_COUNT = 5;
	public final static int DEFAULT_TIMEOUT = 10;
	public final static int DEFAULT_RETRY_COUNT = 2;
	public final static String CALENDAR_ATTACHMENT_TIMEZONE	= "GMT";	
	public final static String LWP_XMAILER_HEADER_NAME = "lwpHeader"; 
	public final static String LWP_XMAILER_HEADER_DEFAULT_VALUE = "X-Mailer"; 
	public final static String SERVICE_NAME = "com.ibm.workplace.elearn.email.EmailEngine";

}; // End of interface
