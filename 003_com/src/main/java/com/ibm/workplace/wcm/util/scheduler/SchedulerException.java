/*
 * Checked exception that SchedulerServiceImpl throws for scheduler failures, usually with the
 * Throwable from the remote scheduler call as its cause.
 */
package com.ibm.workplace.wcm.util.scheduler;

import com.selmevio.util.SelmevioException;

public class SchedulerException extends SelmevioException {

    private static final long serialVersionUID = 1L;
    
    public SchedulerException(String msg, Throwable cause) {
        super(msg, cause);
    }
    
    public SchedulerException(String message) {
        super(message);
    }
    
    public SchedulerException(Throwable cause) {
        super(cause);
    }

}
