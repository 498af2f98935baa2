/*
 * Checked exception for email scheduling problems; the no-argument form carries a fixed default
 * message, the other carries the caller's text.
 */
package com.ibm.workplace.elearn.email.scheduler;

/**
 * This class extends Exception for scheduling related problems. 
 */
public class EmailSchedulerException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * Read only by the no-argument constructor.
     */
    private static final String mMessage = "Email Scheduler related problem";

    public EmailSchedulerException(){
        super(mMessage);
    }

    public EmailSchedulerException(String message){
        super(message);
    }
}
