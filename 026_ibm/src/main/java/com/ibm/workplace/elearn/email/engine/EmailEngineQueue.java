package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailMessage;

/**
*
* This class is used to provide the synchronized Queue for the application.
*
*/
public interface EmailEngineQueue
{
    /**
     * Adds an Email message to the queue.
     *
     * @param message
     *            An EmailMessage to add
     */
    void addMessage(EmailMessage message);

    /**
     * Removes an Email message from the queue.
     *
     */
    EmailMessage removeMessage();

    /**
     * Returns the number of messages in the Email Queue.
     *
     */
    int getCurrentQueueSize();

}
