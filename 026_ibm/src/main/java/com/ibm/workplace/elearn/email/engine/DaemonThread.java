package com.ibm.workplace.elearn.email.engine;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.util.logging.LogMgr;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

/**
 *
 * This class is used by the MailerThread class to send out email messages.
 *
 *
 */
public class DaemonThread implements Work,
                                        EmailEngineConstants,
                                        EmailConstants
{
    /**
     * One logger is shared by every instance.
     */
    private static LogMgr _logger = EngineLogMgr.get();

    private final MailerThreadControl mParent;
    private final String mName;
    /**
     * Set by release(). After a primary failure it stops the backup attempt from starting, but it
     * does not stop a send that is already running.
     */
    private boolean released = false;

    private final EngineMessage mMessage;

    /**
     * Constructor - used to construct the email-sending Daemon Thread for the
     * Application Server.
     *
     * @param message
     *            EngineMessage containing the email message to be sent
     * @param parent
     *            MailerThreadControl - Mailer Thread in control of this one
     */
    public DaemonThread(EngineMessage message, MailerThreadControl parent)
    {
        mMessage = message;
        mParent = parent;
        mName = "email.engine.DaemonThread";
    }

    /**
     * Begin execution of Daemon Thread that will attempt to send the message
     * through the primary mail server first and, if unsuccessful, retry through
     * the backup server.
     *
     */
    public void run()
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(mName, "run");
        }

        // Only a successful primary send sets this, so the backup is tried exactly when the
        // primary did not deliver.
        boolean sentFromPrimary = false;

        mMessage.getPrimaryTransport();

        /* Try first on the Primary Server */
        Message primaryMessage = mMessage.getPrimaryMessage();
        try
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.debug("info_dae_thrd_mess_prim_email_srv",
                              new Object[]
                              {
                                  mMessage, mName, mParent.getThreadName()
                              });
            }
            Transport.send(primaryMessage);
            if (_logger.isTraceDebugEnabled())
            {
                _logger.debug("info_dthread_sent_mail_prim_srv",
                              new Object[]
                              { mMessage, mName, mParent.getThreadName() });
            }
            // The owning mailer reads this flag to end its retry loop and to choose which event it
            // fires.
            mParent.setMessageDelivered(true);
            sentFromPrimary = true;
        }
        catch (MessagingException mex)
        {
            // A primary failure is only logged, and control falls through to the backup attempt
            // below.
            _logger.error("err_send_mail", "Configure", new Object[]
            { mName, "PRIMARY", mex.toString() }, mex);
        }

        /* If the primary send failed and the work was not released, try the backup server */
        if (!released && !sentFromPrimary)
        {
            mMessage.getSecondaryTransport();
            /* Try again on the backup server */
            Message secondaryMessage = mMessage.getSecondaryMessage();
            try
            {
                if (_logger.isTraceDebugEnabled())
                {
                _logger.debug("info_dae_thrd_mess_secondary_email_srv",
                              new Object[]
                              {
                                  mMessage, mName, mParent.getThreadName()
                              });
                }
                Transport.send(secondaryMessage);
                if (_logger.isTraceDebugEnabled())
                {
                _logger.debug("info_dthread_sent_mail_secondary_srv",
                              new Object[]
                              {
                                  mMessage, mName, mParent.getThreadName()
                              });
                }
                mParent.setMessageDelivered(true);
            }
            catch (MessagingException mex)
            {
                // A backup failure is only logged and the delivered flag stays false, so the
                // mailer may start another attempt while retries remain.
                _logger.error("err_send_mail", "Connect", new Object[]
                { mName, "SECONDARY", mex.toString() }, mex);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(mName, "run");
        }
    }

    /**
     * Only marks the work as released. A Transport.send already in progress runs to completion.
     */
    public void release()
    {
        released = true;
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(mName, "release");
        }
    }

}
