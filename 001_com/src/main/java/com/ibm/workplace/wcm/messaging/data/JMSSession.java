/*
 * Base wrapper pairing a destination with a JMS session that each subclass constructor creates.
 * close shuts the session once and nulls it, so repeat calls skip it.
 */
package com.ibm.workplace.wcm.messaging.data;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;

public abstract class JMSSession<D extends Destination, S extends Session> {

	S m_session = null;
	D m_destination = null;

	public JMSSession(D dest) throws JMSException { 
		m_destination = dest; 
	}

	public D getDestination() { return m_destination; }
	public S getSession() { return m_session; }

	public void close() {
		if (m_session != null) {
			try {
				m_session.close();
			}
			catch (JMSException ignore) {
			}
			m_session = null;
		}
	}
}
