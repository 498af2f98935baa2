/*
 * Checks the presence messaging setup through JNDI. Two checks look up the topic connection
 * factory and the publish topic on their own. A third uses both to open and start a connection and
 * to create and close a session and a publisher. Each check turns a null lookup or any Throwable
 * into a failing TestResultDescriptor rather than propagating it.
 */
package com.ibm.workplace.presence.doctor;

import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * run few test to determine if JMS side of the presence is working.
 */
public class JMSDoctor {
	/**
	 * check the creation of topic session and publisher on the jms bus
	 */
	static TestResultDescriptor checkJMSTopicSessionCreation() {
		boolean pass = false;
		try {
			Context ctx = new InitialContext();
			TopicConnectionFactory _topicConnectionFactory;
			Topic _topic = null;
			_topicConnectionFactory = (TopicConnectionFactory) ctx
					.lookup("java:comp/env/Presence/jms/PresenceTCF");

			_topic = (Topic) ctx.lookup("java:comp/env/Presence/jms/PresencePublishT");
			// If either object is missing, the connection attempt is skipped and pass stays false.
			if (_topicConnectionFactory != null && _topic != null) {
				TopicConnection _topicConnection = _topicConnectionFactory.createTopicConnection();
				if (_topicConnection != null) {
					try {
						_topicConnection.start();

						// A non-transacted, auto-acknowledge session is enough to prove that the
						// bus accepts sessions; the publisher is closed at once and nothing is
						// sent.
						TopicSession topicSession = _topicConnection.createTopicSession(false,
								TopicSession.AUTO_ACKNOWLEDGE);
						TopicPublisher topicPublisher = topicSession.createPublisher(_topic);
						topicPublisher.close();
						topicSession.close();
						pass = true;
					} finally {
						// The connection is closed even if creating the session or publisher
						// throws; that exception still reaches the outer catch and fails the
						// check.
						_topicConnection.close();
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("JMS 3 - Topic Session Creation", pass,
				"Check that SIB engine is running in the admin console");
	}

	/**
	 * check that the TopicConnectionFactory is accessable.
	 */
	static TestResultDescriptor checkJMSTopicConnectionFactoryAccess() {
		boolean pass = false;
		try {
			Context ctx = new InitialContext();
			TopicConnectionFactory _topicConnectionFactory;
			_topicConnectionFactory = (TopicConnectionFactory) ctx
					.lookup("java:comp/env/Presence/jms/PresenceTCF");

			// Only a null result fails here; a name that is not bound makes lookup throw, which
			// the catch also reports as a failure.
			if (_topicConnectionFactory == null) {
				pass = false;
			} else {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("JMS 1 - TopicConnectionFactory lookup", pass,
				"Check the TopicConnectionFactory definitions in the admin console");
	}

	/**
	 * check that the presence publish topic exist and accessable.
	 */
	static TestResultDescriptor checkJMSTopicAccess() {
		boolean pass = false;
		try {
			Context ctx = new InitialContext();
			Topic _topic = null;
			_topic = (Topic) ctx.lookup("java:comp/env/Presence/jms/PresencePublishT");
			if (_topic == null) {
				pass = false;
			} else {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("JMS 2 - Topic lookup", pass,
				"check the Topic definitions in the admin console");
	}
}
