/*
 * Session wrapper for any destination type, on a non-transacted, auto-acknowledge session taken
 * from the given connection.
 */
package com.ibm.workplace.wcm.messaging.data;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

public class JMSMessageSession  extends JMSSession<Destination,Session>{

	MessageProducer m_producer = null;

	public JMSMessageSession(Destination dest, Connection con) throws JMSException {
		super(dest);
		m_session = con.createSession(false,Session.AUTO_ACKNOWLEDGE);

	}

	/**
	 * The producer is created on first use and then reused. close shuts it before the inherited
	 * session close.
	 */
	public MessageProducer getProducer() throws JMSException {
		if (m_producer == null) {
			m_producer = m_session.createProducer(m_destination);
		}
		return m_producer;
	}

	public void close() {
		if (m_producer != null) {
			try {
				m_producer.close();
			}
			catch (JMSException ignore) {
			}
			m_producer = null;
		}

		super.close();
	}	
}
