/*
 * Wraps a non-transacted, auto-acknowledge queue session for one queue. Its sender and receiver
 * are created on first request and reused until close.
 */
package com.ibm.workplace.wcm.messaging.data;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

public class JMSQueueSession extends JMSSession<Queue,QueueSession> {

	QueueSender    m_sender = null;
	QueueReceiver  m_receiver = null;
	
	JMSQueueSession(Queue dest, QueueConnection con) throws JMSException {
		super(dest);

		m_session = con.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
	}


	public QueueSession getSession() {
		return m_session;
	}
	
	
	
	public QueueSender getSender() throws JMSException {
		if (m_sender == null)
			m_sender = m_session.createSender(m_destination);
		return m_sender;
	}


	
	public QueueReceiver getReceiver() throws JMSException {
		if (m_receiver == null)
			m_receiver = m_session.createReceiver(m_destination);
		return m_receiver;
	}


	/**
	 * Sender and receiver are closed before the session they belong to. Close errors are ignored,
	 * and each field is nulled so a second close skips it.
	 */
	public void close() {
		if (m_sender != null) {
			try {
				m_sender.close();
			}
			catch (JMSException ignore) {
			}
			m_sender = null;
		}
		
		if (m_receiver != null) {
			try {
				m_receiver.close();
			}
			catch (JMSException ignore) {
			}
			m_receiver = null;
		}

		super.close();
	}
}
