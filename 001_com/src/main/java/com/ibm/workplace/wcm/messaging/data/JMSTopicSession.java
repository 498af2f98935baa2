/*
 * Topic session wrapper that creates its publisher in the constructor, so a publisher failure
 * surfaces when the session is built rather than in getPublisher.
 */
package com.ibm.workplace.wcm.messaging.data;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class JMSTopicSession extends JMSSession<Topic, TopicSession> {

	TopicPublisher    m_publisher;
	
	JMSTopicSession(Topic dest, TopicConnection con) throws JMSException {
		super(dest);
		
		m_session = con.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);

		// Create publisher 
		m_publisher = m_session.createPublisher(m_destination);
	}
	
	public TopicPublisher getPublisher() {
		return m_publisher;
	}


	/**
	 * The publisher closes before the session; afterwards getPublisher returns null.
	 */
	public void close() {
		if (m_publisher != null) {
			try {
				m_publisher.close();
			}
			catch (JMSException ignore) {
			}
			m_publisher = null;
		}
		
		super.close();
	}
}
