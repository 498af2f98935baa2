package com.ibm.workplace.elearn.email.scheduler;

/**
 * This class extends Exception for when the email scheduler is not available. 
 */
public class EmailSchedulerNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;
    private static final String mMessage = "Email Scheduler is not available";

    public EmailSchedulerNotAvailableException(){
        super(mMessage);
    }
    /**
     * DBEmailScheduler.init throws this and wraps it in SettingsException, so init callers never
     * see it directly.
     */
    public EmailSchedulerNotAvailableException(String message){
        super(message);
    }
}
