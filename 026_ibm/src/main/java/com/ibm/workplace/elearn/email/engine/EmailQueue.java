package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.util.FullQueueException;
import com.ibm.workplace.elearn.util.Queue;
import com.ibm.workplace.util.logging.LogMgr;

/**
*
* This class is used to provide the synchronized Queue for the application.
*
*/
public class EmailQueue extends Queue
	implements EmailEngineQueue, EmailEngineConstants, EmailConstants {

	private static LogMgr _logger = EngineLogMgr.get();

	/**
	 * Constructor - Used to instantiate an EmailQueue object.
	 *
	 */
	public EmailQueue() {
		super();
	}

	/**
	 * Constructor - Used to instantiate an EmailQueue object.
	 *
	 * @param size
	 *            maximum number of elements in the queue.
	 */
	public EmailQueue(int size) {
		super(size);
	}

	/**
	 * Adds an Email message to the queue.
	 *
	 * @param emailMessage
	 *            EmailMessage to add
	 */
	public void addMessage(EmailMessage emailMessage) {

		try {
			if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_mess_enqueue",
						  new Object[] {emailMessage} );
			}
			// The caller is never told the queue is full. The message is logged and dropped.
			super.addObject(emailMessage);
		} catch (FullQueueException e) {
			/* The message is dropped when the queue is full */
			_logger.error("err_email_queue", "Other", new Object[]
			                { e.toString() }, e);
		}
	}

	/**
	 * Returns the number of messages in the Email Queue.
	 *
	 */
	public int getCurrentQueueSize() {
		return super.getCurrentQueueSize();
	}

	/**
	 * Removes an item from the queue.
	 *
	 * @return Object removed (may be null)
	 */
	public EmailMessage removeMessage() {

		EmailMessage message = null;
		try {
			// Waits at most QUEUE_ACCESS_TIMEOUT, which is 1000 ms, and then returns null, so
			// polling threads can recheck their stop flag.
			message = (EmailMessage) super.removeObject(QUEUE_ACCESS_TIMEOUT);
			if (null != message) {
				if (_logger.isTraceDebugEnabled() ) {
					_logger.debug("info_mesg_dequeue",
								  new Object[]
								  { new Long(QUEUE_ACCESS_TIMEOUT), message });
				}
			}
		} catch (InterruptedException e) {
			/*
			 * Queue is being accessed by multiple threads. If threads are waiting
			 * on an empty queue, they would catch this.
			 */
			_logger.error("err_email_queue", "Other", new Object[]
			                { e.toString() }, e);
		}
		// Null means either that no message arrived within the timeout or that the wait was
		// interrupted.
		return message;
	}

}
