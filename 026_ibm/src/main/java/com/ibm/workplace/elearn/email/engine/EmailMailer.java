package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailEvent;
import com.ibm.workplace.elearn.email.EmailListener;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.scheduler.EmailScheduler;
import com.ibm.workplace.elearn.email.scheduler.EmailSchedulerException;
import com.ibm.workplace.elearn.email.scheduler.MultipleRecipientsNotAllowedException;
import com.ibm.workplace.elearn.email.scheduler.ScheduledEmailMessage;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.util.UnserializableObjectException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 *
 * This class is used to start up the mailer threads and deliver EmailEvents
 * when the mailer succeeds or fails to deliver a message.
 *
 *
 */
public class EmailMailer implements EmailEngineMailer, EmailConstants
{

    /*
     * Logger for recoverable error messages.
     */
    private static LogMgr _logger = EngineLogMgr.get();

    /*
     * Parent Engine
     */
    private final EmailEngineWorker mEngine;

    /*
     * List of mailer instances
     */
    private Vector mMailers = null;

    /**
     * Static, so numbering keeps counting across instances and repeated begin() calls. The first
     * mailer is named "MailerThread 1".
     */
    private static int mThreadNumber = 1;

    /**
     * Constructor - used to instantiate a new EmailMailer for the engine.
     *
     * @param engine
     *            EmailEngineWorker to be associated with the Mailer.
     */
    public EmailMailer(EmailEngineWorker engine)
    {
        mEngine = engine;
    }

    /**
     * This method will create the number of mailers specified and start the
     * retrieval thread.
     *
     */
    public void begin()
    {
        // A count of zero starts no mailers and leaves an empty list. A negative count makes the
        // Vector constructor throw IllegalArgumentException.
        int count = getEngine().getMailerCount();
        mMailers = new Vector(count);
        for (int x = 0; x < count; x++)
        {
            MailerThread newMailer;

            newMailer = new MailerThread(this, mThreadNumber++);

            WorkManagerService wms = WorkManagerService.getInstance();
            // Each mailer loops until shutdown(), so it is started as daemon work rather than as
            // short asynchronous work.
            wms.startDaemonWork(newMailer);

            // Kept so that shutdown() can reach every mailer that was started.
            mMailers.add(newMailer);
        }
    }

    /**
     * This method is used to fire EmailEvents to the caller.
     *
     * @param message
     *            EngineMessage describing the message to be sent.
     */
    public void fireEmailEvent(EngineMessage message, boolean success)
    {
        /* Retrieve the Original Client Message fom the EngineMessage */
        EmailMessage newEmailMessage = message.getClientMessage();

        /* Only fire the Email Event if the Listener is not null */
        EmailListener listener = newEmailMessage.getListener();

        // A null listener only skips the event. Failed messages are still rescheduled below when
        // the engine asks for it.
        if (null != listener)
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.debug("info_firing_email_event", new Object[]
                { listener, Boolean.toString(success) });
            }

            EmailEvent event = new EmailEvent(this,
                                              newEmailMessage.getUserData());
            if (!success)
            {
                event.setError(EmailEngineConstants.MAILER_SMTP_ERROR);
                // This list includes the recipients that MailerThread moved over from the valid
                // list after the last attempt.
                event.setFailures(message.getFailures());
                listener.messageUndelivered(event);
            }
            else
            {
                listener.messageDelivered(event);
            }
        }
        else
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.debug("info_not_firing_listener_null", new Object[]
                { Boolean.toString(success) });
            }

        }
        /* If we should schedule failed messages upon failure */
        if (mEngine.getScheduleUponFailure())
        {
            if (_logger.isTraceDebugEnabled())
            {
                _logger.debug("info_fireemail_event_db_schedule", new Object[]
                { message });
            }

            if (!success)
            {
                EmailScheduler send = null;
                try
                {
                    // If the lookup fails, send stays null and rescheduling is skipped. The
                    // warning is logged only when debug trace is on.
                    send = (EmailScheduler) ServiceLocator.getService("com.ibm.workplace.elearn.email.scheduler.EmailScheduler");
                }
                catch (ServiceException se)
                {
                    if (_logger.isTraceDebugEnabled())
                    {
                        _logger.warn("warn_access_emailscheduler_failed",
                                     "Feature.NOT AVAILABLE",
                                     null,
                                     se);
                    }
                }

                if (null != send)
                {
                    // The whole client message is rescheduled, not just this recipient's copy. The
                    // window runs from now until 600,000 ms later.
                    Timestamp startTime = new Timestamp((new Date()).getTime());
                    // The schedule window ends 10 minutes from now
                    Timestamp endTime = new Timestamp((new Date()).getTime()
                            + (10 * 60 * 1000));

                    try
                    {
                        ScheduledEmailMessage scheduledMessage = new ScheduledEmailMessage(newEmailMessage,
                                                                                           startTime,
                                                                                           endTime);

                        // Every scheduling failure is swallowed, including any other exception, so
                        // the mailer thread keeps running. Each one is logged only when debug
                        // trace is on.
                        send.scheduleEmail(scheduledMessage);
                    }
                    catch (UnserializableObjectException uoe)
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.warn("warn_unable_to_serial_failed_mail",
                                         "Configure",
                                         null,
                                         uoe);
                        }
                    }
                    catch (EmailSchedulerException ese)
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.warn("warn_unable_to_schedule_failed_mail",
                                         "Configure",
                                         null,
                                         ese);
                        }
                    }
                    catch (MultipleRecipientsNotAllowedException se)
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.warn("warn_failed_email_sched_mult_recipient",
                                         "Configure",
                                         null,
                                         se);
                        }
                    }
                    catch (Exception cnfe)
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.warn("warn_failed_email_sched_serv_unavail",
                                         "Feature.NOT AVAILABLE",
                                         null,
                                         cnfe);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is used to get the Handle to the parent Engine thread
     *
     */
    public EmailEngineWorker getEngine()
    {
        return mEngine;
    }

    /**
     * This method is used to shutdown all mailers in the engine.
     *
     */
    public void shutdown()
    {
        // Null when begin() was never called, so there is nothing to stop.
        if (null != mMailers)
        {
            int size = mMailers.size();
            for (int x = 0; x < size; x++)
            {
                MailerThread thread = (MailerThread) mMailers.get(x);
                // This only clears the run flag. A mailer sees it on its next loop check, after
                // finishing any message it has already taken.
                thread.setContinueExec(false);
            }
        }
    }
}
