package com.ibm.workplace.elearn.email.engine;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.EmailParticipantVector;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Vector;

/**
*
* This class is used to send out all email messages once it is
* removed from the queue and assembled as individual messages.
*
*/
public class MailerThread implements  Work,
                                      MailerThreadControl,
	                                  EmailEngineConstants,
	                                  EmailConstants
{

    private static LogMgr _logger = new SilentLog(EngineLogMgr.get());

    /**
     * Read by run() on each loop pass and cleared from another thread through
     * setContinueExec(false).
     */
    private boolean mContinueExec = true;
    private final EmailEngineMailer mParent;
	private final String mName;

	/**
	 * Shared with each DaemonThread through MailerThreadControl. The daemon sets it after a
	 * successful send, and this loop reads it to stop retrying.
	 */
	private boolean mMessageDelivered = false;

	/**
	 * Constructor - Used to instantiate a MailerThread object.
	 *
	 * @param mailer
	 *            Parent EmailEngineMailer managing the thread.
	 * @param threadID
	 *            ID of the thread currently being created.
	 *
	 */
	public MailerThread(EmailEngineMailer mailer, int threadID	) {

		// For example, threadID 3 gives "MailerThread 3".
		mName = THREAD_NAME_PREFIX + Integer.toString( threadID );
		mParent = mailer;
	}

	/**
	 * Method used to determine if the thread should continue to execute.
	 *
	 */
	private boolean continueExec() {
		return mContinueExec;
	}

	/**
	 * Method to get the name of this MailerThread
	 *
	 */
	public String getThreadName()
	{
	    return mName;
	}


	/**
	 * Method used to set if the thread should continue to execute.
	 *
	 * @param cont
	 *            state of the thread is true, run continues, false stops run.
	 *
	 */
	public void setContinueExec(boolean cont) {
		mContinueExec = cont;
	}

	/**
	 * Method to begin execution of the mailer thread.
	 *
	 */

	public void run() {

		EmailEngineWorker engine = mParent.getEngine();
		EmailEngineQueue queue = engine.getQueue();

		// This time is in seconds
		int sendTimeout = engine.getTimeout();

		// How many times do we try to send the message
		int retry = engine.getRetryCount();

		if (_logger.isTraceEntryExitEnabled()) {
			final String classname = "MailerThread";
			_logger.traceEntry(classname, "run");
		}

		/*	The timeout per attempt is in seconds, not milliseconds	*/

		if (_logger.isTraceDebugEnabled())
		{
			_logger.debug("info_mailer_run", new Object[]
			      { mName, Integer.toString(retry), Integer.toString(sendTimeout)});
		}

		while ( continueExec() ) {

			// On an empty queue this returns null after the queue's 1000 ms wait, so an idle loop
			// rechecks the stop flag about once a second.
			EmailMessage em = queue.removeMessage();
			if (null != em)	{

			    if (_logger.isTraceDebugEnabled())
			    {
				    _logger.debug("info_mailer_thread_queue",
					   new Object[]
					   { mName, em.toString() } );
			    }

				// Null means there are no valid recipients. The message is then dropped and no
				// event is fired.
				Vector messages = engine.createMessages(em);

				if (null != messages)		{
				    if (_logger.isTraceDebugEnabled())
				    {
					    _logger.debug("info_mailer_mail_assembled",
						   new Object[]
						   { mName, Integer.toString(messages.size()) } );
				    }
					for (int x = 0; x < messages.size(); x++) {

						// The delivered flag is cleared for each message, so one recipient's
						// success cannot end another recipient's retries.
						int count = 0;
						EngineMessage currentMessage = (EngineMessage) messages.get(x);

						/* Reset the success flag */
						setMessageDelivered(false);

						/* Attempt to start a daemon thread of the message being mailed, allow
				 		   the number of configured retries before completing the failure
				 		   event and moving to the next message */

						 /* If the message is null, don't try to send it */

						 /* The check is also here for retries */
						if (currentMessage.getValidRecipients().size() > 0)
						{
						    // Each pass is one attempt. With count++ < retry, a retry count of 3
						    // allows at most 3 attempts, and 0 allows none.
						    while (null != currentMessage && !mMessageDelivered && count++ < retry)
						    {
							    if (_logger.isTraceDebugEnabled())
							    {
							        _logger.debug("info_message_mailer_thread_attempt",
								          new Object[]
								          {  mName, Integer.toString(count), currentMessage.toString()} );
							    }

							    DaemonThread dthread = new DaemonThread(currentMessage, this);
							    WorkManagerService wms = WorkManagerService.getInstance();
							    WorkItem workItem = wms.startAsynchWork(dthread);

								try {
									Object[] args = { mName, new Integer(count), new
											Integer(sendTimeout), currentMessage};
									if (_logger.isTraceDebugEnabled()) {
									_logger.debug("info_mailer_wait", args);
									}
									// sendTimeout is in seconds, so 30 gives a 30,000 ms join. A
									// send still running after the wait may finish later while
									// another attempt starts, so two attempts can overlap.
									wms.joinAsynchWork(workItem, 1000 * sendTimeout);	/* NOTE: JoinAsynchWork takes milliseconds */
									wms.interruptAsynchWork(workItem);	/* cancel the thread using the package API. NOTE: work will complete eventually if it is actually working. */
									if (_logger.isTraceDebugEnabled()) {
									_logger.debug("info_mailer_done_waiting",
										new Object[]
										 { mName, new Integer(count), currentMessage } );
									}
								}
								finally {
									dthread = null;
								}
						    }
					        if (_logger.isTraceDebugEnabled())
					        {
					            _logger.debug("info_mailer_att_over",
						                          new Object[] { mName, currentMessage.toString(),
						                                         Boolean.toString( mMessageDelivered)});
					        }
						}

						/*
						 * If the message was not delivered, move the valid
						 * recipients over to the failures list.
						 */

						if (!getMessageDelivered())
						{
							// This also runs when there were no valid recipients, because the flag
							// was reset to false above. The event then reports failure.
							EmailParticipantVector success = currentMessage.getValidRecipients();
							EmailParticipantVector failure = currentMessage.getFailures();
							for (int i = success.size() - 1; i >= 0; i--) {
								User user = success.get(i);
								failure.add(user);
								success.removeParticipant(user);
							}
						}

						/* Now to fire failure against undeliverable users */
						mParent.fireEmailEvent(currentMessage, mMessageDelivered );

					}
				}
			}
		}

		if (_logger.isTraceDebugEnabled())
		{
			_logger.debug("info_mailer_exit_run", new Object[]
			      {  mName });
		}

		if (_logger.isTraceEntryExitEnabled()) {
			final String classname = "MailerThread";
			_logger.traceExit(classname, "run");
		}
	}

	/**
	 * Method used to set the local delivered flag
	 *
	 */
	public void setMessageDelivered(boolean delivered)
	{
		mMessageDelivered = delivered;
	}

	/**
	 * Method used to return the local delivered flag
	 *
	 */
	public boolean getMessageDelivered()
	{
		return mMessageDelivered;
	}

	/**
	 * This does not stop the loop. Only setContinueExec(false) ends run().
	 */
	public void release()
	{
		if (_logger.isTraceEntryExitEnabled()) {
			final String classname = "MailerThread";
			_logger.traceExit(classname, "release");
		}
	}

}
