/*
 * Carries the outcome of one e-mail send as a plain data bean: a success flag and a result
 * message, each with an unchecked accessor pair.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Outcome of sending an e-mail.
 */
public class SendEmailInfo extends BaseLearningDataObject {

    /**
     * Stays false until setSuccess(true) is called, so a fresh instance reads as failed.
     */
    private boolean success;
    private String resultMessage;

    /**
     * Default constructor
     */
    public SendEmailInfo() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
