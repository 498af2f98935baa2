package com.ibm.workplace.elearn.email.scheduler;

/**
 * Constants used in EmailScheduler project.
 */
public interface EmailSchedulerConstants
{
    // ============ Internal application processing identification of Status of an email message
    public static final String SCHEDULED = "S";                // Message is in the Outbox (awaiting for processing)
    public static final String INPROGRESS = "I";               // Message is going through processing steps 
    /**
     * The code is "D", not "S", because "S" already marks SCHEDULED. Each status needs a distinct
     * letter.
     */
    public static final String SENT = "D";                     // Message has been sent successfully
    public static final String FAILED = "F";                   // Message has failed for delivery

    // ============ Application message file location for logging and errors
    public static final String APP_LOG_MSG_FILE = "com.ibm.workplace.elearn.email.EmailEngineResources";
}
