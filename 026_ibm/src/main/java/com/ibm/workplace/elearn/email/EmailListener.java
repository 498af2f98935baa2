package com.ibm.workplace.elearn.email;

import java.util.EventListener;

/**
 * E-Mail Engine Listener. Should be implemented by the user of the engine, if
 * they wish to have notification of e-mail being successfully delivered or
 * being undeliverable.
 */
public interface EmailListener extends EventListener {

    /**
     *
     * User notification of an e-mail message being successfully delivered.
     *
     * @param event
     *            e-mail event notification.
     */
    public void messageDelivered(EmailEvent event);

    /**
     *
     * User notification of an e-mail message being undeliverable.
     *
     * @param event
     *            e-mail event notification.
     */
    public void messageUndelivered(EmailEvent event);

}
